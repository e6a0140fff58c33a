/*
 * Builds OkHttp clients by ClientType. createClient dispatches to one of two lazily created
 * clients, each built once and then reused. Both use 20-second connect and read timeouts, a no-op
 * cookie jar, one disk Cache shared between them, and the same interceptor chain. Only the COMMON
 * client also installs an SSL socket factory from CertificateUtils. Application interceptors run
 * once per call before OkHttp's cache, while network interceptors run only around actual network
 * requests.
 */
package com.elnedex.yuebaobao.net.http;

import android.content.Context;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.elnedex.yuebaobao.net.cookie.NoOpCookieJar;
import com.elnedex.yuebaobao.net.interceptor.LogInterceptor;
import com.elnedex.yuebaobao.net.interceptor.RequestCacheInterceptor;
import com.elnedex.yuebaobao.net.interceptor.ResponseCacheInterceptor;
import com.elnedex.yuebaobao.net.interceptor.TestHeaderInterceptor;
import com.elnedex.yuebaobao.net.security.CertificateUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class HttpClientFactory {

    /**
     * This is resolved once, when the class loads. CertificateUtils.getContext() must already return a
     * Context by then, or the static initializer fails.
     */
    private static Context appContext = CertificateUtils.getContext().getApplicationContext();

    private static OkHttpClient commonClient;
    private static OkHttpClient noCerClient;
    private static Cache sharedCache;

    /**
     * Synchronized so both clients receive the same Cache instance. The first caller's directory
     * and size are used, and later arguments are ignored.
     */
    private static synchronized Cache sharedCache(File file, long maxSize) {
        if (sharedCache == null) {
            sharedCache = new Cache(file, maxSize);
        }
        return sharedCache;
    }


    /**
     * Both current ClientType constants have a case, so default is never reached with them. A null
     * type throws NullPointerException at the switch.
     */
    public static OkHttpClient createClient(ClientType type) {
        OkHttpClient client = null;
        switch (type) {
            case COMMON:
                client = createCommonClient();
                break;
            case NO_CER:
                client = createNoCerClient();
                break;
            default:
                break;
        }
        return client;
    }


    /**
     * 不设置证书
     */
    private static OkHttpClient createNoCerClient() {
        // The client is built only while the field is null. Every later NO_CER call gets this same
        // instance and its settings.
        if (noCerClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //设置连接超时
            builder.connectTimeout(20L, TimeUnit.SECONDS);
            //设置读取超时
            builder.readTimeout(20L, TimeUnit.SECONDS);
            //设置无cookie
            builder.cookieJar(new NoOpCookieJar());
            //设置缓存
            File file = CacheDirs.getCacheDir();
            // 100 * 1024 * 1024 is 104,857,600 bytes (100 MiB). The int product stays below
            // Integer.MAX_VALUE before widening to long.
            builder.cache(sharedCache(file, 100 * 1024 * 1024));
            //设置日志
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // At level NONE the logging interceptor passes requests through without output.
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            // Application interceptors run in the order added, before OkHttp's cache, so
            // RequestCacheInterceptor sees each call first. Network interceptors are skipped when
            // the response comes from the cache.
            builder
                    //请求缓存设置,特殊情况使用
                    .addInterceptor(new RequestCacheInterceptor(ClientType.COMMON, appContext))
                    //抓包
                    .addInterceptor(logging)
                    //添加请求头
                    .addNetworkInterceptor(new TestHeaderInterceptor())
                    //缓存请求,特殊情况使用
                    .addNetworkInterceptor(new ResponseCacheInterceptor(ClientType.COMMON))
                    //日志拦截
                    .addNetworkInterceptor(new LogInterceptor());
            noCerClient = builder.build();
        }
        return noCerClient;
    }

    /**
     * 普通请求
     */
    private static OkHttpClient createCommonClient() {
        if (commonClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //设置证书
            builder.sslSocketFactory(CertificateUtils.createSslSocketFactory());
            //设置连接超时
            builder.connectTimeout(20L, TimeUnit.SECONDS);
            //设置读取超时
            builder.readTimeout(20L, TimeUnit.SECONDS);
            //设置无cookie
            builder.cookieJar(new NoOpCookieJar());
            //设置缓存
            File file = CacheDirs.getCacheDir();
            builder.cache(sharedCache(file, 100 * 1024 * 1024));
            //设置日志
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            builder
                    //请求缓存设置,特殊情况使用
                    .addInterceptor(new RequestCacheInterceptor(ClientType.COMMON, appContext))
                    //抓包
                    .addInterceptor(logging)
                    //添加请求头
                    .addNetworkInterceptor(new TestHeaderInterceptor())
                    //缓存请求,特殊情况使用
                    .addNetworkInterceptor(new ResponseCacheInterceptor(ClientType.COMMON))
                    //日志拦截
                    .addNetworkInterceptor(new LogInterceptor());
            commonClient = builder.build();
        }
        return commonClient;
    }

}
