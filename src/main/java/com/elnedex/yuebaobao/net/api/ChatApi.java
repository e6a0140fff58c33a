/*
 * Static calls for oto order lists and for setting up, matching, stopping, paying for and
 * finishing a QChat. Each one builds a request bean, fills its options and posts it through a
 * ChatService proxy made from BaseApi's shared common Retrofit. Each returns an Observable that
 * sends the request only on subscription. The three list calls page with a fixed 20 rows, and
 * payQChat chooses between two payment endpoints by driverId.
 */
package com.elnedex.yuebaobao.net.api;

import android.text.TextUtils;

import com.elnedex.yuebaobao.net.bean.req.ReqFinishOrder;
import com.elnedex.yuebaobao.net.bean.req.ReqOtoOrderReply;
import com.elnedex.yuebaobao.net.bean.req.ReqOtoReceiveOrders;
import com.elnedex.yuebaobao.net.bean.req.ReqOtoSendOrders;
import com.elnedex.yuebaobao.net.bean.req.ReqQChatPay;
import com.elnedex.yuebaobao.net.bean.req.ReqQChatSetup;
import com.elnedex.yuebaobao.net.bean.req.ReqQChatStop;
import com.elnedex.yuebaobao.net.bean.req.ReqQuicklyChatMatch;
import com.elnedex.yuebaobao.net.bean.resp.RespFinishOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespOtoOrderReply;
import com.elnedex.yuebaobao.net.bean.resp.RespOtoReceiveOrders;
import com.elnedex.yuebaobao.net.bean.resp.RespOtoSendOrders;
import com.elnedex.yuebaobao.net.bean.resp.RespQChatMatch;
import com.elnedex.yuebaobao.net.bean.resp.RespQChatPay;
import com.elnedex.yuebaobao.net.bean.resp.RespQChatSetup;
import com.elnedex.yuebaobao.net.bean.resp.RespQChatStop;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class ChatApi extends BaseApi {
	
	/**
	 * rows is fixed at 20 per request; rowstart is passed through unchanged, so the caller decides
	 * where each page begins.
	 */
	public static Observable<RespOtoSendOrders> getSendOrders(int rowstart) {
		ReqOtoSendOrders reqhttp = new ReqOtoSendOrders();
		reqhttp.options.rows = 20;
		reqhttp.options.rowStart = rowstart;
		return getCommonRetrofit()
				.create(ChatService.class)
				.sendOrders(reqhttp);
	}
	
	/**
	 * Pages the same way as getSendOrders, 20 rows from the caller's rowstart, against the
	 * receiveOrders path.
	 */
	public static Observable<RespOtoReceiveOrders> getReceiveOrders(int rowstart) {
		ReqOtoReceiveOrders reqhttp = new ReqOtoReceiveOrders();
		reqhttp.options.rows = 20;
		reqhttp.options.rowStart = rowstart;
		return getCommonRetrofit()
				.create(ChatService.class)
				.receiveOrders(reqhttp);
	}
	
	/**
	 * Pages the same way again, 20 rows from rowstart, against the orderReply path.
	 */
	public static Observable<RespOtoOrderReply> getOtoOrderReply(int rowstart) {
		ReqOtoOrderReply reqhttp = new ReqOtoOrderReply();
		reqhttp.options.rows = 20;
		reqhttp.options.rowStart = rowstart;
		return getCommonRetrofit()
				.create(ChatService.class)
				.orderReply(reqhttp);
	}

	/**
	 * Sends a ReqQChatSetup with no options set here.
	 */
	public static Observable<RespQChatSetup> initQChat() {

		ReqQChatSetup rsp = new ReqQChatSetup();
		return getCommonRetrofit().create(ChatService.class).initOto(rsp);
	}

	/**
	 * serviceId is always the fixed value 10001; only talkType, sex and isShare come from the
	 * caller.
	 */
	public static Observable<RespQChatMatch> matchQChat(int talkType, String sex,
			String isShare) {
		ReqQuicklyChatMatch reqQuicklyChatMatch = new ReqQuicklyChatMatch();
		reqQuicklyChatMatch.options.talkType = talkType;
		reqQuicklyChatMatch.options.sex = sex;
		reqQuicklyChatMatch.options.isShare = isShare;
		reqQuicklyChatMatch.options.serviceId = "10001";
		return getCommonRetrofit().create(ChatService.class).macthChat(
				reqQuicklyChatMatch);
	}

	/**
	 * chatId is sent as otoOrderId, and isTimeOut is forwarded as a string without checks.
	 */
	public static Observable<RespQChatStop> stopQChat(String chatId, String isTimeOut) {

		ReqQChatStop reqQuickChatStop = new ReqQChatStop();
		reqQuickChatStop.options.otoOrderId = chatId;
		reqQuickChatStop.options.isTimeOut = isTimeOut;
		return getCommonRetrofit().create(ChatService.class).stopChat(
				reqQuickChatStop);
	}

	/**
	 * The argument names differ from the request fields: talkType fills productId, money fills
	 * orderPrice and allMoney fills actualCost, while orderNum is always "1".
	 */
	public static Observable<RespQChatPay> payQChat(String chatId, String talkType,
			String money, String allMoney,String driverId) {

		ReqQChatPay reqQuickChatStop = new ReqQChatPay();
		reqQuickChatStop.options.otoOrderId = chatId;
		reqQuickChatStop.options.productId = talkType;
		reqQuickChatStop.options.orderPrice = money;
		reqQuickChatStop.options.actualCost = allMoney;
		reqQuickChatStop.options.orderNum = "1";
		reqQuickChatStop.options.driverId = driverId;
		// TextUtils.equals compares content and accepts null, so only the exact literal driver id
		// checked here goes to payOrderWx. Any other value, null included, goes to payOrder.
		if (TextUtils.equals(driverId, "weixinOTOWeb")) {
			return getCommonRetrofit().create(ChatService.class).payOrderWx(
					reqQuickChatStop);
		} else {
			return getCommonRetrofit().create(ChatService.class).payOrder(
					reqQuickChatStop);
		}

	}

	/**
	 * Sends only otoOrderId to the finishOrder path.
	 */
	public static Observable<RespFinishOrder> finishOrder(String otoOrderId) {
		ReqFinishOrder reqhttp = new ReqFinishOrder();
		reqhttp.options.otoOrderId = otoOrderId;
		return getCommonRetrofit()
				.create(ChatService.class)
				.finishOrder(reqhttp);
	
	}

	/**
	 * Retrofit route table; each method posts its bean as the request body. Paths with a leading
	 * slash resolve from the host root of the common base URL.
	 */
	interface ChatService {
		
		@POST("/api/oto/sendOrders")
		Observable<RespOtoSendOrders> sendOrders(
				@Body ReqOtoSendOrders reqhttp);
		
		@POST("/api/oto/receiveOrders")
		Observable<RespOtoReceiveOrders> receiveOrders(
				@Body ReqOtoReceiveOrders reqhttp);
		
		@POST("/api/oto/orderReply")
		Observable<RespOtoOrderReply> orderReply(
				@Body ReqOtoOrderReply reqhttp);
		
		
		@POST("/api/oto/initOTO")
		Observable<RespQChatSetup> initOto(@Body ReqQChatSetup rsp);

		@POST("/api/oto/macthChat")
		Observable<RespQChatMatch> macthChat(@Body ReqQuicklyChatMatch rsp);

		@POST("/api/oto/stopChat")
		Observable<RespQChatStop> stopChat(@Body ReqQChatStop rsp);

		/**
		 * Both payment routes take the same ReqQChatPay and return RespQChatPay; payQChat picks
		 * one of them.
		 */
		@POST("/api/oto/payOrder")
		Observable<RespQChatPay> payOrder(@Body ReqQChatPay rsp);

		@POST("/api/oto/payOrderWX")
		Observable<RespQChatPay> payOrderWx(@Body ReqQChatPay rspq);
		
		
		@POST("/api/oto/finishOrder")
		Observable<RespFinishOrder> finishOrder(
				@Body ReqFinishOrder rspq);
	}
}
