/*
 * One page of diamond income entries, reusing the income ranking's entry type.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 钻石收益列表
 */
public class RespIncomeDiamondList {

    public int rowStart;
    public int rows;
    public List<RespInComeList.IncomeListBean> incomeList;
}
