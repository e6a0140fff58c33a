/*
 * One page of featured dynamics, typed with the shared dynamic list entry.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 精选动态
 */
public class RespRecommendDynamicList {

    public int rowStart;
    public int rows;
    public List<RespDynamicList.DynamicListBean> dynamicList;
}
