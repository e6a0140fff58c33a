/*
 * showPagedData receives each page of T with a first-page flag. The view also supplies a Context,
 * toggles loading and handles the end of loading more.
 */
package com.elnedex.yuebaobao.presenter.order;

import android.content.Context;

/**
 * 分页接口
 */
public interface PagedView<T> {

    void showPagedData(T data, boolean isFirstPage);

    Context getViewContext();

    void showLoading();

    void hideLoading();

    void onLoadMoreEnd();

}
