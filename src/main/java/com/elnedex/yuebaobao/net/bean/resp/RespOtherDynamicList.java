/*
 * One page of another user's dynamics, typed with the shared dynamic list entry.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 他人的动态
 */
public class RespOtherDynamicList {

    public int rowStart;
    public int rows;
    public List<RespDynamicList.DynamicListBean> dynamicList;
}
