/*
 * Binds the non-paged list contract to RespCpRankList data, adding no methods.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespCpRankList;

public interface CpRankView extends ListDataView<RespCpRankList> {

}
