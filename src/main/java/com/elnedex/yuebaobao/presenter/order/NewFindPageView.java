/*
 * Narrows the paged contract to RespNewFindPage pages, adding no methods.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespNewFindPage;

public interface NewFindPageView extends PagedView<RespNewFindPage> {

}
