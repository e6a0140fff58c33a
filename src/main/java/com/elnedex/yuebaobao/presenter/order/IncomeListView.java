/*
 * Narrows the paged contract to RespInComeList pages, adding no methods.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespInComeList;

public interface IncomeListView extends PagedView<RespInComeList> {
}
