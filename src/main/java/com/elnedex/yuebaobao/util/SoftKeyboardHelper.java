/*
 * Tracks the soft keyboard and keeps a ResizeLayout's content above it. After register, on KitKat
 * and later a global layout listener measures the keyboard as the gap between screen height and
 * the visible window bottom. onKeyboardShown then pads the layout's bottom by that height and
 * onKeyboardHidden clears it, each notifying the resize listener. On older versions the layout's
 * own resize listener is used, so setResizeListener must come before register.
 */
package com.elnedex.yuebaobao.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.elnedex.yuebaobao.ui.view.ResizeLayout;

/**
 * 调整软键盘的显示
 */
public class SoftKeyboardHelper {
    private Activity activity;
    private View decorView;

    /**
     * -1 before any layout pass, 1 while shown, 2 after hiding; this lets each transition fire
     * once.
     */
    private int keyboardState = -1;
    private ResizeLayout.OnResizeListener resizeListener;
    private ResizeLayout resizeLayout;
    /**
     * When false, padding is left alone and only the listener is told about changes.
     */
    private boolean autoPadding = true;

    public SoftKeyboardHelper(Activity activity, ResizeLayout resizeLayout) {
        this.activity = activity;
        this.decorView = activity.getWindow().getDecorView();
        this.resizeLayout = resizeLayout;
    }

    public void setResizeListener(ResizeLayout.OnResizeListener resizeListener) {
        this.resizeListener = resizeListener;
    }

    public void setAutoPadding(boolean autoPadding) {
        this.autoPadding = autoPadding;
    }

    public void register() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } else {
            resizeLayout.setOnResizeListener(resizeListener);
        }
    }

    public void unregister() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Removal needs the same listener instance, so unregister must be called on the helper
            // that registered.
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } else {
            resizeLayout.setOnResizeListener(resizeListener);
        }
    }

    /**
     * 隐藏表情键盘后，调用该方法恢复 resize layout 的 padding
     *
     * @return 是否到达最低的状态
     */
    public boolean resetPadding() {
        // Clears any vertical shift of the layout without changing padding, and returns the
        // listener's answer, or false with no listener.
        com.nineoldandroids.view.ViewHelper.setTranslationY(resizeLayout, 0.0F);

        if (null != resizeListener)
            return resizeListener.onResize(false);

        return false;
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);

            int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
            // For example a 1920 px screen whose visible area ends at 1100 gives an 820 px
            // keyboard; zero or less counts as hidden.
            int keyboardHeight = screenHeight - r.bottom;

            if (0 < keyboardHeight) {
                // Only the first positive reading after start or a hide triggers this, so height
                // changes while shown are not picked up.
                if (-1 == keyboardState || 2 == keyboardState) {
                    onKeyboardShown(keyboardHeight);
                }
            } else {
                if (1 == keyboardState) {
                    onKeyboardHidden();
                }
            }
        }
    };

    private void onKeyboardShown(int keyboardHeight) {
        keyboardState = 1;
        // If the padding already equals the keyboard height, neither padding nor listener is
        // touched.
        if (resizeLayout.getPaddingBottom() != keyboardHeight) {
            if (autoPadding)
                resizeLayout.setPadding(0, 0, 0, keyboardHeight);

            if (null != resizeListener)
                resizeListener.onResize(true);
        }
    }

    private boolean onKeyboardHidden() {
        keyboardState = 2;
        if (0 != resizeLayout.getPaddingBottom() && autoPadding) {
            resizeLayout.setPadding(0, 0, 0, 0);
            if (null != resizeListener)
                return resizeListener.onResize(false);
        } else if (!autoPadding && null != resizeListener) {
            return resizeListener.onResize(false);
        }

        return false;
    }
}
