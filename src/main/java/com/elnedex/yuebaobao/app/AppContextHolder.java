/*
 * Hands out the application-wide Context kept in a static field of AppApplication.
 */
package com.elnedex.yuebaobao.app;

import android.content.Context;

/**
 * Application Context提供类，谨慎使用
 */
public class AppContextHolder {

    public static Context getAppContext() {
        return AppApplication.appContext;
    }
}
