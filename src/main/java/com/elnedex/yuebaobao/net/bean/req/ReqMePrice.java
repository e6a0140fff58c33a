/*
 * Request carrying per-service settings over a time span: options holds a list of
 * serviceSettingList entries, each pairing a serviceId with a state string and a float discount,
 * plus start and end times as strings and an int serviceDays.
 */
package com.elnedex.yuebaobao.net.bean.req;

import java.util.List;

public class ReqMePrice extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        /**
         * Option creates no list, so this stays null until the caller assigns one.
         */
        public List<serviceSettingList> serviceSettingList;
        public String serviceStartTime;
        public String serviceEndTime;
        public int serviceDays;
    }

    public static class serviceSettingList {
        public String serviceId;
        public String serivceState;
        public float discount;
    }
}
