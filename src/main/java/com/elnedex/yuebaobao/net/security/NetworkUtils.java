/*
 * Answers connectivity questions from the system ConnectivityManager and looks up the device MAC
 * address, caching the first non-empty result in a static field so later calls skip the lookups.
 */
package com.elnedex.yuebaobao.net.security;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.io.FileNotFoundException;

public class NetworkUtils {
    /**
     * 缓存的mac地址
     */
    private static String cachedMacAddress = "";

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager conn =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = conn.getActiveNetworkInfo();
        // isConnectedOrConnecting also counts a network still being set up, so this can be true
        // before traffic can flow.
        return nInfo != null && nInfo.isConnectedOrConnecting();
    }

    /**
     * True when the active network is Wi-Fi.
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager conn =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = conn.getActiveNetworkInfo();
        return nInfo != null && nInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 获取MAC地址
     */
    public static String getMacAddress(Context context) {
        // The empty string marks "not yet known"; a null or empty lookup result leaves the cache
        // unset, so the next call tries again.
        if (!TextUtils.isEmpty(cachedMacAddress)) {
            return cachedMacAddress;
        }

        try {
            cachedMacAddress = com.elnedex.yuebaobao.util.DeviceUtils.getMacAddress();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // WifiManager is asked only when DeviceUtils gave nothing; a null context skips this and
        // returns the empty or null value.
        if (TextUtils.isEmpty(cachedMacAddress) && context != null) {
            WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            cachedMacAddress = wifiInfo.getMacAddress();
        }

        return cachedMacAddress;
    }
}
