/*
 * Paging request, rows from rowStart, for a serviceId and userId pair.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqSkillShow extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String serviceId;
        public String userId;
        public int rows;
        public int rowStart;
    }
}
