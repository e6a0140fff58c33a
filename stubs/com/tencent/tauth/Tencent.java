// Stand-in for the closed Tencent QQ open SDK's com.tencent.tauth.Tencent: plays the QQ app's part of a share or a login.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.share.QQShare;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A share is checked as the SDK checks it (an app id, an activity, a title or image as the type
 * needs) and then answered as the QQ app answers a completed share: {"ret":0} to onComplete, on
 * the main thread. A bad request goes to onError instead. A login answers as QQ does: the open id
 * of this app's user (the same each time for this app id and package), a new access token and its
 * lifetime.
 */
public class Tencent {
    private static final int REQUEST_QQ_SHARE = 10103;
    private static final int REQUEST_QZONE_SHARE = 10104;
    /** How long a login's access token lasts, in seconds (90 days, as QQ grants). */
    private static final long TOKEN_SECONDS = 90L * 24 * 3600;

    private final String appId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final QQToken token;

    private Tencent(String appId) {
        this.appId = appId;
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return TextUtils.isEmpty(appId) || context == null ? null : new Tencent(appId);
    }

    /**
     * No QQ app is opened and nothing leaves the device; the QQ SDK instead hands the share to the
     * QQ app (or a web page), and the result comes back later through onActivityResultData.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        boolean image = params.getInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT) == QQShare.SHARE_TO_QQ_TYPE_IMAGE;
        boolean valid = image ? !TextUtils.isEmpty(params.getString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL))
                || !TextUtils.isEmpty(params.getString(QQShare.SHARE_TO_QQ_IMAGE_URL)) : hasTitleAndUrl(params);
        answer(activity, valid, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(activity, hasTitleAndUrl(params), listener);
    }

    /**
     * The open id and access token are made up locally from MD5 hashes. The QQ SDK gets them from
     * QQ after the user authorizes, so nothing here is checked by Tencent's servers.
     */
    public void login(Activity activity, String scope, final IUiListener listener) {
        if (listener == null) {
            return;
        }
        final boolean ready = activity != null && !activity.isFinishing();
        final String openId = ready ? md5(appId + ":" + activity.getPackageName()) : null;
        final String accessToken = ready ? md5(openId + ":" + scope + ":" + System.nanoTime()) : null;
        final boolean valid = !TextUtils.isEmpty(scope);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onError(new UiError(-6, "no activity to log in from", appId));
                } else if (!valid) {
                    listener.onError(new UiError(-6, "missing scope", appId));
                } else {
                    try {
                        listener.onComplete(new JSONObject().put("ret", 0).put("openid", openId)
                                .put("access_token", accessToken).put("expires_in", String.valueOf(TOKEN_SECONDS)));
                    } catch (JSONException e) {
                        listener.onError(new UiError(-4, e.getMessage(), null));
                    }
                }
            }
        });
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean hasTitleAndUrl(Bundle params) {
        return !TextUtils.isEmpty(params.getString(QQShare.SHARE_TO_QQ_TITLE)) && !TextUtils.isEmpty(params.getString(QQShare.SHARE_TO_QQ_TARGET_URL));
    }

    /** Hands a result that came back to the activity from the QQ app to the listener; false when it is not a QQ result. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (listener == null) {
            return true;
        }
        String response = data == null ? null : data.getStringExtra("key_response");
        if (resultCode != Activity.RESULT_OK || response == null) {
            listener.onCancel();
            return true;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "response is not json", response));
        }
        return true;
    }

    private void answer(Activity activity, final boolean valid, final IUiListener listener) {
        if (listener == null) {
            return;
        }
        final boolean ready = activity != null && !activity.isFinishing();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onError(new UiError(-6, "no activity to share from", appId));
                } else if (!valid) {
                    listener.onError(new UiError(-6, "missing share parameters", appId));
                } else {
                    try {
                        listener.onComplete(new JSONObject().put("ret", 0));
                    } catch (JSONException e) {
                        listener.onError(new UiError(-4, e.getMessage(), null));
                    }
                }
            }
        });
    }
}
