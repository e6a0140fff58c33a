/*
 * Context view typed with RespApplyCancelOrder, declaring no further methods.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespApplyCancelOrder;

public interface CancelOrderApplyView extends ContextDataView<RespApplyCancelOrder> {


}
