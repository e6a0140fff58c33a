/*
 * Client for the dynamic endpoints plus one order-reply list: it covers the feed, detail,
 * recommended, followed, own and other-user lists, publishing, liking, paying, commenting,
 * deleting, reporting, and reading or clearing messages. Arguments are written into the options
 * object of a request bean, which DynamicService POSTs on the common Retrofit client to the path
 * in its annotation. Most list calls fix the page size at 20 and take only rowStart; only
 * getDynamicList and getDynamicMsgList let the caller choose rows. The class keeps no fields, so
 * the calls are independent of each other.
 */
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

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Static wrappers over DynamicService. Each one builds a new request, fills its options and
 * returns the Observable from a service proxy created on every call.
 */
public class DynamicApi extends BaseApi {
    /**
     * Every path here begins with '/', so each one resolves against the host root of the base URL.
     * orderReply sits under /api/user rather than /api/dynamic. Each method takes its request bean
     * as the POST body.
     */
    public interface DynamicService {
        //动态列表
        @POST("/api/dynamic/dynamicList")
        Observable<RespDynamicList> fetchDynamicList(@Body ReqDynamicList reqDynamicList);

        //发布动态
        @POST("/api/dynamic/publishDynamicEx")
        Observable<RespPublishDynamic> publishDynamic(@Body ReqPublishDynamic req);

        //动态的点赞和取消
        @POST("/api/dynamic/heartDynamicEx")
        Observable<RespHeartDynamic> heartDynamic(@Body ReqHeartDynamic req);

        //动态详情接口
        @POST("/api/dynamic/dynamicDetail")
        Observable<RespDynamicDetail> fetchDynamicDetail(@Body ReqDynamicDetail req);

        //删除动态评论
        @POST("/api/dynamic/deleteDynamicComment")
        Observable<RespDeleteDynamicComment> fetchDeleteDynamicComment(@Body ReqDeleteDynamicComment req);

        //动态评论
        @POST("/api/dynamic/commentDynamic")
        Observable<RespCommentDynamic> fetchCommentDynamic(@Body ReqCommentDynamic req);

        //动态付费接口
        @POST("/api/dynamic/payDiamondDynamicEx")
        Observable<RespPayDynamic> payDynamic(@Body ReqPayDynamic req);

        //动态通知列表
        @POST("/api/dynamic/dynamicMsgList")
        Observable<RespDynamicMsgList> fetchDynamicMsgList(@Body ReqDynamicMsgList req);

        //动态消息清除
        @POST("/api/dynamic/cleanDynamicMsg")
        Observable<RespCleanDynamicMsg> fetchCleanDynamicMsg(@Body ReqCleanDynamicMsg req);

        //发现页列表
        @POST("/api/dynamic/findPageEx")
        Observable<RespNewFindPage> fetchFindPage(@Body ReqFindPage req);

        //Ta的动态
        @POST("/api/dynamic/otherDynamicList")
        Observable<RespOtherDynamicList> fetchOtherDynamicList(@Body ReqOtherDynamicList req);

        //订单回复列表
        @POST("/api/user/orderReply")
        Observable<RespOrderReply> fetchOrderReply(@Body ReqOrderReply req);

        //我的动态
        @POST("/api/dynamic/selfDynamicList")
        Observable<RespSelfDynamicList> fetchSelfDynamicList(@Body ReqSelfDynamicList req);

        //删除动态
        @POST("/api/dynamic/deleteDynamicBySelf")
        Observable<RespDeleteDynamicBySelf> fetchDeleteDynamicBySelf(@Body ReqDeleteDynamicBySelf req);

        //举报动态评论
        @POST("/api/dynamic/reportDynamicComment")
        Observable<RespReportDynamicComment> submitDynamicCommentReport(@Body ReqReportDynamicComment req);

        //举报动态
        @POST("/api/dynamic/dynamicReport")
        Observable<RespDynamicReport> submitDynamicReport(@Body ReqDynamicReport req);


        //推荐动态列表
        @POST("/api/dynamic/recommendDynamicList")
        Observable<RespRecommendDynamicList> fetchRecommendDynamicList(@Body ReqRecommendDynamicList req);

