/*
 * Loads and shows one app-open ad for a placement and reports as adType 6. It follows the same
 * pattern as the interstitial: the base class's flags track the request, the SDK's answer attaches
 * the shared content and paid callbacks, and dropAd releases the ad once it is dismissed or fails
 * to show.
 */
package mygame.plugin.myads.adsmob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AdmobMyOpen extends AdmobMyBaseFull {
    AppOpenAd mOpenAd = null;

    public AdmobMyOpen(Activity activity, String placement, IFAdsAdmobMy mCb) {
        super(activity, placement, mCb, 6);
    }

    public void load(String adsId) {
        AdsAdmobMy.log("openad " + placement + " load=" + adsId);
        isLoading = true;
        // Clearing isLoaded makes isAd4Show false until this request answers.
        isLoaded = false;
        AppOpenAd.load(activity, adsId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                mOpenAd = ad;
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
        AdsAdmobMy.log("openad " + placement + " show");
        mOpenAd.show(activity);
    }

    @Override
    void dropAd() {
        super.dropAd();
        // Cleared after the flag, so a dismissed or failed ad is not shown again.
        mOpenAd = null;
    }
}
