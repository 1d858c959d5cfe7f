// Stand-in for the Google Mobile Ads SDK (stubs/): only what this plug-in calls, no network.
package com.google.android.gms.ads;

public class VideoOptions {
    private VideoOptions() {}

    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public Builder setCustomControlsRequested(boolean requested) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
