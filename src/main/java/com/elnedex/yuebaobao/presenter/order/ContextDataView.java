/*
 * Implementers get T through showData, toggle loading and supply a Context. Raw subtypes take
 * Object.
 */
package com.elnedex.yuebaobao.presenter.order;

import android.content.Context;

/**
 * 包含数据和上下文的界面接口
 */
public interface ContextDataView<T> {

    void showData(T data);

    void hideLoading();

    void showLoading();

    Context getViewContext();

}
