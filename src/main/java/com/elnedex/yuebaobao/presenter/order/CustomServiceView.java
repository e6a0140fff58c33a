/*
 * Narrows the paged contract to RespCustomServiceList pages, adding no methods.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespCustomServiceList;

public interface CustomServiceView extends PagedView<RespCustomServiceList> {

}
