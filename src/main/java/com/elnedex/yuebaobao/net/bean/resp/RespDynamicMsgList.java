/*
 * Paged messages typed as RespDynamicList.LatestCommentListBean, so any change to that bean
 * reshapes this list too.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 动态消息. The entries have the shape of the latest-comment entries of the dynamic list.
 */
public class RespDynamicMsgList {

    public int rowStart;
    public int rows;
    public List<RespDynamicList.LatestCommentListBean> msgList;
}
