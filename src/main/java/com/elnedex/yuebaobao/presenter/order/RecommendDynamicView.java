/*
 * Paged RespRecommendDynamicList contract that also receives heart and pay responses, and can
 * clear the list or show an empty state.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendDynamicList;

public interface RecommendDynamicView extends PagedView<RespRecommendDynamicList> {

    void showHeartDynamic(RespHeartDynamic data);

    void showPayDynamic(RespPayDynamic data);

    void clearList();

    void showEmpty();

}
