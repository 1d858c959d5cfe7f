/*
 * Robolectric tests for AdsAdmobMy's interstitial, rewarded and app-open ads and its test-device
 * setting. loadShowClose walks the user's path: load, run the main looper, show, close. It then
 * checks the full sequence of recorded callbacks and that the same ad cannot be shown twice. The
 * other tests cover a blank id, an unknown placement, and how repeated loads and clearCurrFull
 * treat the flags of each format separately.
 */
package mygame.plugin.myads.adsmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static mygame.plugin.Calls.close;
import static mygame.plugin.Calls.idle;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.BooleanSupplier;

import mygame.plugin.Calls;

@RunWith(RobolectricTestRunner.class)
public class AdmobFullScreenTest {
    Calls calls = new Calls();
    AdsAdmobMy admob;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        admob = new AdsAdmobMy(activity, calls.as(IFAdsAdmobMy.class));
        // Logging starts off, so the first test can see setTestDevices switch it on.
        AdsAdmobMy._isLog = false;
    }

    @Test
    public void setTestDevicesHandsTheIdsOnAndSwitchesLoggingOn() {
        // A value without a comma leaves logging off, since the next line is expected to go
        // unrecorded.
        admob.setTestDevices("x");
        AdsAdmobMy.log("quiet");
        admob.setTestDevices("dev-a,dev-b");
        AdsAdmobMy.log("heard");
        // The comma list is split into separate ids on the global request configuration.
        assertEquals(List.of("dev-a", "dev-b"), MobileAds.getRequestConfiguration().getTestDeviceIds());
        assertEquals(1, ShadowLog.getLogsForTag("mysdk").size());
        // Only the line logged after the comma list is recorded, under tag mysdk with the myadsmob
        // prefix.
        assertEquals("myadsmob: heard", ShadowLog.getLogsForTag("mysdk").get(0).msg);
    }

    /** Load, show and close as the user would; after that the ad is gone until a new load. */
    void loadShowClose(Runnable load, BooleanSupplier show, List<String> expected) {
        load.run();
        idle();
        assertTrue(show.getAsBoolean());
        idle();
        close();
        assertEquals(expected, calls.list);
        // dropAd has cleared isLoaded on dismissal, so show now returns false.
        assertFalse(show.getAsBoolean());
    }

    @Test
    public void fullLoadsShowsAndCloses() {
        loadShowClose(() -> admob.loadFull("f1", "id-f"), () -> admob.showFull("f1"), List.of(
                "onLoaded[4, f1, id-f]", "onShowed[4, f1, id-f]", "onImpresstion[4, f1, id-f]",
                "onPaidEvent[4, f1, id-f, 1, USD, 1500000]", "onDismissed[4, f1, id-f]"));
    }

    @Test
    public void giftLoadsShowsRewardsAndCloses() {
        loadShowClose(() -> admob.loadGift("g1", "id-g"), () -> admob.showGift("g1"), List.of(
                "onLoaded[5, g1, id-g]", "onShowed[5, g1, id-g]", "onImpresstion[5, g1, id-g]",
                "onPaidEvent[5, g1, id-g, 1, USD, 1500000]", "onReward[5, g1, id-g]", "onDismissed[5, g1, id-g]"));
    }

    @Test
    public void openAdLoadsShowsAndCloses() {
        loadShowClose(() -> admob.loadOpenAd("o1", "id-o"), () -> admob.showOpenAd("o1"), List.of(
                "onLoaded[6, o1, id-o]", "onShowed[6, o1, id-o]", "onImpresstion[6, o1, id-o]",
                "onPaidEvent[6, o1, id-o, 1, USD, 1500000]", "onDismissed[6, o1, id-o]"));
    }

    @Test
    public void blankIdFailsAndUnknownPlacementIsNotShown() {
        admob.loadFull("f1", "");
        idle();
        // The load fails at once, and nothing is held, so the show below is refused.
        assertEquals(List.of("onLoadFail[4, f1, , 1-Ad unit id is blank]"), calls.list);
        assertFalse(admob.showFull("f1"));
        // A placement that was never loaded returns false instead of throwing.
        assertFalse(admob.showGift("nowhere"));
        admob.loadFull("f1", "id-f");
        idle();
        assertTrue(admob.showFull("f1"));
    }

    @Test
    public void clearCurrFullLetsTheInterstitialLoadAgainAndLeavesTheGift() {
        admob.loadFull("f1", "id-f");
        admob.loadGift("f1", "id-g");
        // This load is ignored while the first one is in flight, and the one after idle is ignored
        // because the ad is already loaded, so each format reports onLoaded only once.
        admob.loadFull("f1", "id-f");
        idle();
        admob.loadFull("f1", "id-f");
        idle();
        assertEquals(List.of("onLoaded[4, f1, id-f]", "onLoaded[5, f1, id-g]"), calls.list);
        // Only the interstitial's loaded flag drops, so showFull is refused and the next loadFull
        // goes ahead.
        admob.clearCurrFull("f1");
        assertFalse(admob.showFull("f1"));
        admob.loadFull("f1", "id-f");
        idle();
        assertEquals(List.of("onLoaded[4, f1, id-f]", "onLoaded[5, f1, id-g]", "onLoaded[4, f1, id-f]"), calls.list);
        // The gift under the same placement name is untouched and still shows.
        assertTrue(admob.showGift("f1"));
    }
}
