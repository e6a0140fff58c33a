/*
 * Untyped context view whose only added callback receives a RespCancelOrder result.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespCancelOrder;

public interface CancelOrderView extends ContextDataView {


    void showCancelResult(RespCancelOrder respData);
}
