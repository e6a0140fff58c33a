/*
 * Exposes native actions to JavaScript running in a WebView, with every public method marked
 * @JavascriptInterface. Each method does one of three things. Some open a screen directly through
 * ActivityRouter using the held Context. Others post an EventJsPayOrder or EventJsContent on the
 * default EventBus, where the content event's type string tells subscribers which action was
 * requested. A few start system intents. Several methods parse a JSON string from the page with
 * fastjson and copy selected keys into the event. Missing keys arrive as null, and malformed JSON
 * throws.
 */
package com.elnedex.yuebaobao.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.eventbus.EventJsContent;
import com.elnedex.yuebaobao.eventbus.EventJsPayOrder;
import com.elnedex.yuebaobao.util.DeviceUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Js的桥接类
 */
public class JsBridge {
    /**
     * Used for every ActivityRouter call, for dialing and for startActivity, so it must stay valid
     * for as long as the page can call into this bridge.
     */
    private final Context context;

    public JsBridge(Context context) {
        this.context = context;
    }


    /**
     * WebView calls these methods on its own background thread, not the UI thread, so work is
     * handed off through events or routing calls.
     */
    @JavascriptInterface
    public void payOrder(String oId, int money) {
        EventJsPayOrder eventJsPayOrder = new EventJsPayOrder();
        eventJsPayOrder.orderId = oId;
        // The page's amount is passed through unchanged as orderNum.
        eventJsPayOrder.orderNum = money;
        EventBus.getDefault().post(eventJsPayOrder);
    }

    /**
     * 进入个人中心的方法
     */
    @JavascriptInterface
    public void personalCenter(String userId) {
        ActivityRouter.openOtherProfile(context, userId);
    }

    /**
     * 设置页面标题
     */
    @JavascriptInterface
    public void navigation(String title) {
        // Sets only title and leaves type unset, so subscribers must recognise this event by its
        // title field.
        EventJsContent eventJsContent = new EventJsContent();
        eventJsContent.title = title;
        EventBus.getDefault().post(eventJsContent);
    }

    /**
     * 我要下单
     */
    @JavascriptInterface
    public void ordering() {
        // Opens the main tab at index 0, while robOrder opens index 1.
        ActivityRouter.openMainTab(context, 0);
    }

    @JavascriptInterface
    public void ordering2() {

    }

    /**
     * 发布抢单
     */
    @JavascriptInterface
    public void pubRobOder() {
        // Codes are strings, not ints, so subscribers must compare them as strings.
        EventJsContent eventJsContent = new EventJsContent();
        eventJsContent.type = "8";
        EventBus.getDefault().post(eventJsContent);
    }

    /**
     * 我要抢单
     */
    @JavascriptInterface
    public void robOrder() {
        ActivityRouter.openMainTab(context, 1);
    }


    @JavascriptInterface
    public void applyServicer() {
        ActivityRouter.openAttestationSkillList(context);
    }

    /**
     * 我的订单
     */
    @JavascriptInterface
    public void myOrders() {
        ActivityRouter.openMakeOrderRecord(context);
    }

    /**
     * 非有效用户的弹窗
     */
    @JavascriptInterface
    public void invalidDialog(String id) {
        // Type "1" is also posted by pubVideo, which leaves userId unset, so only userId tells the
        // two apart.
        EventJsContent eventJsContent = new EventJsContent();
        eventJsContent.type = "1";
        eventJsContent.userId = id;
        EventBus.getDefault().post(eventJsContent);
    }

    /**
     * 小视频的方法
     */
    @JavascriptInterface
    public void pubVideo(String... str) {
        // The variable arguments from the page are ignored, and the same holds for skipMyVoucher,
        // shareAction and pubDynamic.
        EventJsContent eventJsContent = new EventJsContent();
        eventJsContent.type = "1";
        EventBus.getDefault().post(eventJsContent);
    }

