// Stand-in for the Google Mobile Ads SDK (stubs/): only what this plug-in calls, no network.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import adstandin.StandIn;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /** One native ad made from the ad unit id, or a failure for a blank id, later on the main looper. */
    public void loadAd(AdRequest request) {
        StandIn.answerLoad(builder.adUnitId, reason -> builder.adListener.onAdFailedToLoad(
                new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, reason, "stand-in")), () -> {
            builder.nativeListener.onNativeAdLoaded(new NativeAd(builder.adUnitId, builder.adListener));
            builder.adListener.onAdLoaded();
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener = new AdListener() {};

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
