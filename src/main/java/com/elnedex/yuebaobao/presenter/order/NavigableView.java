/*
 * Untyped context view exposing its BaseActivity plus progress show and hide methods.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;

public interface NavigableView extends ContextDataView {


    BaseActivity getActivity();

    void showProgress();

    void hideProgress();
}
