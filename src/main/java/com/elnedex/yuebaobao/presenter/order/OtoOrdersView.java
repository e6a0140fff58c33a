/*
 * Paged view over RespOtoSendOrders with a finish-order result callback and a list loading pair.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespFinishOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespOtoSendOrders;

public interface OtoOrdersView extends PagedView<RespOtoSendOrders> {

    void showFinishResult(RespFinishOrder respData);

    void showListLoading();

    void hideListLoading();
}
