/*
 * Report request carrying toUserId, reportItem, reportContent and reportImage, all strings set by
 * the caller.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqReport extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String toUserId;
        public String reportItem;
        public String reportContent;
        public String reportImage;
    }
}
