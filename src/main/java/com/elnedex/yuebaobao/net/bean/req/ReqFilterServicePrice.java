/*
 * Request pairing a serviceId with a city string inside options.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqFilterServicePrice extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String serviceId;
        public String city;
    }
}
