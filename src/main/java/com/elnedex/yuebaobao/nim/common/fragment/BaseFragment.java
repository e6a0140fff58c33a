/*
 * Base for app fragments: it logs creation and destruction by subclass name and sets a destroyed
 * flag false in onActivityCreated and true in onDestroy. It also holds a page index and offers
 * typed view lookup.
 */
package com.elnedex.yuebaobao.nim.common.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import com.elnedex.yuebaobao.util.LogUtils;

/**
 * Fragment基类。
 */
public abstract class BaseFragment extends Fragment {

    private boolean destroyed;

    private int pageIndex;
    /**
     * Shared by all subclasses; the no-argument constructor binds it to the looper of the thread
     * that initializes this class.
     */
    private static final Handler mainHandler = new Handler();

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.log("fragment: " + this.getClass().getSimpleName() + " onActivityCreated()");
        destroyed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.log("fragment: " + this.getClass().getSimpleName() + " onDismiss()");
        destroyed = true;
    }

    protected  <T extends  View> T findView(int resId) {
        // Needs onCreateView to have returned a view, since getView() is null before then.
        return (T) getView().findViewById(resId);

    }
}
