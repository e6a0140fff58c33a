package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 钻石收益兑换的返回. An exchange result, shown through the same showExchangeResult.
 */
public class RespExchangeDiamondIncome extends RespExchangeIncome {
}
