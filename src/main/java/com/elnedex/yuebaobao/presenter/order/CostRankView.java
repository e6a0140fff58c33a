/*
 * List view over RespCostRankList that also declares a loader taking token, order type, page and a
 * load-more flag.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespCostRankList;

public interface CostRankView extends ListDataView<RespCostRankList> {
    void loadCostRank(String token, int orderType, int currentPage, boolean loadMore);

}
