/*
 * Untyped context view with callbacks for the send-orders response and the service tag info.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespSendOrders;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceTagInfo;

public interface ServiceOrderView extends ContextDataView {

    void showSendOrders(RespSendOrders respData);

    void showServiceTag(RespServiceTagInfo respData);
}
