/*
 * The one-yuan service items, each only an id and a name. Only the entry class is Serializable;
 * the outer response is not.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 一元服务项目
 */
public class RespUnitarAttestationItem {

    public List<ServiceListBean> serviceList;

    /**
     * Serializable, as one item is handed to the explain screen in a Bundle.
     */
    public static class ServiceListBean implements Serializable {
        public String serviceId;
        public String serviceName;
    }
}
