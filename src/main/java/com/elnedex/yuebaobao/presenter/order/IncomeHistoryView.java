/*
 * Narrows the paged contract to RespIncomeHistory pages, adding no methods.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespIncomeHistory;

public interface IncomeHistoryView extends PagedView<RespIncomeHistory> {
}
