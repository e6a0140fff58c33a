/*
 * Wraps chat-room endpoints as static calls on the common Retrofit client: listing rooms, changing
 * a room's state, reading an anchor's profile, placing, listing and updating orders inside a room,
 * reading total and weekly income, editing room info, sending custom messages and barrage, and
 * filing reports. Every caller argument lands in the options object of its request bean, and the
 * annotation on the matching ChatRoomService2 method fixes the path the bean is POSTed to. The
 * class has no fields, so the calls are independent and may be made in any order. With Retrofit's
 * RxJava adapter, a request is sent only once its Observable is subscribed.
 */
package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.net.bean.req.ReqChatAnchor;
import com.elnedex.yuebaobao.net.bean.req.ReqChatRoomDanmaku;
import com.elnedex.yuebaobao.net.bean.req.ReqChatRoomInComeList;
import com.elnedex.yuebaobao.net.bean.req.ReqChatRoomList;
import com.elnedex.yuebaobao.net.bean.req.ReqChatRoomOrderList;
import com.elnedex.yuebaobao.net.bean.req.ReqChatRoomReport;
import com.elnedex.yuebaobao.net.bean.req.ReqChatRoomState;
import com.elnedex.yuebaobao.net.bean.req.ReqSendOrderState;
import com.elnedex.yuebaobao.net.bean.req.ReqSendOrders;
import com.elnedex.yuebaobao.net.bean.req.ReqSendOrdersList;
import com.elnedex.yuebaobao.net.bean.req.ReqSendRoomCustomMsg;
import com.elnedex.yuebaobao.net.bean.req.ReqUpdateChatRoomInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespChatInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomDanmaku;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomInComeList;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomOrderList;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomReport;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomState;
import com.elnedex.yuebaobao.net.bean.resp.RespSendOrderState;
import com.elnedex.yuebaobao.net.bean.resp.RespSendOrders;
import com.elnedex.yuebaobao.net.bean.resp.RespSendOrdersList;
import com.elnedex.yuebaobao.net.bean.resp.RespSendRoomCustomMsg;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateChatRoomInfo;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Static wrappers over ChatRoomService2. Each one builds a new request, fills its options and
 * returns the Observable. The service proxy is created from getCommonRetrofit() again on every
 * call.
 */
public class ChatRoomRequests extends BaseApi {
    /**
     * Retrofit builds a proxy for this interface, and every method sends its bean as the POST
     * body. Most paths begin with '/', which Retrofit resolves against the host root of the base
     * URL. The updateChatRoomInfo, sendRoomCustomMsg and chatRoomBarrageMsg paths have no leading
     * slash, so they resolve against the base URL's own path. The two forms reach the same place
     * only when that base URL has no path segment.
     */
    interface ChatRoomService2 {
        //房间列表
        @POST("/api/chatRoom/chatRoomListEx")
        Observable<RespChatRoomList> fetchChatRoomList(@Body ReqChatRoomList reqChatRoomList);

        //更新聊天室状态
        @POST("/api/chatRoom/chatRoomStateEx")
        Observable<RespChatRoomState> updateChatRoomState(@Body ReqChatRoomState req);

        //获取主播个人信息
        @POST("/api/chatRoom/chatRoomUserInfo")
        Observable<RespChatInfo> fetchChatAnchorInfo(@Body ReqChatAnchor req);

        //获取房间内订单列表
        @POST("/api/chatRoom/chatRoomOrderList")
        Observable<RespChatRoomOrderList> fetchChatRoomOrders(@Body ReqChatRoomOrderList req);

        //用户房间内下单
        @POST("/api/chatRoom/chatRoomSendOrder")
        Observable<RespSendOrders> sendOrder(@Body ReqSendOrders req);

        //根据用户获取下单记录
        @POST("/api/chatRoom/chatRoomOwnOrder")
        Observable<RespSendOrdersList> fetchOwnOrders(@Body ReqSendOrdersList req);

