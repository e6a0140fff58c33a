package com.elnedex.yuebaobao.net.interceptor;

import b.ab;
import b.t;
import b.z;

import com.d.a.e;

import java.io.IOException;
import java.util.Locale;

/**
 * 日志拦截
 */
public class LogInterceptor extends BaseCacheInterceptor {
    @Override
    public ab a(t.a_2 chain) throws IOException {
        // The elapsed nanoseconds are divided by 1e6 to print milliseconds, so 2,500,000 ns shows
        // as 2.5ms.
        long t1 = System.nanoTime();
        z request = chain.a();
        e.c(String.format(Locale.CHINA, "Sending request %s on %s%n%s",
                request.a(), chain.b(), request.c()));

        ab response = chain.a(request);

        long t2 = System.nanoTime();
        e.c(String.format(Locale.CHINA, "Received response for %s in %.1fms%n%s",
                request.a(), (t2 - t1) / 1e6d, response.g()));
        return response;
    }
}
