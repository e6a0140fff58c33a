/*
 * Raw context view whose extra callback pairs an Object with a RespUpdateProfile response.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespUpdateProfile;

public interface ProfileUpdateView extends ContextDataView {

    void showProfileUpdate(Object view, RespUpdateProfile data);

}
