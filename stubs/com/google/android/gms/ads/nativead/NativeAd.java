// Stand-in for the Google Mobile Ads SDK (stubs/): only what this plug-in calls, no network.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoController;

import adstandin.StandIn;

/** Headline, body and call to action made from the ad unit id; no icon; media without video. */
public class NativeAd {
    private final String adUnitId;
    private final AdListener adListener;
    private final MediaContent mediaContent;
    private OnPaidEventListener paidListener;
    private boolean destroyed;

    public NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
        VideoController videoController = new VideoController();
        mediaContent = () -> videoController;
    }

    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public String getBody() {
        return "An ad of " + adUnitId;
    }

    public String getCallToAction() {
        return "Open " + adUnitId;
    }

    public Image getIcon() {
        return null;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    public void destroy() {
        destroyed = true;
    }

    /** Placed in a NativeAdView: an impression and its paid event, later on the main looper. */
    void recordImpression() {
        StandIn.later(() -> {
            if (destroyed) return;
            adListener.onAdImpression();
            if (paidListener != null) paidListener.onPaidEvent(AdValue.standIn());
        });
    }

    void recordClick() {
        if (!destroyed) adListener.onAdClicked();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
