// Stand-in for the Google Mobile Ads SDK (stubs/): only what this plug-in calls, no network.
package com.google.android.gms.ads;

import android.os.Bundle;

/** The stand-in serves every request alike, so network extras change nothing. */
public class AdRequest {
    private AdRequest() {}

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle bundle) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
