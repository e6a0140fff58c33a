/*
 * Raw ContextDataView extension that reports a RespLogin together with the account and password
 * strings.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespLogin;

public interface LoginCompleteView extends ContextDataView {

    void showLoginSuccess(RespLogin data, String account, String password);

}
