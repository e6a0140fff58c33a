/*
 * One page of providers matching a skill filter, paged by rowStart and rows. Each entry carries
 * the profile, price, discount, level and unit fields that a result row needs.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 技能筛选结果
 */
public class RespFilterServiceList {

    public int rowStart;
    public int rows;
    public List<ListBean> list;

    public static class ListBean {
        public String userId;
        public String headImg;
        public String nickName;
        public String sex;
        public int age;
        public float price;
        public float discount;
        public String serviceLevel;
        public String serviceUnit;
    }
}
