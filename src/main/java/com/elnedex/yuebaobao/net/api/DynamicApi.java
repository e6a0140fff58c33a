package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.model.PublishDynamicEntity;
import com.elnedex.yuebaobao.net.bean.req.ReqAttentionDynamicList;
import com.elnedex.yuebaobao.net.bean.req.ReqCleanDynamicMsg;
import com.elnedex.yuebaobao.net.bean.req.ReqCommentDynamic;
import com.elnedex.yuebaobao.net.bean.req.ReqDeleteDynamicBySelf;
import com.elnedex.yuebaobao.net.bean.req.ReqDeleteDynamicComment;
import com.elnedex.yuebaobao.net.bean.req.ReqDynamicDetail;
import com.elnedex.yuebaobao.net.bean.req.ReqDynamicList;
import com.elnedex.yuebaobao.net.bean.req.ReqDynamicMsgList;
import com.elnedex.yuebaobao.net.bean.req.ReqDynamicReport;
import com.elnedex.yuebaobao.net.bean.req.ReqFindPage;
import com.elnedex.yuebaobao.net.bean.req.ReqHeartDynamic;
import com.elnedex.yuebaobao.net.bean.req.ReqOrderReply;
import com.elnedex.yuebaobao.net.bean.req.ReqOtherDynamicList;
import com.elnedex.yuebaobao.net.bean.req.ReqPayDynamic;
import com.elnedex.yuebaobao.net.bean.req.ReqPublishDynamic;
import com.elnedex.yuebaobao.net.bean.req.ReqRecommendDynamicList;
import com.elnedex.yuebaobao.net.bean.req.ReqReportDynamicComment;
import com.elnedex.yuebaobao.net.bean.req.ReqSelfDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespAttentionDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespCleanDynamicMsg;
import com.elnedex.yuebaobao.net.bean.resp.RespCommentDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteDynamicBySelf;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteDynamicComment;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicMsgList;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicReport;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespNewFindPage;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderReply;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespPublishDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespReportDynamicComment;
import com.elnedex.yuebaobao.net.bean.resp.RespSelfDynamicList;

import reactive.ApiCall;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Static wrappers over DynamicService. Each one builds a new request, fills its options and
 * returns the ApiCall from a service proxy created on every call.
 */
public class DynamicApi extends BaseApi {
    /**
     * Every path starts with a slash, so each resolves from the host root. orderReply sits under
     * /api/user, not /api/dynamic.
     */
    public interface DynamicService {
        //动态列表
        @POST("/api/dynamic/dynamicList")
        ApiCall<RespDynamicList> fetchDynamicList(@Body ReqDynamicList reqDynamicList);

        //发布动态
        @POST("/api/dynamic/publishDynamicEx")
        ApiCall<RespPublishDynamic> publishDynamic(@Body ReqPublishDynamic req);

        //动态的点赞和取消
        @POST("/api/dynamic/heartDynamicEx")
        ApiCall<RespHeartDynamic> heartDynamic(@Body ReqHeartDynamic req);

        //动态详情接口
        @POST("/api/dynamic/dynamicDetail")
        ApiCall<RespDynamicDetail> fetchDynamicDetail(@Body ReqDynamicDetail req);

        //删除动态评论
        @POST("/api/dynamic/deleteDynamicComment")
        ApiCall<RespDeleteDynamicComment> fetchDeleteDynamicComment(@Body ReqDeleteDynamicComment req);

        //动态评论
        @POST("/api/dynamic/commentDynamic")
        ApiCall<RespCommentDynamic> fetchCommentDynamic(@Body ReqCommentDynamic req);

        //动态付费接口
        @POST("/api/dynamic/payDiamondDynamicEx")
        ApiCall<RespPayDynamic> payDynamic(@Body ReqPayDynamic req);

        //动态通知列表
        @POST("/api/dynamic/dynamicMsgList")
        ApiCall<RespDynamicMsgList> fetchDynamicMsgList(@Body ReqDynamicMsgList req);

        //动态消息清除
        @POST("/api/dynamic/cleanDynamicMsg")
        ApiCall<RespCleanDynamicMsg> fetchCleanDynamicMsg(@Body ReqCleanDynamicMsg req);

        //发现页列表
        @POST("/api/dynamic/findPageEx")
        ApiCall<RespNewFindPage> fetchFindPage(@Body ReqFindPage req);

        //Ta的动态
        @POST("/api/dynamic/otherDynamicList")
        ApiCall<RespOtherDynamicList> fetchOtherDynamicList(@Body ReqOtherDynamicList req);

