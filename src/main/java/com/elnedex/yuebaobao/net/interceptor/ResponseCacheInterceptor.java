package com.elnedex.yuebaobao.net.interceptor;

import android.text.TextUtils;

import b.ab;
import b.t;
import b.z;

import com.d.a.e;
import com.elnedex.yuebaobao.net.http.CacheMode;
import com.elnedex.yuebaobao.net.http.ClientType;
import com.elnedex.yuebaobao.net.http.HttpClientFactory;

import java.io.IOException;

/**
 * 根据清求策略对响应进行缓存拦截处理
 */
public class ResponseCacheInterceptor extends BaseCacheInterceptor {
    /**
     * 网络请求类型
     */
    private ClientType config;

    public ResponseCacheInterceptor(ClientType config) {
        this.config = config;
    }

    @Override
    public ab a(t.a_2 chain) throws IOException {
        // The request passes through unchanged; only the response is rewritten.
        z request = passRequest(chain.a(), config);

        ab response = chain.a(request);

        return applyResponseCache(response, config, request);
    }


    private z passRequest(z request, ClientType config) {
        return request;
    }

    /**
     * 应用响应数据的缓存
     *
     * @param response response
     * @param config   config
     * @return 处理后的响应
     */
    private ab applyResponseCache(ab response, ClientType config, z request) {
        CacheMode cacheStrategy = getCacheStrategy(request);
        e.c("network cache interceptor,response, cache control '" + cacheStrategy.toString() + "'");
        String method = request.b();
        if (TextUtils.isEmpty(request.b())) {

        }
        // A response counts as successful only when c() returns 200. Anything else, including a
        // null response, takes the fallback branch.
        if (response != null && response.c() == 200) {
            //请求成功后处理缓存时间
            switch (cacheStrategy) {
                case FORCE_NETWORK:
                    break;
                case FORCE_CACHE:
                    break;
                case CACHE_ELSE_NETWORK:
                    break;
                case NETWORK_ELSE_CACHE:
                    break;
                case DEFAULT:
                default:
                    // Under DEFAULT, a POST response, matched case-insensitively, gets "no-cache"
                    // and returns early, skipping the long-lived header below.
                    if (!TextUtils.isEmpty(method) && method.equalsIgnoreCase("POST")) {
                        response = response.i().
                                a("Cache-Control", "no-cache").
                                a();
                        return response;
                    }
                    break;
            }

            // All other successful responses get max-age and max-stale of Integer.MAX_VALUE, which
            // is 2147483647 seconds.
            response = response.i().
                    a("Cache-Control", "public,max-age=" + Integer.MAX_VALUE + " " +
                            "max-stale=" + Integer.MAX_VALUE).
                    a();
        } else {
            //请求失败，进行处理，比如读取缓存
            switch (cacheStrategy) {
                case FORCE_NETWORK:
                    break;
                case FORCE_CACHE:
                    break;
                case CACHE_ELSE_NETWORK:
                    break;
                case NETWORK_ELSE_CACHE:
                // On failure, only NETWORK_ELSE_CACHE and DEFAULT try a cached response, through a
                // client obtained for this config. With no cache hit, the original response is
                // returned.
                case DEFAULT:
                default:
                    ab cacheResponse = getCachedResponse(HttpClientFactory.createClient(config).g(), request);
                    if (cacheResponse == null) {
                        e.c("network cache interceptor,response, no cache result");
                    } else {
                        e.c("network cache interceptor,response, has cache result");
                        return cacheResponse;
                    }
                    break;
            }
        }
        return response;
    }
}
