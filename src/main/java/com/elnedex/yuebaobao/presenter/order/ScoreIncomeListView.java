/*
 * Paged view contract whose page data is typed as RespScoreIncomeList.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespScoreIncomeList;

public interface ScoreIncomeListView extends PagedView<RespScoreIncomeList> {


}
