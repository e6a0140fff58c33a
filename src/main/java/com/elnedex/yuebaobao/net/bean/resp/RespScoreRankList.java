/*
 * Holds a ranking: rankNum and a list of entries with profile fields, a float totalCost, follow
 * state and an icon string.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 积分排行榜
 */
public class RespScoreRankList {

    public int rankNum;
    public List<ScoreRankListBean> scoreRankList;

    public static class ScoreRankListBean {
        public String nickName;
        public int costLevel;
        public String headImg;
        /**
         * isVeritified and isService are strings, not booleans.
         */
        public String isVeritified;
        public float totalCost;
        public String isService;
        public String userId;
        public int age;
        public String sex;
        public String descr;
        public String isAttention;
        public String icon;
    }
}
