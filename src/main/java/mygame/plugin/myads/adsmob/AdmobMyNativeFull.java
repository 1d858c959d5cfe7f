/*
 * Loads one AdMob native ad for a placement and shows it as a full-screen dialog whose close
 * button appears only after a delay. A call to load builds the request, and its callbacks set the
 * isLoading/isLoaded flags and the stored ad, and report each event through mCb with ad type code
 * 3. showWithDialog wraps the stored ad in a NativeFullView, and populateNativeAdView binds the
 * ad's assets to the view and wires the close button. hideNativeFull destroys the ad, dismisses
 * the dialog and clears isLoaded, so a new load can then run. Impression and click totals are
 * counted in persistent preferences.
 */
package mygame.plugin.myads.adsmob;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import mygame.plugin.util.PreUtil;
import mygame.unity.plugin.R;

public class AdmobMyNativeFull extends AdmobMyBaseFull {

    /**
     * Delay in seconds before the close button becomes visible; showWithDialog replaces it on each
     * show.
     */
    private int timeShowBtClose = 3;

    /**
     * 0 requests portrait media; any other value requests landscape.
     */
    private int orient = 0;

    NativeAd nativeFullAd = null;
    NativeFullView mDialogNativeFull = null;

    String adUnitId = "";
    /**
     * Set on the first click after an impression and cleared on the next impression, so the stored
     * click total rises once per impression.
     */
    boolean isHandleClick = false;

    public AdmobMyNativeFull(Activity context, String placeid, int orient, IFAdsAdmobMy mCb) {
        super();
        this.activity = context;
        this.mCb = mCb;
        this.placement = placeid;
        this.orient = orient;
    }

