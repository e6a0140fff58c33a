/*
 * One page of past recharges, each an amount in rechargeMoney with its insdt time.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 充值记录
 */
public class RespRechargeHistory {

    public int rowStart;
    public int rows;
    public List<RechargeListBean> rechargeList;

    public static class RechargeListBean {
        public int rechargeMoney;
        public long insdt;
    }
}
