/*
 * Request for an orderAppraiseId with paging; rows is a String here while rowStart is an int.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqOrderAppraiseDetail extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String orderAppraiseId;
        public String rows;
        public int rowStart;
    }
}
