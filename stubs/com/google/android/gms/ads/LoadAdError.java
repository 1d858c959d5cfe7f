// Stand-in for the Google Mobile Ads SDK (stubs/): only what this plug-in calls, no network.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The request was invalid, such as a blank ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
