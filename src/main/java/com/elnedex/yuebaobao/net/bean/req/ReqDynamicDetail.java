/*
 * Request for one dynamic id plus int rowStart and rows, all held in options.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqDynamicDetail extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String dynamicId;
        public int rowStart;
        public int rows;
    }
}
