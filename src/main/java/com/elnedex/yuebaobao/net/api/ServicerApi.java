/*
 * Wraps the servicer endpoints: skill application, one-key recommended lists, batch follow,
 * reviews, media upload, tags, price and list filters, and the order push switch. Each static
 * method copies its arguments into the options of a fresh request bean, creates a ServicerService
 * proxy from getCommonRetrofit() and returns the Observable for a single POST without subscribing.
 * The list calls share one paging rule: 20 rows, with the caller's pageNum as rowStart. No
 * argument is checked here, so nulls reach the server however the bean serializes them.
 */
package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.net.bean.req.ReqAllAttention;
import com.elnedex.yuebaobao.net.bean.req.ReqApplyServicerInfo;
import com.elnedex.yuebaobao.net.bean.req.ReqFilterServiceList;
import com.elnedex.yuebaobao.net.bean.req.ReqFilterServicePrice;
import com.elnedex.yuebaobao.net.bean.req.ReqInviteShareBind;
import com.elnedex.yuebaobao.net.bean.req.ReqQChatPush;
import com.elnedex.yuebaobao.net.bean.req.ReqRecommendServicerList;
import com.elnedex.yuebaobao.net.bean.req.ReqServiceTagInfo;
import com.elnedex.yuebaobao.net.bean.req.ReqUserEvaluateList;
import com.elnedex.yuebaobao.net.bean.resp.RespAllAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyServicerInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespFilterServiceList;
import com.elnedex.yuebaobao.net.bean.resp.RespFilterServicePrice;
import com.elnedex.yuebaobao.net.bean.resp.RespInviteShareBind;
import com.elnedex.yuebaobao.net.bean.resp.RespQChatPush;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendServicerList;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceTagInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespUserEvaluateList;

import rx.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Holds no state; every call builds its own service proxy, so the methods can be called in any
 * order.
 */
public class ServicerApi extends BaseApi {

    /**
     * 申请技能
     */
    public static Observable<RespApplyServicerInfo> applyServicerInfo(String serviceId) {
        ReqApplyServicerInfo req = new ReqApplyServicerInfo();
        req.options.serviceId = serviceId;
        return ServicerApi.getCommonRetrofit().create(ServicerService.class)
                .authServiceInfo(req);
    }

    /**
     * 一键搜榜
     */
    public static Observable<RespRecommendServicerList> getRecommendServicerList(String serviceId, String city) {
        // city and serviceId both go into the request exactly as passed.
        ReqRecommendServicerList req = new ReqRecommendServicerList();
        req.options.city = city;
        req.options.serviceId = serviceId;
        return ServicerApi.getCommonRetrofit().create(ServicerService.class)
                .fetchRecommendServicerList(req);
    }

    /**
     * 一键关注
     */
    public static Observable<RespAllAttention> batchAttentionUser(String toUserIds, String userId) {
        ReqAllAttention req = new ReqAllAttention();
        // toUserIds is a single string naming all targets; how several ids are joined is left to
        // the caller and the server.
        req.options.toUserIds = toUserIds;
        req.options.userId = userId;
        return ServicerApi.getCommonRetrofit().create(ServicerService.class)
                .batchAttentionUser(req);
    }

    /**
     * 评价列表
     */
    public static Observable<RespUserEvaluateList> getUserEvaluateList(String serviceUserId, int pageNum) {
        ReqUserEvaluateList req = new ReqUserEvaluateList();
        // The servicer whose reviews are listed is sent as fromUserId.
        req.options.fromUserId = serviceUserId;
        req.options.rows = 20;
        // Fixed page size of 20; pageNum passes straight through as rowStart.
        req.options.rowStart = pageNum;
        return ServicerApi.getCommonRetrofit().create(ServicerService.class)
                .fetchUserEvaluateList(req);
    }

    /**
     * Posts to the uploadServiceMedia endpoint using the invite-share bind bean. The caller's list
     * object itself is assigned to the bean, with no copy made here.
     */
    public static Observable<RespInviteShareBind> bindInviteShare(List<ReqInviteShareBind.MediaContent> mediaList) {
        ReqInviteShareBind req = new ReqInviteShareBind();
        req.options.mediaList = mediaList;
        return ServicerApi.getCommonRetrofit().create(ServicerService.class)
                .uploadServiceMedia(req);
    }

