// Stand-in for the Yandex Mobile Ads SDK (stubs/): only what this plug-in calls, no network.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

import adstandin.StandIn;

/**
 * Loads via StandIn.answerLoad; failures always report INVALID_REQUEST, unlike the Yandex SDK's
 * varied codes.
 */
public class RewardedAdLoader {
    private RewardedAdLoadListener listener;

    public RewardedAdLoader(Context context) {
    }

    public void setAdLoadListener(RewardedAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        String adUnitId = configuration.getAdUnitId();
        StandIn.answerLoad(adUnitId,
                reason -> listener.onAdFailedToLoad(new AdRequestError(AdRequestError.INVALID_REQUEST, reason)),
                () -> listener.onAdLoaded(new RewardedAd(adUnitId)));
    }
}
