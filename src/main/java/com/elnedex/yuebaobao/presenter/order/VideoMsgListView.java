/*
 * Paged view over RespVideoMsgList, adding a clean-result callback and a show-only list loading
 * method with no hide method.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespCleanVedioMsg;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoMsgList;

public interface VideoMsgListView extends PagedView<RespVideoMsgList> {


    void showCleanResult(RespCleanVedioMsg respData);

    void showListLoading();
}
