/*
 * Wraps the wallet endpoints: coin and diamond top-up lists and orders, direct and chat-room
 * gifts, and recharge and spending histories. Each static method fills a request bean, builds a
 * WalletService proxy from getCommonRetrofit() and returns the Observable for one POST. The two
 * order methods pick their endpoint from driverId and return null when it matches no known payment
 * channel, so callers must check before subscribing. The history queries fetch 20 rows at a time,
 * with pageNum sent as rowStart.
 */
package com.elnedex.yuebaobao.net.api;

import android.text.TextUtils;

import com.elnedex.yuebaobao.net.bean.req.ReqConsumeHistory;
import com.elnedex.yuebaobao.net.bean.req.ReqRecharge;
import com.elnedex.yuebaobao.net.bean.req.ReqRechargeHistory;
import com.elnedex.yuebaobao.net.bean.req.ReqRechargeList;
import com.elnedex.yuebaobao.net.bean.req.ReqSendRedEnvelope;
import com.elnedex.yuebaobao.net.bean.resp.RespConsumeHistory;
import com.elnedex.yuebaobao.net.bean.resp.RespRecharge;
import com.elnedex.yuebaobao.net.bean.resp.RespRechargeHistory;
import com.elnedex.yuebaobao.net.bean.resp.RespRechargeList;
import com.elnedex.yuebaobao.net.bean.resp.RespSendRedEnvelope;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class WalletApi extends BaseApi {

    /**
     * 获取充值列表
     */
    public static Observable<RespRechargeList> getRechargeList() {
        // Sends an empty list request; the Android variant below differs only in its endpoint.
        return WalletApi.getCommonRetrofit().create(WalletService.class)
                .fetchRechargeList(new ReqRechargeList());
    }

    /**
     * 获取 Android 充值列表
     */
    public static Observable<RespRechargeList> getAndroidRechargeList() {
        return WalletApi.getCommonRetrofit().create(WalletService.class)
                .fetchAndroidRechargeList(new ReqRechargeList());
    }

    /**
     * 充值月币
     */
    public static Observable<RespRecharge> recharge(String rechargeId, String driverId, String rechargeMoney, String ownMoney) {
        // The bean is filled before routing, so the same fields reach whichever channel is chosen.
        ReqRecharge req = new ReqRecharge();
        req.options.driverId = driverId;
        req.options.ownMoney = ownMoney;
        req.options.rechargeId = rechargeId;
        req.options.rechargeMoney = rechargeMoney;

        // Routes by driverId: "aliDirect" goes to doRecharge and "weixin" to doRechargeWx.
        // TextUtils.equals accepts null, so a null driverId, like any other value, falls through
        // to the null return.
        if (TextUtils.equals(driverId, "aliDirect")) {
            return WalletApi.getCommonRetrofit().create(WalletService.class)
                    .doRecharge(req);
        } else if (TextUtils.equals(driverId, "weixin")) {
            return WalletApi.getCommonRetrofit().create(WalletService.class)
                    .doRechargeWx(req);
        }
        // Returns null rather than an error Observable for unknown channels; subscribing without a
        // check throws a NullPointerException.
        return null;
    }

    /**
     * 红包
     */
    public static Observable<RespSendRedEnvelope> sendRedEnvelope(String toUserId, String money, String type, String giftId) {
        // All four values are strings sent as given; no parsing or range check happens here.
        ReqSendRedEnvelope req = new ReqSendRedEnvelope();
        req.options.toUserId = toUserId;
        req.options.money = money;
        req.options.type = type;
        req.options.giftId = giftId;
        return WalletApi.getCommonRetrofit().create(WalletService.class)
                .sendUserDiamond(req);
    }

    /**
     * 聊天室赠送红包
     * @param money 红包金额
     */
    public static Observable<RespSendRedEnvelope> sendRoomRedEnvelope(String toUserId, String roomUserId, String money, String type, String giftId) {
        // Same bean as sendRedEnvelope plus roomUserId, posted to the chat-room endpoint instead
        // of the direct-gift one.
        ReqSendRedEnvelope req = new ReqSendRedEnvelope();
        req.options.toUserId = toUserId;
        req.options.roomUserId = roomUserId;
        req.options.money = money;
        req.options.type = type;
        req.options.giftId = giftId;
        return WalletApi.getCommonRetrofit().create(WalletService.class)
                .sendFriendRoomDiamond(req);
    }

    /**
     * 获取充值记录
     */
    public static Observable<RespRechargeHistory> getRechargeHistory(int pageNum, String rechargeType) {
        ReqRechargeHistory req = new ReqRechargeHistory();
        // rows is fixed at 20 and pageNum goes out as rowStart; rechargeType is passed through
        // unchanged.
        req.options.rows = 20;
        req.options.rowStart = pageNum;
        req.options.rechargeType = rechargeType;
        return WalletApi.getCommonRetrofit().create(WalletService.class)
                .fetchRechargeHistory(req);
    }

    /**
     * 获取钻石充值记录
     */
    public static Observable<RespRechargeHistory> getDiamondRechargeHistory(int pageNum, String rechargeType) {
        // Builds the same request as getRechargeHistory; only the endpoint differs.
        ReqRechargeHistory req = new ReqRechargeHistory();
        req.options.rows = 20;
        req.options.rowStart = pageNum;
        req.options.rechargeType = rechargeType;
        return WalletApi.getCommonRetrofit().create(WalletService.class)
                .fetchDiamondRechargeHistory(req);
    }

    /**
     * 获取月币消费记录
     */
    public static Observable<RespConsumeHistory> getConsumeHistory(int pageNum, String costType) {
        // costType is sent as given; paging matches the recharge histories.
        ReqConsumeHistory req = new ReqConsumeHistory();
        req.options.rows = 20;
        req.options.rowStart = pageNum;
        req.options.costType = costType;
        return WalletApi.getCommonRetrofit().create(WalletService.class)
                .fetchConsumeHistory(req);
    }

    /**
     * 获取钻石消费记录
     */
    public static Observable<RespConsumeHistory> getDiamondConsumeHistory(int pageNum, String costType) {
        // Same request as getConsumeHistory, sent to the diamond spending endpoint.
        ReqConsumeHistory req = new ReqConsumeHistory();
        req.options.rows = 20;
        req.options.rowStart = pageNum;
        req.options.costType = costType;
        return WalletApi.getCommonRetrofit().create(WalletService.class)
                .fetchDiamondConsumeHistory(req);
    }

    /**
     * 充值钻石
     */
    public static Observable<RespRecharge> rechargeDiamond(String rechargeId, String driverId, String rechargeMoney, String ownMoney) {
        ReqRecharge req = new ReqRecharge();
        req.options.driverId = driverId;
        req.options.ownMoney = ownMoney;
        req.options.rechargeId = rechargeId;
        req.options.rechargeMoney = rechargeMoney;

        // Diamond orders use their own driverId values, "aliDirectDiamond" and "weixinDiamond".
        // Passing "aliDirect" here returns null, as does any other value.
        if (TextUtils.equals(driverId, "aliDirectDiamond")) {
            return WalletApi.getCommonRetrofit().create(WalletService.class)
                    .doDiamondRecharge(req);
        } else if (TextUtils.equals(driverId, "weixinDiamond")) {
            return WalletApi.getCommonRetrofit().create(WalletService.class)
                    .doDiamondRechargeWx(req);
        }
        return null;
    }

    /**
     * Coin and diamond operations sit on separate paths (recharge, user versus userExtend,
     * redPackage) while reusing the same request and response beans.
     */
    interface WalletService {

        //钻石送礼
        @POST("/api/redPackage/sendUserDiamondEx")
        Observable<RespSendRedEnvelope> sendUserDiamond(@Body ReqSendRedEnvelope req);

        // 聊天室送礼
        @POST("/api/redPackage/sendFriendRoomDiamond")
        Observable<RespSendRedEnvelope> sendFriendRoomDiamond(@Body ReqSendRedEnvelope req);

        //查询充值历史
        @POST("/api/user/rechargeHistoryEx")
        Observable<RespRechargeHistory> fetchRechargeHistory(@Body ReqRechargeHistory req);

        //查询消费历史
        @POST("/api/user/costHistory")
        Observable<RespConsumeHistory> fetchConsumeHistory(@Body ReqConsumeHistory req);

        //钻石消费历史
        @POST("/api/userExtend/costDiamondHistory")
        Observable<RespConsumeHistory> fetchDiamondConsumeHistory(@Body ReqConsumeHistory req);

        //查询钻石充值历史
        @POST("/api/userExtend/rechargeDiamondHistory")
        Observable<RespRechargeHistory> fetchDiamondRechargeHistory(@Body ReqRechargeHistory req);

        //获取充值列表
        @POST("/api/recharge/rechargeInfo")
        Observable<RespRechargeList> fetchRechargeList(@Body ReqRechargeList req);

        //生成充值订单
        @POST("/api/recharge/doRecharge")
        Observable<RespRecharge> doRecharge(@Body ReqRecharge req);

        //生成充值订单微信
        @POST("/api/recharge/doRechargeWx")
        Observable<RespRecharge> doRechargeWx(@Body ReqRecharge req);

        //生成充值钻石订单
        @POST("/api/recharge/doDiamondRecharge")
        Observable<RespRecharge> doDiamondRecharge(@Body ReqRecharge req);

        //生成充值钻石订单微信
        @POST("/api/recharge/doDiamondRechargeWx")
        Observable<RespRecharge> doDiamondRechargeWx(@Body ReqRecharge req);

        //获取 Android 充值列表
        @POST("/api/recharge/androidRechargeInfo")
        Observable<RespRechargeList> fetchAndroidRechargeList(@Body ReqRechargeList req);
    }
}
