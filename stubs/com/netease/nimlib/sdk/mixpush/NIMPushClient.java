// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

/** No push channel exists here: the registration is only remembered. */
public class NIMPushClient {
    static String miPushCertificate;

    public static void registerMiPush(Context context, String certificateName, String appId, String appKey) {
        miPushCertificate = certificateName;
    }
}
