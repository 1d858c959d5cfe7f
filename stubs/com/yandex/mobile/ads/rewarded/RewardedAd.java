// Stand-in for the Yandex Mobile Ads SDK (stubs/): only what this plug-in calls, no network.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;

import com.yandex.mobile.ads.common.ImpressionData;

import adstandin.StandIn;

/** Shows a plain full-screen dialog: shown, an impression and the reward; dismissed when it closes. */
public class RewardedAd {
    private final String adUnitId;
    private RewardedAdEventListener listener;

    RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    /** The stand-in's user always watches to the end and earns the reward. */
    public void show(Activity activity) {
        RewardedAdEventListener l = listener;
        StandIn.showFullScreen(activity, adUnitId, l::onAdDismissed);
        l.onAdShown();
        l.onAdImpression(new ImpressionData() {});
        l.onRewarded(new Reward());
    }
}
