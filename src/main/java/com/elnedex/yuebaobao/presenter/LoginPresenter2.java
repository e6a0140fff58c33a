/*
 * Performs third-party login in two flows and reports the app's login response to a
 * LoginCompleteView. loginByWechat chains three steps on an RxJava newThread: it exchanges the
 * code for an access token and openid, fetches the profile with them, then calls
 * ApiClient.thirdPartyLogin with the profile fields. loginByQq parses the given profile JSON, asks
 * for the unionid with the access token, then calls the same login API keyed by openId. Both flows
 * write unionId and secretKey while building the request, and every callback posts to the main
 * handler before touching the view, because no observeOn is applied.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.pay.tencent.QQLoginEntity;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.api.ThirdPartyLoginApi;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.http.GsonUtil;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.LoginCompleteView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import rx.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：微信、QQ第三方登录Presenter
 * <br>
 */
public class LoginPresenter2 implements BasePresenter<LoginCompleteView> {
    private LoginCompleteView view;

    public void setView(LoginCompleteView view) {
        this.view = view;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }


    public void loginByWechat(String code) {
        fetchWechatToken(code);
    }

    /**
     * 获取微信token
     */
    private void fetchWechatToken(String code) {
        ThirdPartyLoginApi.getWxAccessToken(code).subscribeOn(rx.schedulers.Schedulers.newThread()).flatMap(new rx.functions.Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String s) {
                return parseAccessToken(s);
            }

            /**
             * 解析返回的 access token
             */
            public Observable<String> parseAccessToken(String json) {
                Observable<String> apiGetWxUserInfo;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    apiGetWxUserInfo = ThirdPartyLoginApi.getWxUserInfo(
                            jsonObject.getString("access_token"), jsonObject.getString("openid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed token response does not fail the chain; instead the marker
                    // string "json error" is passed on, and toLoginInfo recognises it and turns it
                    // into an empty RespLogin.
                    apiGetWxUserInfo = Observable.just("json error");
                }
                return apiGetWxUserInfo;
            }
        }).flatMap(new rx.functions.Func1<String, Observable<RespLogin>>() {
            @Override
            public Observable<RespLogin> call(String s) {
                return toLoginInfo(s);
            }

            /**
             * 组装 接口响应model
             */
            public Observable<RespLogin> toLoginInfo(String json) {
                Observable<RespLogin> respLoginApiCall;

                // This must match the marker from parseAccessToken exactly; otherwise the marker
                // would reach the JSON parser below, which throws and also ends in an empty
                // RespLogin through the catch.
                if (TextUtils.equals(json, "json error")) {
                    respLoginApiCall = Observable.just(new RespLogin());
                    return respLoginApiCall;
                }

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Reading openid only checks that the key exists; if it is missing, getString
                    // throws and the catch below produces an empty RespLogin.
                    jsonObject.getString("openid");
                    String nickname = jsonObject.getString("nickname");
                    String unionid = jsonObject.getString("unionid");
                    String sex = jsonObject.getString("");
                    String figureurlQq2 = jsonObject.getString("headimgurl");

                    // These fields are written here on the background thread and read later in
                    // onResult, so they hold the values from the most recent attempt; the secret
                    // key comes from passing unionid through ImageUrlUtils.encode.
                    unionId = unionid + "";
                    secretKey = ImageUrlUtils.encode(unionid);

                    respLoginApiCall = ApiClient.thirdPartyLogin(unionid, "", secretKey, figureurlQq2, nickname, null, String.valueOf(sex), null);
                } catch (Exception e) {
                    e.printStackTrace();
                    respLoginApiCall = Observable.just(new RespLogin());
                }

                return respLoginApiCall;
            }
        }).subscribe(new ResultObserver<RespLogin>() {
            @Override
            public void onResult(final RespLogin respLogin) {
                ViewUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoading();
                        // An empty RespLogin from either fallback has no userId, so this check is
                        // what separates a real login from a failed token or profile step.
                        if (respLogin != null && !TextUtils.isEmpty(respLogin.userId)) {
                            view.showLoginSuccess(respLogin, unionId, secretKey);
                        } else {
                            ToastUtils.show("");
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg, Object result) {
                ViewUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoading();
                        ToastUtils.show(msg);
                    }
                });
            }

            @Override
            public void showError(String errMsg) {
                ViewUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoading();
                        ToastUtils.show(R.string.net_error);
                    }
                });
            }
        });
    }

    /**
     * Shared by both login flows and written inside their flatMap steps; a second login started
     * before the first finishes overwrites them.
     */
    private String unionId;
    private String secretKey;

    public void loginByQq(String json, final String openId, String accessToken) {
        // Parsed up front on the caller's thread; the figure URL, nickname and gender used later
        // are read from this object.
        final QQLoginEntity qqLogin = GsonUtil.fromJson(json, QQLoginEntity.class);

        ThirdPartyLoginApi.getQqOpenId(accessToken).subscribeOn(rx.schedulers.Schedulers.newThread()).flatMap(new rx.functions.Func1<String, Observable<RespLogin>>() {
            @Override
            public Observable<RespLogin> call(String s) {
                return buildQqLogin(s);
            }

            public Observable<RespLogin> buildQqLogin(String json) {
                String unionid = null;
                if (!TextUtils.isEmpty(json)) {
                    // Keeps only the text from the first { to the last } so the response can be
                    // parsed as JSON; if parsing fails, unionid stays null and the login still
                    // goes ahead.
                    json = json.substring(json.indexOf("{"), json.lastIndexOf("}") + 1);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        unionid = jsonObject.getString("unionid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Unlike the Wechat flow, the login and the secret key are keyed on openId, and
                // the unionid is sent only as the last argument.
                unionId = openId + "";
                secretKey = ImageUrlUtils.encode(openId);
                return ApiClient.thirdPartyLogin(openId, "", secretKey, qqLogin.figureurl_qq_2, qqLogin.nickname, null,
                        TextUtils.equals("", qqLogin.gender) ? "" : "", unionid);
            }
        }).subscribe(new ResultObserver<RespLogin>() {
            @Override
            public void onResult(final RespLogin respLogin) {
                ViewUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoading();
                        // Unlike the Wechat flow, there is no userId check here, so the view
                        // receives whatever response arrives.
                        view.showLoginSuccess(respLogin, unionId, secretKey);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg, Object result) {
                ViewUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoading();
                        ToastUtils.show(msg);
                    }
                });
            }

            @Override
            public void showError(String errMsg) {
                ViewUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoading();
                        ToastUtils.show(R.string.net_error);
                    }
                });
            }
        });
    }

}
