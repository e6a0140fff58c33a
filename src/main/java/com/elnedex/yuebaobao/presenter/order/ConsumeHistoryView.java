/*
 * Narrows the paged contract to RespConsumeHistory pages, adding no methods.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespConsumeHistory;

public interface ConsumeHistoryView extends PagedView<RespConsumeHistory> {

}
