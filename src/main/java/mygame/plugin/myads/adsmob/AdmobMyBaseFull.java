package mygame.plugin.myads.adsmob;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

/**
 * What the full-screen formats share: the activity, the callback, the placement and the load
 * flags, and the reports to IFAdsAdmobMy made with the format's adType.
 */
public class AdmobMyBaseFull {
    Activity activity;
    IFAdsAdmobMy mCb;
    String placement;
    int adType;
    boolean isLoading = false;
    boolean isLoaded = false;

    public AdmobMyBaseFull() {
    }

    public AdmobMyBaseFull(Activity activity, String placement, IFAdsAdmobMy mCb, int adType) {
        this.activity = activity;
        this.placement = placement;
        this.mCb = mCb;
        this.adType = adType;
    }

    public boolean check4Load() {
        return !isLoading && !isLoaded;
    }

    public boolean isAd4Show() {
        return isLoaded;
    }

    /**
     * Drops only the loaded flag, so that a new load may start and show refuses the held ad.
     */
    public void clearCurr() {
        if (isLoaded && !isLoading) {
            isLoaded = false;
        }
    }

    /**
     * The held ad was dismissed or failed to show: it is not shown again.
     */
    void dropAd() {
        isLoaded = false;
    }

    void loaded(String adsId) {
        AdsAdmobMy.log("type" + adType + " " + placement + " onloaded");
        isLoading = false;
        isLoaded = true;
        mCb.onLoaded(adType, placement, adsId);
    }

    void loadFailed(String adsId, LoadAdError loadAdError) {
        AdsAdmobMy.log("type" + adType + " " + placement + " onload fail=" + loadAdError.getCode() + "-" + loadAdError.getMessage());
        isLoading = false;
        isLoaded = false;
        mCb.onLoadFail(adType, placement, adsId, loadAdError.getCode() + "-" + loadAdError.getMessage());
    }

    FullScreenContentCallback contentCallback(String adsId) {
        return new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                AdsAdmobMy.log("type" + adType + " " + placement + " onShowed");
                mCb.onShowed(adType, placement, adsId);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                AdsAdmobMy.log("type" + adType + " " + placement + " onShowFail=" + adError.getMessage());
                dropAd();
                mCb.onShowFail(adType, placement, adsId, adError.getCode() + "-" + adError.getMessage());
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                AdsAdmobMy.log("type" + adType + " " + placement + " onDismissed");
                dropAd();
                mCb.onDismissed(adType, placement, adsId);
            }

            @Override
            public void onAdImpression() {
                mCb.onImpresstion(adType, placement, adsId);
            }

            @Override
            public void onAdClicked() {
                mCb.onClick(adType, placement, adsId);
            }
        };
    }

    /**
     * Reports the value as AdmobMyNativeFull does: the SDK's micros times 1000.
     */
    static OnPaidEventListener paidListener(IFAdsAdmobMy mCb, int adType, String placement, String adsId) {
        return adValue -> mCb.onPaidEvent(adType, placement, adsId, adValue.getPrecisionType(),
                adValue.getCurrencyCode(), adValue.getValueMicros() * 1000L);
    }
}
