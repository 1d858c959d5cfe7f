package mygame.plugin.myads.adsmob;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * One banner of a placement: type 0 banner, 1 collapsible banner, 2 rectangle. Its AdView is made
 * on the first load, laid over the activity's content and hidden until shown.
 */
public class AdmobMyBanner {
    /**
     * Set by AdsAdmobMy on the caller's thread and read again on the UI thread.
     */
    public boolean isShow = false;

    private Activity activity;
    private int type;
    private String placement;
    private boolean isIPhone;
    private IFAdsAdmobMy mCb;
    AdView adView = null;

    public AdmobMyBanner(Activity activity, int type, String placement, boolean isIPhone, IFAdsAdmobMy mCb) {
        this.activity = activity;
        this.type = type;
        this.placement = placement;
        this.isIPhone = isIPhone;
        this.mCb = mCb;
    }

    public void load(String adsId) {
        AdsAdmobMy.log("bn" + type + " " + placement + " load=" + adsId);
        if (adView == null) {
            adView = new AdView(activity);
            adView.setAdUnitId(adsId);
            if (type == 2) {
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            } else {
                // isIPhone is the tablet flag that AdsAdmobMy logs as "ipd".
                adView.setAdSize(isIPhone ? AdSize.LEADERBOARD : AdSize.BANNER);
            }
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    AdsAdmobMy.log("bn" + type + " " + placement + " onloaded");
                    mCb.onLoaded(type, placement, adsId);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    AdsAdmobMy.log("bn" + type + " " + placement + " onload fail=" + loadAdError.getCode() + "-" + loadAdError.getMessage());
                    mCb.onLoadFail(type, placement, adsId, loadAdError.getCode() + "-" + loadAdError.getMessage());
                }

                @Override
                public void onAdClicked() {
                    mCb.onClick(type, placement, adsId);
                }

                @Override
                public void onAdImpression() {
                    mCb.onImpresstion(type, placement, adsId);
                }

                @Override
                public void onAdOpened() {
                    mCb.onShowed(type, placement, adsId);
                }

                @Override
                public void onAdClosed() {
                    mCb.onDismissed(type, placement, adsId);
                }
            });
            adView.setOnPaidEventListener(AdmobMyBaseFull.paidListener(mCb, type, placement, adsId));
            adView.setVisibility(View.GONE);
            activity.addContentView(adView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        AdRequest.Builder request = new AdRequest.Builder();
        if (type == 1) {
            Bundle extras = new Bundle();
            extras.putString("collapsible", "bottom");
            request.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        adView.loadAd(request.build());
    }

    /**
     * align 0 puts the banner at the top, any other value at the bottom, pdy pixels from that edge
     * plus deltaHeightVertical of half the screen height. deltaWidthCenter shifts it sideways as
     * AdsMyYandex.loadBanner does; within plus or minus 0.0001 it stays centred.
     */
    public void show(int align, int appOrien, float pdy, float deltaWidthCenter, float deltaHeightVertical) {
        if (adView == null) {
            AdsAdmobMy.log("bn" + type + " " + placement + " show before load");
            return;
        }
        final DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) adView.getLayoutParams();
        int dy = (int) (pdy + deltaHeightVertical * dm.heightPixels / 2);
        layout.topMargin = align == 0 ? dy : 0;
        layout.bottomMargin = align == 0 ? 0 : dy;
        layout.gravity = align == 0 ? Gravity.TOP : Gravity.BOTTOM;
        if (-0.0001 <= deltaWidthCenter && deltaWidthCenter <= 0.0001) {
            layout.gravity |= Gravity.CENTER_HORIZONTAL;
            layout.leftMargin = 0;
        } else {
            layout.gravity |= Gravity.LEFT;
            layout.leftMargin = (int) ((dm.widthPixels - adView.getAdSize().getWidth() * dm.density) / 2 + deltaWidthCenter * dm.widthPixels / 2);
        }
        adView.setLayoutParams(layout);
        adView.setVisibility(View.VISIBLE);
    }

    public void doHide() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the banner off the screen and destroys it; a later load makes a new one.
     */
    public void doDestroy() {
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            adView.destroy();
            adView = null;
        }
    }
}
