/*
 * One page of point spending records, each with its time stamp, cost type and the points spent.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 积分支出记录, the counterpart of RespScoreIncomeList.
 */
public class RespScoreCostList {

    public int rowStart;
    public int rows;
    public List<ScoreCostListBean> scoreCostList;

    public static class ScoreCostListBean {
        public long timestamp;
        public String costType;
        public int score;
    }
}
