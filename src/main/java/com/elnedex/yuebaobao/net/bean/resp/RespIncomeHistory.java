/*
 * One page of income records, each with its type code, insdt time and amount. The diamond income
 * history reuses this entry type.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 收益记录
 */
public class RespIncomeHistory {

    public int rowStart;
    public int rows;
    public List<IncomeListBean> incomeList;

    public static class IncomeListBean {
        /**
         * "1" 订单收入, "2" 红包收入, other values are other income.
         */
        public String type;
        public long insdt;
        public int income;
    }
}
