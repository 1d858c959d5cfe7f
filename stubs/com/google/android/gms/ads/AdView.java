// Stand-in for the Google Mobile Ads SDK (stubs/): only what this plug-in calls, no network.
package com.google.android.gms.ads;

import android.content.Context;

import adstandin.BannerView;
import adstandin.StandIn;

/** A plain view of its ad size that shows its ad unit id; a loaded banner reports an impression. */
public class AdView extends BannerView {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener = new AdListener() {};
    private OnPaidEventListener paidListener;

    public AdView(Context context) {
        super(context, null);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        setLabel(adUnitId);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        setSizeDp(adSize.getWidth(), adSize.getHeight());
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    public void loadAd(AdRequest request) {
        StandIn.answerLoad(adUnitId, reason -> adListener.onAdFailedToLoad(
                new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, reason, "stand-in")), () -> {
            adListener.onAdLoaded();
            adListener.onAdImpression();
            if (paidListener != null) paidListener.onPaidEvent(AdValue.standIn());
        });
    }

    public void destroy() {
        adListener = new AdListener() {};
        paidListener = null;
    }
}
