/*
 * Paged view contract whose page data is typed as RespAcceptOrderCenter.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespAcceptOrderCenter;

public interface AcceptOrderCenterView extends PagedView<RespAcceptOrderCenter> {


}
