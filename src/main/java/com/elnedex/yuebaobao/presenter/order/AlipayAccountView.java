/*
 * View contract on untyped ContextDataView, plus one callback pairing the update response with an
 * account string.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespUpdateAlipayAccount;

public interface AlipayAccountView extends ContextDataView {


    void showAlipayUpdate(RespUpdateAlipayAccount respData, String account);
}
