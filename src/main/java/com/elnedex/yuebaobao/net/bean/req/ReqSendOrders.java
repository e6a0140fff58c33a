/*
 * Request carrying roomId, serviceId, serviceName, sex, description and serviceTagId, all strings,
 * with no numeric or paging fields.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqSendOrders extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String roomId;
        public String serviceId;
        public String serviceName;
        public String sex;
        public String description;
        public String serviceTagId;
    }
}
