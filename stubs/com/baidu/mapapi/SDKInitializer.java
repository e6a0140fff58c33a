// Stand-in for the closed Baidu Map SDK's com.baidu.mapapi.SDKInitializer (keeps the application context).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context appContext;

    /**
     * Only keeps the context; Baidu's also initializes its map engine.
     */
    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}
