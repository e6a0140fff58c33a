/*
 * Request whose options hold rows and rowStart, both zero by default.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqInComeList extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public int rows;
        public int rowStart;
    }
}
