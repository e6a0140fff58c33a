/*
 * Paged view over RespAttentionDynamicList, adding callbacks for heart and pay responses and a
 * separate list loading indicator.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespAttentionDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;

public interface AttentionDynamicView extends PagedView<RespAttentionDynamicList> {


    void showHeartDynamic(RespHeartDynamic respData);

    void showPayDynamic(RespPayDynamic respData);

    /**
     * These two list loading methods are distinct from any loading methods inherited from
     * PagedView, so callers choose which indicator to drive.
     */
    void showListLoading();

    void hideListLoading();
}
