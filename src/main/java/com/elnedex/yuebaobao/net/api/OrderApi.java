/*
 * Builds order, payment and appraisal-comment requests for the server and hands back Retrofit
 * Observables for them. Every public static method creates one request bean and copies its
 * arguments into the bean's options object, sometimes under another name or type. It then gets a
 * fresh OrderRequests proxy from getCommonRetrofit() and calls the matching POST route with the
 * bean as the request body. No state is kept between calls, so the helpers can be called in any
 * order.
 */
package com.elnedex.yuebaobao.net.api;

import android.text.TextUtils;

import com.elnedex.yuebaobao.net.bean.req.ReqAcceptOrder;
import com.elnedex.yuebaobao.net.bean.req.ReqAcceptWriteOrder;
import com.elnedex.yuebaobao.net.bean.req.ReqApplyCancelOrder;
import com.elnedex.yuebaobao.net.bean.req.ReqCancelOrder;
import com.elnedex.yuebaobao.net.bean.req.ReqCompleteOrder;
import com.elnedex.yuebaobao.net.bean.req.ReqDeleteOrderAppraiseCommentBySelf;
import com.elnedex.yuebaobao.net.bean.req.ReqDeleteQOrderComment;
import com.elnedex.yuebaobao.net.bean.req.ReqMyWriteOrderDetail;
import com.elnedex.yuebaobao.net.bean.req.ReqOrderAppraiseComment;
import com.elnedex.yuebaobao.net.bean.req.ReqOrderAppraiseCommentReport;
import com.elnedex.yuebaobao.net.bean.req.ReqOrderAppraiseDetail;
import com.elnedex.yuebaobao.net.bean.req.ReqOrderAppraiseHeart;
import com.elnedex.yuebaobao.net.bean.req.ReqOrderDelete;
import com.elnedex.yuebaobao.net.bean.req.ReqOrderDetail;
import com.elnedex.yuebaobao.net.bean.req.ReqPayJsOrder;
import com.elnedex.yuebaobao.net.bean.req.ReqPayOrder;
import com.elnedex.yuebaobao.net.bean.req.ReqRejectOrder;
import com.elnedex.yuebaobao.net.bean.req.ReqRobberyOrder;
import com.elnedex.yuebaobao.net.bean.req.ReqRobbeyOrderContent;
import com.elnedex.yuebaobao.net.bean.req.ReqSelectBaobao;
import com.elnedex.yuebaobao.net.bean.req.ReqShareOrder;
import com.elnedex.yuebaobao.net.bean.req.ReqWriteOrder;
import com.elnedex.yuebaobao.net.bean.req.ReqWriteOrderDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespAcceptOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespAcceptWriteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyCancelOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespCancelOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespCompleteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteOrderAppraiseCommentBySelf;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteQOrderComment;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseComment;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseCommentReport;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseHeart;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDelete;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespPayJsOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespPayOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespRobbeyOrderContent;
import com.elnedex.yuebaobao.net.bean.resp.RespSelectBaobao;
import com.elnedex.yuebaobao.net.bean.resp.RespShareOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrderDetail;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Static helpers for order, payment and appraisal endpoints. Each builds a request bean, copies
 * the arguments into its options and returns the Observable without running it.
 */
public class OrderApi extends BaseApi {

    /**
     * Retrofit route table for this class: each method maps one POST path to a request bean sent
     * as the body and a response bean parsed from the reply. Being package-private, it is
     * reachable only through the static helpers here or other classes in this package. Several
     * routes share response types; cancel and reject both yield RespCancelOrder, and both delete
     * routes yield RespOrderDelete.
     */
    interface OrderRequests {

        /**
         * Default payment route; payOrder chooses between this and the Wx variant below by the
         * type string.
         */
        @POST("/api/order/payOrder")
        Observable<RespPayOrder> postPayOrder(@Body ReqPayOrder options);

        /**
         * Takes the same ReqPayOrder body as the default route and is used only when the type is
         * exactly weixinServiceWeb.
         */
        @POST("/api/order/payOrderWx")
        Observable<RespPayOrder> postPayOrderWx(@Body ReqPayOrder options);

        /**
         * The one-yuan purchase has its own request and response pair rather than reusing
         * ReqPayOrder.
         */
        @POST("/api/oneYuan/payOneYuanOrder")
        Observable<RespPayJsOrder> postPayOneYuanOrder(@Body ReqPayJsOrder options);

