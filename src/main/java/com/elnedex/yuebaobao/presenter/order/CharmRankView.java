/*
 * Narrows the paged contract to RespCharmRank pages, adding no methods.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespCharmRank;

public interface CharmRankView extends PagedView<RespCharmRank> {

}