    /**
     * 设置分享
     */
    @JavascriptInterface
    public void bannerShareConfig(String shareContent) {
        EventJsContent eventJsContent = new EventJsContent();
        eventJsContent.type = "3";
        // The raw string from the page is forwarded unparsed in shareContent. addMedia and
        // submitMedia reuse the same field under other type codes.
        eventJsContent.shareContent = shareContent;
        EventBus.getDefault().post(eventJsContent);
    }


    /**
     * 打电话
     */
    @JavascriptInterface
    public void phoneCall(String phone) {
        // The phone string is passed to DeviceUtils.dial unchanged.
        DeviceUtils.dial(context, phone);
    }

    /**
     * @param jsonStrObj 根据页面传回来的数据来判断过去的页面
     */
    @JavascriptInterface
    public void assistantAction(String jsonStrObj) {
        // Throws if the string is not a JSON object. The id, nickName and avatar keys become null
        // when absent and are still passed to the router.
        JSONObject jsonObject = JSON.parseObject(jsonStrObj);
        String avatar = jsonObject.getString("avatar");
        String nickName = jsonObject.getString("nickName");
        String userId = jsonObject.getString("id");
        ActivityRouter.openHelperChatWithSend(context, userId, nickName, avatar);
    }

    /**
     * 进入我的代金卷
     */
    @JavascriptInterface
    public void skipMyVoucher(String... str) {
        ActivityRouter
                .openVouchers(context);
    }

    /**
     * 分享方法
     */
    @JavascriptInterface
    public void shareAction(String... str) {
        EventJsContent eventJsContent = new EventJsContent();
        eventJsContent.type = "4";
        EventBus.getDefault().post(eventJsContent);
    }

    /**
     * 发布动态
     */
    @JavascriptInterface
    public void pubDynamic(String... str) {
        ActivityRouter.openPublishDynamic(context);
    }

    /**
     * 添加视频
     */
    @JavascriptInterface
    public void addMedia(String shareContent) {
        EventJsContent eventJsContent = new EventJsContent();
        eventJsContent.type = "5";
        eventJsContent.shareContent = shareContent;
        EventBus.getDefault().post(eventJsContent);
    }


