/*
 * Holds one page of order appraisal comments under rowStart and rows. Its item type repeats the
 * fields of RespOrderReply.OrderAppraiseCommentListBean field for field, but it is a separate
 * class. The two cannot be assigned to each other, so keeping them alike takes edits in both.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespOtoOrderReply {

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
         * Initialized to false, the only field here with an initializer; nothing in this class
         * changes it.
         */
        public boolean isDelete = false;
    }
}
