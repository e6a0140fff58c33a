/*
 * Fetches the recommend configuration with a request that sets no options, through a proxy built
 * on the common Retrofit client for each call. Its path has no leading slash, so Retrofit resolves
 * it relative to the base URL's path.
 */
package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.net.bean.req.ReqRecommendConfig;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendConfig;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class RecommendConfigApi extends BaseApi {
    interface RecommendConfigService {
        //推荐配置信息
        @POST("api/config/serviceShareMore")
        Observable<RespRecommendConfig> fetchRecommendConfig(@Body ReqRecommendConfig req);
    }

    public static Observable<RespRecommendConfig> getRecommendConfig() {
        ReqRecommendConfig req = new ReqRecommendConfig();
        return getCommonRetrofit().create(RecommendConfigService.class).fetchRecommendConfig(req);
    }
}
