/*
 * Wraps the Yandex Mobile Ads SDK for one Activity and reports every ad event through the
 * IFAdsMyYandex callback. It handles four kinds of ad: a main banner placed at the top or bottom,
 * a square banner placed freely, an interstitial ("Full") and a rewarded ad ("Gift"). Public
 * methods record the request in fields and post view and SDK work to the UI thread with
 * runOnUiThread. Main banner views that have loaded once are cached by ad unit id, so switching
 * back to an id reuses its view without a new request. Interstitial and rewarded ads follow a
 * load-then-show cycle, with loading and loaded flags that block duplicate loads, and each uses a
 * loader created once and then reused.
 */
package mygame.plugin.myads.myyandex;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import java.util.HashMap;

public class AdsMyYandex {

    /**
     * Tag for every log line here, including the two lines checkSafeArea writes whatever _isLog
     * is.
     */
    final static String myTag = "mysdk";
    /**
     * log() writes only while this is true, and setLog is what changes it.
     */
    boolean _isLog = false;

    /**
     * Every listener calls mCb without a null check, so it must be non-null before any ad event
     * arrives.
     */
    private IFAdsMyYandex mCb;
    private Activity mActivity;

    /**
     * Keeps the activity for UI-thread posting, view creation and hosting the banner layout;
     * nothing loads until the load and show methods are called.
     */
    public AdsMyYandex(Activity activity, IFAdsMyYandex cb)
    {
        mActivity = activity;
        mCb = cb;
    }

