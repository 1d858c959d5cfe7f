/*
 * Robolectric tests that drive AdsAdmobMy's banner methods for all three banner kinds and check
 * the views laid over the activity. Each test loads and shows through AdsAdmobMy, then calls
 * settle so the loads answer and layout is measured. It then takes the AdView from the placement
 * map for that kind (bannerNormal, bannerCollapse or bannerRect) and checks its size, position,
 * visibility and the recorded callbacks.
 */
package mygame.plugin.myads.adsmob;

import static mygame.plugin.Calls.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import mygame.plugin.Calls;

@RunWith(RobolectricTestRunner.class)
public class AdmobBannerTest {
    Calls calls = new Calls();
    Activity activity;
    AdsAdmobMy admob;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        admob = new AdsAdmobMy(activity, calls.as(IFAdsAdmobMy.class));
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel; at density 1, dp(320) is 320.
     */
    int dp(int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    /** Asserts a visible banner of w x h dp showing id, centred at the top (align 0) or bottom. */
    void assertShownCentred(AdView view, String id, int w, int h, int align, int edgeMargin) {
        View parent = (View) view.getParent();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(dp(w), view.getWidth());
        assertEquals(dp(h), view.getHeight());
        // Centred horizontally: a parent 480 wide and a banner 320 wide give a left edge of 80.
        assertEquals((parent.getWidth() - dp(w)) / 2, view.getLeft());
        // At the top the margin is the view's top coordinate; at the bottom it is the gap between
        // the view's bottom and the parent's bottom.
        assertEquals(align == 0 ? edgeMargin : parent.getHeight() - edgeMargin, align == 0 ? view.getTop() : view.getBottom());
        assertEquals(id, ((TextView) view.getChildAt(0)).getText().toString());
    }

    @Test
    public void bannerShowsAtTheBottomCentreHidesAndIsDestroyed() {
        admob.loadBanner("b1", "id-b", false);
        admob.showBanner("b1", 1, 0, 0, false, 0);
        settle();
        AdView view = admob.bannerNormal.get("b1").adView;
        assertShownCentred(view, "id-b", 320, 50, 1, 0);
        // paidListener multiplies by 1000, so 1500000 here means the SDK reported 1500 micros.
        assertEquals(List.of("onLoaded[0, b1, id-b]", "onImpresstion[0, b1, id-b]",
                "onPaidEvent[0, b1, id-b, 1, USD, 1500000]"), calls.list);
        admob.hideBanner();
        assertEquals(View.GONE, view.getVisibility());
        // Showing again after hiding reuses the same AdView without a new load.
        admob.showBanner("b1", 1, 0, 0, false, 0);
        assertEquals(View.VISIBLE, view.getVisibility());
        admob.destroyBanner();
        assertNull(view.getParent());
        // The placement entry stays, but its view is null, so a later load builds a new AdView.
        assertNull(admob.bannerNormal.get("b1").adView);
    }

    @Test
    public void collapsibleBannerActsOnItsOwnBannersOnly() {
        admob.loadBanner("b1", "id-b", false);
        admob.showBanner("b1", 1, 0, 0, false, 0);
        admob.loadBannerCl("c1", "id-c", true);
        // isIPhone true selects the 728 x 90 leaderboard size checked below.
        admob.showBannerCl("c1", 0, 5, 0, true, 0);
        settle();
        AdView view = admob.bannerCollapse.get("c1").adView;
        assertShownCentred(view, "id-c", 728, 90, 0, 5);
        // The first banner's load, impression and paid reports come first, so the collapsible
        // banner's report sits at index 3 with type 1.
        assertEquals("onLoaded[1, c1, id-c]", calls.list.get(3));
        admob.hideBannerCl();
        assertEquals(View.GONE, view.getVisibility());
        admob.destroyBannerCl();
        assertNull(view.getParent());
        // Hiding and destroying the collapsible kind leaves the normal banner visible.
        assertEquals(View.VISIBLE, admob.bannerNormal.get("b1").adView.getVisibility());
    }

    @Test
    public void rectangleBannerActsOnItsOwnBannersOnly() {
        admob.loadBannerRect("r1", "id-r");
        admob.showBannerRect("r1", 0, 10f, 0, 0);
        admob.loadBannerCl("c1", "id-c", false);
        admob.showBannerCl("c1", 1, 0, 0, false, 0);
        settle();
        AdView view = admob.bannerRect.get("r1").adView;
        assertShownCentred(view, "id-r", 300, 250, 0, 10);
        // The rectangle loads first, so its report leads the list, with type 2.
        assertEquals("onLoaded[2, r1, id-r]", calls.list.get(0));
        admob.hideBannerRect();
        assertEquals(View.GONE, view.getVisibility());
        admob.destroyBannerRect();
        assertNull(view.getParent());
        assertEquals(View.VISIBLE, admob.bannerCollapse.get("c1").adView.getVisibility());
    }

    @Test
    public void blankIdFailsTheLoad() {
        admob.loadBanner("b1", "", false);
        settle();
        // The failure text joins the code and message with a dash, and the blank id sits between
        // the commas.
        assertEquals(List.of("onLoadFail[0, b1, , 1-Ad unit id is blank]"), calls.list);
    }

    @Test
    public void offsetsMoveTheBannerFromTheCentreAndItsEdge() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        admob.loadBannerRect("r1", "id-r");
        admob.showBannerRect("r1", 1, 10f, 0.5f, 0.1f);
        settle();
        AdView view = admob.bannerRect.get("r1").adView;
        View parent = (View) view.getParent();
        // With gravity LEFT, the margin is half the free width plus 0.5 of half the screen width;
        // width 480 at density 1 gives 90 + 120 = 210.
        assertEquals((int) ((dm.widthPixels - 300 * dm.density) / 2 + 0.5f * dm.widthPixels / 2), view.getLeft());
        // The bottom margin is pdy plus 0.1 of half the screen height, truncated; a height of 800
        // gives 10 + 40 = 50.
        assertEquals(parent.getHeight() - (int) (10 + 0.1f * dm.heightPixels / 2), view.getBottom());
    }
}