        @POST("/api/servicer/servicerAbilityList")
        Observable<RespRobberyOrder> postServicerAbilityList(@Body ReqRobberyOrder options);

        @POST("/api/order/makeOrder")
        Observable<RespRobbeyOrderContent> postMakeOrder(@Body ReqRobbeyOrderContent options);

        @POST("/api/order/cancelOrder")
        Observable<RespCancelOrder> postCancelOrder(@Body ReqCancelOrder options);

        @POST("/api/order/rejectOrder")
        Observable<RespCancelOrder> postRejectOrder(@Body ReqRejectOrder options);

        @POST("/api/order/acceptOrder")
        Observable<RespAcceptOrder> postAcceptOrder(@Body ReqAcceptOrder options);

        @POST("/api/order/finishOrder")
        Observable<RespCompleteOrder> postFinishOrder(@Body ReqCompleteOrder options);

        @POST("/api/order/sendOrder")
        Observable<RespWriteOrder> postSendOrder(@Body ReqWriteOrder options);

        @POST("/api/order/getSendOrderInfo")
        Observable<RespWriteOrderDetail> postSendOrderInfo(@Body ReqWriteOrderDetail options);

        @POST("/api/order/robOrder")
        Observable<RespAcceptWriteOrder> postRobOrder(@Body ReqAcceptWriteOrder options);

        /**
         * Parses the reply as RespWriteOrder, the same response type that sendOrder returns.
         */
        @POST("/api/order/robOrderInfo")
        Observable<RespWriteOrder> postRobOrderInfo(@Body ReqMyWriteOrderDetail options);

        @POST("/api/order/selectServicerOrder")
        Observable<RespSelectBaobao> postSelectServicerOrder(@Body ReqSelectBaobao options);

        @POST("/api/order/orderDetail")
        Observable<RespOrderDetail> postOrderDetail(@Body ReqOrderDetail options);

        @POST("/api/order/applyCancelOrder")
        Observable<RespApplyCancelOrder> postApplyCancelOrder(@Body ReqApplyCancelOrder options);

        /**
         * The appraisal and comment routes live under /api/msg rather than /api/order.
         */
        @POST("/api/msg/orderAppraiseDetail")
        Observable<RespOrderAppraiseDetail> postAppraiseDetail(@Body ReqOrderAppraiseDetail options);

        @POST("/api/msg/orderAppraiseHeart")
        Observable<RespOrderAppraiseHeart> postAppraiseHeart(@Body ReqOrderAppraiseHeart options);

        @POST("/api/msg/orderAppraiseComment")
        Observable<RespOrderAppraiseComment> postAppraiseComment(@Body ReqOrderAppraiseComment options);

        @POST("/api/msg/orderAppraiseCommentReport")
        Observable<RespOrderAppraiseCommentReport> postReportAppraiseComment(@Body ReqOrderAppraiseCommentReport options);


        @POST("/api/order/shareOrder")
        Observable<RespShareOrder> postShareOrder(@Body ReqShareOrder options);

        @POST("/api/order/sendOrderDelete")
        Observable<RespOrderDelete> postSendOrderDelete(@Body ReqOrderDelete options);

        /**
         * Without a leading slash, Retrofit resolves this path against the base URL's path, while
         * slashed paths such as the send-side delete resolve from the host root. The two land on
         * the same prefix only when the base URL has no path segment.
         */
        @POST("api/order/receiveOrderDelete")
        Observable<RespOrderDelete> postReceiveOrderDelete(@Body ReqOrderDelete options);

        @POST("/api/msg/deleteOrderAppraiseCommentBySelf")
        Observable<RespDeleteOrderAppraiseCommentBySelf> postDeleteSelfAppraiseComment(@Body ReqDeleteOrderAppraiseCommentBySelf options);

        /**
         * Also written without a leading slash, so it resolves relative to the base URL like the
         * receive-side delete route.
         */
        @POST("api/msg/deleteOrderAppraiseCommentByUser")
        Observable<RespDeleteQOrderComment> postDeleteAppraiseComment(@Body ReqDeleteQOrderComment options);
    }

