package mygame.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Records each callback as "name[args]", as the host's callback would receive it. */
public class Calls {
    public final List<String> list = Collections.synchronizedList(new ArrayList<>());

    public <T> T as(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            list.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        }));
    }

    /** Waits up to two seconds for a callback that comes from another thread. */
    public void await(String call) throws InterruptedException {
        for (int i = 0; i < 200 && !list.contains(call); i++) Thread.sleep(10);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the loads answer and the screen lay out. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The user taps "Close" on the stand-in's full-screen ad. */
    public static void close() {
        ((Button) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("close")).performClick();
        idle();
    }
}
