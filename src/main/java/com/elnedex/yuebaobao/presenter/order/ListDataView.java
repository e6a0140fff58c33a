package com.elnedex.yuebaobao.presenter.order;

import android.content.Context;

/**
 * Non-paged counterpart of PagedView. Its context getter is named getContext2.
 */
public interface ListDataView<T> {

    void showData(T data);

    void hideLoading();

    void showLoading();

    Context getContext2();

    void showEmpty();

}
