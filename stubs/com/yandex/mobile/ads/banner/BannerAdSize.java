// Stand-in for the Yandex Mobile Ads SDK (stubs/): only what this plug-in calls, no network.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public class BannerAdSize {
    private final int width;
    private final int height;

    private BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** width and height in dp. */
    public static BannerAdSize fixedSize(Context context, int width, int height) {
        return new BannerAdSize(width, height);
    }

    /** The stand-in's sticky banner is 90 dp high from a width of 728 dp, else 50 dp. */
    public static BannerAdSize stickySize(Context context, int width) {
        return new BannerAdSize(width, width >= 728 ? 90 : 50);
    }

    /** In dp. */
    public int getWidth() {
        return width;
    }

    /** In dp. */
    public int getHeight() {
        return height;
    }
}
