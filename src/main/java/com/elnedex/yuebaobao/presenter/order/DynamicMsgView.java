/*
 * Paged contract used by DynamicMsgPresenter, adding a clear-result callback and a call to stop
 * the refresh indicator.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespCleanDynamicMsg;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicMsgList;

public interface DynamicMsgView extends PagedView<RespDynamicMsgList> {

    void showCleanResult(RespCleanDynamicMsg data);

    void hideRefreshing();

}
