/*
 * Paged view over RespSendOrdersList, adding a per-row status update and a list loading pair.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespSendOrdersList;

public interface SendOrdersListView extends PagedView<RespSendOrdersList> {

    void showOrderStatus(int position, String status, String orderId);

    void showListLoading();

    void hideListLoading();
}
