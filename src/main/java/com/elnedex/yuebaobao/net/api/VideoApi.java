/*
 * Static helpers that post video feed, publishing, like, comment, report, reward and message
 * requests and return RxJava Observables. Each method fills a new request bean's options and calls
 * one VideoService @POST method on a proxy from getCommonRetrofit(). Several request types are
 * shared between endpoints: ReqVideoList serves the normal and top lists, and ReqOtherVideoList
 * serves both other-user lists. ReqSendComment serves barrages and comments, ReqReportVideo serves
 * video reports, comment reports and comment deletion, and ReqDeleteVideo serves self-deletion and
 * management. Most list methods take rows from the caller, while fetchVideoAllDetail fixes it at
 * 20.
 */
package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.req.ReqCleanVedioMsg;
import com.elnedex.yuebaobao.net.bean.req.ReqDeleteVideo;
import com.elnedex.yuebaobao.net.bean.req.ReqHeartVideo;
import com.elnedex.yuebaobao.net.bean.req.ReqMineVideoList;
import com.elnedex.yuebaobao.net.bean.req.ReqOtherVideoList;
import com.elnedex.yuebaobao.net.bean.req.ReqPublishVideo;
import com.elnedex.yuebaobao.net.bean.req.ReqRecommendUserVedio;
import com.elnedex.yuebaobao.net.bean.req.ReqReportVideo;
import com.elnedex.yuebaobao.net.bean.req.ReqRewardVideo;
import com.elnedex.yuebaobao.net.bean.req.ReqSendComment;
import com.elnedex.yuebaobao.net.bean.req.ReqVedioAllDetail;
import com.elnedex.yuebaobao.net.bean.req.ReqVideoAttentionList;
import com.elnedex.yuebaobao.net.bean.req.ReqVideoDetails;
import com.elnedex.yuebaobao.net.bean.req.ReqVideoInfo;
import com.elnedex.yuebaobao.net.bean.req.ReqVideoList;
import com.elnedex.yuebaobao.net.bean.req.ReqVideoMsgList;
import com.elnedex.yuebaobao.net.bean.req.ReqVideoTag;
import com.elnedex.yuebaobao.net.bean.resp.RespCleanVedioMsg;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendUserVedio;
import com.elnedex.yuebaobao.net.bean.resp.RespReportVedio;
import com.elnedex.yuebaobao.net.bean.resp.RespRewardVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespSendComment;
import com.elnedex.yuebaobao.net.bean.resp.RespVedioAllDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoDetails;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoMsgList;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoTag;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * des：视频
 */
public class VideoApi extends BaseApi {

    /**
     * rows, rowStart and the nullable timestamp are all forwarded unchanged; there is no default
     * page size here.
     */
    public static Observable<RespVideoList> fetchVideoList(int rows, int rowStart, Long timestamp) {
        ReqVideoList reqVideoList = new ReqVideoList();
        reqVideoList.options.rows = rows;
        reqVideoList.options.rowStart = rowStart;
        reqVideoList.options.timestamp = timestamp;
        return getCommonRetrofit().create(VideoService.class).postVideoList(reqVideoList);
    }

    /**
     * Identical request to fetchVideoList; only the endpoint (topVedioList) differs, so both lists
     * page the same way.
     */
    public static Observable<RespVideoList> fetchTopVideoList(int rows, int rowStart, Long timestamp) {
        ReqVideoList reqVideoList = new ReqVideoList();
        reqVideoList.options.rows = rows;
        reqVideoList.options.rowStart = rowStart;
        reqVideoList.options.timestamp = timestamp;
        return getCommonRetrofit().create(VideoService.class).postTopVideoList(reqVideoList);
    }

    /**
     * Uses its own ReqVideoAttentionList type but the same rows, rowStart and timestamp fields as
     * the other feed lists, decoded into RespVideoList.
     */
    public static Observable<RespVideoList> fetchVideoAttentionList(int rows, int rowStart, Long timestamp) {
        ReqVideoAttentionList reqVideoAttentionList = new ReqVideoAttentionList();
        reqVideoAttentionList.options.rows = rows;
        reqVideoAttentionList.options.rowStart = rowStart;
        reqVideoAttentionList.options.timestamp = timestamp;
        return getCommonRetrofit().create(VideoService.class).postVideoAttentionList(reqVideoAttentionList);
    }

