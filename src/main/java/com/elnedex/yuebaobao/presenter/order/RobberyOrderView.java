/*
 * Non-paged RespRobberyOrder contract plus a callback that receives RespRobbeyOrderContent data.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespRobbeyOrderContent;

public interface RobberyOrderView extends ListDataView<RespRobberyOrder> {

    void showOrderContent(RespRobbeyOrderContent data);

}
