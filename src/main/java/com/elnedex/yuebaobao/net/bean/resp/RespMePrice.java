package com.elnedex.yuebaobao.net.bean.resp;

import java.util.ArrayList;

/**
 * 我的服务设置
 */
public class RespMePrice {

    public ArrayList<ServiceListBean> serviceList;

    public static class ServiceListBean {
        public String serviceId;
        public String serviceName;
        /**
         * Spelled as in ReqMePrice.serviceSettingList, which sends it back.
         */
        public String serivceState;
    }
}
