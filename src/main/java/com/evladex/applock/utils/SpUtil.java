/*
 * A singleton over a private preferences file named app_lock. init has to run before any getter or
 * setter, because they all use the field it sets. Writes go through apply, so other readers in the
 * process see them at once, and they reach disk later.
 */
package com.evladex.applock.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own SharedPreferences file, apart from the default prefs.
 */
public class SpUtil {

    private static final SpUtil INSTANCE = new SpUtil();
    private SharedPreferences sp;

    public static SpUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        sp = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
