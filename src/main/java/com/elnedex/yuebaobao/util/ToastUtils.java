/*
 * Every show call takes the context from CertificateUtils.getContext and checks it and the text.
 * It then shows the toast at once on the main thread or posts it to a handler on the main looper.
 * The int overload resolves the string resource and reuses the text path, and the remaining
 * methods are aliases of these two.
 */
package com.elnedex.yuebaobao.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.elnedex.yuebaobao.net.security.CertificateUtils;

/**
 * Short toasts through the application context that the app hands to CertificateUtils at start.
 * Callable from any thread: off the main thread the toast is posted to it. Empty text shows
 * nothing, and so does a call made before the context is set.
 */
public class ToastUtils {

    /**
     * Bound to the main looper explicitly, so it works even when the class is first loaded on
     * another thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(final String text) {
        final Context context = CertificateUtils.getContext();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // A toast needs a looper thread. The direct path is kept for main-thread callers, and
        // every other thread, even one with its own looper, goes through the post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void show(int resId) {
        Context context = CertificateUtils.getContext();
        if (context != null) {
            show(context.getString(resId));
        }
    }

    public static void showToast(String text) { show(text); }

    public static void showToast(int resId) { show(resId); }

    public static void showText(String text) { show(text); }

    public static void showTip(String text) { show(text); }

    public static void showRes(int resId) { show(resId); }

    public static void showResToast(int resId) { show(resId); }

    public static void showToastRes(int resId) { show(resId); }
}
