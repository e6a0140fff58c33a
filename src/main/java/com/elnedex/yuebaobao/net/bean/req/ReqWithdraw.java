/*
 * Request carrying four int amounts, withdrawCash, withdrawDiamond, cash and charge, each 0 unless
 * the caller sets it.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqWithdraw extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public int withdrawCash;
        public int withdrawDiamond;
        public int cash;
        public int charge;
    }
}
