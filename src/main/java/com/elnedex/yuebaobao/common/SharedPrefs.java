/*
 * Lazily created singleton for typed reads and writes on the fixed "user" preferences file.
 * getInstance uses double-checked locking on the class, and only the first caller's context is
 * used, reduced to its application context. The file is opened on first access and cached, and
 * writes use apply.
 */
package com.elnedex.yuebaobao.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    private static SharedPrefs instance;
    private Context context;
    private SharedPreferences prefs;

    public static SharedPrefs getInstance(Context ctx) {
        if (instance == null) {
            synchronized (SharedPrefs.class) {
                if (instance == null) {
                    instance = new SharedPrefs(ctx);
                }
            }
        }
        return instance;
    }

    private SharedPrefs(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public SharedPreferences getPrefs() {
        if (prefs == null) {
            // When PreferenceHelper is initialised with "user", both helpers read and write this
            // same file.
            String prefsName = "user";
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        return prefs;
    }
}
