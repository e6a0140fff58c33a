/*
 * Login request keyed by thirdId and type, also carrying pwd, profile data (headImgHD, nickName,
 * age, sex) and udidPhone, all as strings.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqOtherLogin extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String thirdId;
        public String pwd;
        public String type;
        public String headImgHD;
        public String nickName;
        public String age;
        public String sex;
        public String udidPhone;
    }
}
