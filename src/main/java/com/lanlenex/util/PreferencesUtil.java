/*
 * Reads and writes strings and ints in one private preferences file, "shop_prefs".
 */
package com.lanlenex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class PreferencesUtil {

    private static final String NAME = "shop_prefs";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, and a following get already sees the new value.
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key gives null.
        return getPrefs(context).getString(key, null);
    }

    public static void putInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A missing key gives 0.
        return getPrefs(context).getInt(key, 0);
    }
}
