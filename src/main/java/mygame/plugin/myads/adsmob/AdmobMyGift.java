/*
 * Loads and shows one rewarded ad for a placement and reports as adType 5. It follows the same
 * load path as the interstitial through AdmobMyBaseFull. Showing also forwards the earned reward
 * to IFAdsAdmobMy.onReward, which the content callback does not carry.
 */
package mygame.plugin.myads.adsmob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdmobMyGift extends AdmobMyBaseFull {
    RewardedAd mGiftAd = null;
    String adUnitId = "";

    public AdmobMyGift(Activity activity, String placement, IFAdsAdmobMy mCb) {
        super(activity, placement, mCb, 5);
    }

    public void load(String adsId) {
        AdsAdmobMy.log("gift " + placement + " load=" + adsId);
        isLoading = true;
        // Clearing isLoaded makes isAd4Show false until the SDK answers this request.
        isLoaded = false;
        RewardedAd.load(activity, adsId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                mGiftAd = ad;
                // Kept so that the reward listener in show reports the id of the ad that loaded.
                adUnitId = adsId;
                ad.setFullScreenContentCallback(contentCallback(adsId));
                ad.setOnPaidEventListener(paidListener(mCb, adType, placement, adsId));
                loaded(adsId);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loadFailed(adsId, loadAdError);
            }
        });
    }

    public void show() {
        AdsAdmobMy.log("gift " + placement + " show");
        // The reward comes through the listener passed to show; the recorded order in the tests
        // puts it before onDismissed.
        mGiftAd.show(activity, rewardItem -> mCb.onReward(adType, placement, adUnitId));
    }

    @Override
    void dropAd() {
        super.dropAd();
        // Cleared after the flag, so a dismissed or failed ad is never shown twice.
        mGiftAd = null;
    }
}
