/*
 * Profile update carrying nine strings, age and birthday among them, so they go as text rather
 * than numbers; fields left unset stay null.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqUpdateProfile extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String headImg;
        public String nickName;
        public String sex;
        public String age;
        public String constellation;
        public String description;
        public String profession;
        public String interest;
        public String birthday;
    }
}
