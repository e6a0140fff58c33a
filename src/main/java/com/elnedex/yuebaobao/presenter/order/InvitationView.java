/*
 * Narrows the paged contract to RespInvitationInfo pages, adding no methods.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespInvitationInfo;

public interface InvitationView extends PagedView<RespInvitationInfo> {

}
