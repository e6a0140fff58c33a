/*
 * Request carrying one int exchangeIncome amount inside options.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqExchangeIncome extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public int exchangeIncome;
    }
}
