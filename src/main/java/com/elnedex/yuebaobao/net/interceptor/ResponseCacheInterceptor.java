/*
 * Post-processes the response by the cache mode read from the request's header. A successful
 * response gets a Cache-Control that lets OkHttp's cache keep it almost indefinitely, except a
 * POST under DEFAULT, which is marked no-cache. A failed response under NETWORK_ELSE_CACHE or
 * DEFAULT is replaced by a stored response when one exists. passRequest returns the request
 * unchanged.
 */
package com.elnedex.yuebaobao.net.interceptor;

import android.text.TextUtils;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;

import com.orhanobut.logger.Logger;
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
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = passRequest(chain.request(), config);

        Response response = chain.proceed(request);

        // The strategy is read from the request that was actually sent.
        return applyResponseCache(response, config, request);
    }


    private Request passRequest(Request request, ClientType config) {
        return request;
    }

    /**
     * 应用响应数据的缓存
     *
     * @param response response
     * @param config   config
     * @return 处理后的响应
     */
    private Response applyResponseCache(Response response, ClientType config, Request request) {
        CacheMode cacheStrategy = getCacheStrategy(request);
        Logger.d("network cache interceptor,response, cache control '" + cacheStrategy.toString() + "'");
        String method = request.method();
        if (TextUtils.isEmpty(request.method())) {

        }
        // A response counts as successful only when code() returns 200. Anything else, including a
        // null response, takes the fallback branch.
        if (response != null && response.code() == 200) {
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
                    // Under DEFAULT, a POST (matched case-insensitively) is marked no-cache and
                    // returned at once, skipping the max-age header. Other methods fall through.
                    if (!TextUtils.isEmpty(method) && method.equalsIgnoreCase("POST")) {
                        response = response.newBuilder().
                                header("Cache-Control", "no-cache").
                                build();
                        return response;
                    }
                    break;
            }

            // Integer.MAX_VALUE seconds gives "public,max-age=2147483647,max-stale=2147483647", so
            // the stored entry is treated as fresh for practical purposes.
            response = response.newBuilder().
                    header("Cache-Control", "public,max-age=" + Integer.MAX_VALUE + "," +
                            "max-stale=" + Integer.MAX_VALUE).
                    build();
        } else {
            //请求失败，进行处理，比如读取缓存
            switch (cacheStrategy) {
                // For these three modes the failed or null response is returned as is.
                case FORCE_NETWORK:
                    break;
                case FORCE_CACHE:
                    break;
                case CACHE_ELSE_NETWORK:
                    break;
                case NETWORK_ELSE_CACHE:
                // NETWORK_ELSE_CACHE falls through into the DEFAULT handling.
                case DEFAULT:
                default:
                    // A client is fetched from the factory to reach its cache. On a hit, the
                    // stored response replaces the failed one.
                    Response cacheResponse = getCachedResponse(HttpClientFactory.createClient(config).cache(), request);
                    if (cacheResponse == null) {
                        Logger.d("network cache interceptor,response, no cache result");
                    } else {
                        Logger.d("network cache interceptor,response, has cache result");
                        return cacheResponse;
                    }
                    break;
            }
        }
        return response;
    }
}
