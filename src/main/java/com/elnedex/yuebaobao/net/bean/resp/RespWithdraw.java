/*
 * Reports the income and diamond income left after the withdrawal.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 提现的返回
 */
public class RespWithdraw {

    public int remainIncome;
    public int remainDiamondIncome;
}
