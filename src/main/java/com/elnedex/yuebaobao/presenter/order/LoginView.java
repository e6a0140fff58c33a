/*
 * Context view for RespLogin plus a result callback taking account and password.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespLogin;

public interface LoginView extends ContextDataView<RespLogin> {

    void showLoginResult(String account, String password);

}
