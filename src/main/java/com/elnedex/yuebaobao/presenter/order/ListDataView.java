/*
 * Generic contract that delivers T through showData, toggles loading, supplies a Context and shows
 * an empty state.
 */
package com.elnedex.yuebaobao.presenter.order;

import android.content.Context;

/**
 * Non-paged counterpart of PagedView.
 */
public interface ListDataView<T> {

    void showData(T data);

    void hideLoading();

    void showLoading();

    Context getViewContext();

    void showEmpty();

}
