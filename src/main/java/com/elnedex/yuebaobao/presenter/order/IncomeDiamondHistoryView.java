/*
 * Narrows the paged contract to RespIncomeDiamondHistory pages, adding no methods.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespIncomeDiamondHistory;

public interface IncomeDiamondHistoryView extends PagedView<RespIncomeDiamondHistory> {

}
