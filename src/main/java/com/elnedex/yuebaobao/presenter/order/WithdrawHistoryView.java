/*
 * Paged view contract whose page data is typed as RespWithdrawHistory.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespWithdrawHistory;

public interface WithdrawHistoryView extends PagedView<RespWithdrawHistory> {


}
