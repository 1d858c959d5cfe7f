/*
 * Manages AdMob ad objects for a game plugin, holding one object per placement key in a separate
 * map for each format: app-open, three banner kinds, collapsible native, full-screen native,
 * interstitial-style full and gift. Every load or show call first looks up the placement's object,
 * creating it with the shared activity and callback if absent, then posts the SDK work to the UI
 * thread with runOnUiThread. Banner show, hide and destroy coordinate through each banner's isShow
 * flag, which is set on the calling thread and checked again inside the posted runnable.
 * Full-screen show methods return whether a show was queued. The constructor also schedules a
 * one-time display-cutout setup two seconds after creation.
 */
package mygame.plugin.myads.adsmob;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mygame.plugin.openad.AppOpenManager;

public class AdsAdmobMy {
    /**
     * Callback handed to every ad object this class creates, so all formats report through the
     * same listener.
     */
    private IFAdsAdmobMy mCb;
    private Activity mActivity;
    final static String myTag = "mysdk";

    /**
     * Keyed by placement; entries are created lazily on first load or show and are never removed
     * here, so later calls for a placement reuse the same object.
     */
    HashMap<String, AdmobMyOpen> openAd;

    /**
     * The three banner maps hold AdmobMyBanner objects that differ only in the fixed type code
     * passed at creation: 0 for bannerNormal, 1 for bannerCollapse and 2 for bannerRect.
     */
    HashMap<String, AdmobMyBanner> bannerNormal ;
    HashMap<String, AdmobMyBanner> bannerCollapse;
    HashMap<String, AdmobMyBanner> bannerRect;

    HashMap<String, AdmobMyNativeCollapse> nativeCollapse;
    HashMap<String, AdmobMyNativeFull> nativeFull;
    HashMap<String, AdmobMyFull> full;
    HashMap<String, AdmobMyGift> gift ;

    /**
     * Static, so setLog on any instance switches logging for all of them and for the static log
     * method.
     */
    static boolean _isLog;
    /**
     * Static guard that limits checkSafeArea to a single run per process, even if several
     * instances are constructed.
     */
    static boolean ischeckSafe;

