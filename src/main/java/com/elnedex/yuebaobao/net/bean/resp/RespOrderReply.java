/*
 * Holds one page of order appraisal comments, with rowStart and rows as the paging window. Each
 * OrderAppraiseCommentListBean carries the commenter, the service, the current and earlier order
 * figures, and the comment text.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespOrderReply {


    public int rowStart;
    public int rows;
    public List<OrderAppraiseCommentListBean> orderAppraiseCommentList;

    public static class OrderAppraiseCommentListBean {
        public String headImg;
        public String nickName;
        public String serviceName;
        public String serviceLevel;
        public int isOrderFrom;
        public long startTime;
        public int orderNum;
        public float discount;
        public String orderId;
        public String userId;
        public String orderUserId;
        public String serviceId;
        public String serviceImg;
        public String serviceUnit;
        public String serviceTagName;
        public String serviceTagId;
        public String orderAppraiseId;
        public String commentId;
        public long timestamp;
        public float averageScore;
        public String appraiseCommentContent;
        public int curOrderNum;
        public int price;
        public String position;
        public int curOrderActualCost;
        public long curOrderStartTime;

        /**
         * The only field with an initializer, so it is false on every new item until some caller
         * sets it; nothing in this class changes it.
         */
        public boolean isDelete = false;
    }
}
