/*
 * Order request mixing value kinds: orderPrice and actualCost are ints, startTime is a long, and
 * the location (lng, lat, position, city) goes as strings beside serviceId, toUserId, orderNum,
 * voucherId and description.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqRobbeyOrderContent extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String serviceId;
        public String toUserId;
        public int orderPrice;
        public String orderNum;
        public int actualCost;
        public String lng;
        public String lat;
        public String position;
        public String city;
        public String voucherId;
        public long startTime;
        public String description;
    }
}
