/*
 * Paged spending records; each CostListBean has a type string, an int cost and an insdt long.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 消费记录
 */
public class RespConsumeHistory {

    public int rowStart;
    public int rows;
    public List<CostListBean> costList;

    public static class CostListBean {
        public String type;
        public int cost;
        public long insdt;
    }
}
