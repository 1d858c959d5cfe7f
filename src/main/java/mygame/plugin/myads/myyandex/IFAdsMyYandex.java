/*
 * Callbacks grouped by format: banner, interstitial (Full) and rewarded (Gift). Failures arrive as
 * error text, and only the rewarded group has a reward report.
 */
package mygame.plugin.myads.myyandex;

/**
 * The callback that the Unity game hands to AdsMyYandex.
 */
public interface IFAdsMyYandex {
    void onBannerLoaded();
    void onBannerLoadFail(String err);
    void onBannerClick();
    void onBannerOpen();

    void onFullLoaded();
    void onFullLoadFail(String err);
    void onFullShowed();
    void onFullFailedToShow(String err);
    void onFullDismissed();
    void onFullImpresstion();

    void onGiftLoaded();
    void onGiftLoadFail(String err);
    void onGiftShowed();
    void onGiftFailedToShow(String err);
    void onGiftDismissed();
    void onGiftImpresstion();
    void onGiftReward();
}