    public void load(String adUnitId) {
        // A request starts only when nothing is loading or loaded, so repeated calls cannot stack
        // requests or replace a ready ad; hideNativeFull clears isLoaded to allow the next load.
        if(!isLoading && !isLoaded) {
            AdsAdmobMy.log("ntfull "+placement+" load="+adUnitId);
            isLoading = true;
            isLoaded = false;
            nativeFullAd = null;

            // Video plays with sound from the start and asks for custom controls rather than the
            // default overlay.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(false)
                    .setCustomControlsRequested(true)
                    .build();
            NativeAdOptions adOptions = null;

            if(orient==0) {
                AdsAdmobMy.log("ntfull "+placement+" load MediaAspectRatio.PORTRAIT");
                adOptions = new NativeAdOptions.Builder().setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT)
                        .setVideoOptions(videoOptions).build();
            } else {
                AdsAdmobMy.log("ntfull "+placement+" load MediaAspectRatio.LANDSCAPE");
                adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions)
                        .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE).build();
            }

            AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                    .forNativeAd( ( nativeFullAd) -> {
                        if(activity!=null) {
                            // An ad that arrives after the activity is destroyed is freed at once
                            // and both flags are reset, so a later load can run and no callback is
                            // sent.
                            if (activity.isDestroyed()) {
                                nativeFullAd.destroy();
                                isLoading = false;
                                isLoaded = false;
                                AdmobMyNativeFull.this.nativeFullAd = null;
                                return;
                            }
                        }

                        {
                            AdsAdmobMy.log("ntfull " + placement + " onloaded");
                            isLoading = false;
                            isLoaded = true;
                            AdmobMyNativeFull.this.nativeFullAd = nativeFullAd;
                            // The unit id is stored only on a successful load; every later
                            // callback reports this stored value.
                            AdmobMyNativeFull.this.adUnitId = adUnitId;
                            mCb.onLoaded(3, placement, AdmobMyNativeFull.this.adUnitId);

                            nativeFullAd.setOnPaidEventListener(new OnPaidEventListener() {
                                @Override
                                public void onPaidEvent(AdValue adValue) {
                                    AdsAdmobMy.log("ntfull " + placement + " onPaidEvent=" + adValue.getValueMicros() + "-" + adValue.getCurrencyCode());
                                    // The revenue is passed on as 1000 times the micros value,
                                    // e.g. 2,500 micros becomes 2,500,000.
                                    mCb.onPaidEvent(3, placement, AdmobMyNativeFull.this.adUnitId, adValue.getPrecisionType(), adValue.getCurrencyCode(), adValue.getValueMicros() * 1000L);
                                }
                            });
                        }

                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            AdsAdmobMy.log("ntfull "+placement+" onAdClosed");

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            AdsAdmobMy.log("ntfull "+placement+" onload fail="+loadAdError.getCode()+"-"+loadAdError.getMessage());
                            isLoading = false;
                            isLoaded = false;
                            nativeFullAd = null;
                            // Clearing both flags lets the next load call start a new request.
                            mCb.onLoadFail(3, placement, AdmobMyNativeFull.this.adUnitId,  loadAdError.getCode()+"-"+loadAdError.getMessage());
                        }

                        @Override
                        public void onAdOpened() {
                            AdsAdmobMy.log("ntfull "+placement+" onAdOpened");
                        }

                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdClicked() {
                            AdsAdmobMy.log("ntfull "+placement+" onAdClicked");
                            // Every click is reported, but the stored click total changes only
                            // once per impression because of isHandleClick.
                            mCb.onClick(3, placement, AdmobMyNativeFull.this.adUnitId);
                            if (activity != null) {
                                if (!isHandleClick) {
                                    isHandleClick = true;
                                    int countClick = PreUtil.getInt(activity, "mem_co_click_ntf", 0);
                                    countClick += 1;
                                    PreUtil.setInt(activity, "mem_co_click_ntf", countClick);
                                }
                            }
                        }

                        @Override
                        public void onAdImpression() {
                            AdsAdmobMy.log("ntfull "+placement+" onAdImpression");
                            if (activity != null) {
                                int countImp = PreUtil.getInt(activity, "mem_co_imp_ntf", 0);
                                countImp += 1;
                                PreUtil.setInt(activity, "mem_co_imp_ntf", countImp);
                            }

                            // Re-arms click counting so the first click on this impression is
                            // stored.
                            isHandleClick = false;
                            mCb.onImpresstion(3, placement, AdmobMyNativeFull.this.adUnitId);
                        }

                        @Override
                        public void onAdSwipeGestureClicked() {
                            AdsAdmobMy.log("ntfull "+placement+" onAdSwipeGestureClicked");
                        }
                    } )
                    .withNativeAdOptions(adOptions)
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            AdsAdmobMy.log("ntfull "+placement+" load="+adUnitId+ ", loading=" + isLoading + ", loaded=" + isLoaded);
        }
    }

    /**
     * On success the dialog is shown and onShowed is reported; with no ad, state is reset and
     * onShowFail is reported instead.
     */
    void showWithDialog(int timeShowBtClose) {
        AdsAdmobMy.log("ntfull "+placement+" show with dialog");
        this.timeShowBtClose = timeShowBtClose;
        if(nativeFullAd!=null) {
            mDialogNativeFull = new NativeFullView(activity, nativeFullAd, AdmobMyNativeFull.this.timeShowBtClose);
            // Closing the dialog in any way, including the back key or the close button, frees the
            // ad and reports onDismissed once through this listener.
            mDialogNativeFull.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    hideNativeFull();
                    mCb.onDismissed(3, placement, adUnitId);
                }
            });
            mDialogNativeFull.show();
            mCb.onShowed(3, placement, adUnitId);
        } else {
            hideNativeFull();
            mCb.onShowFail(3, placement, adUnitId, "null ad");
        }
    }

    /**
     * Populates a {@link NativeAdView} object with data from a given
     * {@link NativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        ImageView appIconView = adView.findViewById(R.id.ad_app_icon);
        appIconView.setClipToOutline(true);
        adView.setIconView(appIconView);

        // Some assets are guaranteed to be in every NativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        mediaView.setMediaContent(nativeAd.getMediaContent());

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the space the body takes in the layout, while a missing icon below
            // uses GONE and gives its space up.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad. One will always be provided, even if the ad doesn't
        // have a video asset.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // The callback adds no behaviour beyond the default; it is set only when the ad has video.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }

        Button btClose = adView.findViewById(R.id.ad_close);
        btClose.setOnClickListener(v -> {
            // A shown dialog reports the dismissal from its own dismiss listener.
            boolean inDialog = mDialogNativeFull != null;
            hideNativeFull();
            if (!inDialog)
                mCb.onDismissed(3, placement, adUnitId);
        });

        // Close button appears only after the configured delay
        {
            // Hidden first and shown after the delay, e.g. timeShowBtClose 3 posts the reveal
            // after 3000 ms; the no-argument Handler uses the current thread's Looper, so this
            // must run on a thread that has one.
            btClose.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    btClose.setVisibility(View.VISIBLE);
                }
            }, timeShowBtClose * 1000);
        }
    }

    public void hideNativeFull() {
        // Cleared even when there is no ad, so load can always run again after a hide.
        isLoaded = false;
        if(nativeFullAd!=null) {
            nativeFullAd.destroy();
            // The field is nulled right after destroy, so a repeated call, such as the one made
            // from the dialog's dismiss listener, does not destroy the ad again.
            nativeFullAd = null;
        }

        if(mDialogNativeFull!=null) {
            // Dismissing starts the dismiss listener set in showWithDialog, which calls this
            // method again and reports onDismissed.
            mDialogNativeFull.dismiss();
            mDialogNativeFull = null;
        }
    }
}