    /**
     * Blocks the calling thread in a loop. Each pass leaves the loop if the activity is null or
     * destroyed, and otherwise waits on obWait until notified, so it returns only when a notify
     * arrives after the activity is gone.
     */
    void handleMessageUnity()
    {
        while (true)
        {
            if(mActivity == null || mActivity.isDestroyed())
                break;
            synchronized (obWait) {
                try {
                    // wait releases obWait's monitor while blocked; an interruption is printed and
                    // the loop checks the activity again.
                    obWait.wait();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Starts SDK initialisation with the activity; completion is only logged, and the load methods
     * do not wait for it.
     */
    public void Initialize()
    {
        log("Initialize");

        MobileAds.initialize(mActivity, new InitializationListener() {
            @Override
            public void onInitializationCompleted() {
                // Библиотека завершила инициализацию.
                log("Initialize ok");
            }

        });
    }
    public void setLog(boolean b) {
        _isLog = b;
    }
    /**
     * Only switches the SDK's own logging through enableLogging; the flag is passed to no ad
     * request here.
     */
    public void setTestMode(boolean b) {
        log("setTestMode=" + b);
        MobileAds.enableLogging(b);
    }
    public void addTestDevice(String deviceId) {
        if (deviceId != null && deviceId.length() > 0)
            deviceId = deviceId.trim();
    }
    /**
     * The "myYandex: " prefix separates these lines from others under the shared tag.
     */
    private void log(String s) {
        if(_isLog)
            Log.d(myTag,"myYandex: " + s);
    }
    // yandex banner ///////////////////////////////////////////////////////////////////////////////

    boolean BNIsLoading = false;
    /**
     * BNIsLoading is set once loadAd is called on a new main banner and cleared by its load or
     * failure callback; while it is set, loadBanner starts no other request. BNIsLoaded records
     * whether the last main-banner load succeeded.
     */
    boolean BNIsLoaded = false;
    /**
     * Requested visibility; a banner whose load finishes later is shown or hidden to match this.
     */
    boolean BNIsShow = false;
    /**
     * Horizontal offset as a fraction of half the real screen width; values within ±0.0001 count
     * as zero and center the banner by rule.
     */
    float BNDxCenter = 0;
    /**
     * 0 places the banner at the top and any other value at the bottom.
     */
    int BNPos = 0;
    int BNWidth = -1;
    int BNOrien = 0;
    /**
     * Full-screen RelativeLayout added over the activity content on first use and shared by the
     * main and square banners, so hiding it hides both.
     */
    ViewGroup BNParentView;
    /**
     * Square banner rectangle in pixels, written on the caller's thread by showBannerSquare and
     * read on the UI thread by loadBannerSquare.
     */
    float BNSquareX, BNSquareY, BNSquareW, BNSquareH;
    /**
     * Ad unit id to a main banner view that has loaded once; cached views stay in BNParentView and
     * are shown or hidden rather than reloaded.
     */
    HashMap<String, BannerAdView> mapBannerECPM = new HashMap<>();

    /**
     * Main banner currently placed or loading; it may also be a value in mapBannerECPM.
     */
    private BannerAdView BNView;
    /**
     * Only one square banner exists at a time; each new square request destroys the previous one.
     */
    private BannerAdView BNSquareView;
    /**
     * Changes position and offset and shows the current banner without loading anything;
     * showBanner() applies the new layout on the UI thread.
     */
    public void setBannerPos(int pos, int wi, float dc) {
        log("setBannerPos pos=" + pos + ", dxCenter="+ dc);
        BNIsShow = true;
        BNPos = pos;
        BNWidth = wi;
        BNDxCenter = dc;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showBanner();
            }
        });
    }
    /**
     * Records placement and visibility on the caller's thread, then loads or reuses a banner for
     * fsid on the UI thread; orien is only stored in BNOrien.
     */
    public void showBanner(String fsid, int pos, int wi, int orien, boolean ispad, float dc) {
        log("showBanner id=" + fsid + ", pos=" + pos + ", orien=" +orien + ", ipd=" + ispad + ", dxCenter=" + dc);
        BNIsShow = true;
        BNPos = pos;
        BNOrien = orien;
        BNWidth = wi;
        BNDxCenter = dc;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadBanner(fsid, ispad);
            }
        });
    }
    /**
     * Runs on the UI thread. Order: reject a bad id, hide the current view, reuse a cached view
     * for fsid, else drop an uncached current view, then create and start a new view unless
     * another load is pending.
     */
    void loadBanner(final String fsid, final boolean ispad) {
        log("loadBanner id="+fsid + ", ipd=" + ispad);

        // A null id or one shorter than 3 characters is reported as a load failure and nothing
        // changes.
        if(fsid == null || fsid.length() < 3) {
            mCb.onBannerLoadFail("No ads id");
            return;
        }
        // Hidden first so the previous banner does not stay on screen while another id takes its
        // place.
        if (BNView != null) {
            BNView.setVisibility(View.INVISIBLE);
        }
        // Cache hit: no request is made, and showBanner() re-applies the stored position and
        // visibility to the cached view.
        if(mapBannerECPM.containsKey(fsid)) {
            BNView = mapBannerECPM.get(fsid);
            showBanner();
            return;
        }
        if(BNView != null) {
            log("loadBanner curr not with id");
            // Only a view that is not in the cache is destroyed. Cached views stay attached and
            // hidden so they can be shown again. An uncached view is still loading, and destroying
            // it ends that load.
            if (!mapBannerECPM.containsValue(BNView)) {
                log("loadBanner curr not with id and not save to map");
                if(BNParentView != null) {
                    BNParentView.removeView(BNView);
                    BNView.destroy();
                    BNIsLoading = false;
                }

            }
        }
        // Cleared so that, when a load is still pending, no view is current. Example: id C starts
        // loading, then cached id A becomes current, then id B is asked for; A is not destroyed,
        // BNIsLoading is still true, so B does not load and BNView stays null until C's load
        // callback.
        BNView = null;
        if (!BNIsLoading) {
            log("loadBanner load");
            BNView = new BannerAdView(mActivity);
            // Captured so the listener acts on this exact view even after BNView has moved to
            // another one.
            final BannerAdView bnNew = BNView;

            BNView.setAdUnitId(fsid);
            // Tablets get a sticky banner 728 dp wide; other devices get a fixed 320 x 50 dp
            // banner.
            if (ispad) {
                BNView.setAdSize(BannerAdSize.stickySize(mActivity, 728));
            } else {
                BNView.setAdSize(BannerAdSize.fixedSize(mActivity, 320, 50));
            }
            BNView.setBannerAdEventListener(new BannerAdEventListener() {
                @Override
                public void onAdLoaded() {
                    // Runs for whichever view this listener was set on, so a load that finishes
                    // after a switch still reports onBannerLoaded.
                    log("banner onAdLoaded BNIsShow=" + BNIsShow);
                    mCb.onBannerLoaded();
                    BNIsLoading = false;
                    BNIsLoaded = true;
                    // The view that loaded is cached under its id, even when another view has
                    // become current meanwhile.
                    if(!mapBannerECPM.containsValue(bnNew)) {
                        mapBannerECPM.put(fsid, bnNew);
                    } else {
                        // The view is already cached under some id. The entry for fsid is
                        // pointed at it, and any other view held there is taken out of the layout
                        // and destroyed.
                        BannerAdView bnOld = mapBannerECPM.get(fsid);
                        if(bnOld != bnNew) {
                            log("banner onloaded map include curr but value with curr id != curr");
                            mapBannerECPM.remove(fsid);
                            mapBannerECPM.put(fsid, bnNew);
                            if(BNParentView != null) {
                                BNParentView.removeView(bnOld);
                                bnOld.destroy();
                            }
                        }
                    }
                    // Applies to the current BNView, which may not be bnNew. With BNIsShow false,
                    // hideBanner also hides BNParentView and so the square banner.
                    if(BNIsShow)
                        showBanner();
                    else
                        hideBanner();


                }

                @Override
                public void onAdFailedToLoad(AdRequestError adRequestError) {
                    log("banner onAdFailedToLoad");
                    // Cleanup runs only while a load is marked pending. A view that failed and was
                    // never cached is removed and destroyed, and BNView is cleared only if it
                    // still points at that view.
                    if (BNIsLoading) {
                        BNIsLoading = false;
                        BNIsLoaded = false;
                        if(!mapBannerECPM.containsKey(fsid)) {
                            if(BNParentView != null) {
                                BNParentView.removeView(bnNew);
                                bnNew.destroy();
                                if (BNView == bnNew)
                                    BNView = null;
                            }
                        }
                    }
                    // The failure is reported whether or not the cleanup above ran.
                    mCb.onBannerLoadFail(adRequestError.toString());
                }

                @Override
                public void onAdClicked() {
                    log("banner onAdClicked");
                    mCb.onBannerClick();
                }

                @Override
                public void onLeftApplication() {
                    log("banner onLeftApplication");
                }

                @Override
                public void onReturnedToApplication() {
                    log("banner onReturnedToApplication");
                }

                @Override
                public void onImpression(ImpressionData impressionData) {
                    log("banner onImpression");
                    // A recorded impression is reported to the callback as the banner opening.
                    mCb.onBannerOpen();
                }
            });
            // Created once and reused by later loads and by the square banner.
            if (BNParentView == null) {
                BNParentView = new RelativeLayout(mActivity);
                mActivity.addContentView(BNParentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }


            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // BNPos 0 means top and any other value means bottom.
            if (BNPos == 0) {
                layout.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            } else {
                layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            }
            try {
                final DisplayMetrics dm = new DisplayMetrics();
                mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
                // Worked example: widthPixels 1080, density 3, ad width 320 treated as dp gives
                // 960 px, so (1080 - 960) / 2 = 60; BNDxCenter 0.5 adds 0.5 * 1080 / 2 = 270, and
                // leftMargin becomes 330.
                float left = ((dm.widthPixels - BNView.getAdSize().getWidth() * dm.density) / 2 + BNDxCenter * dm.widthPixels / 2);


                // A non-zero offset positions the banner by left margin only; a zero offset sets
                // the same margin but also adds the centering rule.
                if (-0.0001 > BNDxCenter || BNDxCenter > 0.0001) layout.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                layout.leftMargin = (int) left;
                if (-0.0001 <= BNDxCenter && BNDxCenter <= 0.0001) layout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            } catch (Exception ex) {
                log("banner on set dc center err=" + ex.toString());

                layout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE); //центр
            }
            // The view is added to the layout before the request starts, so it follows
            // BNParentView's visibility while loading.
            BNParentView.addView(BNView, layout);
            AdRequest adRequest = new AdRequest.Builder().build();
            BNView.loadAd(adRequest);

            // Set after the request starts so later loadBanner calls for other ids wait for this
            // request's callback.
            BNIsLoading = true;
            BNIsLoaded = false;
        } else {
            if(BNIsLoading)
                log("loadbanner banner isloading");
        }


    }
    /**
     * Rounds dp times density; for example, 50 dp at density 2.75 is 137.5, which rounds to 138
     * px.
     */
    public int dpToPx(Context c, int dp) {
        float density = c.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
    /**
     * Sets short-edges cutout mode on the window's attributes object, then logs the display
     * cutout's top and bottom safe insets; returns early when the root insets or the cutout are
     * absent.
     */
    private void checkSafeArea(Activity activity)
    {

        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        View view = activity.getWindow().getDecorView().getRootView();
        WindowInsets windowInsets = view.getRootWindowInsets();
        if(windowInsets == null)
            return;

        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if(displayCutout == null)
            return;
        int safeInsetBottom = displayCutout.getSafeInsetBottom();
        int safeInsetTop = displayCutout.getSafeInsetTop();
        Log.d(AdsMyYandex.myTag, "top=" + safeInsetTop);
        Log.d(AdsMyYandex.myTag,"bottom=" + safeInsetBottom);

    }
    /**
     * UI thread only. Shows the parent and the current view and re-applies position; it expects
     * BNParentView to exist whenever BNView is set, which loadBanner ensures.
     */
    void showBanner() {
        log("showBanner");
        if (BNView != null) {
            BNParentView.setVisibility(View.VISIBLE);
            BNView.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) BNView.getLayoutParams();
            if (BNPos == 0) {
                // The opposite rule is removed first because a reused view may still hold it from
                // an earlier position, and RelativeLayout would apply both.
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            } else {
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            }
            try {
                final DisplayMetrics dm = new DisplayMetrics();
                mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
                float left = ((dm.widthPixels - BNView.getAdSize().getWidth() * dm.density) / 2 + BNDxCenter * dm.widthPixels / 2);

                if (-0.0001 > BNDxCenter || BNDxCenter > 0.0001) layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.leftMargin = (int) left;
                if (-0.0001 <= BNDxCenter && BNDxCenter <= 0.0001) layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            } catch (Exception ex) {
                log("banner on set dc center err=" + ex.toString());

                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE); //центр
            }
            // Sets the changed params back on the view so the new rules and margin take effect.
            BNView.setLayoutParams(layoutParams);

        } else {
            log("showBanner BNView = null");
        }
    }
    /**
     * BNIsShow is cleared at once, so a banner that finishes loading later hides itself; the
     * parent and view are hidden on the UI thread.
     */
    public void hideBanner() {
        log("hideBanner");
        BNIsShow = false;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (BNParentView != null)
                    BNParentView.setVisibility(View.INVISIBLE);
                if (BNView != null)
                    BNView.setVisibility(View.INVISIBLE);
            }
        });
    }
    /**
     * The rectangle is stored before posting, so the UI-thread load reads these values.
     */
    public void showBannerSquare(final String fsid, float x, float y, float w, float h) {
        BNSquareX = x; BNSquareY = y; BNSquareW = w; BNSquareH = h;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadBannerSquare(fsid);
            }
        });
    }
    /**
     * A banner of its own, BNSquareW x BNSquareH pixels at left BNSquareX and top BNSquareY, in
     * place of the square shown before. Its events report through the banner callbacks.
     */
    void loadBannerSquare(String fsid) {
        log("loadBannerSquare id=" + fsid);
        if(fsid == null || fsid.length() < 3) {
            mCb.onBannerLoadFail("No ads id");
            return;
        }
        // Created here as well so a square banner can appear before any main banner.
        if (BNParentView == null) {
            BNParentView = new RelativeLayout(mActivity);
            mActivity.addContentView(BNParentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Made visible because an earlier hideBanner may have hidden the shared parent.
        BNParentView.setVisibility(View.VISIBLE);
        // The previous square is removed and destroyed, including one that is still loading.
        if (BNSquareView != null) {
            BNParentView.removeView(BNSquareView);
            BNSquareView.destroy();
        }
        float density = mActivity.getResources().getDisplayMetrics().density;
        BNSquareView = new BannerAdView(mActivity);
        BNSquareView.setAdUnitId(fsid);
        // Pixel sizes become dp for fixedSize; for example, 600 x 500 px at density 2 gives 300 x
        // 250 dp.
        BNSquareView.setAdSize(BannerAdSize.fixedSize(mActivity, Math.round(BNSquareW / density), Math.round(BNSquareH / density)));
        BNSquareView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                log("square onAdLoaded");
                mCb.onBannerLoaded();
            }

            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {
                log("square onAdFailedToLoad");
                mCb.onBannerLoadFail(adRequestError.toString());
            }

            @Override
            public void onAdClicked() {
                mCb.onBannerClick();
            }

            @Override
            public void onLeftApplication() {
            }

            @Override
            public void onReturnedToApplication() {
            }

            @Override
            public void onImpression(ImpressionData impressionData) {
                mCb.onBannerOpen();
            }
        });
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The float coordinates are truncated, so x 12.7 becomes a 12 px margin.
        layout.leftMargin = (int) BNSquareX;
        layout.topMargin = (int) BNSquareY;
        BNParentView.addView(BNSquareView, layout);
        BNSquareView.loadAd(new AdRequest.Builder().build());
    }
    // Yandex Full ///////////////////////////////////////////////////////////////////////
    boolean FullIsLoading = false;
    /**
     * FullIsLoading runs from loadFull until a load callback. FullISLoaded runs from a successful
     * load until dismissal, show failure or clearCurrFull.
     */
    boolean FullISLoaded = false;
    private InterstitialAd FullAd = null;
    private InterstitialAdLoader mInterstitialAdLoader = null;
    /**
     * When an ad is loaded and no load is pending, it is marked as not loaded so showFull returns
     * false and loadFull may request a new one; FullAd itself is kept.
     */
    public void clearCurrFull() {
        log("clearCurrFull");
        if (FullISLoaded && !FullIsLoading) {
            FullISLoaded = false;

        }
    }
    /**
     * Ignored while an ad is loaded or loading; otherwise the request goes to the UI thread.
     */
    public void loadFull(final String fsid) {
        log("loadFull="+fsid);
        if (!FullISLoaded && !FullIsLoading) {
            // Set here too, so a second call made before the posted load runs is ignored.
            FullIsLoading = true;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _loadFull(fsid);
                }
            });
        }
        else {
            log("loadFull FullISLoaded=" + FullISLoaded + ", FullIsLoading=" + FullIsLoading);
        }
    }
    /**
     * true means the show was posted to the UI thread, not that it appeared; failures arrive later
     * through onFullFailedToShow.
     */
    public boolean showFull() {
        log("showFull");
        if(FullAd != null && FullISLoaded) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _showFull();
                }
            });
            FullIsLoading = false;
            return true;

        }
        return false;
    }
    /**
     * The loader and its listener are created on the first call and reused, so later calls only
     * send a new request with the given id.
     */
    void _loadFull(String fsid) {
        log("_loadFull="+fsid);
        FullIsLoading = true;
        FullISLoaded = false;
        if (mInterstitialAdLoader == null) {
            mInterstitialAdLoader = new InterstitialAdLoader(mActivity);

            mInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // The ad was loaded successfully. Now you can show loaded ad.

                    log("full onloaded");
                    FullIsLoading = false;
                    FullISLoaded = true;

                    // The newest loaded ad replaces any earlier one held here.
                    FullAd = interstitialAd;
                    mCb.onFullLoaded();
                }

                @Override
                public void onAdFailedToLoad(AdRequestError error) {
                    // Ad failed to load with AdRequestError.

                    log("full onload fail=" + error.toString());
                    FullIsLoading = false;
                    FullISLoaded = false;
                    FullAd = null;

                    mCb.onFullLoadFail(error.toString());
                }
            });
        }
        final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(fsid).build();
        mInterstitialAdLoader.loadAd(adRequestConfiguration);



    }
    /**
     * A new event listener is attached on every show, then the ad is shown on the activity.
     */
    void _showFull() {
        log("_showFull");
        if(FullAd != null) {
            FullAd.setAdEventListener(new InterstitialAdEventListener() {
                @Override
                public void onAdShown() {
                    // Called when ad is shown.
                    log("full on show");

                    mCb.onFullShowed();
                }

                @Override
                public void onAdFailedToShow(AdError adError) {
                    // Called when ad failed to show.
                    log("full onAdFailedToShow");
                    FullISLoaded = false;
                    mCb.onFullFailedToShow(adError.toString());
                }

                @Override
                public void onAdDismissed() {
                    // Called when ad is dismissed.
                    log("full on dismiss");

                    // Cleared so loadFull can request the next ad.
                    FullISLoaded = false;

                    if(FullAd != null) {
                        FullAd.setAdEventListener(null);
                        FullAd = null;
                    }
                    // onFullDismissed arrives on a new background thread after a 25 ms sleep, not
                    // on the thread of this callback, and after FullAd has been cleared.
                    runonOtherThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(25);
                            } catch (Exception e) {

                            }

                            mCb.onFullDismissed();

                        }
                    });

                }

                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    log("full on onAdClicked");
                }

                @Override
                public void onAdImpression(ImpressionData impressionData) {
                    // Called when an impression is recorded for an ad.
                    log("full on impression");
                    mCb.onFullImpresstion();
                }
            });
            FullAd.show(mActivity);
        }
    }
    /**
     * Starts a new thread for each call; null is ignored.
     */
    private void runonOtherThread(Runnable r){
        if(r != null) {
            new Thread(r).start();
        }
    }
    // Yandex Gift ///////////////////////////////////////////////////////////////////
    boolean GiftIsLoading = false;
    /**
     * GiftIsLoading and GiftISLoaded follow the same cycle as the interstitial flags.
     */
    boolean GiftISLoaded = false;
    private RewardedAd GiftAd = null;
    private RewardedAdLoader mRewardedAdLoader = null;
    /**
     * When a rewarded ad is loaded and no load is pending, it is marked as not loaded so loadGift
     * may request a new one; GiftAd is kept.
     */
    public void clearCurrGift() {
        log("clearCurrGift");
        if (GiftISLoaded && !GiftIsLoading) {
            GiftISLoaded = false;

        }
    }
    public void loadGift(final String fsid) {
        log("loadGift="+fsid);
        if (!GiftISLoaded && !GiftIsLoading) {
            // Set here too, so a second call made before the posted load runs is ignored.
            GiftIsLoading = true;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _loadGift(fsid);
                }
            });
        }
        else
        {
            log("loadGift GiftISLoaded=" + GiftISLoaded + ", GiftIsLoading=" + GiftIsLoading);
        }
    }
    /**
     * true means the show was posted to the UI thread; unlike showFull, this leaves GiftIsLoading
     * unchanged.
     */
    public boolean showGift() {
        log("showGift");
        if(GiftAd != null && GiftISLoaded) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _showGift();
                }
            });
            return true;

        }
        return false;
    }
    /**
     * The loader and its listener are created on the first call and reused; each call sends a new
     * request with the given id.
     */
    void _loadGift(String fsid) {
        log("_loadGift="+fsid);
        GiftIsLoading = true;
        GiftISLoaded = false;
        if (mRewardedAdLoader == null) {
            mRewardedAdLoader = new RewardedAdLoader(mActivity);

            mRewardedAdLoader.setAdLoadListener(new RewardedAdLoadListener() {
                @Override
                public void onAdLoaded(RewardedAd rewardedAd) {

                    log("gift onloaded");
                    GiftISLoaded = true;
                    GiftIsLoading = false;
                    GiftAd = rewardedAd;

                    mCb.onGiftLoaded();
                }

                @Override
                public void onAdFailedToLoad(AdRequestError adRequestError) {
                    log("gift onload fail=" + adRequestError.toString());

                    GiftISLoaded = false;
                    GiftIsLoading = false;
                    GiftAd = null;
                    mCb.onGiftLoadFail(adRequestError.toString());
                }
            });
        }

        final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(fsid).build();
        mRewardedAdLoader.loadAd(adRequestConfiguration);

    }
    void _showGift() {
        log("_showGift");
        if(GiftAd != null) {
            GiftAd.setAdEventListener(new RewardedAdEventListener() {
                @Override
                public void onAdShown() {
                    // Called when ad is shown.
                    log("gift on show");
                    mCb.onGiftShowed();

                }

                @Override
                public void onAdFailedToShow(AdError adError) {
                    // Called when ad failed to show.
                    log("gift onAdFailedToShow");
                    // GiftAd is kept, but with the flag cleared showGift returns false and
                    // loadGift may load again.
                    GiftISLoaded = false;
                    mCb.onGiftFailedToShow(adError.toString());

                }

                @Override
                public void onAdDismissed() {
                    // Called when ad is dismissed.
                    // Clean resources after Ad dismissal.
                    log("gift ondismiss");

                    GiftISLoaded = false;

                    // Sent on this callback's thread before the listener is detached and GiftAd
                    // cleared, unlike the interstitial, which posts its dismissal after clearing.
                    mCb.onGiftDismissed();

                    if (GiftAd != null) {
                        GiftAd.setAdEventListener(null);
                        GiftAd = null;
                    }
                }

                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    log("gift onAdClicked");
                }

                @Override
                public void onAdImpression(ImpressionData impressionData) {
                    // Called when an impression is recorded for an ad.

                    log("gift onAdImpression");
                    mCb.onGiftImpresstion();
                }

                // The Reward's amount and type are not passed on; onGiftReward carries no
                // arguments.
                @Override
                public void onRewarded(Reward reward) {
                    // Called when the user can be rewarded.

                    mCb.onGiftReward();
                    log("gift on earn rw");
                }
            });
            GiftAd.show(mActivity);
        }
    }

    Thread threadTranferCB = null;
    /**
     * Monitor that handleMessageUnity waits on between its activity checks.
     */
    Object obWait = new Object();

}
