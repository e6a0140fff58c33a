/*
 * Rewrites each outgoing request's Cache-Control from the cache mode in its header and from
 * network availability. It then proceeds and returns the response as received. For FORCE_CACHE it
 * first checks the client's cache and throws NetworkException when no entry exists. The client
 * used for cache lookups comes from HttpClientFactory.createClient(config) on every request.
 */
package com.elnedex.yuebaobao.net.interceptor;

import android.content.Context;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.elnedex.yuebaobao.net.http.CacheMode;
import com.elnedex.yuebaobao.net.http.ClientType;
import com.elnedex.yuebaobao.net.http.HttpClientFactory;
import com.elnedex.yuebaobao.net.error.NetworkException;
import com.elnedex.yuebaobao.net.security.NetworkUtils;

import java.io.IOException;

/**
 * 根据请求策略
 * 在请求之前处理缓存策略
 */
public class RequestCacheInterceptor extends BaseCacheInterceptor {

    /**
     * 网络请求类型
     */
    private ClientType config;
    /**
     * Used for the network-availability checks in applyCacheStrategy.
     */
    private Context context;

    public RequestCacheInterceptor(ClientType config, Context context) {
        this.config = config;
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        //判断网络是否可用
        if (!NetworkUtils.isNetworkConnected(context)) {
        }
        // The strategy has to be applied before proceed, because the cache-control directives only
        // matter on the request that goes down the chain.
        Request request = applyCacheStrategy(chain.request(), config);
        Response response = chain.proceed(request);

        return returnResponse(response, config, request);
    }

    /**
     * 返回响应
     *
     * @param response response
     * @return 响应
     */
    private Response returnResponse(Response response, ClientType config, Request request) {
        return response;
    }

    /**
     * 应用缓存策略
     *
     * @param request 请求
     * @param config  网络请求类型
     * @return 应用缓存策略后的请求
     */
    private Request applyCacheStrategy(Request request, ClientType config) throws NetworkException {
        CacheMode cacheStrategy = getCacheStrategy(request);
        // A null client skips the cache-existence checks in FORCE_CACHE and CACHE_ELSE_NETWORK.
        OkHttpClient cient = HttpClientFactory.createClient(config);
        switch (cacheStrategy) {
            case FORCE_CACHE:
                //只取本地的
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                // With a client but no stored entry, this throws instead of sending the request.
                // With a null client, the FORCE_CACHE request proceeds, and OkHttp answers it with
                // a 504 if the cache cannot satisfy it.
                if (cient != null &&  getCachedResponse(cient.cache(), request) == null) {
                    //取本地缓存时，需判断缓存是否存在
                    throw new NetworkException("NO CACHE!");
                }
                break;
            case FORCE_NETWORK:
                //只走网络
                request = request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
                break;
            case CACHE_ELSE_NETWORK:
                //先本地然后网络
                if (cient != null) {
                    // The lookup uses the request after the strategy has been applied; the chosen
                    // directive then commits to either the cache or the network.
                    if (getCachedResponse(cient.cache(), request) != null) {
                        request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                    } else {
                        request = request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
                    }
                }
                break;
            case NETWORK_ELSE_CACHE:
                //先网络后本地
                if (!NetworkUtils.isNetworkConnected(context)) {
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                } else {
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
                }
                break;
            case DEFAULT:
                //检查网络
                if (!NetworkUtils.isNetworkConnected(context)) {
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                } else {
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
                }
                break;
        }

        return request;
    }
}
