// Stand-in for the Yandex Mobile Ads SDK (stubs/): only what this plug-in calls, no network.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

import com.yandex.mobile.ads.common.ImpressionData;

import adstandin.StandIn;

/** Shows a plain full-screen dialog: shown and an impression, dismissed when it closes. */
public class InterstitialAd {
    private final String adUnitId;
    private InterstitialAdEventListener listener;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        InterstitialAdEventListener l = listener;
        StandIn.showFullScreen(activity, adUnitId, l::onAdDismissed);
        l.onAdShown();
        l.onAdImpression(new ImpressionData() {});
    }
}
