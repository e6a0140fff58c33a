/*
 * Paged view over RespBlackList, with a result callback for RespBlackResult and its own list
 * loading pair.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespBlackList;
import com.elnedex.yuebaobao.net.bean.resp.RespBlackResult;

public interface BlackListView extends PagedView<RespBlackList> {


    void showBlackResult(RespBlackResult respBlackResult);
    void showListLoading();

    void hideListLoading();
}
