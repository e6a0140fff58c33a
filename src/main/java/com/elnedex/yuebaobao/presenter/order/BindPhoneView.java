/*
 * List view typed with RespBindValidateCode, adding a bind result callback and a no-argument
 * notice that a code was sent.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespBindPhone;
import com.elnedex.yuebaobao.net.bean.resp.RespBindValidateCode;

public interface BindPhoneView extends ListDataView<RespBindValidateCode> {

    void showBindResult(RespBindPhone respData);

    void showBindCodeSent();
}
