/*
 * Base for dialogs drawn with the full-screen dialog style: on creation it inflates the subclass
 * layout from getLayoutId, binds its annotated views with ButterKnife, then calls initView
 * followed by initData.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

/**
 * @className BaseFullscreenDialog
 * @desc 全屏对话框的基类
 */
public abstract class BaseFullscreenDialog extends AppCompatDialog {

    public BaseFullscreenDialog(Context context) {
        this(context, R.style.Dialog_Fullscreen);
    }

    public BaseFullscreenDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置内容布局
        View customView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null, false);
        // Binding runs after setContentView and before both hooks, so fields used in initView and
        // initData are already assigned.
        setContentView(customView);
        // 绑定ButterKnife
        ButterKnife.bind(this, customView);

        // 初始化View
        initView();
        // 初始化数据
        initData();
    }

    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

}
