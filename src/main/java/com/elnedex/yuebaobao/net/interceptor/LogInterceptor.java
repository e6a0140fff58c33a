/*
 * Logs every request's URL, connection and headers before passing it down the chain. After the
 * response returns, it logs the response headers and the elapsed time, then returns the response
 * untouched.
 */
package com.elnedex.yuebaobao.net.interceptor;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.Locale;

/**
 * 日志拦截
 */
public class LogInterceptor extends BaseCacheInterceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // nanoTime is monotonic, which makes it suitable for measuring elapsed time.
        long t1 = System.nanoTime();
        Request request = chain.request();
        // chain.connection() is null for an OkHttp application interceptor, so the log then shows
        // "null".
        Logger.d(String.format(Locale.CHINA, "Sending request %s on %s%n%s",
                request.url(), chain.connection(), request.headers()));

        Response response = chain.proceed(request);

        long t2 = System.nanoTime();
        // Nanoseconds are divided by 1e6 to give milliseconds. For example, 12,345,678 ns is
        // logged as "12.3ms".
        Logger.d(String.format(Locale.CHINA, "Received response for %s in %.1fms%n%s",
                request.url(), (t2 - t1) / 1e6d, response.headers()));
        return response;
    }
}
