/*
 * Raw context view with two RespUpdateProfile callbacks, showProfile and showProfileError.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespUpdateProfile;

public interface ProfileView extends ContextDataView {

    void showProfile(RespUpdateProfile data);

    void showProfileError(RespUpdateProfile data);

}
