/*
 * One page of diamond income records, reusing the plain income history's entry type.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 钻石收益记录
 */
public class RespIncomeDiamondHistory {

    public int rowStart;
    public int rows;
    public List<RespIncomeHistory.IncomeListBean> incomeList;
}
