/*
 * Collects device and app facts: a constant version and package name, meta-data read from that
 * package's manifest, a channel name cached in a static field, several hardware and system
 * identifiers, and the overlay permission state. getDeviceUniqueId combines getImei,
 * getMacAddress, getAndroidId and getSerial into one hashed string, and getChannel goes through
 * getMetaData. It also opens the dialer for a number.
 */
package com.elnedex.yuebaobao.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public class DeviceUtils {
    /**
     * Last channel found in the manifest; read by getChannel when it is called without a Context.
     */
    private static String channel;

    /****
     * 获得versionName
     **/
    public static String getVersionName() {
        // Returned as a constant rather than read from the installed package.
        return "1.0.3";
    }

    /***
     * 获得app的packagename
     **/
    public static String getAppPackage() {
        return "com.zhouyehuyu.sweetsound";
    }

    /***
     * 获取manifest文件中的<meta-data> 中的数据
     **/
    public static String getMetaData(Context context, String metaName) {
        String meta = null;
        try {
            if (context != null && !TextUtils.isEmpty(metaName)) {
                ApplicationInfo appinfo = null;
                // Looks up the package named by getAppPackage, not the calling context's package;
                // if it is not installed the result is an empty string, while a null context or
                // empty name gives null.
                appinfo = context.getPackageManager().getApplicationInfo(getAppPackage(), PackageManager.GET_META_DATA);
                meta = appinfo.metaData.getString(metaName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            meta = "";
        }
        return meta;
    }

    /***
     * 获得渠道
     **/
    public static String getChannel(Context context) {
        String channelId = "InChat_360";
        if (context == null) {
            // Without a Context, falls back to the cached channel or the built-in default.
            return TextUtils.isEmpty(channel) ? channelId : channel;
        } else {
            String metaChannel = getMetaData(context, "UMENG_CHANNEL");
            // A non-empty meta-data value is cached for later calls without a Context; an empty
            // one returns the default, not the cached value.
            if (!TextUtils.isEmpty(metaChannel)) {
                channel = metaChannel;
                channelId = channel;
            }
            return channelId;
        }
    }

    /***
     * 得到imei
     **/
    public static String getImei(Context context) {

        TelephonyManager tM = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tM.getDeviceId();

        // Falls back to the Android ID and then to an empty string, so a returned value is never
        // null.
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(imei)) {
            imei = "";
        }
        return imei;
    }

    /***
     * 得到android id
     **/
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /***
     * 得到serial
     **/
    public static String getSerial(Context context) {
        String serial = Build.SERIAL;
        // Falls back from the build serial to the SIM serial and then to an empty string.
        if (TextUtils.isEmpty(serial)) {
            TelephonyManager tM = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            serial = tM.getSimSerialNumber();
            if (TextUtils.isEmpty(serial)) {
                serial = "";
            }
        }
        return serial;
    }

    /***
     * 获得设备的唯一id
     **/
    public static String getDeviceUniqueId(Context context) {
        String imei = getImei(context);
        String serial = "";
        try {
            serial = getMacAddress();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        String androidId = getAndroidId(context);
        String macSerial = getSerial(context);
        // The concatenation order determines the id, so reordering the four parts changes it for
        // the same device; a null MAC address or Android ID enters the string as "null".
        return ImageUrlUtils.hash(imei + serial + androidId + macSerial);
    }

    /*** 打电话 **/
    public static void dial(Context context, String phoneNo) {
        Uri uri = Uri.parse("tel:" + phoneNo);
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        context.startActivity(it);
    }

    /*** 获取手机的mac地址 **/
    public static String getMacAddress() throws FileNotFoundException {
        String line;
        String macSerial = null;
        FileReader reader = null;
        try {
            // Tries the Wi-Fi interface file first and then the Ethernet one; if neither opens,
            // null is returned.
            reader = new FileReader("/sys/class/net/wlan0/address");
        } catch (FileNotFoundException e) {
            try {
                reader = new FileReader("/sys/class/net/eth0/address");
            } catch (FileNotFoundException e2) {
                e2.printStackTrace();
            }
        }
        if (reader != null) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(reader, 1024);
                // Only the first line is kept; an empty file or a read error leaves null.
                while (null != (line = bufferedReader.readLine())) {
                    macSerial = line;
                    break;
                }
            } catch (IOException e) {
                // 读取失败，返回null
            } finally {
                // The FileReader and its BufferedReader wrapper are closed in separate try blocks
                // so one failure doesn't skip the other.
                if (null != reader) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (null != bufferedReader) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return macSerial;
    }

    /***
     * 判断AppOps中0x18（悬浮窗）权限是否为允许，仅在SDK 24及以上检查
     */
    public static boolean canDrawOverlays(Context context) {
        int SDK_INT = android.os.Build.VERSION.SDK_INT;
        // Below SDK 24 the answer is false without any check.
        if (SDK_INT >= 24) {

            try {
                Object object = context.getSystemService(Context.APP_OPS_SERVICE);
                if (object == null) {
                    return false;
                }
                Class<?> localClass = object.getClass();
                Class<?>[] arrayOfClass = new Class[3];
                arrayOfClass[0] = Integer.TYPE;
                arrayOfClass[1] = Integer.TYPE;
                arrayOfClass[2] = String.class;
                // checkOp with an int operation code is found and invoked by reflection; any
                // failure there, such as a missing method or a SecurityException, returns false.
                Method method = localClass.getMethod("checkOp", arrayOfClass);
                if (method == null) {
                    return false;
                }
                Object[] arrayOfObject = new Object[3];
                arrayOfObject[0] = 24;
                // Outside an incoming binder call, getCallingUid returns this process's own uid.
                arrayOfObject[1] = Binder.getCallingUid();
                arrayOfObject[2] = context.getPackageName();
                int m = (Integer) method.invoke(object, arrayOfObject);
                return m == AppOpsManager.MODE_ALLOWED;
            } catch (Exception ex) {
                return false;
            }
        } else {
            return false;
        }
    }
}
