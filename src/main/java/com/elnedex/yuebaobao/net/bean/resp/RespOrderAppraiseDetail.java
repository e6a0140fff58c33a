package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 订单评价详情, paged by the comments on the appraisal. The entries have the shape of the order
 * reply list's.
 */
public class RespOrderAppraiseDetail {

    public int rowStart;
    public int rows;
    public List<RespOrderReply.OrderAppraiseCommentListBean> orderAppraiseCommentList;
}
