// Stand-in for the Yandex Mobile Ads SDK (stubs/): only what this plug-in calls, no network.
package com.yandex.mobile.ads.rewarded;

public class Reward {
}
