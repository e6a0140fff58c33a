/*
 * What a customer can order from one provider: the skills with unit price and unit, and the
 * vouchers usable on them. voucherList is declared as ArrayList, unlike serviceList.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务者的可下单技能与可用代金券
 */
public class RespRobberyOrder {

    public List<ServiceListEntity> serviceList;
    public ArrayList<VoucherListEntity> voucherList;

    public static class ServiceListEntity {
        public String serviceId;
        public String serviceName;
        /** 单价，分 */
        public int price;
        public String serviceUnit;
    }

    /**
     * Also the whole response of UserApi.exchangeVoucher.
     */
    public static class VoucherListEntity {
        public String voucherId;
        public int voucherMoney;
    }
}
