/*
 * Paged RespDynamicList contract that also takes a whole list through showDynamicList, receives
 * heart and pay responses, and can clear the list or show emptiness.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;

public interface DynamicListView extends PagedView<RespDynamicList> {

    void showDynamicList(RespDynamicList data);

    void showHeartDynamic(RespHeartDynamic data);

    void showPayDynamic(RespPayDynamic data);

    void clearList();

    void showEmpty();

}