    /**
     * 支付定单，微信网页支付走单独接口
     */
    public static Observable<RespPayOrder> payOrder(String orderId, int totalPrice, String type) {


        // The caller's type string is stored as driverId in the body, as well as choosing the
        // route below.
        ReqPayOrder req = new ReqPayOrder();
        req.options.serviceOrderId = orderId;
        req.options.payMoney = totalPrice;
        req.options.driverId = type;

        // TextUtils.equals is null-safe, so a null type compares unequal and takes the default
        // route. For example, type "weixinServiceWeb" posts to /api/order/payOrderWx, while any
        // other string or null posts to /api/order/payOrder, both with the same body.
        if (TextUtils.equals(type, "weixinServiceWeb")) {
            return getCommonRetrofit().create(OrderRequests.class).postPayOrderWx(req);
        } else {
            return getCommonRetrofit().create(OrderRequests.class).postPayOrder(req);
        }
    }


    /**
     * 获取服务商服务能力列表
     */
    public static Observable<RespRobberyOrder> getServicerAbilityList(String userId) {

        // The user id is sent under the field serviceUserId.
        ReqRobberyOrder req = new ReqRobberyOrder();
        req.options.serviceUserId = userId;
        return getCommonRetrofit().create(OrderRequests.class).postServicerAbilityList(req);
    }

    /**
     * 创定单
     */
    public static Observable<RespRobbeyOrderContent> createOrder(String serviceId, String servicerId, int price, String orderNum, int balance
            , String lng, String lat, String position, String city, String discountCouponId
            , long startTime, String description) {

        // Argument names differ from the body fields: servicerId becomes toUserId, price becomes
        // orderPrice, balance becomes actualCost and discountCouponId becomes voucherId. orderNum
        // arrives as a String here.
        ReqRobbeyOrderContent req = new ReqRobbeyOrderContent();
        req.options.serviceId = serviceId;
        req.options.toUserId = servicerId;
        req.options.orderPrice = price;
        req.options.orderNum = orderNum;
        req.options.actualCost = balance;
        req.options.lng = lng;
        req.options.lat = lat;
        req.options.position = position;
        req.options.city = city;
        req.options.voucherId = discountCouponId;
        // startTime is copied as given; no unit conversion happens here, so its unit is whatever
        // the caller supplies.
        req.options.startTime = startTime;
        req.options.description = description;
        return getCommonRetrofit().create(OrderRequests.class).postMakeOrder(req);
    }

    /**
     * 取消定单
     */
    public static Observable<RespCancelOrder> cancelOrder(String orderId, String reason) {

        // Only the order id and a free-text reason are sent, and neither value is checked here.
        ReqCancelOrder req = new ReqCancelOrder();
        req.options.orderId = orderId;
        req.options.reason = reason;
        return getCommonRetrofit().create(OrderRequests.class).postCancelOrder(req);
    }


    /**
     * 拒绝定单
     */
    public static Observable<RespCancelOrder> rejectOrder(String orderId, String reason) {

        // Same body shape as cancelOrder but a separate bean and route, and the reply is still
        // parsed as RespCancelOrder.
        ReqRejectOrder req = new ReqRejectOrder();
        req.options.orderId = orderId;
        req.options.reason = reason;
        return getCommonRetrofit().create(OrderRequests.class).postRejectOrder(req);
    }

    /**
     * 同意定单
     */
    public static Observable<RespAcceptOrder> acceptOrder(String orderId) {

        // Accepting sends only the order id; no price or user id goes with it.
        ReqAcceptOrder req = new ReqAcceptOrder();
        req.options.orderId = orderId;
        return getCommonRetrofit().create(OrderRequests.class).postAcceptOrder(req);
    }


    /**
     * 完成定单
     */
    public static Observable<RespCompleteOrder> finishOrder(String orderId) {

        // Completion likewise sends only the order id, to /api/order/finishOrder.
        ReqCompleteOrder req = new ReqCompleteOrder();
        req.options.orderId = orderId;
        return getCommonRetrofit().create(OrderRequests.class).postFinishOrder(req);
    }


