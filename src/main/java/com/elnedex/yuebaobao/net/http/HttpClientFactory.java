package com.elnedex.yuebaobao.net.http;

import android.content.Context;

import b.w;

import com.elnedex.yuebaobao.net.cookie.NoOpCookieJar;
import com.elnedex.yuebaobao.net.interceptor.LogInterceptor;
import com.elnedex.yuebaobao.net.interceptor.RequestCacheInterceptor;
import com.elnedex.yuebaobao.net.interceptor.ResponseCacheInterceptor;
import com.elnedex.yuebaobao.net.interceptor.TestHeaderInterceptor;
import com.elnedex.yuebaobao.net.security.DeviceUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class HttpClientFactory {

    /**
     * This is resolved once, when the class loads. DeviceUtils.getContext() must already return a
     * Context by then, or the static initializer fails.
     */
    private static Context appContext = DeviceUtils.getContext().getApplicationContext();

    private static w commonClient;
    private static w noCerClient;


    /**
     * A null type throws NullPointerException at the switch. Any ClientType without a case returns
     * null.
     */
    public static w createClient(ClientType type) {
        w client = null;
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
    private static w createNoCerClient() {
        // The client is built on the first call and cached. Later calls return the same instance,
        // so changes to these settings apply only to a fresh process.
        if (noCerClient == null) {
            w.a_2 builder = new w.a_2();
            //设置连接超时
            builder.a(20L, TimeUnit.SECONDS);
            //设置读取超时
            builder.b(20L, TimeUnit.SECONDS);
            //设置无cookie
            builder.a(new NoOpCookieJar());
            //设置缓存
            File file = CacheDirs.getCacheDir();
            // The second argument is 100 * 1024 * 1024 = 104,857,600, i.e. 100 MiB, inside
            // CacheDirs.getCacheDir().
            builder.a(new b.c_2(file, 100 * 1024 * 1024));
            //设置日志
            b.b.a_2 logging = new b.b.a_2();
            logging.a(b.b.a_2.a_3.NONE);
            builder
                    //请求缓存设置,特殊情况使用
                    .a(new RequestCacheInterceptor(ClientType.COMMON, appContext))
                    //抓包
                    .a(logging)
                    //添加请求头
                    .b(new TestHeaderInterceptor())
                    //缓存请求,特殊情况使用
                    .b(new ResponseCacheInterceptor(ClientType.COMMON))
                    //日志拦截
                    .b(new LogInterceptor());
            noCerClient = builder.a();
        }
        return noCerClient;
    }

    /**
     * 普通请求
     */
    private static w createCommonClient() {
        if (commonClient == null) {
            w.a_2 builder = new w.a_2();
            //设置证书
            builder.a(DeviceUtils.createSslSocketFactory());
            //设置连接超时
            builder.a(20L, TimeUnit.SECONDS);
            //设置读取超时
            builder.b(20L, TimeUnit.SECONDS);
            //设置无cookie
            builder.a(new NoOpCookieJar());
            //设置缓存
            File file = CacheDirs.getCacheDir();
            builder.a(new b.c_2(file, 100 * 1024 * 1024));
            //设置日志
            b.b.a_2 logging = new b.b.a_2();
            logging.a(b.b.a_2.a_3.NONE);
            builder
                    //请求缓存设置,特殊情况使用
                    .a(new RequestCacheInterceptor(ClientType.COMMON, appContext))
                    //抓包
                    .a(logging)
                    //添加请求头
                    .b(new TestHeaderInterceptor())
                    //缓存请求,特殊情况使用
                    .b(new ResponseCacheInterceptor(ClientType.COMMON))
                    //日志拦截
                    .b(new LogInterceptor());
            commonClient = builder.a();
        }
        return commonClient;
    }

}
