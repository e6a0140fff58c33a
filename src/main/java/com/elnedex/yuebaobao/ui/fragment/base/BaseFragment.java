/*
 * Base for the app's fragments. onCreateView builds the view through the subclass's createView and
 * then calls initView and initData, in that order. onResume and onPause report the class's simple
 * name to Umeng page statistics unless skipPageStats is set. It also provides back-key handling
 * that closes popupWindow before deferring to handleBack, a loading dialog released with the view,
 * and a permission check.
 */
package com.elnedex.yuebaobao.ui.fragment.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.elnedex.yuebaobao.ui.widget.dialog.LoadingDialog;
import com.elnedex.yuebaobao.ui.widget.pop.BaseSlidePopWindow;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {

    public BaseSlidePopWindow popupWindow;
    public View rootView;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Subclasses set this to true when they report their own page names.
     */
    protected boolean skipPageStats = false;
    private LayoutInflater inflater;
    private LoadingDialog loadingDialog;
    protected abstract View createView(LayoutInflater inflater);
    protected abstract void initView(View rootView);
    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = createView(inflater);
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!skipPageStats) {
            MobclickAgent.onPageStart(this.getClass().getSimpleName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!skipPageStats) {
            MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null until showLoadingDialog has run, so nothing is released before then.
        if (loadingDialog != null) {
            loadingDialog.release();
        }
    }

    /**
     * 处理页面的返回按钮事件
     *
     * @return true表示未处理的返回事件已拦截由activity处理， false表示是正常页面将由activity执行默认返回处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled; other keys return false. A showing popup is dismissed and
        // forgotten, which consumes the press; otherwise handleBack decides.
        boolean flag = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 先隐藏弹出框，再返回
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismissWithAnimation();
                flag = true;
                popupWindow = null;
            } else {
                flag = handleBack();
            }
        }

        return flag;
    }

    /**
     * 由业务页面处理,实现默认事件是拦截默认逻辑，由页面处理返回事件.
     */
    protected boolean handleBack() {
        // Returning false lets the activity run its normal back handling.
        return false;
    }

    public void showLoadingDialog() {
        // Each call stores the instance returned by getInstance. hideLoadingDialog does nothing
        // until showLoadingDialog has run.
        loadingDialog = LoadingDialog.getInstance(getActivity());
        loadingDialog.showLoading();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
    }

    protected RxPermissions permissionChecker;

    /**
     * 检查权限 ,需要自己在Manifest中添加 <uses-permission android:name="android.permission.xxx"/>
     *
     * @param permissions 参数如:"android.permission.CAMERA"
     */
    protected boolean checkPermissions(String... permissions) {
        // One RxPermissions instance is created on the first call and reused. The loop returns
        // false at the first permission not granted, and an empty argument list returns true.
        if (permissionChecker == null) {
            permissionChecker = new RxPermissions(getActivity());
        }

        for (String permission : permissions) {
            if (!permissionChecker.isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

}