    /**
     * 写定单（发单）
     */
    public static Observable<RespWriteOrder> sendOrder(String serviceId, int totalMoney, String lng, String lat, String description, String serviceRank, String position, String city, long stamp, String orderedSex, String serviceTagId) {

        // The int totalMoney is written to orderNum, serviceRank to serviceLevel and orderedSex to
        // sex. The assignments here follow a different order from the parameters, so match fields
        // by name when changing them.
        ReqWriteOrder req = new ReqWriteOrder();
        req.options.serviceId = serviceId;
        req.options.serviceLevel = serviceRank;
        req.options.startTime = stamp;
        req.options.description = description;
        req.options.city = city;
        req.options.lat = lat;
        req.options.lng = lng;
        req.options.sex = orderedSex;
        req.options.orderNum = totalMoney;
        req.options.position = position;
        req.options.serviceTagId = serviceTagId;
        return getCommonRetrofit().create(OrderRequests.class).postSendOrder(req);
    }


    /**
     * 写定单详情（写单者）
     */
    public static Observable<RespWriteOrderDetail> getSendOrderDetail(String orderId) {

        // Detail for the posting side; getRobOrderInfo reads the grabbing side through a different
        // route and bean.
        ReqWriteOrderDetail req = new ReqWriteOrderDetail();
        req.options.orderId = orderId;
        return getCommonRetrofit().create(OrderRequests.class).postSendOrderInfo(req);
    }


    /**
     * 抢单
     */
    public static Observable<RespAcceptWriteOrder> robOrder(String orderId, String serviceId) {

        // The rob request carries both the order id and a serviceId.
        ReqAcceptWriteOrder req = new ReqAcceptWriteOrder();
        req.options.orderId = orderId;
        req.options.serviceId = serviceId;
        return getCommonRetrofit().create(OrderRequests.class).postRobOrder(req);
    }

    /**
     * 写定单详情（抢单者）
     */
    public static Observable<RespWriteOrder> getRobOrderInfo(String orderId) {

        // Sends a ReqMyWriteOrderDetail yet parses the reply as RespWriteOrder.
        ReqMyWriteOrderDetail req = new ReqMyWriteOrderDetail();
        req.options.orderId = orderId;
        return getCommonRetrofit().create(OrderRequests.class).postRobOrderInfo(req);
    }

    /**
     * 选抢者
     */
    public static Observable<RespSelectBaobao> selectServicer(String orderId, String userId, String price, String discountCouponId, int balance) {

        // Unlike createOrder, the price arrives as a String and goes into orderPrice unchanged.
        // balance stays an int in actualCost, and discountCouponId becomes voucherId.
        ReqSelectBaobao req = new ReqSelectBaobao();
        req.options.orderId = orderId;
        req.options.userId = userId;
        req.options.orderPrice = price;
        req.options.voucherId = discountCouponId;
        req.options.actualCost = balance;
        return getCommonRetrofit().create(OrderRequests.class).postSelectServicerOrder(req);
    }

    /**
     * 订单详情
     */
    public static Observable<RespOrderDetail> getOrderDetail(String orderId) {

        // General order detail lookup keyed only by order id.
        ReqOrderDetail req = new ReqOrderDetail();
        req.options.orderId = orderId;
        return getCommonRetrofit().create(OrderRequests.class).postOrderDetail(req);
    }

    /**
     * 一元购
     */
    public static Observable<RespPayJsOrder> payJsOrder(String orderId, int totalPrice, String driverId) {

        // totalPrice is stored in orderNum, not in a price field, and driverId is copied straight
        // through; the body goes to the one-yuan payment route.
        ReqPayJsOrder req = new ReqPayJsOrder();
        req.options.orderNum = totalPrice;
        req.options.orderId = orderId;
        req.options.driverId = driverId;
        return getCommonRetrofit().create(OrderRequests.class).postPayOneYuanOrder(req);
    }


    /**
     * 申请退款
     */
    public static Observable<RespApplyCancelOrder> applyCancelOrder(String userId, String orderId, String serviceId, int refundType
            , String cancelReason, String cancelImage, String cancelExplain) {

        ReqApplyCancelOrder req = new ReqApplyCancelOrder();
        req.options.userId = userId;
        req.options.orderId = orderId;
        req.options.serviceId = serviceId;
        // The refund type is turned into text by string concatenation, so refundType 2 is sent as
        // "2" and -1 as "-1".
        req.options.cashBackType = refundType + "";
        req.options.cancelExplain = cancelExplain;
        req.options.cancelReason = cancelReason;
        req.options.cancelImage = cancelImage;
        return getCommonRetrofit().create(OrderRequests.class).postApplyCancelOrder(req);
    }


