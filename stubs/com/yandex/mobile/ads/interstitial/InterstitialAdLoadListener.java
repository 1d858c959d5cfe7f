// Stand-in for the Yandex Mobile Ads SDK (stubs/): only what this plug-in calls, no network.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdRequestError;

public interface InterstitialAdLoadListener {
    void onAdLoaded(InterstitialAd ad);
    void onAdFailedToLoad(AdRequestError error);
}
