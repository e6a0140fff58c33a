/*
 * Carries only the diamond balance after the video comment action.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 举报/删除视频评论的返回
 */
public class RespReportVedio {

    public int diamond;
}
