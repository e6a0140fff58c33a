/*
 * List view over RespScoreRankList with a loader taking token, order type, page and load-more
 * flag.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespScoreRankList;

public interface ScoreRankView extends ListDataView<RespScoreRankList> {

    void loadScoreRank(String token, int orderType, int currentPage, boolean loadMore);

}
