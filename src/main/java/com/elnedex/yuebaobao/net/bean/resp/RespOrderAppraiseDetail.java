/*
 * One appraisal with its author, content, score and comment count, plus one page of its comments.
 * rowStart and rows page the comment list, not the appraisal.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 订单评价详情, paged by the comments on the appraisal. The entries have the shape of the order
 * reply list's.
 */
public class RespOrderAppraiseDetail {

    public int rowStart;
    public int rows;
    /** the appraisal itself */
    public String userId;
    public String nickName;
    public String headImg;
    public String appraiseContent;
    public float appraiseScore;
    public int commentCount;
    public List<RespOrderReply.OrderAppraiseCommentListBean> orderAppraiseCommentList;
}
