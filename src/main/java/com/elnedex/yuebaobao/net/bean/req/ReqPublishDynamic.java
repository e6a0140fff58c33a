/*
 * Request carrying dynamicImageName, dynamicContent and dynamicMoney, all strings, so the money
 * goes out as text.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqPublishDynamic extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String dynamicImageName;
        public String dynamicContent;
        public String dynamicMoney;
    }
}
