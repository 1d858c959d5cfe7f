// Stand-in for the Yandex Mobile Ads SDK (stubs/): only what this plug-in calls, no network.
package com.yandex.mobile.ads.banner;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import adstandin.BannerView;
import adstandin.StandIn;

/** A plain view of its ad size that shows its ad unit id; a loaded banner reports an impression. */
public class BannerAdView extends BannerView {
    private String adUnitId;
    private BannerAdSize adSize;
    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context, null);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        setLabel(adUnitId);
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
        setSizeDp(adSize.getWidth(), adSize.getHeight());
    }

    public BannerAdSize getAdSize() {
        return adSize;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        StandIn.answerLoad(adUnitId, reason -> {
            if (listener != null) listener.onAdFailedToLoad(new AdRequestError(AdRequestError.INVALID_REQUEST, reason));
        }, () -> {
            if (listener == null) return;
            listener.onAdLoaded();
            listener.onImpression(new ImpressionData() {});
        });
    }

    public void destroy() {
        listener = null;
    }
}
