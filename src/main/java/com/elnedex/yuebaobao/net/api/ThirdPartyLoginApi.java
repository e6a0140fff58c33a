/*
 * Requests WeChat OAuth tokens and user info and the QQ open id over GET, using Retrofit instances
 * bound to those hosts through getScalarRetrofit. Replies come back as raw Strings, so the callers
 * parse them.
 */
package com.elnedex.yuebaobao.net.api;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class ThirdPartyLoginApi  extends BaseApi {


    interface LoginRequests {



        /**
         * grant_type is fixed in the route's query string, and Retrofit appends appid, secret and
         * code after it.
         */
        @GET("/sns/oauth2/access_token?grant_type=authorization_code")
        Observable<String> queryWxAccessToken(@Query("appid") String appId,
                                           @Query("secret") String appSecret,
                                           @Query("code") String code);

        @GET("/sns/userinfo")
        Observable<String> queryWxUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId);

        /**
         * unionid=1 is fixed in the route, and access_token is appended as a query parameter.
         */
        @GET("/oauth2.0/me?unionid=1")
        Observable<String> queryQqOpenId(@Query("access_token") String accessToken);

    }

    /**
     * 查询微信登录的token对象
     */
    public static Observable<String> getWxAccessToken(String code) {

        // These calls use an explicit base URL instead of getCommonRetrofit(), because the routes
        // live on the WeChat and QQ hosts.
        return getScalarRetrofit("https://api.weixin.qq.com")
                .create(LoginRequests.class)
                .queryWxAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code);
    }

    /**
     * 从微信服务器获取用户详细信息
     */
    public static Observable<String> getWxUserInfo(String accessToken, String openId) {

        return getScalarRetrofit("https://api.weixin.qq.com")
                .create(LoginRequests.class)
                .queryWxUserInfo(accessToken, openId);
    }

    /**
     * 获取QQ的openId
     */
    public static Observable<String> getQqOpenId(String accessToken) {

        // QQ lookups go to a different host from the WeChat calls, so a separate Retrofit instance
        // is built for them.
        return getScalarRetrofit("https://graph.qq.com")
                .create(LoginRequests.class)
                .queryQqOpenId(accessToken);

    }

}
