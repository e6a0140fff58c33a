/*
 * One page of income ranking entries, each a user's public profile with an income total, paged by
 * rowStart and rows.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 收益列表 / 他人的现金、钻石、魅力榜
 */
public class RespInComeList {

    public int rowStart;
    public int rows;
    public List<IncomeListBean> incomeList;

    /**
     * Also the entry type of the diamond income list.
     */
    public static class IncomeListBean {
        public String userId;
        public String nickName;
        public String headImg;
        public String sex;
        public int age;
        public int income;
    }
}