    /**
     * 获取评论列表
     */
    public static Observable<RespOrderAppraiseDetail> getAppraiseDetail(String orderId, int rowStart) {

        ReqOrderAppraiseDetail req = new ReqOrderAppraiseDetail();
        // The orderId argument is written to orderAppraiseId.
        req.options.orderAppraiseId = orderId;
        // Page size is fixed at twenty rows and sent as the String "20"; only rowStart varies
        // between pages.
        req.options.rows = "20";
        req.options.rowStart = rowStart;
        return getCommonRetrofit().create(OrderRequests.class).postAppraiseDetail(req);
    }

    /**
     * 点赞
     */
    public static Observable<RespOrderAppraiseHeart> appraiseHeart(String orderId, String heartStatus) {

        // heartStatus is forwarded unchanged as isHeart, so the caller decides which value likes
        // and which unlikes.
        ReqOrderAppraiseHeart req = new ReqOrderAppraiseHeart();
        req.options.orderAppraiseId = orderId;
        req.options.isHeart = heartStatus;
        return getCommonRetrofit().create(OrderRequests.class).postAppraiseHeart(req);
    }

    /**
     * 评论
     */
    public static Observable<RespOrderAppraiseComment> appraiseComment(String toUserId, String orderId, String commentString) {

        // orderId fills orderAppraiseId and toUserId fills replyUserId. The comment text is sent
        // as given, with no length or word check here.
        ReqOrderAppraiseComment req = new ReqOrderAppraiseComment();
        req.options.orderAppraiseId = orderId;
        req.options.content = commentString;
        req.options.replyUserId = toUserId;
        return getCommonRetrofit().create(OrderRequests.class).postAppraiseComment(req);
    }

    /**
     * 举报
     */
    public static Observable<RespOrderAppraiseCommentReport> reportAppraiseComment(String commentId) {

        // Reporting needs only the comment id.
        ReqOrderAppraiseCommentReport req = new ReqOrderAppraiseCommentReport();
        req.options.commentId = commentId;
        return getCommonRetrofit().create(OrderRequests.class).postReportAppraiseComment(req);
    }

    /**
     * 删除自己的评论
     */
    public static Observable<RespDeleteOrderAppraiseCommentBySelf> deleteSelfAppraiseComment(String commentId) {

        // Deletes through the by-self route; deleteAppraiseComments uses a different route and a
        // plural commentIds field.
        ReqDeleteOrderAppraiseCommentBySelf req = new ReqDeleteOrderAppraiseCommentBySelf();
        req.options.commentId = commentId;
        return getCommonRetrofit().create(OrderRequests.class).postDeleteSelfAppraiseComment(req);
    }

    /**
     * Shares an order by id through /api/order/shareOrder and parses the reply as RespShareOrder.
     */
    public static Observable<RespShareOrder> shareOrder(String orderId) {
        ReqShareOrder req = new ReqShareOrder();
        req.options.orderId = orderId;
        return getCommonRetrofit().create(OrderRequests.class).postShareOrder(req);
    }

    public static Observable<RespOrderDelete> deleteOrder(String orderId, int orderType) {
        ReqOrderDelete req = new ReqOrderDelete();
        req.options.orderId = orderId;
        Observable<RespOrderDelete> as;
        // An orderType of 1 picks the send-side delete route, and every other value, such as 0 or
        // 2, picks the receive-side route. Both send the same ReqOrderDelete body and parse
        // RespOrderDelete.
        if (orderType == 1) {
            as = getCommonRetrofit().create(OrderRequests.class).postSendOrderDelete(req);
        } else {
            as = getCommonRetrofit().create(OrderRequests.class).postReceiveOrderDelete(req);
        }
        return as;
    }


    /**
     * 删除评论信息
     */
    public static Observable<RespDeleteQOrderComment> deleteAppraiseComments(String commentIds) {
        ReqDeleteQOrderComment req = new ReqDeleteQOrderComment();
        // All ids go into one commentIds String, and how several ids are joined is left to the
        // caller.
        req.options.commentIds = commentIds;
        return getCommonRetrofit().create(OrderRequests.class).postDeleteAppraiseComment(req);
    }

}
