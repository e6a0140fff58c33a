/*
 * Holds a page of score income rows, each a timestamp, an incomeType string and a score, with
 * string constants declared alongside.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespScoreIncomeList {

    public static final String SIGNIN_TYPE = "1";
    /**
     * NEW_TYPE is the leading character of each T000x constant below, so a prefix test such as
     * "T0002".startsWith(NEW_TYPE) is true, while an equals test is not.
     */
    public static final String NEW_TYPE = "T";
    public static final String DAY_TYPE = "DT";
    public static final String BIND_PHONE_TYPE = "T0002";
    public static final String GO_INFO_TYPE = "T0001";
    public static final String ID_AUTH_TYPE = "T0003";
    public static final String ALIDIRECT_TYPE = "T0004";

    public int rowStart;
    public int rows;
    public List<ScoreIncomeListBean> scoreIncomeList;

    public static class ScoreIncomeListBean {
        public long timestamp;
        public String incomeType;
        public int score;
    }
}
