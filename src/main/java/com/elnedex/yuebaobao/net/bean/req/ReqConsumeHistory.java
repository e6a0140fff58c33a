/*
 * Request with int rows and rowStart plus a costType filter held as a string.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqConsumeHistory extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public int rows;
        public int rowStart;
        public String costType;
    }
}