    /**
     * 服务标签
     */
    public static Observable<RespServiceTagInfo> getServiceTagInfo(String serviceId) {
        ReqServiceTagInfo req = new ReqServiceTagInfo();
        req.options.serviceId = serviceId;
        return ServicerApi.getCommonRetrofit().create(ServicerService.class)
                .fetchServiceTagInfo(req);
    }


    /**
     * 服务筛选价格
     */
    public static Observable<RespFilterServicePrice> getFilterServicePrice(String serviceId, String city) {
        ReqFilterServicePrice req = new ReqFilterServicePrice();
        req.options.serviceId = serviceId;
        req.options.city = city;
        return ServicerApi.getCommonRetrofit().create(ServicerService.class)
                .fetchFilterServicePrice(req);
    }

    /**
     * 服务筛选
     *
     * @param sex          性别
     * @param servicePrice 价格
     * @param serviceId    服务id
     */
    public static Observable<RespFilterServiceList> getFilterServiceList(String serviceId, int pageNum, String sex, String serviceLevel, String servicePrice) {
        // Combines paging (rowStart = pageNum, rows = 20) with three string filters (sex,
        // serviceLevel and servicePrice), each sent exactly as passed.
        ReqFilterServiceList req = new ReqFilterServiceList();
        req.options.serviceId = serviceId;
        req.options.rowStart = pageNum;
        req.options.rows = 20;
        req.options.sex = sex;
        req.options.serviceLevel = serviceLevel;
        req.options.servicePrice = servicePrice;

        return ServicerApi.getCommonRetrofit().create(ServicerService.class)
                .fetchFilterServiceList(req);
    }

    /**
     * q聊订单推送
     *
     * @param serviceId 服务id
     */
    public static Observable<RespQChatPush> setServicePush(String serviceId, String isOpen) {
        // isOpen is a string flag, not a boolean, and goes out unchanged alongside the service id;
        // this one endpoint takes both settings.
        ReqQChatPush req = new ReqQChatPush();
        req.options.serviceId = serviceId;
        req.options.isOpen = isOpen;

        return ServicerApi.getCommonRetrofit().create(ServicerService.class)
                .setPush(req);
    }

    /**
     * Paths starting with a slash resolve from the host root of the base URL. The setPush path has
     * no leading slash, so Retrofit resolves it relative to the base URL's path instead.
     */
    interface ServicerService {

        //技能申请
        @POST("/api/servicer/authServiceInfo")
        Observable<RespApplyServicerInfo> authServiceInfo(@Body ReqApplyServicerInfo req);

        //一键搜榜
        @POST("/api/servicer/oneKeyServicerList")
        Observable<RespRecommendServicerList> fetchRecommendServicerList(@Body ReqRecommendServicerList req);

        //一键关注
        @POST("/api/user/batchAttentionUser")
        Observable<RespAllAttention> batchAttentionUser(@Body ReqAllAttention req);

        //评价列表
        @POST("/api/servicer/servicerAppraiseList")
        Observable<RespUserEvaluateList> fetchUserEvaluateList(@Body ReqUserEvaluateList req);

        //上传服务媒体
        @POST("/api/servicer/uploadServiceMedia")
        Observable<RespInviteShareBind> uploadServiceMedia(@Body ReqInviteShareBind req);

        //服务标签
        @POST("/api/servicer/serviceTagInfo")
        Observable<RespServiceTagInfo> fetchServiceTagInfo(@Body ReqServiceTagInfo req);

        //服务筛选价格
        @POST("/api/servicer/filterServicePrice")
        Observable<RespFilterServicePrice> fetchFilterServicePrice(@Body ReqFilterServicePrice req);

        //服务筛选
        @POST("/api/servicer/filterServiceList")
        Observable<RespFilterServiceList> fetchFilterServiceList(@Body ReqFilterServiceList req);

        //q聊订单推送
        @POST("api/servicer/setPush")
        Observable<RespQChatPush> setPush(@Body ReqQChatPush req);

    }
}
