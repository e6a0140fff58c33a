/*
 * Non-paged RespShareOrder contract with an added RespShare result callback.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.bean.resp.RespShareOrder;

public interface ShareOrderView extends ListDataView<RespShareOrder> {

    void showShareResult(RespShare data);

}
