/*
 * Order request carrying serviceId, serviceLevel, sex, serviceTagId and description, a long
 * startTime, an int orderNum, and the location as strings in city, lat, lng and position.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqWriteOrder extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String serviceId;
        public String serviceLevel;
        public long startTime;
        public String description;
        public String city;
        public String lat;
        public String lng;
        public String sex;
        public int orderNum;
        public String position;
        public String serviceTagId;
    }
}
