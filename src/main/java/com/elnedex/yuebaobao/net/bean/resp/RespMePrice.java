/*
 * The provider's service settings: one entry per skill with its state, unit price, discount, unit
 * and level, plus the daily hours and the week days for taking orders. Both serviceList and the
 * price are typed for direct use, as an ArrayList and as int fen.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.ArrayList;

/**
 * 我的服务设置
 */
public class RespMePrice {

    public ArrayList<ServiceListBean> serviceList;
    /** 接单时段, "HH:00" */
    public String serviceStartTime;
    public String serviceEndTime;
    /** 接单日, DateUtils week flags */
    public int serviceDays;

    public static class ServiceListBean {
        public String serviceId;
        public String serviceName;
        /**
         * Spelled as in ReqMePrice.serviceSettingList, which sends it back.
         */
        public String serivceState;
        /** 单价，分 */
        public int price;
        public float discount;
        public String serviceUnit;
        public String serviceLevel;
    }
}
