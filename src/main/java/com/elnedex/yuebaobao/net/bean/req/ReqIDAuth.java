/*
 * Identity-verification request: name, sex, ID code and three photo references travel in options
 * beside the inherited common block.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqIDAuth extends BaseReqEntity {
    public Option options = new Option();
    public static class Option{
        public String name;
        public String sex;
        public String selfPhoto;
        public String identityPhoto;
        public String identityCode;
        public String identityConPhoto;
    }
}
