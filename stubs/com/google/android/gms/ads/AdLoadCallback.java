// Stand-in for the Google Mobile Ads SDK (stubs/): only what this plug-in calls, no network.
package com.google.android.gms.ads;

import adstandin.StandIn;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {}
    public void onAdFailedToLoad(LoadAdError error) {}

    /** Answers a load later: fails a blank id, otherwise hands on the ad that make gives. */
    public static <T> void answer(String adUnitId, AdLoadCallback<T> callback, java.util.function.Supplier<T> make) {
        StandIn.answerLoad(adUnitId, reason -> callback.onAdFailedToLoad(
                new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, reason, "stand-in")),
                () -> callback.onAdLoaded(make.get()));
    }
}
