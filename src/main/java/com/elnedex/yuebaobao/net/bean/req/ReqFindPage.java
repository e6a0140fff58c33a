/*
 * Request with int rows and rowStart plus a timeStamp and a city, both held as strings.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqFindPage extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String timeStamp;
        public int rows;
        public int rowStart;
        public String city;
    }
}
