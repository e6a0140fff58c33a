/*
 * Request carrying one int exchangeIncome amount, zero when unset.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqExchangeDiamondIncome extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public int exchangeIncome;
    }
}
