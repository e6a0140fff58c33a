package com.elnedex.yuebaobao.presenter.order;

import android.app.Activity;

import com.elnedex.yuebaobao.net.bean.resp.RespPayOrder;

public interface PayOrderView extends ContextDataView {

    void showPayOrder(RespPayOrder data);

    /**
     * Exposes an Activity in addition to getViewContext from the raw parent.
     */
    Activity getActivity();

}
