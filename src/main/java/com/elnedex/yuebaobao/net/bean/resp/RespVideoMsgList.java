/*
 * One page of video messages, typed with the latest comment entry.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 视频消息
 */
public class RespVideoMsgList {

    public int rowStart;
    public int rows;
    public List<RespVideoList.LatestCommentListBean> msgList;
}
