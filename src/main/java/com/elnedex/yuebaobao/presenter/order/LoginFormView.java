/*
 * Context view for RespLogin adding calls to start a code countdown, enable the code button and
 * save an account.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespLogin;

public interface LoginFormView extends ContextDataView<RespLogin> {

    void startCodeCountdown();

    void
    enableCodeButton();

    void saveAccount(String account, String password);

}
