/*
 * Snapshot of the user's balances, income, voucher count, and provider and verification flags, all
 * in one reply.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 当前余额与收益
 */
public class RespMeInCome {

    /**
     * 充值余额, in fen.
     */
    public int recharge;
    public int diamond;
    public int curIncome;
    public int curDiamondIncome;
    public int voucherCount;
    public String isService;
    public String isVeritified;
}