        //关注动态列表
        @POST("/api/dynamic/attentionDynamicList")
        Observable<RespAttentionDynamicList> fetchAttentionDynamicList(@Body ReqAttentionDynamicList req);
    }

    /**
     * The caller controls both page size and offset. dynamicTimestamp and msgTimestamp are strings
     * passed through without any parsing.
     */
    public static Observable<RespDynamicList> getDynamicList(int rows, int rowStart, String dynamicTimestamp, String msgTimestamp) {
        ReqDynamicList req = new ReqDynamicList();
        req.options.rows = rows;
        req.options.rowStart = rowStart;
        req.options.dynamicTimestamp = dynamicTimestamp;
        req.options.msgTimestamp = msgTimestamp;
        return getCommonRetrofit().create(DynamicService.class).fetchDynamicList(req);
    }

    /**
     * Maps the entity onto the request: imageUploadPath becomes dynamicImageName, content becomes
     * dynamicContent, and money becomes dynamicMoney. A null entity throws NullPointerException
     * here, before any request exists.
     */
    public static Observable<RespPublishDynamic> publishDynamic(PublishDynamicEntity publishDynamicEntity) {
        ReqPublishDynamic req = new ReqPublishDynamic();
        req.options.dynamicImageName = publishDynamicEntity.imageUploadPath;
        req.options.dynamicContent = publishDynamicEntity.content;
        req.options.dynamicMoney = publishDynamicEntity.money;
        return getCommonRetrofit().create(DynamicService.class).publishDynamic(req);
    }

    /**
     * isHeart is a string sent exactly as given; this wrapper does not interpret it.
     */
    public static Observable<RespHeartDynamic> heartDynamic(String dynamicId, String isHeart) {
        ReqHeartDynamic req = new ReqHeartDynamic();
        req.options.dynamicId = dynamicId;
        req.options.isHeart = isHeart;
        return getCommonRetrofit().create(DynamicService.class).heartDynamic(req);
    }

    /**
     * Pages by a fixed 20 rows from rowStart, so the same dynamicId is requested again each time
     * the caller advances rowStart.
     */
    public static Observable<RespDynamicDetail> getDynamicDetail(String dynamicId, int rowStart) {
        ReqDynamicDetail req = new ReqDynamicDetail();
        req.options.dynamicId = dynamicId;
        req.options.rowStart = rowStart;
        req.options.rows = 20;
        return getCommonRetrofit().create(DynamicService.class).fetchDynamicDetail(req);
    }

    /**
     * Deletes by commentId alone; no dynamic id is sent.
     */
    public static Observable<RespDeleteDynamicComment> deleteDynamicComment(String commentId) {
        ReqDeleteDynamicComment deleteDynamicComment = new ReqDeleteDynamicComment();
        deleteDynamicComment.options.commentId = commentId;
        return getCommonRetrofit().create(DynamicService.class).fetchDeleteDynamicComment(deleteDynamicComment);
    }

    /**
     * The repliedUserId parameter is stored under the field name replyUserId. All three values are
     * copied unchanged, null included.
     */
    public static Observable<RespCommentDynamic> commentDynamic(String dynamicId, String repliedUserId, String content) {
        ReqCommentDynamic req = new ReqCommentDynamic();
        req.options.dynamicId = dynamicId;
        req.options.replyUserId = repliedUserId;
        req.options.content = content;
        return getCommonRetrofit().create(DynamicService.class).fetchCommentDynamic(req);
    }

    /**
     * The wire field names differ from the parameters: the dynamic's id goes in imageId and the
     * diamond count in payMoney. For example, payDynamic("42", 10) sends imageId "42" and payMoney
     * 10.
     */
    public static Observable<RespPayDynamic> payDynamic(String dynamicId, int diamond) {
        ReqPayDynamic payDynamic = new ReqPayDynamic();
        payDynamic.options.imageId = dynamicId;
        payDynamic.options.payMoney = diamond;
        return getCommonRetrofit().create(DynamicService.class).payDynamic(payDynamic);
    }

