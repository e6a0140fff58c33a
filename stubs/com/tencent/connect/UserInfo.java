// Stand-in for the closed Tencent QQ open SDK's com.tencent.connect.UserInfo: plays QQ's get_user_info.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the QQ user behind the token's open id, on the main thread: a nickname, a gender and the
 * avatar paths, all made from the open id. The avatar paths carry no host (the app puts its image
 * host in front), so nothing leaves this machine. A token without a valid session goes to onError.
 */
public class UserInfo {
    private final QQToken token;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        final boolean valid = token != null && token.isSessionValid();
        final String openId = valid ? token.getOpenId() : null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!valid) {
                    listener.onError(new UiError(100030, "no valid access token", null));
                    return;
                }
                String figure = "qqapp/" + token.getAppId() + "/" + openId + "/";
                try {
                    listener.onComplete(new JSONObject().put("ret", 0).put("msg", "")
                            .put("nickname", "QQ" + openId.substring(0, Math.min(8, openId.length())))
                            .put("gender", openId.hashCode() % 2 == 0 ? "男" : "女")
                            .put("figureurl", figure + "30").put("figureurl_qq_2", figure + "100"));
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, e.getMessage(), null));
                }
            }
        });
    }
}
