/*
 * Keeps one process-wide loading dialog tied to a single activity through static fields.
 * getInstance hands the dialog out, showLoading and hideLoading toggle it, and release clears the
 * shared state. Asking for a different activity dismisses the old dialog and builds a new one.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Window;
import android.view.WindowManager;

import com.elnedex.yuebaobao.R;

public class LoadingDialog extends AppCompatDialog {

    private static LoadingDialog instance;
    private static Activity activity;

    //获取loading的单例
    @SuppressWarnings("ConstantConditions")
    public static LoadingDialog getInstance(Activity mContext) {
        // Example: after getInstance(A), calling getInstance(B) hides A's dialog and clears both
        // fields, so the null check below creates a new dialog for B.
        if (activity != mContext) {
            if (instance != null) {
                instance.hideLoading();
            }
            instance = null;
            activity = null;
        }

        if (instance == null) {
            instance = new LoadingDialog(mContext);
        }

        return instance;
    }

    //SDK21及以上处理状态栏
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow(); //获取Window对象
        // On API 21 and later the full-screen flag is removed and the window is allowed to lay out
        // over the status bar area.
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 显示loading
     */
    public void showLoading() {
        // Shows only while the bound activity is alive. After release, or once that activity is
        // finishing or destroyed, the call dismisses the dialog instead.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (!isShowing()) {
                show();
            }
        } else {
            hideLoading();
        }
    }

    /**
     * 隐藏loading
     */
    public void hideLoading() {
        if (isShowing()) {
            dismiss();
        }
    }

    private LoadingDialog(Activity mContext) {
        super(mContext, R.style.Dialog_Fullscreen);
        activity = mContext;
        initContent();
    }


    @SuppressWarnings("deprecation")
    private void initContent() {
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 释放资源
     */
    public void release() {
        instance = null;
        activity = null;
        hideLoading();
    }

}
