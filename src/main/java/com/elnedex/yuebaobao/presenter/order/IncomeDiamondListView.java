/*
 * Narrows the paged contract to RespIncomeDiamondList pages, adding no methods.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespIncomeDiamondList;

public interface IncomeDiamondListView extends PagedView<RespIncomeDiamondList> {
}
