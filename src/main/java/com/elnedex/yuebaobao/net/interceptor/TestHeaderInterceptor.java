package com.elnedex.yuebaobao.net.interceptor;

import b.ab;
import b.t;
import b.z;

import java.io.IOException;

/**
 * 请求响应测试header标记拦截器
 */
public class TestHeaderInterceptor extends BaseCacheInterceptor {

    @Override
    public ab a(t.a_2 chain) throws IOException {
        z request = addTestQuery(chain.a());
        ab response = chain.a(request);

        return markTestResponse(response);
    }

    /**
     * 请求打上test标记
     *
     * @param request r
     * @return 处理后的请求
     */
    private z addTestQuery(z request) {
        if (request != null) {
            // A "test"/"test" pair is added through the builder, and a null request passes through
            // as it is.
            return request.e()
                    .b("test", "test")
                    .a();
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
    private ab markTestResponse(ab response) {
        if (response != null) {
            // The result of a("test") is not used; the same response object is returned.
            response.a("test");
        }
        return response;
    }
}
