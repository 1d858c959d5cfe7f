/*
 * Drives the Yandex plug-in against the stub SDK under Robolectric: banner placement, per-id
 * banner caching, a pixel-sized square banner, and full-screen and rewarded ads through load, show
 * and close. Each test builds a fresh activity and plug-in. The listener comes from calls.as, and
 * its calls are checked in calls.list as names, with the reason in brackets for failures. Banners
 * share one parent view, BNParentView, whose children and visibility carry most checks. Full and
 * gift ads follow one path in loadShowClose, which loads before showing and waits for the dismiss
 * callback before checking.
 */
package mygame.plugin.myads.myyandex;

import static mygame.plugin.Calls.close;
import static mygame.plugin.Calls.idle;
import static mygame.plugin.Calls.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.BooleanSupplier;

import mygame.plugin.Calls;

@RunWith(RobolectricTestRunner.class)
public class AdsMyYandexTest {
    Calls calls = new Calls();
    Activity activity;
    AdsMyYandex yandex;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        yandex = new AdsMyYandex(activity, calls.as(IFAdsMyYandex.class));
    }

    /**
     * Converts dp to pixels with the same rounding the stub banner uses when it measures, so sizes
     * compare exactly.
     */
    int dp(int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    @Test
    public void initializeIsLogged() {
        yandex.setLog(true);
        yandex.setTestMode(true);
        yandex.addTestDevice(" dev-a ");
        yandex.Initialize();
        idle();
        // The wanted message is the third entry logged under the mysdk tag, so any new log line
        // before it shifts the index.
        assertEquals("myYandex: Initialize ok", ShadowLog.getLogsForTag("mysdk").get(2).msg);
    }

    @Test
    public void bannerShowsAtTheTopCentreHidesAndMoves() {
        yandex.showBanner("demo-banner-1", 0, -1, 0, false, 0);
        settle();
        View banner = yandex.BNParentView.getChildAt(0);
        assertEquals(List.of("onBannerLoaded", "onBannerOpen"), calls.list);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The standard banner size is 320 by 50 dp.
        assertEquals(dp(320), banner.getWidth());
        assertEquals(dp(50), banner.getHeight());
        assertEquals(0, banner.getTop());
        // The banner is centred horizontally: with a 480-pixel parent and a 320-pixel banner, the
        // left edge is (480 - 320) / 2 = 80.
        assertEquals((yandex.BNParentView.getWidth() - dp(320)) / 2, banner.getLeft());
        yandex.hideBanner();
        // hideBanner hides the shared parent, not the banner view itself.
        assertEquals(View.INVISIBLE, yandex.BNParentView.getVisibility());
        yandex.setBannerPos(1, -1, 0.5f);
        settle();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        assertEquals(View.VISIBLE, yandex.BNParentView.getVisibility());
        assertEquals(yandex.BNParentView.getHeight(), banner.getBottom());
        // The left edge is the centred position on the real screen width plus 0.5 times half that
        // width, truncated. On a 480-pixel screen at density 1 this is (480 - 320) / 2 + 0.5 * 480
        // / 2 = 80 + 120 = 200.
        assertEquals((int) ((dm.widthPixels - 320 * dm.density) / 2 + 0.5f * dm.widthPixels / 2), banner.getLeft());
    }

    @Test
    public void bannerViewsAreCachedPerId() {
        yandex.showBanner("demo-banner-1", 0, -1, 0, false, 0);
        settle();
        View first = yandex.BNParentView.getChildAt(0);
        yandex.showBanner("demo-banner-2", 0, -1, 0, false, 0);
        settle();
        yandex.showBanner("demo-banner-1", 0, -1, 0, false, 0);
        settle();
        // Showing a cached id again makes no new load, so three shows give two loaded and open
        // pairs.
        assertEquals(List.of("onBannerLoaded", "onBannerOpen", "onBannerLoaded", "onBannerOpen"), calls.list);
        assertEquals(2, yandex.BNParentView.getChildCount());
        // Banners stay attached in mapBannerECPM by id. Only the one shown is visible, and the
        // others are hidden.
        assertSame(first, yandex.mapBannerECPM.get("demo-banner-1"));
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.INVISIBLE, yandex.mapBannerECPM.get("demo-banner-2").getVisibility());
        yandex.showBanner("ab", 0, -1, 0, false, 0);
        // An id like ab fails at once, before any settling.
        assertEquals("onBannerLoadFail[No ads id]", calls.list.get(4));
    }

    @Test
    public void switchingIdsWhileABannerLoads() {
        yandex.showBanner("demo-banner-1", 0, -1, 0, false, 0);
        yandex.showBanner("demo-banner-2", 0, -1, 0, false, 0);
        settle();
        // Switching ids before the first load ends still yields a single loaded and open pair.
        assertEquals(List.of("onBannerLoaded", "onBannerOpen"), calls.list);
        View second = yandex.mapBannerECPM.get("demo-banner-2");
        yandex.showBanner("demo-banner-3", 0, -1, 0, false, 0);
        // The later request wins: banner 3 is created but left invisible, while the cached banner
        // 2 is shown.
        yandex.showBanner("demo-banner-2", 0, -1, 0, false, 0);
        settle();
        View third = yandex.mapBannerECPM.get("demo-banner-3");
        assertTrue(third != null && third != second);
        assertEquals(View.INVISIBLE, third.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void squareBannerTakesItsPixelBox() {
        // At xhdpi a size in dp would double, so a 600 by 500 view shows the box is taken in
        // pixels as given.
        yandex.showBannerSquare("demo-square", 100, 200, 600, 500);
        settle();
        View square = yandex.BNParentView.getChildAt(0);
        assertEquals(List.of("onBannerLoaded", "onBannerOpen"), calls.list);
        assertEquals(100, square.getLeft());
        assertEquals(200, square.getTop());
        assertEquals(600, square.getWidth());
        assertEquals(500, square.getHeight());
        yandex.showBannerSquare("demo-square-2", 0, 0, 100, 100);
        yandex.showBannerSquare("ab", 0, 0, 100, 100);
        // This is checked before settling, and the parent still holds a single child after two
        // more requests.
        assertEquals(1, yandex.BNParentView.getChildCount());
        assertEquals("onBannerLoadFail[No ads id]", calls.list.get(2));
    }

    /**
     * After the dismiss callback, the whole call list must match. Show must then return false, as
     * the shown ad is no longer held.
     */
    void loadShowClose(Runnable load, BooleanSupplier show, String dismissed, List<String> expected) throws Exception {
        load.run();
        idle();
        assertTrue(show.getAsBoolean());
        idle();
        close();
        calls.await(dismissed);
        assertEquals(expected, calls.list);
        assertFalse(show.getAsBoolean());
    }

    @Test
    public void fullLoadsShowsAndCloses() throws Exception {
        loadShowClose(() -> yandex.loadFull("demo-full"), yandex::showFull, "onFullDismissed",
                List.of("onFullLoaded", "onFullShowed", "onFullImpresstion", "onFullDismissed"));
    }

    @Test
    public void giftLoadsShowsRewardsAndCloses() throws Exception {
        // A rewarded ad adds onGiftReward between the impression and the dismissal.
        loadShowClose(() -> yandex.loadGift("demo-gift"), yandex::showGift, "onGiftDismissed",
                List.of("onGiftLoaded", "onGiftShowed", "onGiftImpresstion", "onGiftReward", "onGiftDismissed"));
    }

    @Test
    public void blankIdFailsAndClearCurrLetsALoadStartAgain() {
        yandex.loadFull("");
        idle();
        // The stub's error text, AdRequestError with code 1 and its reason, is passed on inside
        // onFullLoadFail. The failed load leaves nothing to show.
        assertEquals("onFullLoadFail[AdRequestError 1: Ad unit id is blank]", calls.list.get(0));
        assertFalse(yandex.showFull());
        yandex.loadGift("demo-gift");
        idle();
        // Loading again while a gift is held reports no second onGiftLoaded.
        yandex.loadGift("demo-gift");
        idle();
        // clearCurrGift drops the held gift, so the show fails and the next load reports
        // onGiftLoaded again.
        yandex.clearCurrGift();
        assertFalse(yandex.showGift());
        yandex.loadGift("demo-gift");
        idle();
        assertEquals(List.of("onFullLoadFail[AdRequestError 1: Ad unit id is blank]", "onGiftLoaded", "onGiftLoaded"), calls.list);
        assertTrue(yandex.showGift());
    }
}