    /**
     * page is written to rowStart without conversion, so page 2 is sent as rowStart 2. time is
     * written to options.timestamp.
     */
    public static Observable<RespDynamicMsgList> getDynamicMsgList(int rows, int page, String time) {
        ReqDynamicMsgList dynamicMsgList = new ReqDynamicMsgList();
        dynamicMsgList.options.rows = rows;
        dynamicMsgList.options.rowStart = page;
        dynamicMsgList.options.timestamp = time;
        return getCommonRetrofit().create(DynamicService.class).fetchDynamicMsgList(dynamicMsgList);
    }

    /**
     * Takes no arguments and sets no options, so the request carries only what a new
     * ReqCleanDynamicMsg holds.
     */
    public static Observable<RespCleanDynamicMsg> cleanDynamicMsg() {
        ReqCleanDynamicMsg cleanDynamicMsg = new ReqCleanDynamicMsg();
        return getCommonRetrofit().create(DynamicService.class).fetchCleanDynamicMsg(cleanDynamicMsg);
    }

    /**
     * Pages by 20 from rowStart on findPageEx. time goes into the field timeStamp, with a capital
     * S, and city is copied unchanged, null included.
     */
    public static Observable<RespNewFindPage> findPage(String time, String city, int rowStart) {
        ReqFindPage req = new ReqFindPage();
        req.options.timeStamp = time;
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        req.options.city = city;
        return getCommonRetrofit().create(DynamicService.class).fetchFindPage(req);
    }

    /**
     * Lists the dynamics of otherUserId, 20 per page from rowStart. Note that the arguments come
     * in the order rowStart, then user id.
     */
    public static Observable<RespOtherDynamicList> getOtherDynamicList(int rowStart, String otherUserId) {
        ReqOtherDynamicList req = new ReqOtherDynamicList();
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        req.options.userId = otherUserId;
        return getCommonRetrofit().create(DynamicService.class).fetchOtherDynamicList(req);
    }

    /**
     * Although it lives in this class, this call goes to /api/user/orderReply, fetching 20 rows
     * from rowStart.
     */
    public static Observable<RespOrderReply> getOrderReplyList(int rowStart) {
        ReqOrderReply req = new ReqOrderReply();
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        return getCommonRetrofit().create(DynamicService.class).fetchOrderReply(req);
    }

    /**
     * No user id is sent; the request carries only paging, 20 rows from rowStart.
     */
    public static Observable<RespSelfDynamicList> getSelfDynamicList(int rowStart) {
        ReqSelfDynamicList req = new ReqSelfDynamicList();
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        return getCommonRetrofit().create(DynamicService.class).fetchSelfDynamicList(req);
    }

    public static Observable<RespDeleteDynamicBySelf> deleteDynamicBySelf(String dynamicId) {
        ReqDeleteDynamicBySelf req = new ReqDeleteDynamicBySelf();
        req.options.dynamicId = dynamicId;
        return getCommonRetrofit().create(DynamicService.class).fetchDeleteDynamicBySelf(req);
    }

    /**
     * Reports a comment by commentId alone. Unlike reportDynamic, no reason text is sent.
     */
    public static Observable<RespReportDynamicComment> reportDynamicComment(String commentId) {
        ReqReportDynamicComment req = new ReqReportDynamicComment();
        req.options.commentId = commentId;
        return getCommonRetrofit().create(DynamicService.class).submitDynamicCommentReport(req);
    }

    /**
     * The report consists of dynamicId plus the free text content.
     */
    public static Observable<RespDynamicReport> reportDynamic(String dynamicId, String content) {
        ReqDynamicReport req = new ReqDynamicReport();
        req.options.dynamicId = dynamicId;
        req.options.content = content;
        return getCommonRetrofit().create(DynamicService.class).submitDynamicReport(req);
    }

    /**
     * Recommended list, 20 rows from rowStart. getAttentionDynamicList below has the same shape on
     * the attentionDynamicList path.
     */
    public static Observable<RespRecommendDynamicList> getRecommendDynamicList(int rowStart) {
        ReqRecommendDynamicList req = new ReqRecommendDynamicList();
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        return getCommonRetrofit().create(DynamicService.class).fetchRecommendDynamicList(req);
    }

    public static Observable<RespAttentionDynamicList> getAttentionDynamicList(int rowStart) {
        ReqAttentionDynamicList req = new ReqAttentionDynamicList();
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        return getCommonRetrofit().create(DynamicService.class).fetchAttentionDynamicList(req);
    }
}
