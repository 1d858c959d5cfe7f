package mygame.plugin;

import static mygame.plugin.Calls.close;
import static mygame.plugin.Calls.idle;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import mygame.plugin.myads.adsmob.AdsAdmobMy;
import mygame.plugin.myads.adsmob.IFAdsAdmobMy;
import mygame.plugin.myads.myyandex.AdsMyYandex;
import mygame.plugin.myads.myyandex.IFAdsMyYandex;
import mygame.plugin.openad.AppOpenManager;

/**
 * The host's part, as the Unity player does it: an activity, the two callbacks (proxies, as
 * Unity's AndroidJavaProxy makes them) printing what they receive, and a few calls of each ad
 * class. The ad SDKs are the stand-ins in stubs/. Run: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    static <T> T printer(Class<T> type, String name) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            System.out.println(name + "." + method.getName() + (args == null ? "()" : Arrays.toString(args)));
            return null;
        }));
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AppOpenManager(activity);

        AdsAdmobMy admob = new AdsAdmobMy(activity, printer(IFAdsAdmobMy.class, "admob"));
        admob.Initialize();
        admob.loadBanner("home", "ca-banner-home", false);
        admob.showBanner("home", 1, 0, 0, false, 0);
        admob.loadFull("level_end", "ca-full-level");
        admob.loadGift("daily", "");
        idle();
        System.out.println("admob showFull(level_end) = " + admob.showFull("level_end"));
        idle();
        close();
        System.out.println("admob showFull(level_end) again = " + admob.showFull("level_end"));

        AdsMyYandex yandex = new AdsMyYandex(activity, printer(IFAdsMyYandex.class, "yandex"));
        yandex.Initialize();
        yandex.showBanner("demo-banner-yandex", 0, -1, 0, false, 0);
        yandex.loadGift("demo-rewarded-yandex");
        idle();
        System.out.println("yandex showGift() = " + yandex.showGift());
        idle();
        close();
    }
}
