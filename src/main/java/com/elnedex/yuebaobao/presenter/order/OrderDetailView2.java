/*
 * Untyped context view with explicit callbacks for the order detail and for the deletion result.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespOrderDelete;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;

public interface OrderDetailView2 extends ContextDataView {


    void showOrderDeleted(RespOrderDelete respData);

    void showOrderDetail(RespOrderDetail respData);
}
