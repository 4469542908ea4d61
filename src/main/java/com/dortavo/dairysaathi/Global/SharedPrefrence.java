package com.dortavo.dairysaathi.Global;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one preferences file the app reads its session values from (written at login). Every getter
 * reads the same store by key; the names only tell the callers' intent apart.
 */
public class SharedPrefrence {

    public static final String PREFS_NAME = "DairySaathi";
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static String getAuthenticate(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public static String getAdminId(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public static String getLoginUserId(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public static String getLoginType(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public static String getDate(String key, String defaultValue) {
        return get(key, defaultValue);
    }
}
