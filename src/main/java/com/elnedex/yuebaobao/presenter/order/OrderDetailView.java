/*
 * Context view delivering a RespOrderDetail through showData, plus a callback for a
 * RespEvaluateAdd response.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespEvaluateAdd;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;

public interface OrderDetailView extends ContextDataView<RespOrderDetail> {

    void showEvaluateResult(RespEvaluateAdd data);

}
