// Stand-in for the Yandex Mobile Ads SDK (stubs/): only what this plug-in calls, no network.
package com.yandex.mobile.ads.common;

import android.content.Context;

import adstandin.StandIn;

public class MobileAds {
    /** Nothing to set up without a network: completes later on the main looper. */
    public static void initialize(Context context, InitializationListener listener) {
        StandIn.later(listener::onInitializationCompleted);
    }

    /** The stand-in writes no log of its own, so there is nothing to switch. */
    public static void enableLogging(boolean enabled) {
    }
}