        //房间内订单状态修改
        @POST("/api/chatRoom/chatRoomOrderState")
        Observable<RespSendOrderState> updateOrderState(@Body ReqSendOrderState req);

        //房间收益列表
        @POST("/api/chatRoom/chatRoomCostListEx")
        Observable<RespChatRoomInComeList> fetchChatRoomIncome(@Body ReqChatRoomInComeList req);

        //房间周榜收益列表
        @POST("/api/chatRoom/chatRoomCostListWeek")
        Observable<RespChatRoomInComeList> fetchChatRoomWeekIncome(@Body ReqChatRoomInComeList req);

        //修改房间信息
        @POST("api/chatRoom/updateChatRoomInfo")
        Observable<RespUpdateChatRoomInfo> updateChatRoomInfo(@Body ReqUpdateChatRoomInfo reqUpdateChatRoomInfo);

        //发送房间自定义消息
        @POST("api/chatRoom/sendRoomCustomMsg")
        Observable<RespSendRoomCustomMsg> sendRoomCustomMsg(@Body ReqSendRoomCustomMsg req);

        //发送弹幕
        @POST("api/chatRoom/chatRoomBarrageMsg")
        Observable<RespChatRoomDanmaku> fetchChatRoomDanmaku(@Body ReqChatRoomDanmaku req);

        //房间举报
        @POST("/api/chatRoom/chatRoomReport")
        Observable<RespChatRoomReport> submitChatRoomReport(@Body ReqChatRoomReport req);
    }

    /**
     * Takes no arguments and sets no options, so the body carries only what a new ReqChatRoomList
     * holds by itself.
     */
    public static Observable<RespChatRoomList> getChatRoomList() {
        ReqChatRoomList req = new ReqChatRoomList();
        return getCommonRetrofit().create(ChatRoomService2.class).fetchChatRoomList(req);
    }

    /**
     * The three strings are copied unchanged, null included. This method checks no state or type
     * values.
     */
    public static Observable<RespChatRoomState> updateChatRoomState(final String roomId, final String roomState, final String roomType) {
        ReqChatRoomState req = new ReqChatRoomState();
        req.options.roomId = roomId;
        req.options.roomState = roomState;
        req.options.roomType = roomType;
        return getCommonRetrofit().create(ChatRoomService2.class).updateChatRoomState(req);
    }

    /**
     * Asks for one user's profile by userId and returns it as RespChatInfo.
     */
    public static Observable<RespChatInfo> getChatAnchorInfo(final String userId) {
        ReqChatAnchor req = new ReqChatAnchor();
        req.options.userId = userId;
        return getCommonRetrofit().create(ChatRoomService2.class).fetchChatAnchorInfo(req);
    }

    /**
     * Only rows and rowStart are set, both copied unchanged. No room id is put in this request.
     */
    public static Observable<RespChatRoomOrderList> getChatRoomOrderList(int rows, int rowStart) {
        ReqChatRoomOrderList req = new ReqChatRoomOrderList();
        req.options.rows = rows;
        req.options.rowStart = rowStart;
        return getCommonRetrofit().create(ChatRoomService2.class).fetchChatRoomOrders(req);
    }

    /**
     * Copies all six strings one-to-one into options with no defaults, so a null argument is
     * serialized as null.
     */
    public static Observable<RespSendOrders> sendOrder(String roomId, String serviceId, String serviceName, String sex, String description, String serviceTagId) {
        ReqSendOrders req = new ReqSendOrders();
        req.options.roomId = roomId;
        req.options.serviceId = serviceId;
        req.options.serviceName = serviceName;
        req.options.sex = sex;
        req.options.description = description;
        req.options.serviceTagId = serviceTagId;
        return getCommonRetrofit().create(ChatRoomService2.class).sendOrder(req);
    }