        //订单回复列表
        @POST("/api/user/orderReply")
        ApiCall<RespOrderReply> fetchOrderReply(@Body ReqOrderReply req);

        //我的动态
        @POST("/api/dynamic/selfDynamicList")
        ApiCall<RespSelfDynamicList> fetchSelfDynamicList(@Body ReqSelfDynamicList req);

        //删除动态
        @POST("/api/dynamic/deleteDynamicBySelf")
        ApiCall<RespDeleteDynamicBySelf> fetchDeleteDynamicBySelf(@Body ReqDeleteDynamicBySelf req);

        //举报动态评论
        @POST("/api/dynamic/reportDynamicComment")
        ApiCall<RespReportDynamicComment> submitDynamicCommentReport(@Body ReqReportDynamicComment req);

        //举报动态
        @POST("/api/dynamic/dynamicReport")
        ApiCall<RespDynamicReport> submitDynamicReport(@Body ReqDynamicReport req);


        //推荐动态列表
        @POST("/api/dynamic/recommendDynamicList")
        ApiCall<RespRecommendDynamicList> fetchRecommendDynamicList(@Body ReqRecommendDynamicList req);

        //关注动态列表
        @POST("/api/dynamic/attentionDynamicList")
        ApiCall<RespAttentionDynamicList> fetchAttentionDynamicList(@Body ReqAttentionDynamicList req);
    }

    /**
     * rows, rowStart and both timestamp strings pass through unchanged.
     */
    public static ApiCall<RespDynamicList> getDynamicList(int rows, int rowStart, String dynamicTimestamp, String msgTimestamp) {
        ReqDynamicList req = new ReqDynamicList();
        req.options.rows = rows;
        req.options.rowStart = rowStart;
        req.options.dynamicTimestamp = dynamicTimestamp;
        req.options.msgTimestamp = msgTimestamp;
        return getRetrofit().create(DynamicService.class).fetchDynamicList(req);
    }

    /**
     * publishDynamicEntity must not be null. Its imageUploadPath, content and money become
     * dynamicImageName, dynamicContent and dynamicMoney.
     */
    public static ApiCall<RespPublishDynamic> publishDynamic(PublishDynamicEntity publishDynamicEntity) {
        ReqPublishDynamic req = new ReqPublishDynamic();
        req.options.dynamicImageName = publishDynamicEntity.imageUploadPath;
        req.options.dynamicContent = publishDynamicEntity.content;
        req.options.dynamicMoney = publishDynamicEntity.money;
        return getRetrofit().create(DynamicService.class).publishDynamic(req);
    }

    /**
     * isHeart is sent as the caller's string. This method does not interpret it.
     */
    public static ApiCall<RespHeartDynamic> heartDynamic(String dynamicId, String isHeart) {
        ReqHeartDynamic req = new ReqHeartDynamic();
        req.options.dynamicId = dynamicId;
        req.options.isHeart = isHeart;
        return getRetrofit().create(DynamicService.class).heartDynamic(req);
    }

    /**
     * Comments are requested 20 at a time. Only rowStart comes from the caller.
     */
    public static ApiCall<RespDynamicDetail> getDynamicDetail(String dynamicId, int rowStart) {
        ReqDynamicDetail req = new ReqDynamicDetail();
        req.options.dynamicId = dynamicId;
        req.options.rowStart = rowStart;
        req.options.rows = 20;
        return getRetrofit().create(DynamicService.class).fetchDynamicDetail(req);
    }

    /**
     * Only the comment id is sent.
     */
    public static ApiCall<RespDeleteDynamicComment> deleteDynamicComment(String commentId) {
        ReqDeleteDynamicComment deleteDynamicComment = new ReqDeleteDynamicComment();
        deleteDynamicComment.options.commentId = commentId;
        return getRetrofit().create(DynamicService.class).fetchDeleteDynamicComment(deleteDynamicComment);
    }

    /**
     * repliedUserId is sent under the field name replyUserId.
     */
    public static ApiCall<RespCommentDynamic> commentDynamic(String dynamicId, String repliedUserId, String content) {
        ReqCommentDynamic req = new ReqCommentDynamic();
        req.options.dynamicId = dynamicId;
        req.options.replyUserId = repliedUserId;
        req.options.content = content;
        return getRetrofit().create(DynamicService.class).fetchCommentDynamic(req);
    }

