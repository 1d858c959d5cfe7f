/*
 * Drives the AdMob plug-in's full-screen and collapsible native ads against the stub SDK under
 * Robolectric, checking layout, countdowns and the callbacks in order. Each test builds a fresh
 * activity and plug-in in setUp, then loads, lets the main looper run so the stub's posted load
 * answer arrives, and shows. The listener handed to the plug-in comes from calls.as, and its calls
 * are read back as strings from calls.list. The countdown and the close button are driven by
 * moving the main looper clock on in whole seconds.
 */
package mygame.plugin.myads.adsmob;

import static mygame.plugin.Calls.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import mygame.plugin.Calls;
import mygame.plugin.openad.AppOpenManager;
import mygame.plugin.util.PreUtil;
import mygame.unity.plugin.R;

@RunWith(RobolectricTestRunner.class)
public class AdmobNativeTest {
    Calls calls = new Calls();
    Activity activity;
    AdsAdmobMy admob;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AppOpenManager(activity);
        admob = new AdsAdmobMy(activity, calls.as(IFAdsAdmobMy.class));
    }

    /**
     * Moves the paused main looper's clock ahead by s seconds and runs every delayed task that
     * falls due, so one call stands for one countdown tick.
     */
    static void seconds(int s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The idle between load and show lets the load answer arrive, since showNativeFull returns
     * false while no ad is held. The dialog last shown is what the tests treat as the native full
     * view.
     */
    Dialog showNativeFull(String id) {
        admob.loadNativeFull("n1", id);
        idle();
        assertTrue(admob.showNativeFull("n1", 3));
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void nativeFullCountsDownHoldsTheCloseButtonAndCloses() {
        Dialog dialog = showNativeFull("id-n");
        View root = dialog.findViewById(R.id.native_ad_view);
        assertTrue(dialog instanceof NativeFullView && dialog.isShowing());
        assertEquals("Ad id-n", text(root, R.id.ad_headline));
        assertEquals("An ad of id-n", text(root, R.id.ad_body));
        assertEquals("Open id-n", text(root, R.id.ad_call_to_action));
        View close = root.findViewById(R.id.ad_close);
        // The count falls from 3 to 1 and then reads blank, and the close button stays invisible
        // through all five readings.
        for (String count : new String[]{"3", "2", "1", "", ""}) {
            assertEquals(count, text(root, R.id.tv_count));
            assertEquals(View.INVISIBLE, close.getVisibility());
            seconds(1);
        }
        // No clicks yet, one impression: 0 <= 30% so the button was held two ticks.
        assertEquals(View.VISIBLE, close.getVisibility());
        root.findViewById(R.id.ad_call_to_action).performClick();
        root.findViewById(R.id.ad_call_to_action).performClick();
        close.performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Both clicks reach the listener as two onClick entries, and onDismissed comes only after
        // the close click.
        assertEquals(List.of("onLoaded[3, n1, id-n]", "onShowed[3, n1, id-n]", "onImpresstion[3, n1, id-n]",
                "onPaidEvent[3, n1, id-n, 1, USD, 1500000]", "onClick[3, n1, id-n]", "onClick[3, n1, id-n]",
                "onDismissed[3, n1, id-n]"), calls.list);
        // After dismissal the slot keeps its entry but no longer holds the ad.
        assertNull(admob.nativeFull.get("n1").nativeFullAd);
        // The stored counters rise by one impression and one click, although the listener saw two
        // clicks.
        assertEquals(1, PreUtil.getInt(activity, "mem_co_imp_ntf", 0));
        assertEquals(1, PreUtil.getInt(activity, "mem_co_click_ntf", 0));
    }

    @Test
    public void closeButtonIsNotHeldWhenClicksPassThirtyPercent() {
        // 4 clicks over 10 impressions is 40%, and still about 36% if this show's impression makes
        // 11, so the share is above the 30% bound and the close button is not held.
        PreUtil.setInt(activity, "mem_co_click_ntf", 4);
        PreUtil.setInt(activity, "mem_co_imp_ntf", 10);
        View root = showNativeFull("id-n").findViewById(R.id.native_ad_view);
        // Three ticks are enough here, against five in the test above.
        seconds(3);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ad_close).getVisibility());
    }

    @Test
    public void nativeFullIsNotShownWithoutAnAd() {
        // A slot that was never loaded shows nothing and records no callback.
        assertFalse(admob.showNativeFull("n2", 3));
        admob.loadNativeFull("n3", "");
        idle();
        assertFalse(admob.showNativeFull("n3", 3));
        // The stub rejects the blank id with code 1 and its reason, which the plug-in reports
        // joined by a dash.
        assertEquals(List.of("onLoadFail[3, n3, , 1-Ad unit id is blank]"), calls.list);
    }

    @Test
    public void nativeCollapseShowsAtTheTopAndCollapsesOnClose() {
        admob.loadNativeCollapse("c1", "id-c", 0);
        idle();
        admob.showNativeCollapse("c1", 0, 10, 0, false, 2);
        seconds(1);
        NativeAdView view = admob.nativeCollapse.get("c1").adView;
        assertEquals(10, view.getTop());
        assertEquals("Ad id-c", text(view, R.id.ad_headline));
        View close = view.findViewById(R.id.ad_close);
        assertEquals(View.INVISIBLE, close.getVisibility());
        // The close button is still hidden one second after showing and becomes visible after two.
        seconds(1);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // Closing collapses the ad instead of removing it: the media goes, the headline stays, and
        // onDismissed is still reported.
        assertEquals(View.GONE, view.findViewById(R.id.ad_media).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ad_headline).getVisibility());
        assertEquals(List.of("onLoaded[7, c1, id-c]", "onShowed[7, c1, id-c]", "onImpresstion[7, c1, id-c]",
                "onPaidEvent[7, c1, id-c, 1, USD, 1500000]", "onDismissed[7, c1, id-c]"), calls.list);
    }

    @Test
    public void nativeCollapseFailsWithoutAnAdAndReplacesWhatItHolds() {
        admob.showNativeCollapse("c1", 1, 0, 0, false, 2);
        // Showing before any load fails at once, with an empty ad id in the report.
        assertEquals(List.of("onShowFail[7, c1, , null ad]"), calls.list);
        admob.loadNativeCollapse("c1", "id-c", 0);
        // A second load made while the first is pending brings no second onLoaded, which is why
        // three loads give two.
        admob.loadNativeCollapse("c1", "id-c", 0);
        idle();
        NativeAd first = admob.nativeCollapse.get("c1").nativeAd;
        admob.showNativeCollapse("c1", 1, 0, 0, false, 2);
        // Loading after a show replaces the held ad with a new object.
        admob.loadNativeCollapse("c1", "id-c", 0);
        idle();
        assertNotSame(first, admob.nativeCollapse.get("c1").nativeAd);
        admob.showNativeCollapse("c1", 1, 0, 0, false, 2);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A plain Activity's content starts empty, so one child means the second show replaced the
        // first view instead of adding one beside it.
        assertEquals(1, content.getChildCount());
        assertEquals(2, calls.list.stream().filter(c -> c.startsWith("onLoaded")).count());
    }
}
