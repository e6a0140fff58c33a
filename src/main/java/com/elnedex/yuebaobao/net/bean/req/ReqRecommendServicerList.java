/*
 * Request carrying a city string and a serviceId, with no paging fields.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqRecommendServicerList extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String city;
        public String serviceId;
    }
}
