package mygame.plugin.openad;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Made by the host with its activity; the last one made is Instance.
 */
public class AppOpenManager {
    public static AppOpenManager Instance;

    private Activity mActivity;

    public AppOpenManager(Activity activity) {
        mActivity = activity;
        Instance = this;
    }

    /**
     * 0 when the activity is in portrait, 1 in landscape.
     */
    public int getAppOrient() {
        return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }
}