    public AdsAdmobMy(Activity activity, IFAdsAdmobMy iCb)
    {
        openAd = new HashMap<>();

        bannerNormal = new HashMap<>();
        bannerCollapse = new HashMap<>();
        bannerRect = new HashMap<>();

        nativeCollapse = new HashMap<>();
        nativeFull = new HashMap<>();
        full = new HashMap<>();
        gift = new HashMap<>();

        mActivity = activity;
        mCb = iCb;
        // new Handler() binds to the looper of the thread running the constructor, so that thread
        // needs a looper; the check runs 2000 ms later and only on API level P or higher.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.P) {
                    checkSafeArea(mActivity);
                }
            }
        }, 2000);
    }

    public void Initialize()
    {
        log("Initialize");
    }
    public void setLog(boolean b)
    {
        _isLog = b;
    }
    /**
     * Splits a comma-separated list into test device ids, for example "a,b" becomes ["a","b"], and
     * installs them as the global MobileAds request configuration; a null argument does nothing.
     */
    public void setTestDevices(String testDeviceId) {
        if (testDeviceId != null) {
            String[] testDeviceIds = testDeviceId.split(",");
            List<String> testDeviceList = new ArrayList<String>();
            for (int i = 0; i < testDeviceIds.length; i++) {
                testDeviceList.add(testDeviceIds[i]);
            }

            // String.split drops trailing empty strings, so an input made only of commas yields an
            // empty array and no configuration is set.
            if(testDeviceList.size()>0)
            {
                RequestConfiguration configuration =
                        new RequestConfiguration.Builder().setTestDeviceIds(testDeviceList).build();
                MobileAds.setRequestConfiguration(configuration);

            }

            // Any argument of two or more characters also turns on debug logging; it is never
            // switched off here.
            if(testDeviceId.length()>1)
            {
                setLog(true);
            }
        }

    }

    /**
     * Writes to logcat under the "mysdk" tag with a "myadsmob: " prefix, and only while _isLog is
     * true.
     */
    public static void log(String log)
    {
        if(_isLog)
            Log.d(myTag,"myadsmob: "+log);
    }

    /**
     * Scales by the display density and rounds to the nearest pixel; for example 50 dp at density
     * 2.75 gives 137.5, which rounds to 138.
     */
    public int dpToPx(Context context ,int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    // Lets the window extend into the display cutout area (runs once).
    private void checkSafeArea(Activity activity)
    {
        // Set before the work starts, so a later call returns at once even if this one found no
        // cutout.
        if(ischeckSafe)
            return;
        ischeckSafe = true;

            int safeInsetBottom = -1;
            int safeInsetTop = -1;
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(attributes);
            // Get the root view
            View rootView = activity.getWindow().getDecorView().getRootView();

            // Insets can be null, and so can the cutout on a device without one; in either case
            // both safe-inset values stay at -1.
            WindowInsets inset = rootView.getRootWindowInsets();
            if(inset!=null){
                DisplayCutout displayCutout = inset.getDisplayCutout();
                if(displayCutout!=null){
                    safeInsetBottom = displayCutout.getSafeInsetBottom();
                    safeInsetTop = displayCutout.getSafeInsetTop();
                }
            }
        }


    }


    /**
     * Creates the app-open object on first use, then posts a load only when the object's
     * check4Load allows it; otherwise the call is a no-op.
     */
    public void loadOpenAd(final String placement,final String adsId){
        AdmobMyOpen ad;
        log("openad "+placement+" loadOpenAd="+adsId);
        if(openAd.containsKey(placement)){
            ad = openAd.get(placement);
        }else{
            ad = new AdmobMyOpen(mActivity, placement,mCb);
            openAd.put(placement,ad);
        }
        if(ad.check4Load()){
            mActivity.runOnUiThread(new Runnable() {
                AdmobMyOpen ad;
                // init stores the chosen ad in the runnable's own field and returns the runnable,
                // so it can be passed straight to runOnUiThread and the UI thread loads that exact
                // object.
                public Runnable init(AdmobMyOpen ad_){
                    this.ad = ad_;
                    return this;
                }
                @Override
                public void run() {
                    ad.load(adsId);
                }
            }.init(ad));
        }
    }

    /**
     * Returns true as soon as the show is queued on the UI thread, not after the ad appears; an
     * unknown placement or an ad that isAd4Show rejects returns false without posting anything.
     */
    public boolean showOpenAd(final String placement){
        log("openad "+placement+" showOpenAd");
        if(openAd.containsKey(placement) && openAd.get(placement).isAd4Show()){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Looks the placement up again on the UI thread instead of capturing the
                    // object checked above; since this class never removes entries, both find the
                    // same object.
                    openAd.get(placement).show();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * appOrientation is used only when the object is first created; later calls reuse the stored
     * object with its original orientation. There is no check4Load gate here, so every call posts
     * a load.
     */
    public void loadNativeCollapse(final  String placement, final String adsId,final int appOrientation)
    {
        log("bn ntcl "+placement+" load adsId="+adsId+", orien="+appOrientation);
        AdmobMyNativeCollapse ad;
        if(nativeCollapse.containsKey(placement)){
            ad = nativeCollapse.get(placement);
        }else{
            ad = new AdmobMyNativeCollapse(mActivity, placement, appOrientation, mCb);
            nativeCollapse.put(placement, ad);
        }

        mActivity.runOnUiThread(new Runnable() {
            AdmobMyNativeCollapse ad;
            public Runnable init(AdmobMyNativeCollapse ad_){
                this.ad = ad_;
                return this;
            }
            @Override
            public void run() {
                ad.load(adsId);
            }
        }.init(ad));

    }
    /**
     * Can also create the object if no load came first, using this call's appOrientation; align,
     * pdy, isIos and timeHideBt go unchanged to show on the UI thread.
     */
    public void showNativeCollapse(final String placement,final int align,final int pdy,
                                   final int appOrientation,final boolean isIos,final int timeHideBt){
        log("bn ntcl "+placement+" show pos="+align+", orien="+appOrientation+", timeBtClose=" + timeHideBt);
        AdmobMyNativeCollapse ad;
        if(nativeCollapse.containsKey(placement)){
            ad = nativeCollapse.get(placement);
        }else{
            ad = new AdmobMyNativeCollapse(mActivity, placement, appOrientation, mCb);
            nativeCollapse.put(placement, ad);
        }

        mActivity.runOnUiThread(new Runnable() {
            AdmobMyNativeCollapse ad;

            public Runnable init(AdmobMyNativeCollapse ad_){
                this.ad = ad_;
                return this;
            }
            @Override
            public void run() {
                ad.show(align,pdy, isIos, timeHideBt);
            }
        }.init(ad));
    }

    /**
     * Shows the normal banner for a placement, creating it with type code 0 if needed; isIPhone
     * only takes effect when the object is created.
     */
    public void showBanner(final String placement,final int align,final int pdy,final int appOrien,final boolean isIPhone,final float deltaWidthCenter)
    {
        log("bn "+placement+" show pos="+align+", orien="+appOrien+", ipd="+isIPhone+", dxCenter="+deltaWidthCenter);
        AdmobMyBanner ad ;
        if(bannerNormal.containsKey(placement)){
            ad = bannerNormal.get(placement);
        }else{
            ad = new AdmobMyBanner(mActivity, 0, placement, isIPhone, mCb);
            bannerNormal.put(placement,ad);
        }
        // Set on the calling thread before posting, so a hideBanner or destroyBanner that runs
        // before this runnable clears the flag and the pending show is skipped.
        ad.isShow = true;
        mActivity.runOnUiThread(new Runnable() {
            AdmobMyBanner ad;
            public Runnable init(AdmobMyBanner ad_){
                this.ad = ad_;
                return this;
            }
            @Override
            public void run() {
                // Re-checked on the UI thread because hide or destroy may have cleared the flag
                // after this runnable was queued.
                if(ad.isShow){
                    ad.show(align, appOrien, pdy, deltaWidthCenter, 0);
                }
            }
        }.init(ad));

    }
    /**
     * Loading does not touch isShow, so a banner loaded while hidden stays hidden until showBanner
     * is called.
     */
    public void loadBanner(final  String placement,final String adsId, final boolean isIphone)
    {
        log("bn "+placement+" loadBanner id="+adsId);

        AdmobMyBanner ad;
        if(bannerNormal.containsKey(placement)){
            ad = bannerNormal.get(placement);
        }else{
            ad = new AdmobMyBanner(mActivity, 0, placement, isIphone, mCb);
            bannerNormal.put(placement,ad);
        }
        mActivity.runOnUiThread(new Runnable() {
            AdmobMyBanner ad;
            public Runnable init(AdmobMyBanner ad_){
                this.ad = ad_;
                return this;
            }
            @Override
            public void run() {
                ad.load(adsId);
            }
        }.init(ad));
    }

    /**
     * Works in two phases: first clears isShow on every normal banner right away, then on the UI
     * thread hides only those still not flagged for showing.
     */
    public void hideBanner()
    {
        log("bn hideBanner");


        Iterator<Map.Entry<String, AdmobMyBanner>> iterator = bannerNormal.entrySet().iterator();
        while (iterator.hasNext()) {
            iterator.next().getValue().isShow = false;
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Iterator<Map.Entry<String, AdmobMyBanner>> iterator = bannerNormal.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, AdmobMyBanner> entry = iterator.next();
                    // Skipping banners whose isShow is true again means a showBanner issued
                    // between the two phases wins over this hide.
                    if(!entry.getValue().isShow)
                        entry.getValue().doHide();
                }
            }
        });
    }

    /**
     * Same two-phase pattern as hideBanner but calls doDestroy; the destroyed objects stay in the
     * map and are reused by later load or show calls for the same placement.
     */
    public void destroyBanner(){

        log("bn destroyBanner");


        Iterator<Map.Entry<String, AdmobMyBanner>> iterator = bannerNormal.entrySet().iterator();
        while (iterator.hasNext()) {
            iterator.next().getValue().isShow = false;
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Iterator<Map.Entry<String, AdmobMyBanner>> iterator = bannerNormal.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, AdmobMyBanner> entry = iterator.next();
                    if(!entry.getValue().isShow)
                        entry.getValue().doDestroy();
                }
            }
        });
    }

    /**
     * Collapsible variant of showBanner: identical flow, but the object lives in bannerCollapse
     * and is created with type code 1.
     */
    public void showBannerCl(final String placement,final int align,final int pdy,final int appOrien,final boolean isIPhone,final float deltaWidthCenter)
    {
        log("cl "+placement+" showBannerCl pos="+align+", orien="+appOrien+", ipd="+isIPhone+", dxCenter="+deltaWidthCenter);
        AdmobMyBanner ad ;
        if(bannerCollapse.containsKey(placement)){
            ad = bannerCollapse.get(placement);
        }else{
            ad = new AdmobMyBanner(mActivity, 1, placement, isIPhone, mCb);
            bannerCollapse.put(placement,ad);
        }

        ad.isShow = true;
        mActivity.runOnUiThread(new Runnable() {
            AdmobMyBanner ad;
            public Runnable init(AdmobMyBanner ad_){
                this.ad = ad_;
                return this;
            }
            @Override
            public void run() {
                if(ad.isShow){
                    ad.show(align, appOrien, pdy, deltaWidthCenter, 0);
                }
            }
        }.init(ad));

    }
    /**
     * Creates the collapsible banner with type code 1 if absent and always posts a load; isIphone
     * only takes effect at creation.
     */
    public void loadBannerCl(final String placement,final String adsId, final boolean isIphone)
    {
        log("cl "+placement+" loadBannerCl id="+adsId);

        AdmobMyBanner ad;
        if(bannerCollapse.containsKey(placement)){
            ad = bannerCollapse.get(placement);
        }else{
            ad = new AdmobMyBanner(mActivity, 1, placement, isIphone, mCb);
            bannerCollapse.put(placement,ad);
        }

        mActivity.runOnUiThread(new Runnable() {
            AdmobMyBanner ad;
            public Runnable init(AdmobMyBanner ad_){
                this.ad = ad_;
                return this;
            }
            @Override
            public void run() {
                ad.load(adsId);
            }
        }.init(ad));
    }

    /**
     * Clears isShow on every collapsible banner at once, then on the UI thread hides those still
     * unflagged, so a showBannerCl made in between is not undone.
     */
    public void hideBannerCl()
    {
        log("cl hideBannerCl");

        Iterator<Map.Entry<String, AdmobMyBanner>> iterator = bannerCollapse.entrySet().iterator();
        while (iterator.hasNext()) {
            iterator.next().getValue().isShow = false;
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Iterator<Map.Entry<String, AdmobMyBanner>> iterator = bannerCollapse.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, AdmobMyBanner> entry = iterator.next();
                    if(!entry.getValue().isShow)
                        entry.getValue().doHide();
                }
            }
        });
    }
    /**
     * Destroys collapsible banners with the same flag check as hideBannerCl; entries remain in
     * bannerCollapse for reuse.
     */
    public void destroyBannerCl()
    {
        log("cl destroyBannerCl");


        Iterator<Map.Entry<String, AdmobMyBanner>> iterator = bannerCollapse.entrySet().iterator();
        while (iterator.hasNext()) {
            iterator.next().getValue().isShow = false;
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Iterator<Map.Entry<String, AdmobMyBanner>> iterator = bannerCollapse.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, AdmobMyBanner> entry = iterator.next();
                    if(!entry.getValue().isShow)
                        entry.getValue().doDestroy();
                }
            }
        });

    }

    /**
     * Rectangle banners are created with type code 2 and isIPhone false; show always receives 0
     * for orientation, plus the extra deltaHeightVertical offset the other banner kinds pass as 0.
     */
    public void showBannerRect(final String placement,final int align,final float pdy,final float deltaWidthCenter,final float deltaHeightVertical)
    {
        log("rect "+placement+" showBannerRect pos="+align+", dxCenter="+deltaWidthCenter);
        AdmobMyBanner ad ;
        if(bannerRect.containsKey(placement)){
            ad = bannerRect.get(placement);
        }else{
            ad = new AdmobMyBanner(mActivity, 2, placement, false, mCb);
            bannerRect.put(placement,ad);
        }

        ad.isShow = true;
        mActivity.runOnUiThread(new Runnable() {
            AdmobMyBanner ad;
            public Runnable init(AdmobMyBanner ad_){
                this.ad = ad_;
                return this;
            }
            @Override
            public void run() {
                if(ad.isShow){
                    ad.show(align, 0, pdy, deltaWidthCenter, deltaHeightVertical);
                }
            }
        }.init(ad));

    }
    /**
     * Creates the rectangle banner on first use and always posts a load, with no check4Load gate.
     */
    public void loadBannerRect(final String placement,final String adsId)
    {
        log("rect "+placement+" loadBannerRect id="+adsId);


        AdmobMyBanner ad;
        if(bannerRect.containsKey(placement)){
            ad = bannerRect.get(placement);
        }else{
            ad = new AdmobMyBanner(mActivity, 2, placement, false, mCb);
            bannerRect.put(placement,ad);
        }

        mActivity.runOnUiThread(new Runnable() {
            AdmobMyBanner ad;
            public Runnable init(AdmobMyBanner ad_){
                this.ad = ad_;
                return this;
            }
            @Override
            public void run() {
                ad.load(adsId);
            }
        }.init(ad));
    }

    /**
     * Same two-phase hide as the other banner kinds, applied to bannerRect.
     */
    public void hideBannerRect()
    {
        log("rect hideBannerRect");

        Iterator<Map.Entry<String, AdmobMyBanner>> iterator = bannerRect.entrySet().iterator();
        while (iterator.hasNext()) {
            iterator.next().getValue().isShow = false;
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Iterator<Map.Entry<String, AdmobMyBanner>> iterator = bannerRect.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, AdmobMyBanner> entry = iterator.next();
                    if(!entry.getValue().isShow)
                        entry.getValue().doHide();
                }
            }
        });

    }

    /**
     * Same two-phase destroy as the other banner kinds, applied to bannerRect; entries are kept in
     * the map.
     */
    public void destroyBannerRect(){
        log("rect destroyBannerRect");

        Iterator<Map.Entry<String, AdmobMyBanner>> iterator = bannerRect.entrySet().iterator();
        while (iterator.hasNext()) {
            iterator.next().getValue().isShow = false;
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Iterator<Map.Entry<String, AdmobMyBanner>> iterator = bannerRect.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, AdmobMyBanner> entry = iterator.next();
                    if(!entry.getValue().isShow)
                        entry.getValue().doDestroy();
                }
            }
        });
    }

    /**
     * Creates the full-screen native object on first use, then posts a load only when check4Load
     * allows it.
     */
    public void loadNativeFull(final String placement,final String adsId){
        AdmobMyNativeFull ad ;
        log("ntfull "+placement+" loadNativeFull="+adsId);
        if(nativeFull.containsKey(placement)){
            ad = nativeFull.get(placement);
        }else{
            int orien = 0;
            // Orientation comes from the app-open manager when its Instance exists and defaults to
            // 0 otherwise; it is read only when the object is created.
            if(AppOpenManager.Instance != null) orien = AppOpenManager.Instance.getAppOrient();
            ad = new AdmobMyNativeFull(mActivity, placement, orien, mCb);
            nativeFull.put(placement, ad);
        }
        if(ad.check4Load()){
            mActivity.runOnUiThread(new Runnable() {
                AdmobMyNativeFull ad;
                public Runnable init(AdmobMyNativeFull ad_){
                    this.ad = ad_;
                    return this;
                }
                @Override
                public void run() {
                    ad.load(adsId);
                }
            }.init(ad));
        }
    }

    /**
     * Returns true once showWithDialog is queued with timeHideBt, and false if the placement is
     * unknown or isAd4Show rejects it.
     */
    public boolean showNativeFull(final String placement,final int timeHideBt){
        log("ntfull "+placement+" showNativeFull");
        if(nativeFull.containsKey(placement)&& nativeFull.get(placement).isAd4Show()){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nativeFull.get(placement).showWithDialog(timeHideBt);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Runs clearCurr directly on the calling thread rather than posting it; an unknown placement
     * does nothing.
     */
    public void clearCurrFull(final String placement){
        log("full clearCurrFull");
        if(full.containsKey(placement))
            full.get(placement).clearCurr();
    }
    /**
     * Creates the full-screen object on first use and posts a load only when check4Load allows it.
     */
    public void loadFull(final String placement,final String adsId){
        AdmobMyFull ad;
        log("full "+placement+" loadFull="+adsId);
        if(full.containsKey(placement)){
            ad = full.get(placement);
        }else{
            ad = new AdmobMyFull(mActivity, placement,mCb);
            full.put(placement, ad);
        }
        if(ad.check4Load()){
            mActivity.runOnUiThread(new Runnable() {
                AdmobMyFull ad;
                public Runnable init(AdmobMyFull ad_){
                    this.ad = ad_;
                    return this;
                }
                @Override
                public void run() {
                    ad.load(adsId);
                }
            }.init(ad));
        }
    }
    /**
     * True means the show was queued on the UI thread; false means nothing was posted because the
     * placement is unknown or not ready.
     */
    public boolean showFull(final String placement){
        log("full "+placement+" showFull");
        if(full.containsKey(placement)&& full.get(placement).isAd4Show()){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    full.get(placement).show();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Like clearCurrFull, runs clearCurr synchronously and ignores placements never loaded or
     * shown.
     */
    public void clearCurrGift(final String placement){
        log("gift clearCurrGift");

        if(gift.containsKey(placement))
            gift.get(placement).clearCurr();
    }
    /**
     * Creates the gift object on first use and posts a load only when check4Load allows it.
     */
    public void loadGift(final String placement,final String adsId){
        AdmobMyGift ad ;
        log("gift "+placement+" loadGift="+adsId);
        if(gift.containsKey(placement)){
            ad = gift.get(placement);
        }else{
            ad = new AdmobMyGift(mActivity, placement,mCb);
            gift.put(placement, ad);
        }
        if(ad.check4Load()){
            mActivity.runOnUiThread(new Runnable() {
                AdmobMyGift ad;

                public Runnable init(AdmobMyGift ad_){
                    this.ad = ad_;
                    return this;
                }
                @Override
                public void run() {
                    ad.load(adsId);
                }
            }.init(ad));
        }
    }
    /**
     * Returns true once the show is queued on the UI thread, and false when the placement is
     * unknown or isAd4Show rejects it.
     */
    public boolean showGift(final String placement){
        log("gift "+placement+" showGift");
        if(gift.containsKey(placement)&& gift.get(placement).isAd4Show()){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gift.get(placement).show();
                }
            });
            return true;
        }
        return false;
    }
}
