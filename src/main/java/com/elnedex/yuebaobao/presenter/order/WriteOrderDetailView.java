/*
 * List view over RespWriteOrderDetail, adding a callback for the accept-write-order result.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespAcceptWriteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrderDetail;

public interface WriteOrderDetailView extends ListDataView<RespWriteOrderDetail> {


    void showAcceptResult(RespAcceptWriteOrder respData);
}
