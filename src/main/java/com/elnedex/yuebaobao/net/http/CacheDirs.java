/*
 * Picks where cache files go: the app cache dir, external when storage is mounted, and an "http"
 * folder inside it for network caching. The no-argument form takes its context from
 * CertificateUtils, so that context must be set before it is called.
 */
package com.elnedex.yuebaobao.net.http;

import android.content.Context;
import android.os.Environment;

import com.elnedex.yuebaobao.net.security.CertificateUtils;

import java.io.File;

/**
 * 缓存目录
 */
public class CacheDirs {

    /**
     * 网络请求缓存目录: the "http" folder inside the app's cache dir, reached through the context
     * given to CertificateUtils.setContext.
     */
    public static File getCacheDir() {
        // Only the File path is built here; the "http" folder itself is not created.
        return new File(getCacheDir(CertificateUtils.getContext()), "http");
    }

    /**
     * 应用缓存目录: the external cache dir while external storage is mounted, else the internal one.
     */
    public static File getCacheDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can still return null, for example when the storage goes away,
            // and the fallback below covers that case.
            dir = context.getExternalCacheDir();
        }
        return dir != null ? dir : context.getCacheDir();
    }
}