    /**
     * 提交视频
     */
    @JavascriptInterface
    public void submitMedia(String shareContent) {
        EventJsContent eventJsContent = new EventJsContent();
        eventJsContent.type = "6";
        eventJsContent.shareContent = shareContent;
        EventBus.getDefault().post(eventJsContent);
    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void finishPage() {
        EventJsContent eventJsContent = new EventJsContent();
        eventJsContent.type = "7";
        EventBus.getDefault().post(eventJsContent);
    }

    @JavascriptInterface
    public void openOuterBrowser(String url) {
        // Builds a VIEW intent in the browsable category for whatever URI the page supplies, and
        // lets the system pick the handling app.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Uri.parse does not validate the string, so a malformed URL only fails when an activity
        // is being resolved.
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void openQChat() {
        EventJsContent eventJsContent = new EventJsContent();
        eventJsContent.type = "9";
        EventBus.getDefault().post(eventJsContent);
    }

    /**
     * 去在线客服
     */
    @JavascriptInterface
    public void onlineService() {
        EventJsContent eventJsContent = new EventJsContent();
        eventJsContent.type = "10";
        EventBus.getDefault().post(eventJsContent);
    }

    @JavascriptInterface
    public void openMeet() {
        EventJsContent eventJsContent = new EventJsContent();
        eventJsContent.type = "11";
        EventBus.getDefault().post(eventJsContent);
    }

    /**
     * 去小视频列表
     */
    @JavascriptInterface
    public void openVideo() {
        EventJsContent eventJsContent = new EventJsContent();
        eventJsContent.type = "12";
        EventBus.getDefault().post(eventJsContent);
    }

    /**
     * 去小视频详情
     */
    @JavascriptInterface
    public void videoDetail(String videoId) {
        EventJsContent eventJsContent = new EventJsContent();
        eventJsContent.type = "13";
        // videoId, userId, serviceId, serviceName, applyState and roomId are each filled only by
        // the methods whose type code needs them, and the rest stay unset.
        eventJsContent.videoId = videoId;
        EventBus.getDefault().post(eventJsContent);
    }

    /**
     * 排行榜
     */
    @JavascriptInterface
    public void topRank() {
        EventJsContent eventJsContent = new EventJsContent();
        eventJsContent.type = "14";
        EventBus.getDefault().post(eventJsContent);
    }

    /**
     * 下单到用户
     */
    @JavascriptInterface
    public void orderingToUser(String id) {
        EventJsContent eventJsContent = new EventJsContent();
        eventJsContent.type = "15";
        eventJsContent.userId = id;
        EventBus.getDefault().post(eventJsContent);
    }

    @JavascriptInterface
    public void skillDetail(String jsonStr) {
        // Expects an object with userId and serviceId. Both are copied as strings, and absent keys
        // become null.
        JSONObject jsonObject = JSON.parseObject(jsonStr);
        EventJsContent eventJsContent = new EventJsContent();
        eventJsContent.type = "16";
        eventJsContent.userId = jsonObject.getString("userId");
        eventJsContent.serviceId = jsonObject.getString("serviceId");
        EventBus.getDefault().post(eventJsContent);
    }

    @JavascriptInterface
    public void applyRefTypeServicer(String jsonStr) {
        JSONObject jsonObject = JSON.parseObject(jsonStr);
        EventJsContent eventJsContent = new EventJsContent();
        eventJsContent.type = "17";
        eventJsContent.serviceId = jsonObject.getString("serviceId");
        eventJsContent.serviceName = jsonObject.getString("serviceName");
        // applyState is forwarded as a string even if the page sends it as a number, because
        // getString converts it.
        eventJsContent.applyState = jsonObject.getString("applyState");
        EventBus.getDefault().post(eventJsContent);
    }

    @JavascriptInterface
    public void serviceList() {
        EventJsContent eventJsContent = new EventJsContent();
        eventJsContent.type = "18";
        EventBus.getDefault().post(eventJsContent);
    }

    @JavascriptInterface
    public void enterChatroom(String id) {
        EventJsContent eventJsContent = new EventJsContent();
        eventJsContent.type = "19";
        eventJsContent.roomId = id;
        EventBus.getDefault().post(eventJsContent);
    }

    @JavascriptInterface
    public void chatroomList() {
        EventJsContent eventJsContent = new EventJsContent();
        eventJsContent.type = "20";
        EventBus.getDefault().post(eventJsContent);
    }

    @JavascriptInterface
    public void openRecharge() {
        EventJsContent eventJsContent = new EventJsContent();
        eventJsContent.type = "21";
        EventBus.getDefault().post(eventJsContent);
    }

    @JavascriptInterface
    public void openRechargeDiamond() {
        EventJsContent eventJsContent = new EventJsContent();
        eventJsContent.type = "22";
        EventBus.getDefault().post(eventJsContent);
    }

    @JavascriptInterface
    public void refServiceList(String jsonStr) {
        EventJsContent eventJsContent = new EventJsContent();
        // The event is created before parsing, but a parse failure throws before anything is
        // posted.
        JSONObject jsonObject = JSON.parseObject(jsonStr);
        eventJsContent.type = "23";
        eventJsContent.serviceId = jsonObject.getString("serviceId");
        eventJsContent.serviceName = jsonObject.getString("serviceName");
        EventBus.getDefault().post(eventJsContent);
    }

    @JavascriptInterface
    public void orderingToUserWithService(String jsonStr) {
        EventJsContent eventJsContent = new EventJsContent();
        JSONObject jsonObject = JSON.parseObject(jsonStr);
        eventJsContent.type = "24";
        eventJsContent.serviceId = jsonObject.getString("serviceId");
        eventJsContent.userId = jsonObject.getString("userId");
        EventBus.getDefault().post(eventJsContent);
    }

    /**
     * 进入实名认证
     */
    @JavascriptInterface
    public void openIdentifyAuth() {
        // Routes directly instead of posting an event, like personalCenter, applyServicer and
        // myOrders.
        ActivityRouter.openIdAuth(context);
    }

}