    /**
     * url is stored as vedioName and iconUrl as vedioImage. The reply is decoded straight into a
     * VideoListEntity rather than a Resp wrapper, so the caller gets the published video's entity.
     */
    public static Observable<VideoListEntity> publishVideo(String title, String url, String iconUrl, int height, int width, String tag) {
        ReqPublishVideo reqPublishVideo = new ReqPublishVideo();
        reqPublishVideo.options.title = title;
        reqPublishVideo.options.vedioName = url;
        reqPublishVideo.options.vedioImage = iconUrl;
        reqPublishVideo.options.vedioHeight = height;
        reqPublishVideo.options.vedioWidth = width;
        reqPublishVideo.options.vedioTag = tag;
        return getCommonRetrofit().create(VideoService.class).postPublishVideo(reqPublishVideo);
    }

    /**
     * The time filter here is a String stored in msgTimestamp, unlike the nullable Long timestamp
     * used by the other feed lists.
     */
    public static Observable<RespVideoList> fetchMineVideoList(int rows, int rowStart, String checkTime) {
        ReqMineVideoList reqMineVideoList = new ReqMineVideoList();
        reqMineVideoList.options.rows = rows;
        reqMineVideoList.options.rowStart = rowStart;
        reqMineVideoList.options.msgTimestamp = checkTime;
        return getCommonRetrofit().create(VideoService.class).postMineVideoList(reqMineVideoList);
    }

    /**
     * Parameter order is userId, rows, rowStart; the same bean shape is reused by
     * fetchOtherDetailVideoList with a different endpoint.
     */
    public static Observable<RespVideoList> fetchOtherVideoList(String userId, int rows, int rowStart) {
        ReqOtherVideoList reqOtherVideoList = new ReqOtherVideoList();
        reqOtherVideoList.options.rows = rows;
        reqOtherVideoList.options.rowStart = rowStart;
        reqOtherVideoList.options.userId = userId;
        return getCommonRetrofit().create(VideoService.class).postOtherVideoList(reqOtherVideoList);
    }

    /**
     * Same request as fetchOtherVideoList but posted to otherDetailVedioList, so the two return
     * separately paged lists for the same user.
     */
    public static Observable<RespVideoList> fetchOtherDetailVideoList(String userId, int rows, int rowStart) {
        ReqOtherVideoList reqOtherVideoList = new ReqOtherVideoList();
        reqOtherVideoList.options.rows = rows;
        reqOtherVideoList.options.rowStart = rowStart;
        reqOtherVideoList.options.userId = userId;
        return getCommonRetrofit().create(VideoService.class).postOtherDetailVideoList(reqOtherVideoList);
    }

    /**
     * heartVideoMark is sent as the isHeart string exactly as given; whether it likes or unlikes
     * is decided by the value the caller passes.
     */
    public static Observable<RespHeartVideo> heartVideo(String heartVideoMark, String videoId) {
        ReqHeartVideo r = new ReqHeartVideo();
        r.options.isHeart = heartVideoMark;
        r.options.vedioId = videoId;
        return getCommonRetrofit().create(VideoService.class).postHeartVideo(r);
    }

    /**
     * Sends an empty request; the server picks the recommended user videos.
     */
    public static Observable<RespRecommendUserVedio> fetchRecommendUserVideo() {
        ReqRecommendUserVedio r = new ReqRecommendUserVedio();
        return getCommonRetrofit().create(VideoService.class).postRecommendUserVideo(r);
    }

    /**
     * deleteVideo and manageVideo build the same ReqDeleteVideo with only vedioId set. They differ
     * only in endpoint (deleteVedioBySelf versus manageVedio).
     */
    public static Observable<RespDeleteVideo> deleteVideo(String videoId) {
        ReqDeleteVideo r = new ReqDeleteVideo();
        r.options.vedioId = videoId;
        return getCommonRetrofit().create(VideoService.class).postDeleteVideoBySelf(r);
    }

    public static Observable<RespDeleteVideo> manageVideo(String videoId) {
        ReqDeleteVideo r = new ReqDeleteVideo();
        r.options.vedioId = videoId;
        return getCommonRetrofit().create(VideoService.class).postManageVideo(r);
    }

