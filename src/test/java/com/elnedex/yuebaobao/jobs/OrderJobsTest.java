/*
 * Runs the app's order flows end to end under Robolectric against one backend shared by the whole
 * class. Each test registers new providers and customers through the API and plays both phones by
 * swapping the saved login between them. It then taps through the activities and checks both what
 * the screens show and what the backend stores for each order. Pushes from the backend (a grab, a
 * quick-chat pairing, order notices) arrive only while the IM service started by startImService is
 * alive. cleanUp destroys that service and clears the static ShareToWechat instance, so no test
 * sees another test's state. The helpers at the end find views by their shown text and tap them,
 * then idle the main looper so that posted work runs before the next check.
 */
package com.elnedex.yuebaobao.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.alipay.sdk.app.PayTask;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppRunner;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.SessionInfo;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.api.ChatApi;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderReply;
import com.elnedex.yuebaobao.net.bean.resp.RespOtoSendOrders;
import com.elnedex.yuebaobao.service.IMService;
import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.activity.discover.QuicklyChatAcitivty;
import com.elnedex.yuebaobao.ui.activity.discover.QuicklyChatChatingFragment;
import com.elnedex.yuebaobao.ui.activity.home.OtherProfileNewActivity;
import com.elnedex.yuebaobao.ui.activity.order.AcceptOrderCenterActivity;
import com.elnedex.yuebaobao.ui.activity.order.CancelOrderActivity;
import com.elnedex.yuebaobao.ui.activity.order.CancelOrderNewActivity;
import com.elnedex.yuebaobao.ui.activity.order.EvaluateAddActivity;
import com.elnedex.yuebaobao.ui.activity.order.EvaluateDetailActivity;
import com.elnedex.yuebaobao.ui.activity.order.EvaluateFinishActivity;
import com.elnedex.yuebaobao.ui.activity.order.LocationMapActivity;
import com.elnedex.yuebaobao.ui.activity.order.MakeOrderDetailActivity;
import com.elnedex.yuebaobao.ui.activity.order.MakeOrderRecordNewActivity;
import com.elnedex.yuebaobao.ui.activity.order.PayOrderSuccessActivity;
import com.elnedex.yuebaobao.ui.activity.order.PayPersonOrderActivity;
import com.elnedex.yuebaobao.ui.activity.order.RobberyOrderActivity;
import com.elnedex.yuebaobao.ui.activity.order.SelectBaobaoActivity;
import com.elnedex.yuebaobao.ui.activity.order.WriteOrderActivity;
import com.elnedex.yuebaobao.ui.activity.order.WriteOrderDetailActivity;
import com.elnedex.yuebaobao.ui.activity.order.WriteOrderWaitingActivity;
import com.elnedex.yuebaobao.ui.activity.qorder.QEvaluateAddActivity;
import com.elnedex.yuebaobao.ui.activity.qorder.QEvaluateDetailActivity;
import com.elnedex.yuebaobao.ui.activity.qorder.QEvaluateFinishActivity;
import com.elnedex.yuebaobao.ui.activity.qorder.QServiceOrderActivity;
import com.elnedex.yuebaobao.ui.activity.qorder.QuicklyChatOrderListActivity;
import com.elnedex.yuebaobao.ui.activity.qorder.ServiceQuicklyChatOrderListActivity;
import com.elnedex.yuebaobao.ui.activity.user.MyOrderSettingActivity;
import com.elnedex.yuebaobao.ui.widget.dialog.LoadingDialog;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.wxapi.WXEntryActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.local.Nim;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders between a customer and a provider, both users made in the test. What the
 * backend pushes through IM (a grab, a quick-chat pairing) is sent the way its accounts send it.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Service id for direct and broadcast orders. Its 30元 price appears as 3000 in API amounts and
     * order details, so those amounts are in hundredths of the shown yuan.
     */
    private static final String VOICE = "201"; // 声优聊天, 30元/小时 in the seed
    /**
     * Service id passed to newProvider in the quick-chat tests, so that a match request can pair
     * the caller with that provider.
     */
    private static final String QCHAT = "10001"; // the quick-chat voice service

    /**
     * Set only by startImService. JUnit makes a new instance for each test, so the field starts
     * null in tests that never start the service.
     */
    private ServiceController<IMService> imService;

    @BeforeClass
    public static void backend() throws Exception {
        // Started once for the class and never reset, so data piles up across tests. Tests stay
        // independent by always registering fresh users, which lets checks such as an empty order
        // list hold.
        AppRunner.startBackend();
    }

    @After
    public void cleanUp() throws Exception {
        // Only tests that called startImService have a service to destroy.
        if (imService != null) {
            imService.destroy(); // its IM observers leave with it
        }
        // ShareToWechat keeps the WeChat API of the first Application that asked for it; each
        // Robolectric test has its own Application, so later tests must not get this one's.
        Field instance = ShareToWechat.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The receiver is null because the field is static. Clearing it makes the next caller
        // build a WeChat API for its own Application.
        instance.set(null, null);
    }

    @Test
    public void placeADirectOrderAndPay() throws Exception {
        // Permissions come first so that the location and map pages below do not stop on a
        // permission request.
        AppRunner.grantPermissions();
        // newProvider leaves the provider logged in. loginNewUser then replaces that login with a
        // fresh customer, and everything after it runs as the customer.
        String providerId = newProvider(VOICE).userId;
        AppRunner.loginNewUser();
        Activity profile = AppRunner.follow(AppRunner.start(OtherProfileNewActivity.class,
                new Intent().putExtra("userId", providerId)), 1);
        // The order button on the provider's profile leads to the direct order form.
        AppRunner.click(profile, R.id.layout_order_btn);
        Activity order = AppRunner.follow(profile, 1);
        assertTrue(order.toString(), order instanceof RobberyOrderActivity);

        AppRunner.click(order, R.id.btn_submit); // no time chosen
        assertEquals(order.getString(R.string.order_choose_time), ShadowToast.getTextOfLatestToast());
        // follow returning the same activity shows that the failed submit opened no new page.
        assertTrue(AppRunner.follow(order, 1) == order);

        // Map searches with no city chosen need a last known location from an enabled provider.
        // Shanghai's coordinates are given for the network provider here.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER); // where the phone is
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        ShadowLocationManager location = shadowOf((LocationManager) order.getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        location.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        AppRunner.click(order, R.id.tv_site); // no city chosen: the map searches around the phone
        Activity map = AppRunner.follow(order, 1);
        assertTrue(map.toString(), map instanceof LocationMapActivity);
        ((EditText) map.findViewById(R.id.et_input)).setText("星巴克");
        // One step lets the search for the typed text return, so the result row is there to be
        // tapped.
        AppRunner.follow(map, 1);
        // Tapping the result closes the map and writes the place name back into the order form's
        // site field.
        tapText(map, "星巴克");
        assertEquals("星巴克", text(order, R.id.tv_site));

        AppRunner.click(order, R.id.tv_start_time);
        // Confirms the date-time popup with whatever time it shows by default, which is enough for
        // the form to accept a start time.
        tapPopup(R.id.btn_datetime_sure);
        AppRunner.follow(order, 1);
        AppRunner.click(order, R.id.btn_submit);
        // Two steps: the order is created, then the pay page opens with the new orderId in its
        // intent.
        Activity pay = AppRunner.follow(order, 2);
        assertTrue(pay.toString(), pay instanceof PayPersonOrderActivity);
        // One hour at the seed's 30元 per hour.
        assertEquals("30元", text(pay, R.id.tv_total));
        assertEquals("星巴克", text(pay, R.id.tv_site));

        ((RadioGroup) pay.findViewById(R.id.rg_pay)).check(R.id.rb_alipay);
        // PayTask answers unpaid by default, so this first attempt must leave the page where it
        // is.
        AppRunner.click(pay, R.id.btn_pay);
        assertTrue(AppRunner.follow(pay, 2) == pay); // Alipay answered: not paid
        String orderId = pay.getIntent().getStringExtra("orderId");
        // The order is still in state "1" after the unpaid answer.
        assertEquals("1", detail(orderId).orderState);
        // A static flag. The finally block resets it even when an assertion fails, so later tests
        // get the unpaid answer again.
        PayTask.setPaidForTest(true);
        try {
            AppRunner.click(pay, R.id.btn_pay);
            Activity paid = AppRunner.follow(pay, 2);
            assertTrue(paid.toString(), paid instanceof PayOrderSuccessActivity);
        } finally {
            PayTask.setPaidForTest(false);
        }
        // Marks the order paid in the backend, as the pay provider's notice would. After that the
        // detail reads state "2".
        assertTrue(BackendServer.markPaid(orderId));
        assertEquals("2", detail(orderId).orderState);
    }

    @Test
    public void broadcastAnOrderAndPickAResponder() throws Exception {
        AppRunner.grantPermissions();
        RespLogin provider = newProvider(VOICE);
        RespLogin customer = AppRunner.loginNewUser();
        // The grab reaches the waiting page only as an IM message, so the service has to run
        // before the order is broadcast.
        startImService();
        // Tab 2 holds the discover entries used here: the broadcast order and the quick chat.
        Activity main = openMainTab(2);
        AppRunner.click(main, R.id.layout_discover_order);
        Activity write = AppRunner.follow(main, 1);
        assertTrue(write.toString(), write instanceof WriteOrderActivity);

        AppRunner.click(write, R.id.btn_submit); // no service chosen
        assertEquals(write.getString(R.string.order_choose_service_type), ShadowToast.getTextOfLatestToast());

        // Picks the service by its shown name, which tapText resolves to its grid or list item.
        tapText(write, "声优聊天");
        AppRunner.click(write, R.id.tv_start_time);
        tapPopup(R.id.btn_datetime_sure);
        AppRunner.follow(write, 1);
        AppRunner.click(write, R.id.btn_submit);
        // Two steps: the broadcast is created, then the waiting page opens with the orderId in its
        // intent.
        Activity waiting = AppRunner.follow(write, 2);
        assertTrue(waiting.toString(), waiting instanceof WriteOrderWaitingActivity);
        String orderId = waiting.getIntent().getStringExtra("orderId");

        // Each API call goes out under the saved login. The grab therefore runs as the provider,
        // and the customer's login must be restored before the pages go on.
        AppSession.saveLogin(provider); // the provider grabs it on another phone
        OrderApi.robOrder(orderId, VOICE).toBlocking().first();
        AppSession.saveLogin(customer);
        // Three steps cover the grab message arriving, the waiting page reacting, and the
        // responder list opening.
        Activity select = AppRunner.follow(waiting, 3); // the backend's grab message moves the page on
        assertTrue(select.toString(), select instanceof SelectBaobaoActivity);

        // The responder row is found by the provider's nickname from the login answer.
        tapText(select, provider.nickName);
        tapPopup(R.id.btn_select);
        Activity pay = AppRunner.follow(select, 2);
        assertTrue(pay.toString(), pay instanceof PayPersonOrderActivity);
        RespOrderDetail chosen = detail(orderId);
        assertEquals("1", chosen.orderState);
        assertEquals(provider.nickName, chosen.nickName);
        // The chosen provider's price, 30元 in hundredths.
        assertEquals(3000, chosen.actualCost);

        // paid from the balance (the page's default), topped up first through the pay app
        assertTrue(BackendServer.markPaid(WalletApi.recharge("0", "aliDirect", "3000", "3000").toBlocking().first().orderId));
        // No pay method is checked, so the balance default is used. The 3000 recharged above
        // exactly covers the 3000 cost.
        AppRunner.click(pay, R.id.btn_pay);
        Activity success = AppRunner.follow(pay, 2);
        assertTrue(success.toString(), success instanceof PayOrderSuccessActivity);
        assertEquals("2", detail(orderId).orderState);
        // describe gathers the page's text, and each expected word is looked for inside it.
        String shown = AppRunner.describe(success);
        for (String text : new String[]{"支付成功", "30元", "查看订单", "返回首页"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
    }

    @Test
    public void providerSetsPricesAndGrabsABroadcastOrder() throws Exception {
        AppRunner.grantPermissions();
        AppRunner.loginNewUser();
        // Sent by the customer before any provider exists, starting one hour ahead (3600000 ms).
        // The provider later finds it under 待抢单.
        String orderId = OrderApi.sendOrder(VOICE, 2, "", "", "聊聊天", "0", "", "",
                System.currentTimeMillis() + 3600000, "0", "").toBlocking().first().orderId;
        // From here on the saved login is the new provider's.
        newProvider(VOICE);
        Activity main = openMainTab(4);
        AppRunner.click(main, R.id.tv_baobao_setting);
        // The settings page is built from the intent it was started with, rather than reached
        // through follow. Keeping its controller lets the test pause and resume it after the days
        // page returns.
        ActivityController<MyOrderSettingActivity> settingPage = Robolectric.buildActivity(MyOrderSettingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Activity setting = AppRunner.follow(settingPage.get(), 1);

        // tv_extra is the page's save action. With no repeat days yet, it must refuse with the
        // toast.
        AppRunner.click(setting, R.id.tv_extra); // save with no days chosen
        assertEquals(setting.getString(R.string.order_choose_days), ShadowToast.getTextOfLatestToast());

        tapText(setting, "声优聊天");
        // The tv_eight choice in the popup, once confirmed, is what the discount assertion below
        // reads back as 0.8.
        tapPopup(R.id.tv_eight);
        tapPopup(R.id.btn_confirm);
        AppRunner.click(setting, R.id.tv_service_time);
        tapPopup(R.id.btn_datetime_sure);
        AppRunner.click(setting, R.id.tv_repetition);
        // tv_repetition opens a separate page with one check box per day under ll_items. The sixth
        // child is checked.
        Activity days = AppRunner.follow(setting, 1);
        ((CheckBox) ((ViewGroup) days.findViewById(R.id.ll_items)).getChildAt(5)).setChecked(true);
        // Saves the days on that page.
        AppRunner.click(days, R.id.tv_extra);
        settingPage.pause().resume(); // back on the settings page
        AppRunner.click(setting, R.id.tv_extra);
        AppRunner.follow(setting, 1);
        // The save toast shows after one step, once the request has answered.
        assertEquals(setting.getString(R.string.order_save_success), ShadowToast.getTextOfLatestToast());
        // The new provider offers one service, so the first entry is the one just priced. The
        // float check allows a 0.001 difference.
        assertEquals(0.8f, UserApi.getMePrice().toBlocking().first().serviceList.get(0).discount, 0.001f);

        AppRunner.click(main, R.id.layout_tab_message);
        // Lets the message tab show its rows, including the accept-order entry tapped next.
        AppRunner.follow(main, 1);
        AppRunner.click(main, R.id.layout_accept_order);
        Activity center = AppRunner.follow(main, 2);
        assertTrue(center.toString(), center instanceof AcceptOrderCenterActivity);
        // The row in the order centre that shows 待抢单 is the customer's open broadcast.
        tapText(center, "待抢单");
        Activity detail = AppRunner.follow(center, 2);
        assertTrue(detail.toString(), detail instanceof WriteOrderDetailActivity);
        assertEquals("聊聊天", text(detail, R.id.tv_description));
        // btn_rob grabs the order shown on the detail page.
        AppRunner.click(detail, R.id.btn_rob);
        AppRunner.follow(detail, 1);
        assertEquals(detail.getString(R.string.order_rob_success), ShadowToast.getTextOfLatestToast());
        // The list is filtered by orderId because the shared backend may hold other orders. get
        // throws if the order is missing, which fails the test.
        assertEquals("2", UserApi.getAcceptOrderCenter(20, 0).toBlocking().first().orderList.stream()
                .filter(o -> o.orderId.equals(orderId)).findFirst().get().robOrderState);
    }

    @Test
    public void myOrdersCancelOneAndAskARefundForOneInService() throws Exception {
        AppRunner.grantPermissions();
        RespLogin provider = newProvider(VOICE);
        RespLogin customer = AppRunner.loginNewUser();
        // Three direct orders with the same provider: two start in an hour, while inService starts
        // in one second so it has begun by the time the pages open.
        String unpaid = order(provider.userId, 3600000);
        String inService = order(provider.userId, 1000);
        String paid = order(provider.userId, 3600000);
        // unpaid is never marked paid and stays at the unpaid stage for the cancel below.
        BackendServer.markPaid(inService);
        BackendServer.markPaid(paid);
        AppSession.saveLogin(provider);
        // Only the provider's acceptance moves inService on to the 进行中 group.
        OrderApi.acceptOrder(inService).toBlocking().first();
        AppSession.saveLogin(customer);
        Thread.sleep(1500); // its start time passes

        Activity records = openOrderRecords();
        tapText(records, "进行中");
        Activity detail = AppRunner.follow(records, 2);
        assertTrue(detail.toString(), detail instanceof MakeOrderDetailActivity);
        // On an order in service, tv_extra leads to the refund page rather than to cancel.
        AppRunner.click(detail, R.id.tv_extra);
        // Built from its start intent so the controller can resume it after the cause page, as
        // with the settings page above.
        ActivityController<CancelOrderNewActivity> refundPage = Robolectric.buildActivity(CancelOrderNewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Activity refund = refundPage.get();
        AppRunner.click(refund, R.id.btn_submit); // no cause chosen
        assertEquals(refund.getString(R.string.order_choose_refund_cause), ShadowToast.getTextOfLatestToast());
        AppRunner.click(refund, R.id.tv_cause);
        Activity causes = AppRunner.follow(refund, 1);
        // The first cause is read from the same resource array the page uses, so the test follows
        // the shown text.
        String cause = causes.getResources().getStringArray(R.array.order_refund_causes)[0];
        tapText(causes, cause);
        // Resuming brings the refund page back with the chosen cause, so the next submit passes
        // its check.
        refundPage.pause().resume();
        AppRunner.click(refund, R.id.btn_submit);
        AppRunner.follow(refund, 1);
        assertEquals(refund.getString(R.string.order_refund_submitted), ShadowToast.getTextOfLatestToast());
        // After the refund request the order in service reads state "17".
        assertEquals("17", detail(inService).orderState);

        for (String state : new String[]{"待支付", "待确认"}) { // the unpaid order, then the paid one
            records = openOrderRecords();
            tapText(records, state);
            detail = AppRunner.follow(records, 2);
            AppRunner.click(detail, R.id.tv_extra);
            // On an order not yet in service, tv_extra opens the plain cancel page with its list
            // of reasons.
            Activity cancel = AppRunner.follow(detail, 1);
            assertTrue(cancel.toString(), cancel instanceof CancelOrderActivity);
            ((RadioButton) ((RadioGroup) cancel.findViewById(R.id.rg_reason)).getChildAt(0)).setChecked(true);
            AppRunner.click(cancel, R.id.btn_submit);
            AppRunner.follow(cancel, 1);
            // Both passes end with the same success toast: one for the unpaid order, one for the
            // paid one.
            assertEquals(cancel.getString(R.string.order_cancel_success), ShadowToast.getTextOfLatestToast());
        }
        // Both cancelled orders read state "12", whether or not they were paid.
        assertEquals("12", detail(unpaid).orderState);
        assertEquals("12", detail(paid).orderState);
        records = openOrderRecords(); // a cancelled order can be deleted
        tapText(records, "已取消");
        detail = AppRunner.follow(records, 2);
        // On a cancelled order, tv_extra reads the delete label rather than cancel.
        assertEquals(detail.getString(R.string.order_delete), text(detail, R.id.tv_extra));
        AppRunner.click(detail, R.id.tv_extra);
        // Deletion asks first, and tv_sure confirms in the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        AppRunner.follow(detail, 1);
        assertEquals(detail.getString(R.string.order_delete_success), ShadowToast.getTextOfLatestToast());
        // Three orders minus the deleted one leaves two in the customer's list.
        assertEquals(2, UserApi.getMakeOrderRecordList(0).toBlocking().first().orderList.size());
        assertEquals(3000, UserApi.getMeInCome().toBlocking().first().recharge); // the paid one's money back, nothing for the unpaid
        AppSession.saveLogin(provider);
        assertEquals(3000, UserApi.getMeInCome().toBlocking().first().curIncome); // the order in service only: the cancelled one's income taken back
    }

    @Test
    public void evaluateAnOrderAndReplyToTheProvidersComment() throws Exception {
        AppRunner.grantPermissions();
        newProvider(VOICE); // another provider of the service, whom the finish page recommends
        RespLogin provider = newProvider(VOICE);
        RespLogin customer = AppRunner.loginNewUser();
        // A direct order with the second provider, which is paid, accepted and finished below, so
        // that it lands under 待评价.
        String orderId = order(provider.userId, 3600000);
        BackendServer.markPaid(orderId);
        AppSession.saveLogin(provider);
        OrderApi.acceptOrder(orderId).toBlocking().first();
        AppSession.saveLogin(customer);
        // finishOrder is sent under the customer's login.
        OrderApi.finishOrder(orderId).toBlocking().first();

        Activity records = openOrderRecords();
        tapText(records, "待评价");
        Activity evaluate = AppRunner.follow(records, 2);
        assertTrue(evaluate.toString(), evaluate instanceof EvaluateAddActivity);
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("声音很好听");
        AppRunner.click(evaluate, R.id.btn_submit); // no stars given
        assertEquals(evaluate.getString(R.string.order_choose_score), ShadowToast.getTextOfLatestToast());
        ((RatingBar) evaluate.findViewById(R.id.rb_score)).setRating(5);
        AppRunner.click(evaluate, R.id.btn_submit);
        // Two steps: the evaluation is submitted, then the finish page opens.
        Activity finish = AppRunner.follow(evaluate, 2);
        assertTrue(finish.toString(), finish instanceof EvaluateFinishActivity);
        // The finish page recommends the other provider with an hourly price, hence the text
        // "/小时".
        assertTrue(AppRunner.describe(finish), AppRunner.describe(finish).contains("/小时"));
        // An evaluated order reads state "6".
        assertEquals("6", detail(orderId).orderState);
        AppRunner.click(finish, R.id.tv_show_order);
        // tv_show_order opens the evaluation as shown to others.
        Activity shown = AppRunner.follow(finish, 2);
        assertEquals("评分5.0", ((TextView) shown.findViewById(R.id.tv_evalute_grade)).getText().toString()); // the provider's average
        AppRunner.click(shown, R.id.iv_share_icon); // shared by WeChat: the order's share is asked for
        // The share dialog is a support DialogFragment registered under the tag "share".
        DialogFragment share = (DialogFragment) ((FragmentActivity) shown).getSupportFragmentManager().findFragmentByTag("share");
        ((GridView) share.getDialog().findViewById(R.id.gv)).performItemClick(null, 0, 0); // 微信
        // Two steps cover the WeChat share and the backend's record of it, after which the order's
        // isShared flag reads "1".
        AppRunner.follow(shown, 2);
        assertEquals("1", detail(orderId).isShared);
        AppRunner.click(shown, R.id.iv_head_view); // the provider's profile, then the skill evaluated
        // The profile opened from the head image carries the provider's userId in its intent.
        Activity profile = AppRunner.follow(shown, 2);
        assertEquals(provider.userId, profile.getIntent().getStringExtra("userId"));
        tapText(profile, "声优聊天");
        Activity skill = AppRunner.follow(profile, 2);
        // The skill page counts the one evaluation and shows its 5.0 score.
        assertTrue(AppRunner.describe(skill), AppRunner.describe(skill).contains("评价(1)  5.0分"));

        AppSession.saveLogin(provider); // the provider answers the evaluation
        // The provider's comment on the customer's evaluation, sent under the provider's login.
        OrderApi.appraiseComment(customer.userId, orderId, "谢谢好评").toBlocking().first();
        AppSession.saveLogin(customer);
        records = openOrderRecords();
        ((ViewPager) records.findViewById(R.id.pager)).setCurrentItem(1);
        AppRunner.follow(records, 1);
        // findText returns the TextView itself. The loop below climbs parents until it reaches the
        // row that holds a reply button.
        View reply = findText(records.getWindow().getDecorView(), "谢谢好评");
        assertTrue(AppRunner.describe(records), reply != null);
        while (reply.findViewById(R.id.tv_reply) == null) reply = (View) reply.getParent();
        // The row's time is checked against today's month and day, formatted the same way.
        String time = ((TextView) reply.findViewById(R.id.tv_order_time)).getText().toString();
        assertTrue(time, time.startsWith(DateUtils.formatTime(System.currentTimeMillis(), "MM-dd"))); // the reply's day, not 1970's
        reply.findViewById(R.id.tv_reply).performClick();
        EditText input = findVisibleEditText(records.getWindow().getDecorView());
        // Tapping reply shows an input. The first visible EditText in the window is taken to be
        // it.
        input.setText("不客气");
        // The send action on the keyboard submits the reply.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppRunner.follow(records, 1);
        boolean replied = false;
        // Page 0 of the comments is scanned for a reply that has both the typed text and the
        // customer as author.
        for (RespOrderReply.OrderAppraiseCommentListBean c : OrderApi.getAppraiseDetail(orderId, 0).toBlocking().first().orderAppraiseCommentList) {
            replied |= "不客气".equals(c.appraiseCommentContent) && customer.userId.equals(c.userId);
        }
        assertTrue(replied);
        AppSession.saveLogin(provider); // the provider's row of that reply opens the provider's own skill page
        records = openOrderRecords();
        ((ViewPager) records.findViewById(R.id.pager)).setCurrentItem(1);
        AppRunner.follow(records, 1);
        // The same reply, now seen from the provider's records. The loop climbs to the row that
        // holds ll_skill.
        reply = findText(records.getWindow().getDecorView(), "不客气");
        while (reply.findViewById(R.id.ll_skill) == null) reply = (View) reply.getParent();
        reply.findViewById(R.id.ll_skill).performClick();
        skill = AppRunner.follow(records, 2);
        assertTrue(AppRunner.describe(skill), AppRunner.describe(skill).contains("评价(1)  5.0分"));
    }

    @Test
    public void quickChatMatchesAndCallsTheProvider() throws Exception {
        AppRunner.grantPermissions();
        RespLogin provider = newProvider(QCHAT);
        RespLogin customer = AppRunner.loginNewUser();
        // The pairing notice reaches the chat page only through the IM service.
        startImService();
        Activity main = openMainTab(2);
        SessionInfo.setToken("expired"); // the setup fails: its message shows and no loading box stays
        AppRunner.click(main, R.id.layout_discover_qchat);
        // Two steps: the page opens and its setup request fails because of the bad token.
        Activity chat = AppRunner.follow(main, 2);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // Every dialog shown so far is checked, so a loading box left open by the failed setup
        // would fail the test.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof LoadingDialog && shown.isShowing());
        }
        chat.finish();
        // The real token is restored so the next opening can set up normally.
        SessionInfo.setToken(customer.token);

        AppRunner.click(main, R.id.layout_discover_qchat);
        chat = AppRunner.follow(main, 2);
        assertTrue(chat.toString(), chat instanceof QuicklyChatAcitivty);

        AppRunner.click(chat, R.id.btn_start_chat); // a new user has no points
        // The latest dialog is the one that refuses the start, and no send order is created.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppRunner.describe(chat), ChatApi.getSendOrders(0).toBlocking().first().orderList.isEmpty());
        ShadowDialog.getLatestDialog().dismiss();
        chat.finish();

        UserApi2.fetchTaskReward("T0002").toBlocking().first(); // points earned in the score centre
        AppRunner.click(main, R.id.layout_discover_qchat);
        chat = AppRunner.follow(main, 2);
        AppRunner.click(chat, R.id.btn_start_chat);
        // Two steps: the start is sent and the match request returns.
        AppRunner.follow(chat, 2);
        // The new caller has only this one send order, so index 0 is it.
        RespOtoSendOrders.OrderListEntity oto = ChatApi.getSendOrders(0).toBlocking().first().orderList.get(0);
        assertEquals("1", oto.orderState);
        assertEquals(10, AppSession.getLogin().score); // 20 earned, 10 for the start

        // connectAndPay leaves the call paid for 15 minutes and the timer running.
        connectAndPay(chat, provider, oto);
        int left = Integer.parseInt(text(chat, R.id.tv_chat_timer)); // seconds left of the minute
        // Idling one second of main-looper time should take the shown seconds down by exactly one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(left - 1, Integer.parseInt(text(chat, R.id.tv_chat_timer))); // the 15 minutes bought count down
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16)); // the minutes run out (the ticks drift a little)
        AppRunner.follow(chat, 1);
        assertTrue(AppRunner.describe(chat), chat.findViewById(R.id.ll_chat_controll) == null); // the chat page is gone
        // An order whose paid time ran out reads state "5".
        assertEquals("5", ChatApi.getSendOrders(0).toBlocking().first().orderList.get(0).orderState);
    }

    /** 闪聊 for 女生 while two women offer it: the matching screen turns between their heads until the pairing comes. */
    @Test
    public void quickChatMatchingTurnsBetweenTwoHeads() throws Exception {
        AppRunner.grantPermissions();
        // Two providers are made in turn. Each profile update runs under the login newProvider
        // just saved, so each provider sets her own gender.
        for (int i = 0; i < 2; i++) {
            newProvider(QCHAT);
            // Only the third field of the profile array is sent. The rest are null.
            UserApi.updateProfile(new String[]{null, null, "2", null, null, null, null, null, null}).toBlocking().first(); // 女, as the profile screen saves it
        }
        AppRunner.loginNewUser(); // no IM service: the pairing notice does not reach the screen
        UserApi2.fetchTaskReward("T0002").toBlocking().first();
        Activity main = openMainTab(2);
        AppRunner.click(main, R.id.layout_discover_qchat);
        Activity chat = AppRunner.follow(main, 2);
        // tv_fiter opens the list of whom to match with.
        AppRunner.click(chat, R.id.tv_fiter);
        AppRunner.follow(chat, 1);
        ((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.lv)).performItemClick(null, 2, 2); // 女生
        AppRunner.click(chat, R.id.btn_start_chat);
        // Five steps leave the matching screen running long enough for its head pager to turn more
        // than once.
        AppRunner.follow(chat, 5);
        View matching = null;
        // The matching view is the QuicklyChatChatingFragment's view. If none is found, matching
        // stays null and the next line throws.
        for (Fragment f : ((FragmentActivity) chat).getSupportFragmentManager().getFragments()) {
            if (f instanceof QuicklyChatChatingFragment) matching = f.getView();
        }
        ViewPager heads = matching.findViewById(R.id.vp_user);
        // An index of 2 or more shows the pager has moved at least twice from its first item.
        assertTrue(String.valueOf(heads.getCurrentItem()), heads.getCurrentItem() >= 2);
        assertEquals(2, heads.getChildCount()); // one view for each head
        matching.findViewById(R.id.btn_action).performClick(); // the caller stops matching
        AppRunner.follow(chat, 1);
        // Once matching stops, the fragment's view is detached from the window.
        assertTrue(AppRunner.describe(chat), matching.getParent() == null); // back on the start page
    }

    @Test
    public void aPaidQuickChatEndsWhenTheProviderHangsUp() throws Exception {
        AppRunner.grantPermissions();
        RespLogin provider = newProvider(QCHAT);
        // newProvider saved the provider's login. matchedQuickChat then logs in a fresh caller and
        // pairs the caller with that provider.
        Activity chat = matchedQuickChat();
        RtcEngine providerPhone = connectAndPay(chat, provider, ChatApi.getSendOrders(0).toBlocking().first().orderList.get(0));
        providerPhone.leaveChannel(); // the provider hangs up
        // Idling runs the hang-up callback, which closes the chat with the toast below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("闪聊已关闭，可在【闪聊-闪聊单】中找到TA!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMinimizedQuickChatEndsOnTimeAndKeepsThePoints() throws Exception {
        AppRunner.grantPermissions();
        RespLogin provider = newProvider(QCHAT);
        Activity chat = matchedQuickChat();
        // The engine returned here is not needed in this test. The chat runs out on its own.
        connectAndPay(chat, provider, ChatApi.getSendOrders(0).toBlocking().first().orderList.get(0));
        AppRunner.click(chat, R.id.iv_mini_size); // the chat goes on without its page
        new Instrumentation().callActivityOnDestroy(chat); // as the system ends the finished page
        // Sixteen minutes of looper time cover the 15 bought plus drift in the ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16)); // the minutes run out
        AppRunner.follow(chat, 1);
        // The order still ends in state "5", even though the page was destroyed.
        assertEquals("5", ChatApi.getSendOrders(0).toBlocking().first().orderList.get(0).orderState);
        assertEquals(10, AppSession.getLogin().score); // the stop's answer: 20 earned, 10 for the start
    }

    @Test
    public void quickChatOrdersAreListedEvaluatedAndSeenByTheProvider() throws Exception {
        AppRunner.grantPermissions();
        RespLogin provider = newProvider(QCHAT);
        RespLogin customer = AppRunner.loginNewUser();
        UserApi2.fetchTaskReward("T0002").toBlocking().first();
        // Matching and stopping through the API leaves one quick-chat order waiting to be
        // evaluated, with no call made.
        String oto = ChatApi.matchQChat(1, "0", "2").toBlocking().first().otoOrderId;
        ChatApi.stopQChat(oto, "1").toBlocking().first();

        Activity main = openMainTab(2);
        AppRunner.click(main, R.id.layout_discover_qchat);
        Activity chat = AppRunner.follow(main, 2);
        AppRunner.click(chat, R.id.tv_order);
        Activity list = AppRunner.follow(chat, 2);
        assertTrue(list.toString(), list instanceof QuicklyChatOrderListActivity);
        // 待评价 in the caller's list opens the quick-chat evaluation page.
        tapText(list, "待评价");
        Activity evaluate = AppRunner.follow(list, 2);
        assertTrue(evaluate.toString(), evaluate instanceof QEvaluateAddActivity);
        AppRunner.click(evaluate, R.id.btn_submit); // nothing filled in
        assertEquals(evaluate.getString(R.string.order_choose_score), ShadowToast.getTextOfLatestToast());
        ((RatingBar) evaluate.findViewById(R.id.rb_score)).setRating(4);
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("聊得很开心");
        AppRunner.click(evaluate, R.id.btn_submit);
        assertTrue(AppRunner.follow(evaluate, 2) instanceof QEvaluateFinishActivity);
        // An evaluated quick-chat order reads state "6", as direct orders do.
        assertEquals("6", ChatApi.getSendOrders(0).toBlocking().first().orderList.get(0).orderState);

        AppSession.saveLogin(provider); // the provider's own phone
        main = openMainTab(2);
        AppRunner.click(main, R.id.layout_discover_qchat);
        chat = AppRunner.follow(main, 2);
        AppRunner.click(chat, R.id.tv_order);
        list = AppRunner.follow(chat, 2);
        // The provider's entry opens the provider's own list page, a different class from the
        // caller's.
        assertTrue(list.toString(), list instanceof ServiceQuicklyChatOrderListActivity);
        // The provider's list shows the same order as 完成.
        tapText(list, "完成");
        Activity appraisal = AppRunner.follow(list, 2);
        assertTrue(appraisal.toString(), appraisal instanceof QEvaluateDetailActivity);
        // The star bar shows the customer's 4 stars, checked within 0.01.
        assertEquals(4f, ((com.elnedex.yuebaobao.ui.view.starbar.StarBar) appraisal.findViewById(R.id.sb_starBar)).getStarMark(), 0.01f);
        assertEquals("评分4.0", text(appraisal, R.id.tv_evalute_grade)); // the provider's average
        assertEquals("删除", text(appraisal, R.id.tv_extra)); // the order has ended
        AppRunner.click(appraisal, R.id.tv_extra);
        // Deleting asks first, and tv_sure confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        AppRunner.follow(appraisal, 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After the delete, the provider's received orders hold nothing.
        assertTrue(ChatApi.getReceiveOrders(0).toBlocking().first().orderList.isEmpty());
    }

    /** A WeChat share that completes on either evaluation page before its order detail loaded (no such order) only reloads the share info. */
    @Test
    public void aShareOnAnEvaluationPageWhoseDetailFailedReloadsTheShareInfo() throws Exception {
        AppRunner.grantPermissions();
        String me = AppRunner.loginNewUser().userId;
        // Both evaluation page classes are run through the same steps.
        for (Class<?> type : new Class<?>[]{QEvaluateDetailActivity.class, EvaluateDetailActivity.class}) {
            // The count before opening, so a reload is seen as growth, whatever earlier share
            // records exist.
            int shares = BackendServer.stored("share", me).size();
            ActivityController<? extends Activity> opened = Robolectric.buildActivity(type.asSubclass(Activity.class),
                    new Intent().putExtra("orderId", "0").putExtra("evaluate_type", "1")).setup(); // as ActivityRouter opens it
            Activity page = AppRunner.follow(opened.get(), 1); // the detail request fails
            AppRunner.click(page, R.id.iv_share_icon);
            DialogFragment share = (DialogFragment) ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("share");
            ((GridView) share.getDialog().findViewById(R.id.gv)).performItemClick(null, 0, 0); // 微信
            // Two steps reach the WeChat entry page without the evaluation page finishing.
            assertTrue(AppRunner.follow(page, 2) instanceof WXEntryActivity);
            assertFalse(page.isFinishing());
            assertTrue(BackendServer.stored("share", me).size() > shares); // share info reloaded
            // Destroying the page ends it before the next class is tried.
            opened.pause().stop().destroy(); // back
        }
    }

    @Test
    public void providerAcceptsAPaidQuickChatOrder() throws Exception {
        AppRunner.grantPermissions();
        RespLogin provider = newProvider(QCHAT);
        AppRunner.loginNewUser();
        // The points let the match request succeed for a new user.
        UserApi2.fetchTaskReward("T0002").toBlocking().first();
        String oto = ChatApi.matchQChat(1, "0", "2").toBlocking().first().otoOrderId;
        ChatApi.payQChat(oto, "15", "1500", "1500", "aliDirectOTO").toBlocking().first(); // 15 minutes, as the pay dialog asks
        // markPaid returns true only when the backend found the order to mark.
        assertTrue(BackendServer.markPaid(oto));

        AppSession.saveLogin(provider);
        Activity main = openMainTab(2);
        AppRunner.click(main, R.id.layout_discover_qchat);
        Activity chat = AppRunner.follow(main, 2);
        AppRunner.click(chat, R.id.tv_order);
        Activity list = AppRunner.follow(chat, 2);
        // 1500 in hundredths shows as ¥15 of income for the 15 minutes.
        assertTrue(AppRunner.describe(list), AppRunner.describe(list).contains("15分钟") && AppRunner.describe(list).contains("收入：¥15"));
        // 待确认 opens the provider's service order page for the paid order.
        tapText(list, "待确认");
        Activity order = AppRunner.follow(list, 2);
        assertTrue(order.toString(), order instanceof QServiceOrderActivity);
        // iv_consent accepts the order.
        AppRunner.click(order, R.id.iv_consent);
        AppRunner.follow(order, 1);
        RespOrderDetail accepted = detail(oto);
        // After acceptance the order reads state "3" and keeps the paid 1500.
        assertEquals("3", accepted.orderState);
        assertEquals(1500, accepted.actualCost);
    }

    @Test
    public void orderMessagesReachTheOrderMessageCentre() throws Exception {
        String providerId = newProviderAndUser();
        // Tab 3 holds the order message row tapped below.
        Activity main = openMainTab(3);
        String orderId = order(providerId, 3600000);
        // Paying the order makes the order account send its messages.
        assertTrue(BackendServer.markPaid(orderId));
        AppRunner.follow(main, 2); // the order account's messages arrive
        AppRunner.click(main, R.id.layout_order_msg);
        Activity centre = AppRunner.follow(main, 2);
        String shown = AppRunner.describe(centre);
        // The centre shows the order number together with both the 待确认 and 待支付 messages.
        assertTrue(shown, shown.contains("订单号：" + orderId) && shown.contains("待确认") && shown.contains("待支付"));
    }

    /** Mine, 订单中心 opened from the order row's unread dot (its own red dot showing) lists the user's orders; a tap on the 回复 title opens that page. */
    @Test
    public void orderCentreFromTheUnreadDotListsOrdersAndItsTabsTurnPages() throws Exception {
        String providerId = newProviderAndUser();
        // Tab 4 is Mine, and the order row opened below is on it.
        Activity main = openMainTab(4);
        String orderId = order(providerId, 3600000);
        AppRunner.follow(main, 2); // the order notice marks the order row unread
        // The same main activity is reused so that its unread mark carries into the records page.
        Activity records = openOrderRecords(main);
        // The records page is told through "from" = 1 that it was opened from the unread dot.
        assertEquals(1, records.getIntent().getIntExtra("from", 0));
        assertTrue(records.findViewById(R.id.v_order_reply_red_dot).isShown());
        assertTrue(AppRunner.describe(records), AppRunner.describe(records).contains("订单号：" + orderId));
        tapText(records, "回复");
        // Tapping the 回复 title selects pager page 1, and the red dot on it goes away.
        assertEquals(1, ((ViewPager) records.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(!records.findViewById(R.id.v_order_reply_red_dot).isShown());
    }

    /** 闪聊, 闪聊单 opened from its red dot after two quick chats: both orders listed. */
    @Test
    public void quickChatOrderListFromTheRedDotListsBothOrders() throws Exception {
        AppRunner.grantPermissions();
        // newProvider's login is replaced by the caller that openQuickChat logs in.
        newProvider(QCHAT);
        Activity chat = openQuickChat();
        for (int i = 0; i < 2; i++) {
            // Each pass matches and stops through the API, leaving one more order to evaluate. Two
            // passes leave two.
            ChatApi.stopQChat(ChatApi.matchQChat(1, "0", "2").toBlocking().first().otoOrderId, "1").toBlocking().first();
        }
        AppRunner.follow(chat, 1); // the quick-chat order notice shows the dot
        AppRunner.click(chat, R.id.tv_order);
        Activity list = AppRunner.follow(chat, 2);
        assertTrue(list.toString(), list instanceof QuicklyChatOrderListActivity);
        assertTrue(list.findViewById(R.id.v_order_reply_red_dot).isShown());
        String shown = AppRunner.describe(list);
        // Splitting with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // counts the matches. For example, "x待评价y待评价" splits into 3 pieces, giving 2.
        assertEquals(shown, 2, shown.split("待评价", -1).length - 1);
    }

    /** A quick-chat order whose payment timed out (the server's state 9) is listed with its amount. */
    @Test
    public void aQuickChatOrderWhosePaymentTimedOutShowsItsAmount() throws Exception {
        AppRunner.grantPermissions();
        newProvider(QCHAT);
        String me = AppRunner.loginNewUser().userId;
        UserApi2.fetchTaskReward("T0002").toBlocking().first();
        String oto = ChatApi.matchQChat(1, "0", "2").toBlocking().first().otoOrderId;
        ChatApi.payQChat(oto, "15", "1500", "1500", "aliDirectOTO").toBlocking().first(); // never paid
        // Every stored quick-chat order of this user is set to state "9" in the backend before the
        // list loads.
        for (com.google.gson.JsonObject o : BackendServer.stored("otoOrder", me)) o.addProperty("orderState", "9");

        Activity main = openMainTab(2);
        AppRunner.click(main, R.id.layout_discover_qchat);
        Activity chat = AppRunner.follow(main, 2);
        AppRunner.click(chat, R.id.tv_order);
        String shown = AppRunner.describe(AppRunner.follow(chat, 2));
        // The list shows the timed-out label and the 1500 payment as ¥15.
        assertTrue(shown, shown.contains("支付超时") && shown.contains("付款金额：¥15"));
    }

    // ------------------------------------------------------------------ helpers

    /** A new user offering this service, logged in again after applying as the app's next start does. */
    private static RespLogin newProvider(String serviceId) {
        // registerUser returns the phone number. The password is hashed with the same helper as
        // the app before logging in.
        String phone = AppRunner.registerUser("secret1");
        String pwd = ImageUrlUtils.encryptPassword("secret1");
        // The first login is saved so that the provider application runs as this user.
        AppSession.saveLogin(ApiClient.login(phone, pwd).toBlocking().first());
        UserApi.applyServicer(serviceId, "", "", "", "", "hello", "1", null, null).toBlocking().first();
        // The second login, made after applying, is returned. Its token, userId and nickName are
        // what callers use.
        RespLogin login = ApiClient.login(phone, pwd).toBlocking().first();
        AppSession.saveLogin(login);
        return login;
    }

    /** The quick chat paired, the provider's phone answering, 15 minutes bought in the pay dialog and the pay confirmed. */
    private static RtcEngine connectAndPay(Activity chat, RespLogin provider, RespOtoSendOrders.OrderListEntity oto) throws Exception {
        AppRunner.follow(chat, 1); // the backend's pairing notice
        // The paired provider's nickname has to show on the chat page.
        assertTrue(AppRunner.describe(chat), AppRunner.describe(chat).contains(oto.nickName));
        endAnimation(chat.findViewById(R.id.tv_connect_state)); // "正在连接..." shown: the call starts
        // The provider's engine counts down when another user joins its channel, which is the
        // app's side of the call. Five seconds without that fails the test.
        final CountDownLatch met = new CountDownLatch(1);
        RtcEngine providerPhone = RtcEngine.create(chat, "provider's phone", new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                met.countDown();
            }
        });
        // The channel is named by the quick-chat order id, and the provider's userId must parse as
        // an int to serve as the uid.
        providerPhone.joinChannel(null, oto.otoOrderId, "", Integer.parseInt(provider.userId)); // the provider answers
        assertTrue(met.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // past the connect timeout
        // The call controls show only once the call is up, and no timeout toast came.
        assertTrue(AppRunner.describe(chat), chat.findViewById(R.id.ll_chat_controll).isShown());
        assertTrue(!"连接超时".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // 40 s of the free minute left: pay
        // The latest dialog after 21 seconds is the pay dialog.
        android.app.Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        ((CheckBox) pay.findViewById(R.id.cb_chat_15)).setChecked(true);
        // The Alipay row is chosen before paying.
        pay.findViewById(R.id.layout_pay_alipay).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's tap debounce resets
        // With the debounce reset, the pay tap registers.
        pay.findViewById(R.id.btn_qchat_dialog_pay).performClick();
        AppRunner.follow(chat, 1);
        assertTrue(!"充值成功".equals(ShadowToast.getTextOfLatestToast())); // Alipay answered: not paid
        assertTrue(BackendServer.markPaid(oto.otoOrderId)); // the pay provider's notice reaches the backend
        AppRunner.follow(chat, 2);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast()); // the timed chat starts
        // The minimize button shows once the paid chat is running.
        assertTrue(chat.findViewById(R.id.iv_mini_size).isShown());
        // Returned so that a caller can make the provider hang up.
        return providerPhone;
    }

    /** A new caller, with the points a start costs, opens 闪聊 from the Discover tab. */
    private Activity openQuickChat() throws Exception {
        AppRunner.loginNewUser();
        // The IM service must run for the pairing notice to reach the page.
        startImService();
        UserApi2.fetchTaskReward("T0002").toBlocking().first();
        Activity main = openMainTab(2);
        AppRunner.click(main, R.id.layout_discover_qchat);
        // Two steps let the chat page open and finish its setup.
        Activity chat = AppRunner.follow(main, 2);
        return chat;
    }

    /** A new caller, with the points a start costs, opens 闪聊 and is matched with the provider. */
    private Activity matchedQuickChat() throws Exception {
        Activity chat = openQuickChat();
        AppRunner.click(chat, R.id.btn_start_chat);
        // Two steps: the start is sent and the match answers. The pairing notice is left for
        // connectAndPay.
        AppRunner.follow(chat, 2);
        return chat;
    }

    /** A new provider, then a new user logged in with the IM service running; returns the provider's id. */
    private String newProviderAndUser() throws Exception {
        // The provider comes first because newProvider saves its login. loginNewUser then replaces
        // it with the customer.
        AppRunner.grantPermissions();
        RespLogin provider = newProvider(VOICE);
        AppRunner.loginNewUser();
        startImService();
        return provider.userId;
    }

    /** A direct order of the logged-in user with the provider, starting after this many milliseconds. */
    private static String order(String providerId, long startsIn) {
        // Created under the saved login, which is the customer in every caller. 3000 is the 30元
        // price in hundredths, and the start time is now plus startsIn ms.
        return OrderApi.createOrder(VOICE, providerId, 3000, "1", 3000, "", "", "", "", "",
                System.currentTimeMillis() + startsIn, "").toBlocking().first().orderId;
    }

    private static RespOrderDetail detail(String orderId) {
        // Blocks until the backend answers, so each state check reads the stored order as it is
        // now.
        return OrderApi.getOrderDetail(orderId).toBlocking().first();
    }

    /** The IM service the app starts with its process (Robolectric only records the start). */
    private void startImService() {
        // Creates the service and delivers one start command, with flags 0 and start id 1.
        imService = Robolectric.buildService(IMService.class).create().startCommand(0, 1);
    }

    private static Activity openMainTab(int tab) throws Exception {
        // The switch_tab extra picks the tab. One step lets the tab load.
        return AppRunner.follow(AppRunner.start(MainActivity.class, new Intent().putExtra("switch_tab", tab)), 1);
    }

    /** Mine tab, 订单中心. */
    private static Activity openOrderRecords() throws Exception {
        return openOrderRecords(openMainTab(4));
    }

    private static Activity openOrderRecords(Activity main) throws Exception {
        // v_order is the order row on Mine. Two steps open the order centre and load its list.
        AppRunner.click(main, R.id.v_order);
        Activity records = AppRunner.follow(main, 2);
        assertTrue(records.toString(), records instanceof MakeOrderRecordNewActivity);
        return records;
    }

    /** Robolectric's ViewAnimator switches views without animating: end the out animation as the screen would. */
    private static void endAnimation(ViewAnimator view) throws Exception {
        // The out animation holds its listener in a private field, read here with reflection. A
        // missing listener would make the cast call throw.
        Animation out = view.getOutAnimation();
        Field listener = Animation.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((Animation.AnimationListener) listener.get(out)).onAnimationEnd(out);
        // Idling runs whatever the end callback posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view of the popup window on top, letting the taps' ButterKnife debounce reset as a frame does. */
    private static void tapPopup(int id) {
        // Throws if no popup window has been shown, or if the id is not in its content.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        // Throws if the id is not a TextView in this activity.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view showing this text: its row in a list or grid, or the nearest clickable view around it. */
    private static void tapText(Activity activity, String text) {
        // The whole window is searched, so text in dialogs attached to other windows is not found
        // here.
        View found = findText(activity.getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("no view shows " + text + "\n" + AppRunner.describe(activity));
        // The walk starts at the found view and climbs until a parent is not a View.
        for (View v = found; v.getParent() instanceof View; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            // A list or grid parent wins over clickability, so a clickable row inside one still
            // goes through item click with its position and id.
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            // Outside lists, the first clickable view on the way up, itself included, gets the
            // click.
            if (v.isClickable()) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached when the walk hits the root with no list and no clickable view.
        throw new AssertionError(text + " is not clickable");
    }

    private static View findText(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && !(view instanceof EditText) // a shown text, not the typed one
                && text.equals(((TextView) view).getText().toString())) return view;
        // Children are searched depth first in order, and the first match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static EditText findVisibleEditText(View view) {
        // Same walk as findText: hidden subtrees are skipped, and the first EditText in
        // depth-first order is returned.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findVisibleEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
