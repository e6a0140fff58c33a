/*
 * Logs in to the NIM SDK with a user id and password, and on success stores the account and token
 * and applies notification settings. On failure or exception it asks the server once, through
 * UserApi.reportImLoginError, for fresh credentials and repeats the login with them. The static
 * loginInProgress flag starts true and is cleared on the first failure, so later failures in the
 * process request nothing more.
 */
package com.elnedex.yuebaobao.nim;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespImLoginError;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.util.LogUtils;
import com.elnedex.yuebaobao.nim.team.LoginPrefs;
import com.elnedex.yuebaobao.nim.team.NimConfigHolder;
import com.elnedex.yuebaobao.nim.team.NotificationConfig;

public class NimLoginHelper {

    private static final String TAG = NimLoginHelper.class.getSimpleName();

    /**
     * True means the one-time credential request has not been used yet; the code here only ever
     * sets it to false.
     */
    private static boolean loginInProgress = true;

    public static void login(String userId, String imPwd) {
        // 登录
        LoginInfo loginInfo = new LoginInfo(userId, imPwd);
        // Login is asynchronous; the callback below runs when the SDK reports the outcome.
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(new RequestCallback<LoginInfo>() {

            @Override
            public void onSuccess(LoginInfo param) {
                handleLoginSuccess(param);
            }

            public void handleLoginSuccess(LoginInfo param) {
                LogUtils.info(TAG, "login success");

                NimConfigHolder.setAccount(userId);
                // NimLogout clears these same stored account and token values.
                LoginPrefs.saveAccount(userId);
                LoginPrefs.saveToken(imPwd);

                NIMClient.toggleNotification(NotificationConfig.isEnabled());

                // 更新配置
                if (NotificationConfig.getStatusBarConfig() == null) {
                    NotificationConfig.setStatusBarConfig(NimConfigHolder.getNotificationConfig());
                }
                NIMClient.updateStatusBarNotificationConfig(NotificationConfig.getStatusBarConfig());
            }

            @Override
            public void onFailed(int code) {
                // Both failure paths send a short reason string to the server, e.g. code 302 gives
                // "onFailed 302".
                requestImLogin("onFailed " + code);
            }

            @Override
            public void onException(Throwable exception) {
                requestImLogin("onException " + exception.getMessage());
            }
        });
    }

    /**
     * 申请im登录账号，只请求一次
     */
    private static void requestImLogin(String msg) {
        if (loginInProgress) {
            // Cleared before the request is sent, so if the retried login with the new credentials
            // fails too, no further request is made.
            loginInProgress = false;
            UserApi.reportImLoginError(msg)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<RespImLoginError>() {

                           @Override
                           public void onResult(RespImLoginError resp) {
                               // The session gets the new password before the retry, matching the
                               // token login saves on success.
                               AppSession.getLogin().imPwd = resp.imPwd;
                               login(resp.userId, resp.imPwd);
                           }

                           @Override
                           public void onFailure(int code, String msg, Object data) {
                           }

                           @Override
                           public void showError(String text) {
                           }
                       }
                    );
        }
    }

}
