package com.elnedex.yuebaobao.nim.team;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.elnedex.yuebaobao.nim.NimUIKit;

/**
 * 云信参数配置
 */
public class NimConfigHolder {
    // 状态栏通知配置
    private static StatusBarNotificationConfig notificationConfig;
    private static Context appContext;   // 上下文

    private static String account;

    public static void clearAccount() {
        NimConfigHolder.account = null;
    }

    public static String getAccount() {
        return account;
    }

    /**
     * This also sets the NimUIKit account, so each account gets its own preferences file.
     * clearAccount does not reset it.
     */
    public static void setAccount(String account) {
        NimConfigHolder.account = account;
        NimUIKit.setAccount(account);
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        NimConfigHolder.notificationConfig = notificationConfig;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    // context must be application context
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Only the application context is kept, so the static field never holds an Activity. A null
     * argument throws.
     */
    public static void setAppContext(Context appContext) {
        NimConfigHolder.appContext = appContext.getApplicationContext();
    }

}