    /**
     * The dynamic id travels in the imageId field, and diamond in payMoney.
     */
    public static ApiCall<RespPayDynamic> payDynamic(String dynamicId, int diamond) {
        ReqPayDynamic payDynamic = new ReqPayDynamic();
        payDynamic.options.imageId = dynamicId;
        payDynamic.options.payMoney = diamond;
        return getRetrofit().create(DynamicService.class).payDynamic(payDynamic);
    }

    /**
     * page is sent as rowStart without conversion. Callers must pass the value the server expects
     * for rowStart.
     */
    public static ApiCall<RespDynamicMsgList> getDynamicMsgList(int rows, int page, String time) {
        ReqDynamicMsgList dynamicMsgList = new ReqDynamicMsgList();
        dynamicMsgList.options.rows = rows;
        dynamicMsgList.options.rowStart = page;
        dynamicMsgList.options.timestamp = time;
        return getRetrofit().create(DynamicService.class).fetchDynamicMsgList(dynamicMsgList);
    }

    /**
     * Empty request: no ids or timestamp are sent.
     */
    public static ApiCall<RespCleanDynamicMsg> cleanDynamicMsg() {
        ReqCleanDynamicMsg cleanDynamicMsg = new ReqCleanDynamicMsg();
        return getRetrofit().create(DynamicService.class).fetchCleanDynamicMsg(cleanDynamicMsg);
    }

    /**
     * Page size is fixed at 20. time goes out as timeStamp, and city is sent as given.
     */
    public static ApiCall<RespNewFindPage> findPage(String time, String city, int rowStart) {
        ReqFindPage req = new ReqFindPage();
        req.options.timeStamp = time;
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        req.options.city = city;
        return getRetrofit().create(DynamicService.class).fetchFindPage(req);
    }

    /**
     * Page size is fixed at 20. otherUserId is sent as userId.
     */
    public static ApiCall<RespOtherDynamicList> getOtherDynamicList(int rowStart, String otherUserId) {
        ReqOtherDynamicList req = new ReqOtherDynamicList();
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        req.options.userId = otherUserId;
        return getRetrofit().create(DynamicService.class).fetchOtherDynamicList(req);
    }

    /**
     * Page size is fixed at 20. Only rowStart comes from the caller.
     */
    public static ApiCall<RespOrderReply> getOrderReplyList(int rowStart) {
        ReqOrderReply req = new ReqOrderReply();
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        return getRetrofit().create(DynamicService.class).fetchOrderReply(req);
    }

    /**
     * Page size is fixed at 20. Only rowStart comes from the caller.
     */
    public static ApiCall<RespSelfDynamicList> getSelfDynamicList(int rowStart) {
        ReqSelfDynamicList req = new ReqSelfDynamicList();
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        return getRetrofit().create(DynamicService.class).fetchSelfDynamicList(req);
    }

    /**
     * Only the dynamic id is sent.
     */
    public static ApiCall<RespDeleteDynamicBySelf> deleteDynamicBySelf(String dynamicId) {
        ReqDeleteDynamicBySelf req = new ReqDeleteDynamicBySelf();
        req.options.dynamicId = dynamicId;
        return getRetrofit().create(DynamicService.class).fetchDeleteDynamicBySelf(req);
    }

    /**
     * Only the comment id is sent. Unlike reportDynamic, no report text goes with it.
     */
    public static ApiCall<RespReportDynamicComment> reportDynamicComment(String commentId) {
        ReqReportDynamicComment req = new ReqReportDynamicComment();
        req.options.commentId = commentId;
        return getRetrofit().create(DynamicService.class).submitDynamicCommentReport(req);
    }

    /**
     * content carries the report text.
     */
    public static ApiCall<RespDynamicReport> reportDynamic(String dynamicId, String content) {
        ReqDynamicReport req = new ReqDynamicReport();
        req.options.dynamicId = dynamicId;
        req.options.content = content;
        return getRetrofit().create(DynamicService.class).submitDynamicReport(req);
    }

    /**
     * Page size is fixed at 20. Only rowStart comes from the caller.
     */
    public static ApiCall<RespRecommendDynamicList> getRecommendDynamicList(int rowStart) {
        ReqRecommendDynamicList req = new ReqRecommendDynamicList();
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        return getRetrofit().create(DynamicService.class).fetchRecommendDynamicList(req);
    }

    /**
     * Page size is fixed at 20. Only rowStart comes from the caller.
     */
    public static ApiCall<RespAttentionDynamicList> getAttentionDynamicList(int rowStart) {
        ReqAttentionDynamicList req = new ReqAttentionDynamicList();
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        return getRetrofit().create(DynamicService.class).fetchAttentionDynamicList(req);
    }
}
