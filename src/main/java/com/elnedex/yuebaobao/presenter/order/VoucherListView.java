/*
 * Paged view over RespVoucherList, adding a callback for a single voucher entry and a list loading
 * pair.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespVoucherList;

public interface VoucherListView extends PagedView<RespVoucherList> {


    void showVoucher(RespRobberyOrder.VoucherListEntity voucher);

    void showListLoading();

    void hideListLoading();
}
