/*
 * Wraps the red-envelope and gift-list endpoints. Each static method fills a request bean, builds
 * a RedEnvelopeService proxy from getCommonRetrofit() and returns the Retrofit Observable for one
 * POST. The three envelope calls send their beans with no fields set here. The two gift-list calls
 * fill in a page of 20 rows. Nothing is sent until a caller subscribes to the returned Observable.
 */
package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.net.bean.req.ReqDiamondGiftList;
import com.elnedex.yuebaobao.net.bean.req.ReqGrabRedEnvelope;
import com.elnedex.yuebaobao.net.bean.req.ReqRedEnvelopeInfo;
import com.elnedex.yuebaobao.net.bean.req.ReqScorGiftList;
import com.elnedex.yuebaobao.net.bean.req.ReqShareSystemRedPackage;
import com.elnedex.yuebaobao.net.bean.resp.RespDiamondGiftList;
import com.elnedex.yuebaobao.net.bean.resp.RespGrabRedEnvelope;
import com.elnedex.yuebaobao.net.bean.resp.RespRedEnvelopeInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespScorGiftList;
import com.elnedex.yuebaobao.net.bean.resp.RespShareSystemRedPackage;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class RedEnvelopeApi extends BaseApi {

    /**
     * 获取系统红包信息
     */
    public static Observable<RespRedEnvelopeInfo> getRedEnvelopeInfo() {
        // The bean is posted with no fields set by this method, so whatever it carries comes from
        // its own defaults; the grab and share calls below work the same way.
        ReqRedEnvelopeInfo req = new ReqRedEnvelopeInfo();
        return RedEnvelopeApi.getCommonRetrofit().create(RedEnvelopeService.class)
                .fetchRedEnvelopeInfo(req);
    }

    /**
     * 抢红包
     */
    public static Observable<RespGrabRedEnvelope> grabRedEnvelope() {
        ReqGrabRedEnvelope req = new ReqGrabRedEnvelope();
        return RedEnvelopeApi.getCommonRetrofit().create(RedEnvelopeService.class)
                .robSystemRedPacket(req);
    }

    /**
     * 分享红包
     */
    public static Observable<RespShareSystemRedPackage> shareSystemRedPacket() {
        ReqShareSystemRedPackage options = new ReqShareSystemRedPackage();
        return RedEnvelopeApi.getCommonRetrofit().create(RedEnvelopeService.class)
                .shareSystemRedPacket(options);
    }

    /**
     * 获取钻石礼物列表
     */
    public static Observable<RespDiamondGiftList> getDiamondGiftList(int pageNum, int type) {
        ReqDiamondGiftList req = new ReqDiamondGiftList();
        // Page size is fixed at 20 and pageNum goes out unchanged as rowStart, so page 3 becomes
        // rowStart 3; whether that counts pages or rows is settled between caller and server.
        req.options.rows = 20;
        req.options.rowStart = pageNum;
        req.options.type = type;
        return RedEnvelopeApi.getCommonRetrofit().create(RedEnvelopeService.class)
                .fetchDiamondGiftList(req);
    }

    /**
     * 获取月币礼物列表
     */
    public static Observable<RespScorGiftList> getScoreGiftList(int pageNum, int type) {
        // Same paging and type handling as the diamond list, only with a different bean and the
        // score gift endpoint.
        ReqScorGiftList req = new ReqScorGiftList();
        req.options.rows = 20;
        req.options.rowStart = pageNum;
        req.options.type = type;
        return RedEnvelopeApi.getCommonRetrofit().create(RedEnvelopeService.class)
                .fetchScoreGiftList(req);
    }


    interface RedEnvelopeService {

        //红包和钻石信息
        @POST("/api/redPackage/systemRedPackageInfo")
        Observable<RespRedEnvelopeInfo> fetchRedEnvelopeInfo(@Body ReqRedEnvelopeInfo req);

        //抢红包
        @POST("/api/redPackage/robSystemRedPackageEx")
        Observable<RespGrabRedEnvelope> robSystemRedPacket(@Body ReqGrabRedEnvelope req);

        //分享红包
        @POST("/api/redPackage/shareSystemRedPackage")
        Observable<RespShareSystemRedPackage> shareSystemRedPacket(@Body ReqShareSystemRedPackage options);

        //钻石礼物列表
        @POST("/api/redPackage/diamondGiftList")
        Observable<RespDiamondGiftList> fetchDiamondGiftList(@Body ReqDiamondGiftList req);

        //月币礼物列表
        @POST("/api/score/scoreGiftList")
        Observable<RespScorGiftList> fetchScoreGiftList(@Body ReqScorGiftList req);
    }
}
