// Stand-in: helpers shared by the stand-ins of the two ad SDKs in stubs/. Not part of either SDK.
package adstandin;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.Consumer;

public final class StandIn {
    private StandIn() {}

    /** No network: every answer comes later on the main looper. */
    public static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Answers a load later: onFail with the reason for a blank ad unit id, otherwise onLoad. */
    public static void answerLoad(String adUnitId, Consumer<String> onFail, Runnable onLoad) {
        later(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) onFail.accept("Ad unit id is blank");
            else onLoad.run();
        });
    }

    /** A plain full-screen ad: its ad unit id and a button "Close"; onDismiss runs when it closes. */
    public static Dialog showFullScreen(Activity activity, String adUnitId, Runnable onDismiss) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText(adUnitId);
        Button close = new Button(activity);
        close.setText("Close");
        close.setTag("close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(text);
        root.addView(close);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> onDismiss.run());
        dialog.show();
        return dialog;
    }
}