    /**
     * Lists the caller's own orders in roomId through the chatRoomOwnOrder path, paged by rows and
     * rowStart exactly as given.
     */
    public static Observable<RespSendOrdersList> getSendOrderList(String roomId, int rows, int rowStart) {
        ReqSendOrdersList req = new ReqSendOrdersList();
        req.options.roomId = roomId;
        req.options.rows = rows;
        req.options.rowStart = rowStart;
        return getCommonRetrofit().create(ChatRoomService2.class).fetchOwnOrders(req);
    }

    /**
     * The parameters run roomId, orderId, orderState but are assigned by field name. A call site
     * that swaps two of these strings still compiles and sends the ids in the wrong fields.
     */
    public static Observable<RespSendOrderState> updateSendOrderState(String roomId, String orderId, String orderState) {
        ReqSendOrderState req = new ReqSendOrderState();
        req.options.orderId = orderId;
        req.options.roomId = roomId;
        req.options.orderState = orderState;
        return getCommonRetrofit().create(ChatRoomService2.class).updateOrderState(req);
    }

    /**
     * The page size is fixed at 20, and the caller moves through pages by advancing rowStart. The
     * weekly list uses the same request and response types and differs only in its path.
     */
    public static Observable<RespChatRoomInComeList> getChatRoomIncomeList(String roomId, int rowStart) {
        ReqChatRoomInComeList req = new ReqChatRoomInComeList();
        req.options.roomId = roomId;
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        return getCommonRetrofit().create(ChatRoomService2.class).fetchChatRoomIncome(req);
    }

    /**
     * Sends the name, announcement and roomExt of roomId together in one request, so every field
     * is set on each call. roomExt is passed through as an opaque string.
     */
    public static Observable<RespUpdateChatRoomInfo> updateChatRoomInfo(String roomId, String roomName, String roomAnnouncement, String roomExt) {
        ReqUpdateChatRoomInfo req = new ReqUpdateChatRoomInfo();
        req.options.roomId = roomId;
        req.options.roomName = roomName;
        req.options.roomAnnouncement = roomAnnouncement;
        req.options.roomExt = roomExt;
        return getCommonRetrofit().create(ChatRoomService2.class).updateChatRoomInfo(req);
    }

    /**
     * Posts content for roomId to sendRoomCustomMsg. The content string is neither checked nor
     * encoded here.
     */
    public static Observable<RespSendRoomCustomMsg> sendRoomCustomMsg(String roomId, String content) {
        ReqSendRoomCustomMsg req = new ReqSendRoomCustomMsg();
        req.options.roomId = roomId;
        req.options.content = content;
        return getCommonRetrofit().create(ChatRoomService2.class).sendRoomCustomMsg(req);
    }

    /**
     * Sets only money, so the request carries no room id and no text. The reply comes back as
     * RespChatRoomDanmaku.
     */
    public static Observable<RespChatRoomDanmaku> sendChatRoomDanmaku(int money) {
        ReqChatRoomDanmaku req = new ReqChatRoomDanmaku();
        req.options.money = money;
        return getCommonRetrofit().create(ChatRoomService2.class).fetchChatRoomDanmaku(req);
    }

    /**
     * The report consists of roomId plus the free text content, both copied unchanged.
     */
    public static Observable<RespChatRoomReport> reportChatRoom(String roomId, String content) {
        ReqChatRoomReport req = new ReqChatRoomReport();
        req.options.roomId = roomId;
        req.options.content = content;
        return getCommonRetrofit().create(ChatRoomService2.class).submitChatRoomReport(req);
    }

    /**
     * Works like getChatRoomIncomeList but POSTs to chatRoomCostListWeek. rows is fixed at 20, and
     * rowStart is the only paging value taken from the caller.
     */
    public static Observable<RespChatRoomInComeList> getChatRoomWeekIncomeList(String roomId, int re, int rowStart) {
        ReqChatRoomInComeList req = new ReqChatRoomInComeList();
        req.options.roomId = roomId;
        req.options.rows = 20;
        req.options.rowStart = rowStart;
        return getCommonRetrofit().create(ChatRoomService2.class).fetchChatRoomWeekIncome(req);
    }
}
