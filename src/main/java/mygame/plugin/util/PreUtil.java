/*
 * Reads and writes ints in one private preferences file. setInt uses apply, so the write reaches
 * disk in the background, while a getInt right after it already sees the new value.
 */
package mygame.plugin.util;

import android.content.Context;

/**
 * Small counters kept in the app's SharedPreferences.
 */
public class PreUtil {
    static final String PREF_NAME = "mygame_plugin_pref";

    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void setInt(Context context, String key, int value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
