/*
 * Request for a service list with rows and rowStart, filtered by serviceId, sex, serviceLevel and
 * servicePrice; the filters are all strings that stay null unless set.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqFilterServiceList extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String serviceId;
        public int rowStart;
        public int rows;
        public String sex;
        public String serviceLevel;
        public String servicePrice;
    }
}
