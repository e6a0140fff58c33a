/*
 * levels is a list of boxed Integer thresholds, so level n starts at levels.get(n - 1): level 1 is
 * index 0.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * My spending level: the level, what I spent in all (fen), and the spending each level starts at,
 * level 1 first.
 */
public class RespCostLevelInfo {
    public int costLevel;
    public int costTotal;
    public List<Integer> levels;
}
