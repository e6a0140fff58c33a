package com.elnedex.yuebaobao.net.interceptor;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;

import java.io.IOException;

/**
 * 请求响应测试header标记拦截器
 */
public class TestHeaderInterceptor extends BaseCacheInterceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = addTestQuery(chain.request());
        Response response = chain.proceed(request);

        return markTestResponse(response);
    }

    /**
     * 请求打上test标记
     *
     * @param request r
     * @return 处理后的请求
     */
    private Request addTestQuery(Request request) {
        if (request != null) {
            // A "test"/"test" pair is added through the builder, and a null request passes through
            // as it is.
            return request.newBuilder()
                    .addHeader("test", "test")
                    .build();
        } else {
            return request;
        }
    }

    /**
     * 缓存数据打上test标签
     *
     * @param response r
     * @return 响应
     */
    private Response markTestResponse(Response response) {
        if (response != null) {
            // The result of header("test") is not used; the same response object is returned.
            response.header("test");
        }
        return response;
    }
}
