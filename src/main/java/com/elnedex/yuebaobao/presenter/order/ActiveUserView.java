/*
 * Narrows the paged contract to RespActiveUserList pages, adding no methods.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespActiveUserList;

public interface ActiveUserView extends PagedView<RespActiveUserList> {
}
