// Stand-in for the Google Mobile Ads SDK (stubs/): only what this plug-in calls, no network.
// What the stand-in's interstitial, rewarded and app-open ads share; the real SDK has no such class.
package com.google.android.gms.ads;

import android.app.Activity;

import adstandin.StandIn;

public abstract class StandInFullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback contentCallback;
    private OnPaidEventListener paidListener;

    protected StandInFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    /** Shows the plain dialog and reports shown, impression and paid, then what earned adds. */
    protected void present(Activity activity, Runnable earned) {
        StandIn.showFullScreen(activity, adUnitId, () -> {
            if (contentCallback != null) contentCallback.onAdDismissedFullScreenContent();
        });
        if (contentCallback != null) {
            contentCallback.onAdShowedFullScreenContent();
            contentCallback.onAdImpression();
        }
        if (paidListener != null) paidListener.onPaidEvent(AdValue.standIn());
        earned.run();
    }
}
