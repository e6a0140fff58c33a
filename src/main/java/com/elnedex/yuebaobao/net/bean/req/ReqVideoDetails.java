/*
 * Request naming a vedioId with rows and rowStart for paging.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqVideoDetails extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String vedioId;
        public int rows;
        public int rowStart;
    }
}
