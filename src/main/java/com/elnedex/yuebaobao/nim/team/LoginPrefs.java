/*
 * Stores and reads the IM login account and token as strings in the private SharedPreferences file
 * "IMLogin". The file is opened through the application context held by NimConfigHolder, so
 * setAppContext must have run before any call here.
 */
package com.elnedex.yuebaobao.nim.team;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录信息 SP
 */
public class LoginPrefs {


    public static void saveAccount(String account) {
        putString("account", account);
    }

    public static String getAccount() {
        return getString("account");
    }

    /**
     * The value is stored under the "token" key, whatever the parameter name says.
     */
    public static void saveToken(String password) {
        putString("token", password);
    }

    public static String getToken() {
        return getString("token");
    }

    private static void putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        // apply writes to disk in the background, but getString sees the new value at once.
        editor.apply();
    }

    private static String getString(String key) {
        // Returns null when the key was never saved.
        return getPrefs().getString(key, null);
    }

    static SharedPreferences getPrefs() {
        return NimConfigHolder.getAppContext().getSharedPreferences("IMLogin", Context.MODE_PRIVATE);
    }
}
