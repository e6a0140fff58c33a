/*
 * One page of point gift records, each with the other user's public profile, the points and the
 * insdt time.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 积分红包记录
 */
public class RespScorGiftList {

    public int rowStart;
    public int rows;
    public List<ScoreGiftListBean> scoreGiftList;

    public static class ScoreGiftListBean {
        public String userId;
        public String nickName;
        public String headImg;
        public int score;
        public long insdt;
    }
}
