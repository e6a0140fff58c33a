/*
 * One page of providers offering a skill, with the server time stamp for the next request. Each
 * entry carries the profile, city, last online time, price and discount, level, unit, order count
 * and verification state.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 某技能下的服务者列表
 */
public class RespSkillDetailsList {

    public int rowStart;
    public int rows;
    /**
     * Echoed back as the next request's time stamp.
     */
    public long timeStamp;
    public List<ListEntity> list;

    public static class ListEntity {
        public String userId;
        public String headImg;
        public String nickName;
        public String sex;
        public int age;
        public String city;
        /**
         * 最近在线时间, in milliseconds.
         */
        public long latestTime;
        public float price;
        public float discount;
        public String serviceLevel;
        public String serviceUnit;
        public int orderNum;
        public String isVeritified;
    }
}
