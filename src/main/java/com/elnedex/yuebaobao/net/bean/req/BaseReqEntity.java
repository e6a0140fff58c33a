/*
 * Gathers session, app and device identifiers into a nested common block whenever a request object
 * is built, so every subclass carries them alongside its own options.
 */
package com.elnedex.yuebaobao.net.bean.req;

import android.os.Build;

import com.elnedex.yuebaobao.net.SessionInfo;
import com.elnedex.yuebaobao.net.security.NetworkUtils;

public class BaseReqEntity {

    public CommonInfo common = new CommonInfo();

    private static class CommonInfo {
        /**
         * These initializers run on each construction, so a request keeps whatever token the
         * session held when it was built, even if the token later changes.
         */
        public String token = SessionInfo.getToken();//身份令牌
        public String userId = SessionInfo.getDeviceId();//用户ID
        public String appVersion = "1.0.3"; // app版本
        public String deviceGroupId = "android";
        public String channelId = com.elnedex.yuebaobao.util.DeviceUtils.getChannel(null);
        public DeviceInfo device = new DeviceInfo();
    }

    private static class DeviceInfo {
        public String mac = NetworkUtils.getMacAddress(com.elnedex.yuebaobao.net.security.CertificateUtils.getContext());
        public String deviceId = SessionInfo.getSessionId(); // 设备码
        /**
         * Joins manufacturer and model with an underscore, e.g. "acme" and "X1" give "acme_X1".
         */
        public String udid = Build.MANUFACTURER + "_" + Build.MODEL; // 机型序号
    }
}
