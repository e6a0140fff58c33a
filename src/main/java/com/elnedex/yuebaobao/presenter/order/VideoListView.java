/*
 * Paged RespVideoList contract with a showVideoList callback that, unlike showPagedData, has no
 * first-page flag, plus a share callback.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;

public interface VideoListView extends PagedView<RespVideoList> {

    void showVideoList(RespVideoList data);

    void showShareResult(RespShare data);

}
