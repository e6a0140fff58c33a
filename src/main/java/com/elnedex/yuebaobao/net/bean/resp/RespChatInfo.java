/*
 * Profile of one user: identity, follow counts, room id and a list of offered services, each with
 * price, discount, rating and unit. Counts and flags are strings, while age, level and price are
 * numbers, so callers must parse the strings before any arithmetic.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespChatInfo {


    /**
     * age : 27
     * allServices : [{"averageScore":5,"discount":2,"isPrimary":"0","orderNum":1,"price":50,"serviceId":"10001","serviceLevel":"3","serviceName":"聊天","serviceUnit":"小时","service_icon":"","userId":""},{"averageScore":5,"discount":5,"isPrimary":"1","orderNum":1,"price":50,"serviceId":"10002","serviceLevel":"3","serviceName":"约会","serviceUnit":"小时","service_icon":"","userId":""}]
     * attentionCount : 6
     * costLevel : 0
     * descr : tr
     * fansCount : 1
     * headImg : HTTPS
     * idNoLevel : 2
     * identityId : 185
     * isAttention : 0
     * isVeritified : 1
     * nickName :
     * roomId : 57253023001625
     * serviceState : 1
     * sex : 0
     * userId :
     */

    public int age;
    /**
     * Held as a String although the sample shows a number; parse it before comparing or adding.
     */
    public String attentionCount;
    public int costLevel;
    public String descr;
    public String fansCount;
    public String headImg;
    public String idNoLevel;
    public String identityId;
    public String isAttention;
    public String isVeritified;
    public String nickName;
    public String roomId;
    public String serviceState;
    public String sex;
    public String userId;
    /**
     * Has no initializer, so it stays null unless populated; check for null before iterating.
     */
    public List<AllServicesBean> allServices;

    /**
     * One offered service; isPrimary is a string flag, and the sample marks one service "1" and
     * the other "0".
     */
    public static class AllServicesBean {
        /**
         * averageScore : 5
         * discount : 2
         * isPrimary : 0
         * orderNum : 1
         * price : 50
         * serviceId : 10001
         * serviceLevel : 3
         * serviceName : 聊天
         * serviceUnit : 小时
         * service_icon :
         * userId :
         */

        public float averageScore;
        /**
         * Floats, unlike price, which is an int; in the sample, discount is 2 with price 50.
         */
        public float discount;
        public String isPrimary;
        public int orderNum;
        public int price;
        public String serviceId;
        public String serviceLevel;
        public String serviceName;
        public String serviceUnit;
        public String service_icon;
        public String userId;
    }
}
