/*
 * Narrows the paged contract to RespRechargeHistory pages, adding no methods.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespRechargeHistory;

public interface RechargeHistoryView extends PagedView<RespRechargeHistory> {
}
