/*
 * Loads and shows one interstitial for a placement and reports as adType 4. load sets the base
 * class's loading flags. When the SDK answers, the ad gets the content callback and paid listener
 * from AdmobMyBaseFull, and loaded then reports onLoaded. A later dismiss or show failure goes
 * through dropAd, which clears both the flag and the held ad.
 */
package mygame.plugin.myads.adsmob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdmobMyFull extends AdmobMyBaseFull {
    InterstitialAd mFullAd = null;

    public AdmobMyFull(Activity activity, String placement, IFAdsAdmobMy mCb) {
        super(activity, placement, mCb, 4);
    }

    public void load(String adsId) {
        AdsAdmobMy.log("full " + placement + " load=" + adsId);
        // Clearing isLoaded makes isAd4Show false until this request answers, even while an
        // earlier ad is still held.
        isLoading = true;
        isLoaded = false;
        InterstitialAd.load(activity, adsId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                mFullAd = ad;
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
        AdsAdmobMy.log("full " + placement + " show");
        mFullAd.show(activity);
    }

    @Override
    void dropAd() {
        // The flag is cleared first and then the reference, so both drop together when the content
        // callback reports a dismiss or a show failure.
        super.dropAd();
        mFullAd = null;
    }
}
