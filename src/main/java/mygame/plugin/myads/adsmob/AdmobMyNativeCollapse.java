/*
 * Shows a native ad inflated from R.layout.native_collapse as a full-width strip over the
 * activity's content. load asks AdLoader for one ad, with portrait or landscape media chosen by
 * orient. The ad it returns replaces and destroys the one held before, then reports through the
 * base class's loaded. show builds a fresh NativeAdView each time, fills it from the held ad and
 * pins it to the top or bottom edge. Its close button stays hidden for timeHideBt seconds;
 * pressing it collapses the view to the headline row and reports onDismissed.
 */
package mygame.plugin.myads.adsmob;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import mygame.unity.plugin.R;

/**
 * A native ad laid over the top or bottom of the screen; its Close button collapses it to the
 * headline row. Reports with adType 7.
 */
public class AdmobMyNativeCollapse extends AdmobMyBaseFull {
    /**
     * A value of 0 requests portrait media; any other value requests landscape.
     */
    private int orient = 0;
    NativeAd nativeAd = null;
    NativeAdView adView = null;
    /**
     * The last loaded ad's id, used by show's reports; it stays empty until the first ad arrives.
     */
    String adUnitId = "";

    public AdmobMyNativeCollapse(Activity activity, String placement, int appOrientation, IFAdsAdmobMy mCb) {
        super(activity, placement, mCb, 7);
        this.orient = appOrientation;
    }

    /**
     * Ignored while a request is in flight; a newly loaded ad replaces and destroys the held one.
     */
    public void load(String adsId) {
        // Only isLoading guards here, so a held ad does not block a new request; the new ad simply
        // replaces it.
        if (isLoading) {
            AdsAdmobMy.log("ntcl " + placement + " load=" + adsId + ", loading");
            return;
        }
        AdsAdmobMy.log("ntcl " + placement + " load=" + adsId);
        // isLoaded is left as it is, so a held ad stays showable while the next one loads.
        isLoading = true;
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setMediaAspectRatio(orient == 0
                ? NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT : NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE).build();
        AdLoader adLoader = new AdLoader.Builder(activity, adsId)
                .forNativeAd(ad -> {
                    // The earlier ad is destroyed before the new one is kept, so only one NativeAd
                    // is held at a time.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = ad;
                    adUnitId = adsId;
                    ad.setOnPaidEventListener(paidListener(mCb, adType, placement, adsId));
                    loaded(adsId);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        loadFailed(adsId, loadAdError);
                    }

                    @Override
                    public void onAdClicked() {
                        mCb.onClick(adType, placement, adsId);
                    }

                    @Override
                    public void onAdImpression() {
                        mCb.onImpresstion(adType, placement, adsId);
                    }
                })
                .withNativeAdOptions(adOptions)
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Places the held ad at the top (align 0) or bottom, pdy pixels from that edge, in place of the
     * one shown before. isIos needs nothing on Android.
     */
    public void show(int align, int pdy, boolean isIos, int timeHideBt) {
        // Without a loaded ad this reports a show failure instead of inflating an empty view.
        if (nativeAd == null) {
            mCb.onShowFail(adType, placement, adUnitId, "null ad");
            return;
        }
        // The previous strip is detached first, so only one strip lies over the content and a
        // collapsed view comes back at full size.
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        NativeAdView view = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_collapse, null);
        adView = view;
        MediaView mediaView = view.findViewById(R.id.ad_media);
        view.setMediaView(mediaView);
        view.setHeadlineView(view.findViewById(R.id.ad_headline));
        view.setBodyView(view.findViewById(R.id.ad_body));
        view.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
        // Each asset view is registered and filled before setNativeAd binds the ad to the view.
        view.setIconView(view.findViewById(R.id.ad_app_icon));
        ((TextView) view.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) view.getBodyView()).setText(nativeAd.getBody());
        ((Button) view.getCallToActionView()).setText(nativeAd.getCallToAction());
        mediaView.setMediaContent(nativeAd.getMediaContent());
        // Ads without an icon get the icon slot removed from the layout.
        if (nativeAd.getIcon() == null) {
            view.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) view.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        view.setNativeAd(nativeAd);

        // The strip spans the full width at its content's height, and only the margin at the
        // anchored edge takes pdy. For example, align 1 with pdy 40 sits 40 pixels above the
        // bottom.
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, align == 0 ? Gravity.TOP : Gravity.BOTTOM);
        if (align == 0) {
            layout.topMargin = pdy;
        } else {
            layout.bottomMargin = pdy;
        }
        activity.addContentView(view, layout);

        Button btClose = view.findViewById(R.id.ad_close);
        // INVISIBLE keeps the button's space in the layout, so nothing shifts when it appears.
        btClose.setVisibility(View.INVISIBLE);
        btClose.setOnClickListener(v -> {
            // Collapses to the headline row.
            mediaView.setVisibility(View.GONE);
            view.getBodyView().setVisibility(View.GONE);
            btClose.setVisibility(View.GONE);
            // The view stays attached after the collapse, and onDismissed marks the collapse
            // rather than removal.
            mCb.onDismissed(adType, placement, adUnitId);
        });
        // timeHideBt of 3 gives a 3000 ms delay. new Handler() binds to the calling thread's
        // looper, so show must run on a thread that has one, as the UI thread does.
        new Handler().postDelayed(() -> btClose.setVisibility(View.VISIBLE), timeHideBt * 1000L);
        // No full-screen content callback exists for this format, so onShowed is reported here,
        // once the view is added.
        mCb.onShowed(adType, placement, adUnitId);
    }
}