    /**
     * Fetches the tag list; a tag from it can be passed to publishVideo as vedioTag.
     */
    public static Observable<RespVideoTag> fetchVideoTag() {
        ReqVideoTag r = new ReqVideoTag();
        return getCommonRetrofit().create(VideoService.class).postVideoTag(r);
    }

    /**
     * A barrage uses the same ReqSendComment as a comment, but never sets replyUserId and posts to
     * barrageDiamondVedio.
     */
    public static Observable<RespSendComment> sendBarrage(String videoId, String barrage) {
        ReqSendComment r = new ReqSendComment();
        r.options.content = barrage;
        r.options.vedioId = videoId;
        return getCommonRetrofit().create(VideoService.class).postBarrageVideo(r);
    }

    /**
     * replayId is stored as replyUserId, so a caller replying to someone passes that user's id
     * here.
     */
    public static Observable<RespSendComment> commentVideo(String videoId, String comment, String replayId) {
        ReqSendComment r = new ReqSendComment();
        r.options.content = comment;
        r.options.vedioId = videoId;
        r.options.replyUserId = replayId;
        return getCommonRetrofit().create(VideoService.class).postCommentVideo(r);
    }

    /**
     * Returns one page of the video's details, with both rows and rowStart chosen by the caller.
     */
    public static Observable<RespVideoDetails> fetchVideoDetails(String videoId, int rows, int rowStart) {
        ReqVideoDetails r = new ReqVideoDetails();
        r.options.vedioId = videoId;
        r.options.rows = rows;
        r.options.rowStart = rowStart;
        return getCommonRetrofit().create(VideoService.class).postVideoDetails(r);
    }

    /**
     * Reporting a video sets vedioId and content but leaves commentId unset; reportVideoComment
     * does the opposite with the same bean type.
     */
    public static Observable<RespReportVedio> reportVideo(String videoId, String content) {
        ReqReportVideo r = new ReqReportVideo();
        r.options.vedioId = videoId;
        r.options.content = content;
        return getCommonRetrofit().create(VideoService.class).postReportVideo(r);
    }


    /**
     * Only commentId is filled, and the result shares RespReportVedio with reportVideo and
     * deleteVideoComment.
     */
    public static Observable<RespReportVedio> reportVideoComment(String commentId) {
        ReqReportVideo r = new ReqReportVideo();
        r.options.commentId = commentId;
        return getCommonRetrofit().create(VideoService.class).postReportVideoComment(r);
    }

    /**
     * Like publishVideo, the reply is decoded directly as a VideoListEntity.
     */
    public static Observable<VideoListEntity> fetchVideoInfo(String videoId) {
        ReqVideoInfo r = new ReqVideoInfo();
        r.options.vedioId = videoId;
        return getCommonRetrofit().create(VideoService.class).postVideoInfo(r);
    }

    /**
     * Deleting a comment reuses ReqReportVideo with only commentId set, posted to
     * deleteVedioComment.
     */
    public static Observable<RespReportVedio> deleteVideoComment(String id) {
        ReqReportVideo r = new ReqReportVideo();
        r.options.commentId = id;
        return getCommonRetrofit().create(VideoService.class).postDeleteVideoComment(r);
    }

    /**
     * rechargeAmount travels as the String field money, so no numeric parsing or range check
     * happens here.
     */
    public static Observable<RespRewardVideo> rewardVideo(final String vedioId, final String rechargeAmount, final String giftId) {
        ReqRewardVideo r = new ReqRewardVideo();
        r.options.vedioId = vedioId;
        r.options.money = rechargeAmount;
        r.options.giftId = giftId;
        return getCommonRetrofit().create(VideoService.class).postRewardVideo(r);
    }

    /**
     * Unlike the other list methods, rowStart comes before rows in the parameter list, and the
     * String msgTimestamp is stored in the field named timestamp.
     */
    public static Observable<RespVideoMsgList> fetchVideoMsgList(int rowStart, int rows, String msgTimestamp) {
        ReqVideoMsgList r = new ReqVideoMsgList();
        r.options.rows = rows;
        r.options.rowStart = rowStart;
        r.options.timestamp = msgTimestamp;
        return getCommonRetrofit().create(VideoService.class).postVideoMsgList(r);
    }

    /**
     * Sends an empty request to clear the video message list fetched by fetchVideoMsgList.
     */
    public static Observable<RespCleanVedioMsg> cleanVideoMsg() {
        ReqCleanVedioMsg r = new ReqCleanVedioMsg();
        return getCommonRetrofit().create(VideoService.class).postCleanVideoMsg(r);
    }

