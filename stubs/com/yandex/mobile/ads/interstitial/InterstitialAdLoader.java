// Stand-in for the Yandex Mobile Ads SDK (stubs/): only what this plug-in calls, no network.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

import adstandin.StandIn;

/**
 * Loads via StandIn.answerLoad; failures always report INVALID_REQUEST, unlike the Yandex SDK's
 * varied codes.
 */
public class InterstitialAdLoader {
    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        String adUnitId = configuration.getAdUnitId();
        StandIn.answerLoad(adUnitId,
                reason -> listener.onAdFailedToLoad(new AdRequestError(AdRequestError.INVALID_REQUEST, reason)),
                () -> listener.onAdLoaded(new InterstitialAd(adUnitId)));
    }
}
