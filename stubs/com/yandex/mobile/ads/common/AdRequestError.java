// Stand-in for the Yandex Mobile Ads SDK (stubs/): only what this plug-in calls, no network.
package com.yandex.mobile.ads.common;

public class AdRequestError {
    /** The request was invalid, such as a blank ad unit id. */
    public static final int INVALID_REQUEST = 1;

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "AdRequestError " + code + ": " + description;
    }
}