    /**
     * Page size is pinned at 20 here, so only rowStart and the video id come from the caller.
     */
    public static Observable<RespVedioAllDetail> fetchVideoAllDetail(String vedioId,int rowStart) {
        ReqVedioAllDetail reqVedioAllDetail = new ReqVedioAllDetail();
        reqVedioAllDetail.options.rows = 20;
        reqVedioAllDetail.options.rowStart = rowStart;
        reqVedioAllDetail.options.vedioId = vedioId;
        return getCommonRetrofit().create(VideoService.class).postVideoAllDetail(reqVedioAllDetail);
    }

    interface VideoService {

        @POST("/api/vedio/vedioList")
        Observable<RespVideoList> postVideoList(@Body ReqVideoList reqVideoList);

        @POST("/api/vedio/topVedioList")
        Observable<RespVideoList> postTopVideoList(@Body ReqVideoList reqVideoList);

        @POST("/api/vedio/attentionVedioList")
        Observable<RespVideoList> postVideoAttentionList(@Body ReqVideoAttentionList reqVideoAttentionList);

        @POST("/api/vedio/publishVedioEx")
        Observable<VideoListEntity> postPublishVideo(@Body ReqPublishVideo reqPublishVideo);

        @POST("/api/vedio/selfVedioList")
        Observable<RespVideoList> postMineVideoList(@Body ReqMineVideoList reqMineVideoList);

        @POST("/api/vedio/otherVedioList")
        Observable<RespVideoList> postOtherVideoList(@Body ReqOtherVideoList r);

        @POST("/api/vedio/heartVedioEx")
        Observable<RespHeartVideo> postHeartVideo(@Body ReqHeartVideo r);

        @POST("/api/vedio/recommendUserVedio")
        Observable<RespRecommendUserVedio> postRecommendUserVideo(@Body ReqRecommendUserVedio r);

        @POST("/api/vedio/deleteVedioBySelf")
        Observable<RespDeleteVideo> postDeleteVideoBySelf(@Body ReqDeleteVideo r);

        @POST("/api/vedio/manageVedio")
        Observable<RespDeleteVideo> postManageVideo(@Body ReqDeleteVideo r);

        @POST("/api/vedio/vedioTagInfo")
        Observable<RespVideoTag> postVideoTag(@Body ReqVideoTag r);

        @POST("/api/vedio/barrageDiamondVedio")
        Observable<RespSendComment> postBarrageVideo(@Body ReqSendComment reqSendComment);

        @POST("/api/vedio/commentVedio")
        Observable<RespSendComment> postCommentVideo(@Body ReqSendComment reqSendComment);

        @POST("/api/vedio/vedioDetail")
        Observable<RespVideoDetails> postVideoDetails(@Body ReqVideoDetails reqVideoDetails);

        @POST("/api/vedio/reportVedio")
        Observable<RespReportVedio> postReportVideo(@Body ReqReportVideo r);

        @POST("/api/vedio/reportVedioComment")
        Observable<RespReportVedio> postReportVideoComment(@Body ReqReportVideo r);

        @POST("/api/vedio/vedioInfo")
        Observable<VideoListEntity> postVideoInfo(@Body ReqVideoInfo r);

        @POST("/api/vedio/deleteVedioComment")
        Observable<RespReportVedio> postDeleteVideoComment(@Body ReqReportVideo r);

        @POST("/api/vedio/rewardDiamondVedio")
        Observable<RespRewardVideo> postRewardVideo(@Body ReqRewardVideo r);

        @POST("/api/vedio/vedioMsgList")
        Observable<RespVideoMsgList> postVideoMsgList(@Body ReqVideoMsgList req);

        @POST("/api/vedio/cleanVedioMsg")
        Observable<RespCleanVedioMsg> postCleanVideoMsg(@Body ReqCleanVedioMsg r);

        @POST("/api/vedio/otherDetailVedioList")
        Observable<RespVideoList> postOtherDetailVideoList(@Body ReqOtherVideoList r);

        @POST("/api/vedio/vedioAllDetail")
        Observable<RespVedioAllDetail> postVideoAllDetail(@Body ReqVedioAllDetail r);

    }
}
