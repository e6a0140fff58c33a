/*
 * List view over RespVoucherList, adding a callback for the chosen RespRobberyOrder voucher entry.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespVoucherList;

public interface VoucherSelectView extends ListDataView<RespVoucherList> {


    void showSelectedVoucher(RespRobberyOrder.VoucherListEntity selectedVoucher);
}
