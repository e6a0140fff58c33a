/*
 * Narrows the paged contract to RespDiamondGiftList pages, adding no methods.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespDiamondGiftList;

public interface DiamondGiftView extends PagedView<RespDiamondGiftList> {

}
