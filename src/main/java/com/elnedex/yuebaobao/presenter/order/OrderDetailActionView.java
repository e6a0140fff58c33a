/*
 * Non-paged contract whose showData takes a RespOrderDetail, with extra callbacks for order
 * completion and order deletion responses.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespCompleteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDelete;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;

public interface OrderDetailActionView extends ListDataView<RespOrderDetail> {

    void showCompleteResult(RespCompleteOrder data);

    void showDeleteResult(RespOrderDelete data);

}
