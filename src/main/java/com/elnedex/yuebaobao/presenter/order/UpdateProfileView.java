/*
 * Context view typed with RespUpdateProfile, declaring no methods of its own.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespUpdateProfile;

public interface UpdateProfileView extends ContextDataView<RespUpdateProfile> {


}
