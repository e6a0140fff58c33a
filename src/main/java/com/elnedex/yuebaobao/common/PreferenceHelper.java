/*
 * Wraps one SharedPreferences file for typed reads and writes. init sets the static file name and
 * replaces the static instance. getPrefs opens the file lazily with the name in effect at first
 * access and caches it. Writes go through apply.
 */
package com.elnedex.yuebaobao.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    private static String prefsName = "user";
    private static PreferenceHelper instance;
    private Context context;
    private SharedPreferences prefs;

    /**
     * 初始化名字，表示用户本地缓存文件
     *
     * @param ctx        context
     * @param name       名字
     * @return 新建的实例
     */
    public static PreferenceHelper init(Context ctx, String name) {
        // The name is static, so a later init with another name does not change a helper that has
        // already cached its prefs.
        PreferenceHelper.prefsName = name;
        PreferenceHelper.instance = new PreferenceHelper(ctx);

        return PreferenceHelper.instance;
    }

    private PreferenceHelper(Context ctx) {
        // Keeps only the application context, not the one passed in.
        context = ctx.getApplicationContext();
    }

    public int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a
     * following get on the same prefs sees the new value.
     */
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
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
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        return prefs;
    }
}
