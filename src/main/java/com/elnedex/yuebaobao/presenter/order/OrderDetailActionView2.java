/*
 * Context view typed with RespOrderDetail, adding callbacks for deletion, two kinds of share
 * response, and an order error given as a plain message string.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespOrderDelete;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.bean.resp.RespShareOrder;

public interface OrderDetailActionView2 extends ContextDataView<RespOrderDetail> {

    void showOrderDeleted(RespOrderDelete respData);

    void showShare(RespShare respData);

    void showShareOrder(RespShareOrder respData);

    /**
     * Receives a message string rather than a response object, so it can report errors that carry
     * no response body.
     */
    void showOrderError(String message);
}
