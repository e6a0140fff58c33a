/*
 * Keeps one process-wide Tencent instance and the activity last bound by init. Every share builds
 * a Bundle of QQShare or QzoneShare keys and hands it to Tencent along with that activity. The
 * listener of the latest share is kept so that onActivityResult can route QQ's answer to it. init
 * must run before any share, or nothing is sent. A second share replaces the kept listener.
 */
package com.elnedex.pay.tencent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * QQ and Qzone sharing for one screen at a time: init(activity) binds the screen, the share
 * methods send from it, and the screen forwards onActivityResult here so QQ's answer reaches the
 * listener of the last share.
 */
public class ShareToTencent {
    /**
     * The app id given to Tencent.createInstance.
     */
    private static final String APP_ID = "YOUR_QQ_APP_ID";
    private static ShareToTencent instance;

    private Tencent tencent;
    private Activity activity;
    /**
     * Replaced by every share call, even when nothing is sent.
     */
    private IUiListener lastListener;

    /**
     * Lazily created; synchronized so two threads cannot build two instances.
     */
    public static synchronized ShareToTencent getInstance() {
        if (instance == null) {
            instance = new ShareToTencent();
        }
        return instance;
    }

    /**
     * The activity is replaced on every call, but the Tencent object is created once, from the
     * application context.
     */
    public void init(Activity activity) {
        this.activity = activity;
        if (tencent == null) {
            tencent = Tencent.createInstance(APP_ID, activity.getApplicationContext());
        }
    }

    /** A link card: title, summary, the page url and a thumbnail url. */
    public void shareToQQ(String title, String summary, String targetUrl, String imageUrl, IUiListener listener) {
        Bundle params = linkParams(title, summary, targetUrl);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        send(params, listener);
    }

    /** A link card whose thumbnail is a file on the device. */
    public void shareToQQLocal(String title, String summary, String targetUrl, String imageLocalPath, IUiListener listener) {
        Bundle params = linkParams(title, summary, targetUrl);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imageLocalPath);
        send(params, listener);
    }

    /** An image alone, from its url. */
    public void shareToQQImageUrl(String imageUrl, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        send(params, listener);
    }

    /** An image alone, from a file on the device. */
    public void shareToQQImage(String imageLocalPath, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imageLocalPath);
        send(params, listener);
    }

    public void shareToQzone(String title, String summary, String targetUrl, String imageUrl, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        ArrayList<String> images = new ArrayList<>();
        // A null url gives an empty image list instead of a list holding null.
        if (imageUrl != null) {
            images.add(imageUrl);
        }
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, images);
        lastListener = listener;
        // Before init, the call sends nothing and never calls the listener.
        if (tencent != null) {
            tencent.shareToQzone(activity, params, listener);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Uses the latest share's listener, so an answer to an earlier share reaches the newer
        // listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, lastListener);
    }

    /**
     * The default share type, a link card; callers add the thumbnail key.
     */
    private static Bundle linkParams(String title, String summary, String targetUrl) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        return params;
    }

    private void send(Bundle params, IUiListener listener) {
        lastListener = listener;
        if (tencent != null) {
            tencent.shareToQQ(activity, params, listener);
        }
    }
}
