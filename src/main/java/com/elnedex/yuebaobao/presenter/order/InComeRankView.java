/*
 * List view over RespInComeRankList with a loader taking token, order type, page number and a
 * load-more flag.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespInComeRankList;

public interface InComeRankView extends ListDataView<RespInComeRankList> {

    void loadInComeRank(String token, int orderType, int currentPage, boolean loadMore);

}
