/*
 * Narrows the paged contract to RespScorGiftList pages, adding no methods.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespScorGiftList;

public interface ScoreGiftView extends PagedView<RespScorGiftList> {

}
