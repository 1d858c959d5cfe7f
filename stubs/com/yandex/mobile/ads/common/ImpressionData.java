// Stand-in for the Yandex Mobile Ads SDK (stubs/): only what this plug-in calls, no network.
package com.yandex.mobile.ads.common;

public interface ImpressionData {
    String getRawData();

    /** The stand-in's impression names only its ad unit id. */
    static ImpressionData of(String adUnitId) {
        return () -> "{\"adUnitId\":\"" + adUnitId + "\"}";
    }
}
