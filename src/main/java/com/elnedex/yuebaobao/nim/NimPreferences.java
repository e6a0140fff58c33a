/*
 * Stores per-account boolean UI settings, currently earphone mode, in SharedPreferences reached
 * through NimUIKit's context and account.
 */
package com.elnedex.yuebaobao.nim;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings live in a SharedPreferences file named "UIKit." plus the account. For example, account
 * "nim" gives "UIKit.nim".
 */
public class NimPreferences {

    // 耳机模式
    public static void setEarphoneMode(boolean earphoneMode) {
        putBoolean("KEY_EARPHONE_MODE", earphoneMode);
    }

    public static boolean isEarphoneMode() {
        // Defaults to true when the key was never written for this account.
        return getBoolean("KEY_EARPHONE_MODE", true);
    }

    private static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    private static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        // commit writes synchronously, blocking the caller until the file is saved.
        editor.commit();
    }

    static SharedPreferences getPreferences() {
        // Needs NimUIKit.init to have set the context; with no account set, string concatenation
        // makes the name "UIKit.null".
        return NimUIKit.getAppContext().getSharedPreferences("UIKit." + NimUIKit.getAccount(), Context.MODE_PRIVATE);
    }
}
