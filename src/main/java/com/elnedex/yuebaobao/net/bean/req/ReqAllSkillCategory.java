/*
 * Request carrying only a city string in its pre-built options.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqAllSkillCategory extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String city;
    }
}
