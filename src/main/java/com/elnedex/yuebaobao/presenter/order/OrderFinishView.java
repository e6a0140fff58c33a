/*
 * Non-paged RespOrderDetail contract with callbacks for a RespFinishOrder response and a
 * RespOrderDelete response.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespFinishOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDelete;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;

public interface OrderFinishView extends ListDataView<RespOrderDetail> {

    void showFinishResult(RespFinishOrder data);

    void showDeleteResult(RespOrderDelete data);

}
