/*
 * Builds the view and runs initView and initData at once in onCreateView, as BaseFragment does,
 * with no lazy loading.
 */
package com.elnedex.yuebaobao.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 非懒加载的通用基类
 */
public abstract class PlainBaseFragment extends BaseFragment {

    protected LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Keeps the inflater in this class's own protected field, because BaseFragment's field is
        // private.
        this.inflater = inflater;
        rootView = createView(inflater);
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
