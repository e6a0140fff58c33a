/*
 * Defers initView and initData until the fragment is first shown. onCreateView only runs
 * createView, and ensureLoaded performs the load on its second call. One call comes from
 * onActivityCreated; the other comes from the first visible hint, which may arrive before or after
 * it. So loading needs both a created view and a first showing. Later visibility changes go to the
 * onVisible, onHidden and onFirstHidden hooks, and show/hide transactions map onto the same hint.
 */
package com.elnedex.yuebaobao.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class LazyBaseFragment extends BaseFragment {

    protected LayoutInflater inflater2;
    protected View rootView2;
    protected ImageLoader imageLoader2 = ImageLoader.getInstance();
    private boolean isInitialized;
    private boolean isFirstShow = true;
    private boolean isFirstHide = true;
    private boolean isFirstResume = true;
    protected boolean isVisibleToUser = false; // 对用户是否可见
    protected boolean isDataLoaded = false; // 数据是否已加载

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After the first load, isInitialized stays true, so each later onActivityCreated (for a
        // recreated view) loads again on the new view.
        ensureLoaded();
        // A fragment that is visible from the start never gets a visible hint, so it counts as shown here.
        if (isFirstShow && getUserVisibleHint()) {
            isFirstShow = false;
            ensureLoaded();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater2 = inflater;
        this.rootView2 = createView(inflater);
        return this.rootView2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped; later resumes with the hint set mark the fragment visible
        // and call onVisible.
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            if (getUserVisibleHint()) {
                isVisibleToUser = true;
                onVisible();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            isVisibleToUser = false;
            onHidden();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseView();
    }

    private void releaseView() {
        rootView2 = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 多次切换仅触发一次第一次对用户可见的方法
        if (isVisibleToUser) {
            if (isFirstShow) {
                isFirstShow = false;
                ensureLoaded();
            } else {
                onVisible();
            }
        } else {
            if (isFirstHide) {
                isFirstHide = false;
                onFirstHidden();
            } else {
                onHidden();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing through a transaction is treated as losing or gaining the visible
        // hint.
        setUserVisibleHint(!hidden);
    }

    /**
     * The first call only sets isInitialized; every later call runs performLoad. For example, a
     * hint of true before creation makes the first call, and onActivityCreated then loads.
     */
    protected synchronized void ensureLoaded() {
        if (isInitialized) {
            performLoad();
        } else {
            isInitialized = true;
        }
    }

    protected void performLoad() {
        initView(rootView2);
        isDataLoaded = true;
        initData();
    }

    protected void onVisible() {
    }

    protected void onFirstHidden() {
    }

    protected void onHidden() {
    }

}
