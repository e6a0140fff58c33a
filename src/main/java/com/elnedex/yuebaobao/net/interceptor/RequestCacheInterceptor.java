package com.elnedex.yuebaobao.net.interceptor;

import android.content.Context;

import b.ab;
import b.t;
import b.w;
import b.z;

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
    private Context context;

    public RequestCacheInterceptor(ClientType config, Context context) {
        this.config = config;
        this.context = context;
    }

    /**
     * The cache strategy is applied before the request continues down the chain; the response
     * passes through unchanged.
     */
    @Override
    public ab a(t.a_2 chain) throws IOException {
        //判断网络是否可用
        if (!NetworkUtils.isNetworkConnected(context)) {
        }
        z request = applyCacheStrategy(chain.a(), config);
        ab response = chain.a(request);

        return returnResponse(response, config, request);
    }

    /**
     * 返回响应
     *
     * @param response response
     * @return 响应
     */
    private ab returnResponse(ab response, ClientType config, z request) {
        return response;
    }

    /**
     * 应用缓存策略
     *
     * @param request 请求
     * @param config  网络请求类型
     * @return 应用缓存策略后的请求
     */
    private z applyCacheStrategy(z request, ClientType config) throws NetworkException {
        CacheMode cacheStrategy = getCacheStrategy(request);
        // The client is obtained only to reach its cache. If it is null, FORCE_CACHE skips the
        // existence check and CACHE_ELSE_NETWORK leaves the request unchanged.
        w cient = HttpClientFactory.createClient(config);
        switch (cacheStrategy) {
            case FORCE_CACHE:
                //只取本地的
                request = request.e().a(b.d_2.b_4).a();
                // Under FORCE_CACHE, a missing entry throws NetworkException, and the request is
                // never passed on.
                if (cient != null &&  getCachedResponse(cient.g(), request) == null) {
                    //取本地缓存时，需判断缓存是否存在
                    throw new NetworkException("NO CACHE!");
                }
                break;
            case FORCE_NETWORK:
                //只走网络
                request = request.e().a(b.d_2.a).a();
                break;
            case CACHE_ELSE_NETWORK:
                //先本地然后网络
                if (cient != null) {
                    // The lookup uses the request as it was before any cache control is set.
                    if (getCachedResponse(cient.g(), request) != null) {
                        request = request.e().a(b.d_2.b_4).a();
                    } else {
                        request = request.e().a(b.d_2.a).a();
                    }
                }
                break;
            case NETWORK_ELSE_CACHE:
                //先网络后本地
                if (!NetworkUtils.isNetworkConnected(context)) {
                    request = request.e().a(b.d_2.b_4).a();
                } else {
                    request = request.e().a(b.d_2.a).a();
                }
                break;
            case DEFAULT:
                //检查网络
                if (!NetworkUtils.isNetworkConnected(context)) {
                    request = request.e().a(b.d_2.b_4).a();
                } else {
                    request = request.e().a(b.d_2.a).a();
                }
                break;
        }

        return request;
    }
}
