/*
 * One page of withdrawal records. Each carries its kind, its status, the amounts involved (cash,
 * drawCash, accountCash, drawDiamond, charge) and the insdt time.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 提现记录
 */
public class RespWithdrawHistory {

    public int rowStart;
    public int rows;
    public List<DrawcashListBean> drawcashList;

    public static class DrawcashListBean {
        /**
         * 2 and 12 are the two kinds the detail screen tells apart.
         */
        public int type;
        /**
         * 提现状态 "1" "2"
         */
        public String drawCashStatus;
        public int cash;
        public int drawCash;
        public int accountCash;
        public int drawDiamond;
        public int charge;
        public long insdt;
    }
}
