/*
 * Paged view contract whose page data is typed as RespVideoList.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;

public interface VideoListView2 extends PagedView<RespVideoList> {


}
