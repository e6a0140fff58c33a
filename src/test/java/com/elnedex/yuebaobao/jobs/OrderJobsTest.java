package com.elnedex.yuebaobao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppRunner;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.ui.activity.home.OtherProfileNewActivity;
import com.elnedex.yuebaobao.ui.activity.order.PayPersonOrderActivity;
import com.elnedex.yuebaobao.ui.activity.order.RobberyOrderActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10..J16: orders between a customer and a provider, both made in the test. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    /** A new user who offers skill 201 (声优聊天, 30元/小时); stays logged in. */
    private static String newProvider() {
        RespLogin provider = AppRunner.loginNewUser();
        UserApi.applyServicer("201", "", "", "", "", "hello", "1", null, null).toBlocking().first();
        return provider.userId;
    }

    /** Taps the view showing this text: an item of a list or grid, or the nearest clickable view. */
    private static void tapText(View root, String text) {
        View found = findText(root, text);
        if (found == null) throw new AssertionError("no view shows " + text);
        for (View v = found; v.getParent() instanceof View; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            if (parent instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) parent;
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
            if (v.isClickable()) {
                v.performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(text + " is not clickable");
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View popupView() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop.getContentView();
    }

    @Test
    public void placeADirectOrderAndPay() throws Exception {
        AppRunner.grantPermissions();
        String providerId = newProvider();
        AppRunner.loginNewUser();
        Activity profile = AppRunner.follow(AppRunner.start(OtherProfileNewActivity.class,
                new Intent().putExtra("userId", providerId)), 1);
        AppRunner.click(profile, R.id.layout_order_btn);
        Activity order = AppRunner.follow(profile, 1);
        assertTrue(order.toString(), order instanceof RobberyOrderActivity);
        System.out.println(AppRunner.describe(order));
        AppRunner.click(order, R.id.btn_submit);
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        AppRunner.click(order, R.id.tv_start_time);
        popupView().findViewById(R.id.btn_datetime_sure).performClick();
        order = AppRunner.follow(order, 1);
        System.out.println(AppRunner.describe(order));
        AppRunner.click(order, R.id.btn_submit);
        Activity pay = AppRunner.follow(order, 2);
        System.out.println(AppRunner.describe(pay));
        assertTrue(pay.toString(), pay instanceof PayPersonOrderActivity);
        ((RadioGroup) pay.findViewById(R.id.rg_pay)).check(R.id.rb_alipay);
        AppRunner.click(pay, R.id.btn_pay);
        Activity after = AppRunner.follow(pay, 2);
        System.out.println(AppRunner.describe(after));
        String orderId = pay.getIntent().getStringExtra("orderId");
        assertEquals("1", OrderApi.getOrderDetail(orderId).toBlocking().first().orderState);
        assertTrue(BackendServer.markPaid(orderId));
        assertEquals("2", OrderApi.getOrderDetail(orderId).toBlocking().first().orderState);
    }

    /** The backend's order notice: the account 66666666 tells the customer who grabbed the order. */
    private static void pushGrab(String customerId, String customerImPwd, java.util.Map<String, Object> grabber) {
        com.netease.nimlib.sdk.auth.AuthService auth = com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.auth.AuthService.class);
        auth.login(new com.netease.nimlib.sdk.auth.LoginInfo("66666666", "server"));
        com.netease.nimlib.sdk.msg.model.IMMessage msg = com.netease.nimlib.sdk.msg.MessageBuilder.createTextMessage(customerId,
                com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P, "抢单");
        java.util.Map<String, Object> ext = new java.util.HashMap<>();
        ext.put("data", grabber);
        msg.setRemoteExtension(ext);
        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService.class).sendMessage(msg, false);
        auth.login(new com.netease.nimlib.sdk.auth.LoginInfo(customerId, customerImPwd));
    }

    @Test
    public void broadcastAnOrderAndPickAResponder() throws Exception {
        AppRunner.grantPermissions();
        String providerId = newProvider();
        RespLogin providerLogin = com.elnedex.yuebaobao.app.AppSession.getLogin();
        RespLogin customer = AppRunner.loginNewUser();
        org.robolectric.Robolectric.buildService(com.elnedex.yuebaobao.service.IMService.class).create().startCommand(0, 1);
        Activity main = AppRunner.start(com.elnedex.yuebaobao.ui.activity.MainActivity.class, new Intent().putExtra("switch_tab", 2));
        main = AppRunner.follow(main, 1);
        AppRunner.click(main, R.id.layout_discover_order);
        Activity write = AppRunner.follow(main, 1);
        System.out.println(AppRunner.describe(write));
        AppRunner.click(write, R.id.btn_submit);
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        tapText(write.getWindow().getDecorView(), "声优聊天");
        AppRunner.follow(write, 1);
        AppRunner.click(write, R.id.tv_start_time);
        popupView().findViewById(R.id.btn_datetime_sure).performClick();
        AppRunner.follow(write, 1);
        System.out.println(AppRunner.describe(write));
        AppRunner.click(write, R.id.btn_submit);
        Activity waiting = AppRunner.follow(write, 2);
        System.out.println(AppRunner.describe(waiting));
        String orderId = waiting.getIntent().getStringExtra("orderId");
        // provider grabs
        com.elnedex.yuebaobao.app.AppSession.saveLogin(providerLogin);
        System.out.println(OrderApi.robOrder(orderId, "201").toBlocking().first());
        com.elnedex.yuebaobao.app.AppSession.saveLogin(customer);
        java.util.Map<String, Object> grab = new java.util.HashMap<>();
        grab.put("userId", providerId);
        grab.put("nickName", "p");
        grab.put("lastPrice", 3000);
        grab.put("actualCost", 3000);
        pushGrab(customer.userId, customer.imPwd, grab);
        Activity select = AppRunner.follow(waiting, 2);
        System.out.println(AppRunner.describe(select));
        tapText(select.getWindow().getDecorView(), "p");
        popupView().findViewById(R.id.btn_select).performClick();
        Activity pay = AppRunner.follow(select, 2);
        System.out.println(AppRunner.describe(pay));
        com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail d = OrderApi.getOrderDetail(orderId).toBlocking().first();
        System.out.println(d.orderState + " " + d.userId + " " + d.actualCost);
    }

    @Test
    public void providerSetsPricesAndGrabsABroadcastOrder() throws Exception {
        AppRunner.grantPermissions();
        RespLogin customer = AppRunner.loginNewUser();
        String orderId = OrderApi.sendOrder("201", 2, "", "", "聊聊天", "0", "", "", System.currentTimeMillis() + 3600000, "0", "")
                .toBlocking().first().orderId;
        String providerId = newProvider();
        Activity main = AppRunner.follow(AppRunner.start(com.elnedex.yuebaobao.ui.activity.MainActivity.class, new Intent().putExtra("switch_tab", 4)), 1);
        AppRunner.click(main, R.id.tv_baobao_setting);
        Activity setting = AppRunner.follow(main, 1);
        System.out.println(AppRunner.describe(setting));
        com.elnedex.yuebaobao.cache.ActivityRouter.openAcceptOrderCenter(main);
        Activity center = AppRunner.follow(main, 2);
        System.out.println(AppRunner.describe(center));
        tapText(center.getWindow().getDecorView(), "聊聊天");
        Activity detail = AppRunner.follow(center, 2);
        System.out.println(AppRunner.describe(detail));
        AppRunner.click(detail, R.id.btn_rob);
        AppRunner.follow(detail, 1);
        System.out.println(AppRunner.describe(detail) + ShadowToast.getTextOfLatestToast());
    }
}
