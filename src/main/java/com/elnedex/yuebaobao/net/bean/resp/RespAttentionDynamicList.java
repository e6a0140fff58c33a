/*
 * Paged window whose entries reuse RespDynamicList.DynamicListBean rather than a type of its own.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 关注的人的动态
 */
public class RespAttentionDynamicList {

    public int rowStart;
    public int rows;
    public List<RespDynamicList.DynamicListBean> dynamicList;
}
