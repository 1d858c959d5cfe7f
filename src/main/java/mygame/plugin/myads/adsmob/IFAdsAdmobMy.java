package mygame.plugin.myads.adsmob;

/**
 * The callback that the Unity game hands to AdsAdmobMy. adType is 0 banner, 1 collapsible banner,
 * 2 rectangle, 3 native full, 4 full, 5 gift, 6 open, 7 native collapse.
 */
public interface IFAdsAdmobMy {
    void onLoaded(int adType, String placement, String adsId);
    void onLoadFail(int adType, String placement, String adsId, String err);
    void onShowed(int adType, String placement, String adsId);
    void onShowFail(int adType, String placement, String adsId, String err);
    void onDismissed(int adType, String placement, String adsId);
    void onImpresstion(int adType, String placement, String adsId);
    void onClick(int adType, String placement, String adsId);
    void onPaidEvent(int adType, String placement, String adsId, int precisionType, String currencyCode, long valueMicros);
    void onReward(int adType, String placement, String adsId);
}
