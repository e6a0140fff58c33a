/*
 * Narrows the paged contract to RespOtoReceiveOrders pages, adding no methods.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespOtoReceiveOrders;

public interface OtoReceiveOrdersView extends PagedView<RespOtoReceiveOrders> {
}
