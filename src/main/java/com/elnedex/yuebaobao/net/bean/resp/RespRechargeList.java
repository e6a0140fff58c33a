/*
 * The current recharge balance and the tiers on offer. Each tier pairs the amount paid with the
 * amount credited. isSelect holds the client's choice and is false after parsing.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 充值档位
 */
public class RespRechargeList {

    /**
     * 充值余额, in fen.
     */
    public int recharge;
    public List<RechargeListEntity> rechargeList;

    public static class RechargeListEntity {
        public String id;
        /**
         * 充值金额, in fen.
         */
        public int rechargeMoney;
        /**
         * 到账金额, in fen.
         */
        public int ownMoney;
        /**
         * Not sent by the server: marks the chosen tier.
         */
        public boolean isSelect;
    }
}
