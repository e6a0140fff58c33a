/*
 * The user's vouchers, typed with the order screen's voucher entry.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 我的代金券
 */
public class RespVoucherList {

    public List<RespRobberyOrder.VoucherListEntity> voucherList;
}
