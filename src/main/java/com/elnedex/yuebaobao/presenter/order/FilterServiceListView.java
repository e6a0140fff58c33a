/*
 * Paged view over RespFilterServiceList, adding its own show and hide list loading pair.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespFilterServiceList;

public interface FilterServiceListView extends PagedView<RespFilterServiceList> {


    void showListLoading();

    void hideListLoading();
}
