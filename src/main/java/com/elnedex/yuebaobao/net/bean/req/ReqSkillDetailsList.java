/*
 * Paged list request filtered by service and city; timeStamp is a boxed Long, so it stays null
 * rather than 0 when unset.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqSkillDetailsList extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public int rows;
        public int rowStart;
        public String serviceId;
        public String city;
        public Long timeStamp;
        public String listType;//首页：为空   技能详情：不为空
    }
}
