/*
 * Request carrying vedioId, content and commentId strings in its options.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqReportVideo extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String vedioId;
        public String content;
        public String commentId;
    }
}
