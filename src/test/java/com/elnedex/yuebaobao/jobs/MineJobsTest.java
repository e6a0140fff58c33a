/*
 * Drives the Mine tab and the screens it opens end to end under Robolectric, against a backend
 * that is started once for the whole class. Each test sets up one or more users through AppRunner,
 * opens MainActivity with whichever login AppSession holds, and taps its way through the screens:
 * it clicks a view, runs the main looper, then calls AppRunner.follow to reach the activity that
 * was started. Results are checked in three places: toasts and view text, events caught on the
 * default EventBus, and the stored state read back through the API classes or BackendServer. Small
 * view-tree and fragment searches locate the rows, pages, dialogs and web views to act on. After
 * every test, reflection clears two static singletons so the next test's Application starts fresh.
 */
package com.elnedex.yuebaobao.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnedex.calendar.wheelview.WheelView;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppRunner;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.JsBridge;
import com.elnedex.yuebaobao.service.IMService;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.eventbus.EventWechatPaySuccess;
import com.elnedex.yuebaobao.model.ProfessionEntity;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespDoSignIn;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherProfile;
import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.activity.TenTopListActivity;
import com.elnedex.yuebaobao.ui.activity.attestation.AttestationSkillListActivity;
import com.elnedex.yuebaobao.ui.activity.attestation.AttestationUploadActivity;
import com.elnedex.yuebaobao.ui.activity.discover.ScoreCenterActivity;
import com.elnedex.yuebaobao.ui.activity.home.GrabRedEnvelopeActivity;
import com.elnedex.yuebaobao.ui.activity.home.OtherProfileNewActivity;
import com.elnedex.yuebaobao.ui.activity.user.IDAuthActivity;
import com.elnedex.yuebaobao.ui.activity.user.InvitationFriendActivity;
import com.elnedex.yuebaobao.ui.activity.user.MeRechargeListActivity;
import com.elnedex.yuebaobao.ui.activity.user.MeWalletActivity;
import com.elnedex.yuebaobao.ui.activity.user.MineHotListActivity;
import com.elnedex.yuebaobao.ui.activity.user.MineRedEnvelopeActivity;
import com.elnedex.yuebaobao.ui.activity.user.MineVipLevelActivity;
import com.elnedex.yuebaobao.ui.activity.user.ModifyBirthdayActivity;
import com.elnedex.yuebaobao.ui.activity.user.ModifyInputActivity;
import com.elnedex.yuebaobao.ui.activity.user.ModifyProfileActivity;
import com.elnedex.yuebaobao.ui.activity.user.OtherHotListActivity;
import com.elnedex.yuebaobao.ui.activity.user.SelectProfessionActivity;
import com.elnedex.yuebaobao.ui.activity.user.VouchersActivity;
import com.elnedex.yuebaobao.ui.activity.user.WithdrawActivity;
import com.elnedex.yuebaobao.ui.activity.user.WithdrawSettingActivity;
import com.elnedex.yuebaobao.ui.activity.web.HtmlWebViewActivity;
import com.elnedex.yuebaobao.ui.fragment.discover.ScoreMissionFragment;
import com.elnedex.yuebaobao.ui.fragment.discover.ScoreSignFragment;
import com.elnedex.yuebaobao.ui.fragment.invitation.MyInvitationFragment;
import com.elnedex.yuebaobao.ui.fragment.recharge.MeBalanceFragment;
import com.elnedex.yuebaobao.ui.fragment.tab.MineTabFragment;
import com.elnedex.yuebaobao.ui.fragment.toplist.BillBoardHotTenFragment;
import com.elnedex.yuebaobao.ui.fragment.user.OtherCashFragment;
import com.elnedex.yuebaobao.ui.fragment.user.OtherCharmFragment;
import com.elnedex.yuebaobao.ui.fragment.user.OtherDiamondFragment;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.wxapi.WXEntryActivity;
import com.elnedex.yuebaobao.wxapi.WXPayEntryActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.bean.Image;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab and the screens it opens (profile, wallet, income, becoming a provider,
 * points, leaderboards, red envelopes and gifts, invitations, VIP level, in-app web pages).
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Runs once before any test of this class. The backend is not stopped here, so users, orders
     * and records made by one test are still there for the next; the tests therefore create new
     * users instead of expecting an empty store.
     */
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    /**
     * JUnit runs this after every test, including one that failed, so the static state it resets
     * never leaks into the next test.
     */
    @After
    public void cleanUp() throws Exception {
        // ShareToWechat keeps the WeChat API of the first Application that asked for it; each
        // Robolectric test has its own Application, so later tests must not get this one's.
        java.lang.reflect.Field instance = ShareToWechat.class.getDeclaredField("instance");
        // setAccessible lets the reflective write succeed whatever the field's access modifier is.
        instance.setAccessible(true);
        // The field is static, so the target object passed is null, and the value written is null
        // as well. The next caller then finds no stored instance.
        instance.set(null, null);
        // Its screens stay registered on the default EventBus: the next test starts with a new one.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // Same reflective access for the bus's static default-instance field.
        bus.setAccessible(true);
        // With the field null, EventBus.getDefault() builds a new bus, dropping every subscriber
        // registered during this test.
        bus.set(null, null);
    }

    /** A new user logged in, on the main screen with the Mine tab shown. */
    private static MainActivity mineTab() throws Exception {
        // The order matters: permissions and the login are in place before MainActivity starts,
        // because openMine starts it with whatever session AppSession holds at that moment.
        AppRunner.grantPermissions();
        AppRunner.loginNewUser();
        return openMine();
    }

    /** The main screen with the Mine tab shown. */
    private static MainActivity openMine() throws Exception {
        // Starts the activity with an empty Intent, so it opens as it would from the launcher.
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        AppRunner.click(main, R.id.layout_tab_mine);
        // AppRunner.follow is called before the caller touches the tab, so the tab's content has
        // had its turn to run before it is used.
        AppRunner.follow(main, 1);
        return main;
    }

    /**
     * Returns the view of the first MineTabFragment among MainActivity's top-level fragments. It
     * throws an AssertionError with a message when the tab is absent, so the test fails clearly
     * instead of with a null pointer further on.
     */
    private static View mineView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineTabFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** The view of the first page fragment of the activity that is of the given type. */
    private static View pageView(FragmentActivity activity, Class<? extends Fragment> type) {
        // May return null if the fragment has been added but has not yet created its view.
        return page(activity, type).getView();
    }

    /** The first page fragment of the activity that is of the given type. */
    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        // Only the activity's own fragment manager is searched, so a fragment nested inside
        // another fragment's child manager is not found here.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // isInstance also matches subclasses of the requested type; cast returns the fragment
            // already typed for the caller.
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // A missing page fails the test and names both the page type and the activity.
        throw new AssertionError("no " + type.getSimpleName() + " on " + activity);
    }

    /** Lets the app run for a while without following activities; returns the next one it started, or null. */
    private static Intent idleForStarted(int seconds) throws Exception {
        // The loop runs seconds × 10 rounds. For example, idleForStarted(2) runs 20 rounds, each
        // sleeping 100 ms of real time, so background threads such as network calls can progress,
        // and then advancing the paused main looper by 100 ms. Two seconds of each kind of time
        // pass in total; with zero seconds nothing is idled.
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Takes the next intent the application recorded as started, without opening the activity,
        // and returns null if nothing was started during the wait.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps a view inside a page, as AppRunner.click does for an activity. */
    private static void tap(View root, int id) {
        // This takes a root view rather than an activity, so it also works inside fragment pages
        // and dialog decor views.
        root.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the Mine tab and follows to the screen it opens. */
    private static Activity tapMine(MainActivity main, int id) throws Exception {
        // The id is looked up inside the Mine tab's view only, so a view with the same id
        // elsewhere in MainActivity cannot be clicked by mistake.
        mineView(main).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return AppRunner.follow(main, 1);
    }

    @Test
    public void editMyProfileNicknameBirthdayProfession() throws Exception {
        MainActivity main = mineTab();
        String me = AppSession.getUserId();
        // Finding the wallet label first confirms that the Mine tab is loaded before any of its
        // rows are tapped.
        assertTrue(withText(mineView(main), "我的钱包") != null);
        Activity profile = tapMine(main, R.id.layout_profile);
        assertTrue(profile.toString(), profile instanceof ModifyProfileActivity);

        AppRunner.click(profile, R.id.v_nick);
        Activity input = AppRunner.follow(profile, 1);
        assertTrue(input.toString(), input instanceof ModifyInputActivity);
        ((EditText) input.findViewById(R.id.et_input)).setText("");
        AppRunner.click(input, R.id.tv_extra);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_input)).setText("小约同学");
        AppRunner.click(input, R.id.tv_extra);
        // After a valid nickname is saved, following the screen lets the save finish; being in the
        // finishing state shows that the screen closed itself.
        AppRunner.follow(input, 2);
        assertTrue(input.isFinishing());

        AppRunner.click(profile, R.id.v_age);
        Activity birthday = AppRunner.follow(profile, 1);
        assertTrue(birthday.toString(), birthday instanceof ModifyBirthdayActivity);
        WheelView year = birthday.findViewById(R.id.wv_year);
        // Moves the year wheel 20 entries from where it stood. The age label is read afterwards,
        // so the test compares against whatever age the screen computed instead of assuming an
        // exact number of years.
        year.setCurrentItem(year.getCurrentItem() - 20);
        String age = ((TextView) birthday.findViewById(R.id.tv_age)).getText().toString();
        AppRunner.click(birthday, R.id.tv_extra);
        AppRunner.follow(birthday, 2);
        assertTrue(birthday.isFinishing());

        AppRunner.click(profile, R.id.v_profession);
        Activity profession = AppRunner.follow(profile, 1);
        assertTrue(profession.toString(), profession instanceof SelectProfessionActivity);
        ListView list = profession.findViewById(R.id.lv);
        // Picks the row at position 2 (the third row), with id 2.
        list.performItemClick(null, 2, 2);
        AppRunner.follow(profession, 2);
        assertTrue(profession.isFinishing());

        // Reads the profile back from the backend with a blocking first(), so the check covers
        // what the server stored and not just what the screens show.
        RespOtherProfile stored = UserApi.getOtherProfile(me).toBlocking().first();
        assertEquals("小约同学", stored.nickName);
        assertEquals(age, String.valueOf(stored.age));
        // The expected profession comes from the list's own adapter item at the picked position,
        // so the test does not depend on the list's contents.
        assertEquals(((ProfessionEntity) list.getItemAtPosition(2)).name, stored.profession);
        // The Mine tab shows the new nickname once the editing screens have closed.
        assertEquals("小约同学", ((TextView) mineView(main).findViewById(R.id.tv_nick_name)).getText().toString());
    }

    @Test
    public void rechargeTheWalletPaysOnlyWhenPaidAndShowsInTheHistory() throws Exception {
        MainActivity main = mineTab();
        Activity wallet = tapMine(main, R.id.tv_my_balance);
        assertTrue(wallet.toString(), wallet instanceof MeWalletActivity);
        // The recharge controls live in a page fragment of the wallet, so they are reached through
        // its view rather than through the activity.
        View balance = pageView((FragmentActivity) wallet, MeBalanceFragment.class);
        tap(balance, R.id.btn_recharge);
        // Recharging before a package is picked is refused with a toast.
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());

        GridView packages = balance.findViewById(R.id.gv);
        packages.performItemClick(null, 0, 0); // ¥6, paid through WeChat (the default)
        tap(balance, R.id.btn_recharge);
        // Waits up to two seconds for the order request to come back and for the app to start the
        // pay page as a VIEW intent. The page is captured and not opened.
        Intent payPage = idleForStarted(2);
        assertEquals(Intent.ACTION_VIEW, payPage.getAction());
        String orderId = payPage.getData().getPathSegments().get(2); // .../recharge/vvx/<orderId>/inchat
        assertEquals(0, UserApi.getMeInCome().toBlocking().first().recharge); // the pay page answers unpaid

        // markPaid returns true when the backend accepted the order as paid. Amounts are kept in
        // hundredths of a yuan, so the ¥6 package becomes 600.
        assertTrue(BackendServer.markPaid(orderId));
        assertEquals(600, UserApi.getMeInCome().toBlocking().first().recharge);
        AppRunner.click(wallet, R.id.tv_extra);
        // Following the wallet after tapping its title-bar action lands on the recharge history.
        Activity history = AppRunner.follow(wallet, 2);
        assertTrue(history.toString(), history instanceof MeRechargeListActivity);
        assertTrue(AppRunner.describe(history), AppRunner.describe(history).contains("+6元"));

        Activity vouchers = tapMine(main, R.id.tv_my_voucher);
        assertTrue(vouchers.toString(), vouchers instanceof VouchersActivity);
        ((EditText) vouchers.findViewById(R.id.et_exchange_code)).setText("WELCOME10");
        // The exchange code is sent, and once the answer is followed a toast reports the 10-yuan
        // voucher, which then appears in the screen's list.
        AppRunner.click(vouchers, R.id.btn_exchange);
        AppRunner.follow(vouchers, 2);
        assertEquals("兑换成功，获得10元优惠券", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRunner.describe(vouchers), AppRunner.describe(vouchers).contains("¥10"));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void incomeGoesToTheBalanceAndIsWithdrawnAfterTheIdCheck() throws Exception {
        AppRunner.grantPermissions();
        RespLogin provider = AppRunner.loginNewUser();
        // The customer logs in last, so the order below is placed and paid as the customer. 8000
        // is 80 yuan in hundredths.
        RespLogin customer = AppRunner.loginNewUser(); // a customer whose 80-yuan order with the provider is paid
        String orderId = OrderApi.createOrder("201", provider.userId, 8000, "1", 8000, "", "", "", "", null,
                System.currentTimeMillis(), "").toBlocking().first().orderId;
        assertTrue(BackendServer.markPaid(orderId));
        // Switches the session back to the provider before the Mine tab opens, so the income shown
        // is the provider's.
        AppSession.saveLogin(provider);
        Activity income = tapMine(openMine(), R.id.tv_my_income);
        assertEquals("80", ((TextView) income.findViewById(R.id.tv_income)).getText().toString());
        // The contribution list names the customer who paid.
        assertTrue("the payer heads the 收入贡献榜", withText(income.findViewById(R.id.rv), customer.nickName) != null);
        assertTrue("with the yuan paid", withText(income.findViewById(R.id.rv), "80") != null);

        AppRunner.click(income, R.id.btn_shift_to_balance);
        // The transfer first asks for confirmation; confirming opens a second dialog with the
        // amount field, which is why the latest dialog is fetched again on the next step.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        View shift = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(shift, R.id.tv_shift_to);
        // With the field still empty the transfer is refused.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) shift.findViewById(R.id.et_input)).setText("0");
        tap(shift, R.id.tv_shift_to);
        // Zero is below the 0.01-yuan minimum.
        assertEquals("最低转入金额不能少于0.01元", ShadowToast.getTextOfLatestToast());
        ((EditText) shift.findViewById(R.id.et_input)).setText(".");
        tap(shift, R.id.tv_shift_to);
        // A lone "." gets the same prompt as an empty field.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) shift.findViewById(R.id.et_input)).setText("10.15");
        tap(shift, R.id.tv_shift_to);
        // 10.15 yuan goes through. The balance's recharge count becomes 1015 hundredths and the
        // income drops from 80 to 80 − 10.15 = 69.85.
        AppRunner.follow(income, 2);
        assertEquals("已转入账户余额", ShadowToast.getTextOfLatestToast());
        assertEquals(1015, UserApi.getMeInCome().toBlocking().first().recharge);
        assertEquals("69.85", ((TextView) income.findViewById(R.id.tv_income)).getText().toString());

        // not yet verified: the withdraw button leads to the ID check
        AppRunner.click(income, R.id.btn_withdraw);
        // Confirming the dialog that appears for a user who is not verified opens the ID check.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_sure);
        Activity idAuth = AppRunner.follow(income, 1);
        assertTrue(idAuth.toString(), idAuth instanceof IDAuthActivity);
        ((EditText) idAuth.findViewById(R.id.et_name)).setText("张三");
        ((EditText) idAuth.findViewById(R.id.et_id_number)).setText("11010519491231002X");
        // Each of the three ID photo slots is filled through the image selector.
        for (int photo : new int[]{R.id.iv_front, R.id.iv_back, R.id.iv_handheld}) {
            pickPhoto(idAuth, photo);
        }
        AppRunner.click(idAuth, R.id.btn_submit);
        // The toast confirms the ID check was accepted.
        AppRunner.follow(idAuth, 3);
        assertEquals("身份认证成功", ShadowToast.getTextOfLatestToast());

        AppRunner.click(income, R.id.btn_withdraw);
        // The next withdraw tap goes to setting up a withdrawal account.
        Activity account = AppRunner.follow(income, 1);
        assertTrue(account.toString(), account instanceof WithdrawSettingActivity);
        ((EditText) account.findViewById(R.id.et_account)).setText("zhangsan@example.com");
        AppRunner.click(account, R.id.btn_save);
        AppRunner.follow(account, 2);
        // The toast confirms the account was saved.
        assertEquals("提现账号设置成功", ShadowToast.getTextOfLatestToast());

        AppRunner.click(income, R.id.btn_withdraw);
        // With verification and an account in place, the withdraw button finally opens the
        // withdrawal form.
        Activity withdraw = AppRunner.follow(income, 2);
        assertTrue(withdraw.toString(), withdraw instanceof WithdrawActivity);
        ((EditText) withdraw.findViewById(R.id.et_account_num_diamond)).setText("150"); // 150 coins are 1.5 yuan, less the 1-yuan least fee
        assertEquals("0.5", ((TextView) withdraw.findViewById(R.id.tv_actual_result)).getText().toString());
        ((EditText) withdraw.findViewById(R.id.et_account_num)).setText("1.");
        assertEquals("0.5", ((TextView) withdraw.findViewById(R.id.tv_actual_result)).getText().toString());
        ((EditText) withdraw.findViewById(R.id.et_account_num)).setText("");
        ((EditText) withdraw.findViewById(R.id.et_account_num_diamond)).setText("");
        Button commit = withdraw.findViewById(R.id.btn_commit);
        // The weekday is formatted with the China locale so that it compares against the Chinese
        // weekday names that follow.
        String weekday = new java.text.SimpleDateFormat("EEEE", java.util.Locale.CHINA).format(new java.util.Date());
        if (!weekday.equals("星期三") && !weekday.equals("星期五")) { // the app takes withdrawals on Wednesdays and Fridays
            // On any other day the commit button is disabled and shows the rule. The test ends
            // here, so the withdrawal itself is only checked when the suite runs on one of those
            // two days.
            assertFalse(commit.isEnabled());
            assertEquals("每周三，周五可提现", commit.getText().toString());
            return;
        }
        ((EditText) withdraw.findViewById(R.id.et_account_num)).setText("50");
        AppRunner.click(withdraw, R.id.btn_commit);
        AppRunner.follow(withdraw, 2);
        // The income was 69.85 yuan, or 6985 hundredths. Withdrawing 50 yuan (5000) leaves 1985.
        assertEquals(1985, UserApi.getMeInCome().toBlocking().first().curIncome);
    }

    @Test
    public void applyToProvideASkillWithAPhotoAndIntroduction() throws Exception {
        MainActivity main = mineTab();
        Activity skills = tapMine(main, R.id.v_apply_baobao);
        assertTrue(skills.toString(), skills instanceof AttestationSkillListActivity);
        // Every category grid on the screen is collected in layout order.
        List<View> groups = new ArrayList<>();
        collectById(skills.getWindow().getDecorView(), R.id.gv_skill_category, groups);
        GridView fun = (GridView) groups.get(1); // 娱乐: 声优聊天, 唱歌
        // Picks the first skill of that group, which opens its upload screen.
        fun.performItemClick(null, 0, 0);
        Activity upload = AppRunner.follow(skills, 2);
        assertTrue(upload.toString(), upload instanceof AttestationUploadActivity);
        assertEquals("声优聊天", ((TextView) upload.findViewById(R.id.tv_skill_name)).getText().toString());

        AppRunner.click(upload, R.id.btn_submit);
        // Submitting without a photo is refused with a toast.
        assertEquals("请上传技能照片", ShadowToast.getTextOfLatestToast());
        pickPhoto(upload, R.id.iv_skill_image);
        // Lets the app take in the picked photo before the description is typed.
        AppRunner.follow(upload, 2);
        ((EditText) upload.findViewById(R.id.et_description)).setText("声音甜美，陪你聊天");
        AppRunner.click(upload, R.id.btn_submit);
        AppRunner.follow(upload, 2);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // After the submission toast the upload screen has closed itself.
        assertTrue(upload.isFinishing());
        // Following the skill list again shows the skill that was applied for.
        String list = AppRunner.describe(AppRunner.follow(skills, 2));
        assertTrue(list, list.contains("申请的宝宝资质\n  声优聊天"));

        // Before any room has been granted, the chat-room row offers to create one.
        assertTrue(RoomJobsTest.describeView(main.findViewById(R.id.v_mine_chatroom)).contains("创建我的聊天室"));
        // The IM service is built and started so the running app can receive the backend's
        // message. It is destroyed in the finally block so it does not outlive the test.
        ServiceController<IMService> im = Robolectric.buildService(IMService.class).create().startCommand(0, 1);
        try {
            BackendServer.grantRoom(AppSession.getUserId()); // the operators grant a room: the running app is told
            AppRunner.follow(main, 1);
            // After the grant the same row offers to open the room.
            assertTrue(RoomJobsTest.describeView(main.findViewById(R.id.v_mine_chatroom)).contains("开启我的聊天室"));
        } finally {
            im.destroy();
        }
    }

    /**
     * Walks the tree depth first, checking a parent before its children and including the root
     * itself, so views end up in out in layout order. Matches are appended, so the caller's list
     * may already hold items.
     */
    private static void collectById(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectById(group.getChildAt(i), id, out);
            }
        }
    }

    /** Taps a photo slot and picks a small new photo in the image selector. */
    private static void pickPhoto(Activity screen, int slot) throws Exception {
        // Tapping the slot opens the image selector; following returns the selector activity whose
        // starting intent is answered below.
        AppRunner.click(screen, slot);
        Activity selector = AppRunner.follow(screen, 1);
        // nanoTime keeps the file names unique, so several picks in one test never overwrite each
        // other's file.
        File png = new File(screen.getFilesDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A blank 8×8 bitmap is written as a PNG so that the screen receives a real image
            // file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Image> picked = new ArrayList<>();
        picked.add(new Image(png.getPath(), false, 0));
        // Delivers the selector's result to the screen as if the selector had returned it. It is
        // matched to the intent the screen started the selector with, and the list travels under
        // the "select_result" key.
        shadowOf(screen).receiveResult(selector.getIntent(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("select_result", picked));
    }

    @Test
    public void signInClaimATaskAndSeeThePointsHistory() throws Exception {
        MainActivity main = mineTab();
        Activity score = tapMine(main, R.id.v_mine_integral);
        assertTrue(score.toString(), score instanceof ScoreCenterActivity);
        View sign = pageView((FragmentActivity) score, ScoreSignFragment.class);
        tap(sign, R.id.btn_sign);
        AppRunner.follow(score, 2);
        // A sign-in earns 5 points.
        assertEquals("当前积分  5", ((TextView) sign.findViewById(R.id.tv_score_balance)).getText().toString());
        assertFalse(sign.findViewById(R.id.btn_sign).isEnabled()); // once a day

        ((ViewPager) score.findViewById(R.id.pager)).setCurrentItem(1);
        AppRunner.follow(score, 2);
        View tasks = pageView((FragmentActivity) score, ScoreMissionFragment.class);
        assertTrue(AppRunner.describe(score), withText(tasks, "去认证") != null); // not verified yet: nothing to claim
        withText(tasks, "领取").performClick(); // the phone is bound (the user signed up with it)
        AppRunner.follow(score, 2);
        // The 20 points for the phone task come on top of the 5 from signing in: 5 + 20 = 25.
        assertEquals("当前积分  25", ((TextView) sign.findViewById(R.id.tv_score_balance)).getText().toString());

        AppRunner.click(score, R.id.tv_score_record);
        String history = AppRunner.describe(AppRunner.follow(score, 2));
        // The history lists both the phone task's 20 and the sign-in's 5.
        assertTrue(history, history.contains("绑定手机号") && history.contains("+20积分") && history.contains("+5积分"));

        RespDoSignIn seventh = new RespDoSignIn(); // the sign-in's answer on the 7th day in a row
        seventh.signInDay = 7;
        seventh.signInReward = "30";
        seventh.signInScore = 55;
        // The crafted answer goes straight to the page's result display, without a network call,
        // to show what the app does on a seven-day streak.
        page((FragmentActivity) score, ScoreSignFragment.class).showSignInResult(seventh);
        View reward = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The expected text splits the reward of 30 into 5 points plus an extra 25.
        assertEquals("获得5个积分并额外奖励25积分", ((TextView) reward.findViewById(R.id.tv_get_score)).getText().toString());
    }

    /** The logged-in user buys diamonds (the pay marked paid) and sends the given user a gift of 50 of them. */
    private static void sendGift(String toUserId) {
        // The diamond purchase order is created as the logged-in user and marked paid on the
        // backend, so the diamonds are credited before 50 of them are sent.
        String orderId = WalletApi.rechargeDiamond("11", "weixinDiamond", "600", "60").toBlocking().first().orderId;
        assertTrue(BackendServer.markPaid(orderId));
        WalletApi.sendRedEnvelope(toUserId, "50", "12", "1").toBlocking().first();
    }

    @Test
    public void leaderboardsShowWhoGaveAndWhoReceived() throws Exception {
        AppRunner.grantPermissions();
        RespLogin receiver = AppRunner.loginNewUser();
        // The giver logs in last, so the gift, the order, the sign-in and the point gift below are
        // all made as the giver.
        RespLogin giver = AppRunner.loginNewUser();
        sendGift(receiver.userId);
        String orderId = OrderApi.createOrder("201", receiver.userId, 4500, "1", 4500, "", "", "", "", null,
                System.currentTimeMillis(), "").toBlocking().first().orderId;
        assertTrue(BackendServer.markPaid(orderId)); // and pays the receiver's 45-yuan order
        UserApi2.doSignIn().toBlocking().first();
        // The 5 points just earned by signing in are passed on as a gift.
        UserApi2.sendScoreGift(5, "12", receiver.userId, "鲜花", "1").toBlocking().first(); // and the 5 points of the sign-in

        // Switches to the receiver to see who contributed to them.
        AppSession.saveLogin(receiver);
        Activity contributors = tapMine(openMine(), R.id.v_contribute);
        assertTrue(contributors.toString(), contributors instanceof MineHotListActivity);
        String list = AppRunner.describe(contributors);
        // The receiver's contributor list shows the giver with 50.
        assertTrue(list, list.contains(giver.nickName + "\n  贡献 50"));

        // Switches to the giver, then goes from the home tab to the leaderboards.
        AppSession.saveLogin(giver);
        MainActivity main = openMine();
        AppRunner.click(main, R.id.layout_tab_home);
        AppRunner.follow(main, 2);
        main.findViewById(R.id.layout_rank).performClick();
        Activity top = AppRunner.follow(main, 3);
        assertTrue(top.toString(), top instanceof TenTopListActivity);
        ((ViewPager) top.findViewById(R.id.pager)).setCurrentItem(1); // 富豪榜
        AppRunner.follow(top, 2);
        View rich = pageView((FragmentActivity) top, BillBoardHotTenFragment.class);
        assertTrue(AppRunner.describe(top), withText(rich, giver.nickName) != null);
        // The giver is on the board, so the "not on the board" label for the giver's own rank must
        // not be showing.
        assertTrue(AppRunner.describe(top), withText(rich, "我的排名: 暂未上榜") == null);
        ((ViewPager) top.findViewById(R.id.pager)).setCurrentItem(2); // 魅力榜
        AppRunner.follow(top, 2);
        Dialog loading = ShadowDialog.getLatestDialog();
        // Passes when no dialog exists at all or the last one has been dismissed.
        assertFalse("the loading dialog goes once the list is in", loading != null && loading.isShowing());

        // The profile is opened directly with the receiver's id, not reached by navigation.
        Activity profile = AppRunner.follow(AppRunner.start(OtherProfileNewActivity.class,
                new Intent().putExtra("userId", receiver.userId)), 2);
        AppRunner.click(profile, R.id.ll_hot); // 富豪榜
        FragmentActivity hot = (FragmentActivity) AppRunner.follow(profile, 2);
        assertTrue(hot.toString(), hot instanceof OtherHotListActivity);
        assertTrue("现金榜 in yuan", withText(pageView(hot, OtherCashFragment.class), "45") != null);
        assertTrue("钻石榜", withText(pageView(hot, OtherDiamondFragment.class), "50") != null);
        // Charm counts both the 50-diamond gift and the 5-point gift: 50 + 5 = 55.
        assertTrue("魅力榜: the gift and the points", withText(pageView(hot, OtherCharmFragment.class), "55") != null);
    }

    @Test
    public void grabTheSystemRedEnvelopeAndSeeMyGifts() throws Exception {
        AppRunner.grantPermissions();
        RespLogin me = AppRunner.loginNewUser();
        // The friend logs in last and sends the gift to me; the session then switches back to me.
        RespLogin friend = AppRunner.loginNewUser();
        sendGift(me.userId);
        AppSession.saveLogin(me);
        MainActivity main = openMine();
        ActivityRouter.openGrabRedEnvelope(main); // as the red-envelope notice's button does
        Activity red = AppRunner.follow(main, 2);
        assertTrue(red.toString(), red instanceof GrabRedEnvelopeActivity);
        AppRunner.click(red, R.id.btn_red_envelope_grab);
        AppRunner.follow(red, 2);
        // The grabbed amount is read from the backend, so the popup is checked against whatever
        // the backend actually granted, formatted the way the app formats money.
        int grabbed = UserApi.getMeInCome().toBlocking().first().curIncome;
        assertTrue(grabbed > 0);
        View result = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("¥" + CommonUtils.formatMoney(grabbed) + "元(可提现)",
                ((TextView) result.findViewById(R.id.tv_red_envelope_result)).getText().toString());
        // Finishing this activity makes the next open create a new screen that asks for the
        // envelope state again.
        red.finish();

        ActivityRouter.openGrabRedEnvelope(main); // one envelope a wave: the button waits for the next
        red = AppRunner.follow(main, 2);
        Button grab = red.findViewById(R.id.btn_red_envelope_grab);
        // The second open shows the button disabled and waiting for the next round.
        assertFalse(grab.isEnabled());
        assertEquals("等待下一波", grab.getText().toString());

        Activity gifts = tapMine(main, R.id.v_mine_gift);
        assertTrue(gifts.toString(), gifts instanceof MineRedEnvelopeActivity);
        String list = AppRunner.describe(gifts);
        // The gift list shows the friend's 50 diamonds.
        assertTrue(list, list.contains(friend.nickName) && list.contains("+50钻石"));
    }

    @Test
    public void inviteFriendsByWechat() throws Exception {
        MainActivity main = mineTab();
        Activity invite = tapMine(main, R.id.tv_baobao_invite);
        assertTrue(invite.toString(), invite instanceof InvitationFriendActivity);
        ((ViewPager) invite.findViewById(R.id.pager)).setCurrentItem(1); // my invitations
        AppRunner.follow(invite, 2);
        View mine = pageView((FragmentActivity) invite, MyInvitationFragment.class);
        // A new user has invited no one yet.
        assertEquals("0人", ((TextView) mine.findViewById(R.id.tv_person_num)).getText().toString());

        ShareAnswers listener = new ShareAnswers();
        // The listener is only registered for the share itself and is removed in the finally block
        // even if a step fails.
        EventBus.getDefault().register(listener);
        try {
            AppRunner.click(invite, R.id.iv_share);
            // The share sheet is a dialog fragment found by its "share" tag; the first cell of its
            // grid is tapped.
            DialogFragment share = (DialogFragment) ((FragmentActivity) invite).getSupportFragmentManager().findFragmentByTag("share");
            ((GridView) share.getDialog().findViewById(R.id.gv)).performItemClick(null, 0, 0); // 微信
            // The share goes out through the WeChat entry activity.
            assertTrue(AppRunner.follow(invite, 2) instanceof WXEntryActivity);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        // The entry answers exactly once.
        assertEquals(1, listener.answers.size());
        assertEquals(300, listener.answers.get(0).type); // shared: the page reports it to the server
        // The backend holds one share record for the user.
        assertEquals(1, BackendServer.stored("share", AppSession.getUserId()).size());
    }

    @Test
    public void noticesOfAcceptedInvitationsAndCommissionLightTheRedDots() throws Exception {
        MainActivity main = mineTab();
        RespLogin me = AppSession.getLogin();
        NoticeRounds rounds = new NoticeRounds();
        // Registered before anything is sent, so every posting of the notice event is counted.
        EventBus.getDefault().register(rounds);
        ServiceController<IMService> im = Robolectric.buildService(IMService.class).create().startCommand(0, 1);
        try {
            // Logs the IM client in under the fixed account given here, so it can send the two
            // notices to the user.
            NIMClient.getService(AuthService.class).login(new LoginInfo("00000000", "server"));
            for (String type : new String[]{"15", "16"}) { // 好友接受邀请, 邀请佣金
                CustomNotification notice = new CustomNotification();
                notice.setSessionId(me.userId);
                notice.setSessionType(SessionTypeEnum.P2P);
                // The notice body carries only its message type.
                notice.setContent("{\"msgType\":\"" + type + "\"}");
                NIMClient.getService(MsgService.class).sendCustomNotification(notice);
            }
            AppSession.saveLogin(me); // the user's phone signs in again and gets them
            // Following the main screen lets the notices arrive and be handled.
            AppRunner.follow(main, 1);
        } finally {
            im.destroy();
            // The service is torn down and the counter unregistered whether or not the steps above
            // succeeded.
            EventBus.getDefault().unregister(rounds);
        }
        assertEquals(View.VISIBLE, mineView(main).findViewById(R.id.v_invitation_red_dot).getVisibility());
        assertEquals(View.VISIBLE, mineView(main).findViewById(R.id.v_income_red_dot).getVisibility());
        // Four postings are expected: two notices, each reposted once by the Mine tab.
        assertEquals("each notice and the Mine tab's one repost of it", 4, rounds.seen);
    }

    /** Counts the system notices posted; past 20 it stops the delivery, so a notice posted round and round ends. */
    public static class NoticeRounds {
        /**
         * How many times the notice event has been posted since registration.
         */
        int seen;

        @Subscribe(priority = 1)
        public void onEvent(EventSystemNoticeMsg notice) {
            // The count rises before the comparison, so the 21st posting is the first one
            // cancelled.
            if (++seen > 20) {
                EventBus.getDefault().cancelEventDelivery(notice);
            }
        }
    }

    /** What the WeChat entry tells the sharing screens. */
    public static class ShareAnswers {
        /**
         * Events in the order they arrived; the test reads the size and the first entry.
         */
        final List<EventLoginWechat> answers = new ArrayList<>();

        @Subscribe
        public void onEvent(EventLoginWechat answer) {
            answers.add(answer);
        }
    }

    @Test
    public void vipLevelFollowsWhatISpent() throws Exception {
        AppRunner.grantPermissions();
        RespLogin provider = AppRunner.loginNewUser();
        // The second user, still logged in when the Mine tab opens, pays the 80-yuan order and so
        // has spent 8000.
        AppRunner.loginNewUser(); // pays an 80-yuan order
        String orderId = OrderApi.createOrder("201", provider.userId, 8000, "1", 8000, "", "", "", "", null,
                System.currentTimeMillis(), "").toBlocking().first().orderId;
        assertTrue(BackendServer.markPaid(orderId));
        MainActivity main = openMine();
        Activity wallet = tapMine(main, R.id.tv_my_balance);
        ((ViewPager) wallet.findViewById(R.id.pager)).setCurrentItem(1); // 消费
        AppRunner.follow(wallet, 2);
        String spent = AppRunner.describe(wallet);
        assertTrue(spent, spent.contains("订单\n") && spent.contains("-80"));
        Activity vip = tapMine(main, R.id.v_vip_level);
        assertTrue(vip.toString(), vip instanceof MineVipLevelActivity);
        String level = AppRunner.describe(vip);
        // The current level is VIP2 with 8000 spent; 12000 more reaches VIP3, so VIP3 starts at
        // 8000 + 12000 = 20000.
        assertTrue(level, level.contains("VIP2\n  累计消费值 8000\n  再消费 12000 升级到 VIP3"));
        AppRunner.click(vip, R.id.tv_extra);
        String grades = AppRunner.describe(AppRunner.follow(vip, 2));
        // The grade table starts VIP2 at 5000 and marks it as the current level.
        assertTrue(grades, grades.contains("VIP2    累计消费值 5000    （当前等级）"));
    }

    @Test
    public void webPageCallsTheAppThroughTheBridge() throws Exception {
        MainActivity main = mineTab();
        Activity web = tapMine(main, R.id.iv_to_active_vip);
        assertTrue(web.toString(), web instanceof HtmlWebViewActivity);
        // The page's WebView is found by type in the activity's view tree.
        WebView page = (WebView) firstOf(web.getWindow().getDecorView(), WebView.class);
        // the page itself is on the vendor's web host, outside this machine: only its address is loaded
        assertEquals("http://web.vendor.example/callhtml/gohtmlnoid/agreement/lightvip", shadowOf(page).getLastLoadedUrl());
        // The bridge object registered under the name "Yuebaobao" is called directly, standing in
        // for the page's script.
        JsBridge bridge = (JsBridge) shadowOf(page).getJavascriptInterface("Yuebaobao");

        bridge.addMedia("{\"count\":1}"); // only providers may take part
        // Runs whatever the bridge posted to the main looper before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您还没有成为宝宝，不能参加该活动", ShadowToast.getTextOfLatestToast());
        // The ranking call opens the leaderboards.
        bridge.topRank();
        Activity top = AppRunner.follow(web, 2);
        assertTrue(top.toString(), top instanceof TenTopListActivity);
    }

    @Test
    public void oneYuanOrderPaidByWechatComesBackThroughThePayEntryAndTheNotice() throws Exception {
        MainActivity main = mineTab();
        // The IM service runs so the backend's payment notice can reach the app.
        ServiceController<IMService> im = Robolectric.buildService(IMService.class).create().startCommand(0, 1);
        Activity web = tapMine(main, R.id.iv_to_active_vip);
        JsBridge bridge = (JsBridge) shadowOf((WebView) firstOf(web.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("Yuebaobao");
        PayAnswers listener = new PayAnswers();
        EventBus.getDefault().register(listener);
        try {
            payOneYuanByWechat(web, bridge, "oneyuan-unpaid");
            assertEquals(0, listener.paid); // WeChat answers unpaid
            // A test hook in WXAPIFactory makes WeChat answer paid from now on; it is reset in the
            // finally block so later tests get the unpaid answer again.
            WXAPIFactory.setPaidForTest(true);
            payOneYuanByWechat(web, bridge, "oneyuan-paid");
            assertEquals(1, listener.paid);
            // The WeChat answer alone does not show the success toast.
            assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
            assertTrue(BackendServer.markPaid("oneyuan-paid")); // the pay provider's notice reaches the backend
            AppRunner.follow(web, 2);
            // The toast only appears after the backend's notice is delivered and followed.
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast()); // the backend's notice, in the page
        } finally {
            im.destroy();
            WXAPIFactory.setPaidForTest(false);
            EventBus.getDefault().unregister(listener);
        }
    }

    /** The page asks the app to pay a one-yuan order; the user keeps WeChat in the pay dialog and confirms. */
    private static void payOneYuanByWechat(Activity web, JsBridge bridge, String orderId) throws Exception {
        // 100 is one yuan in hundredths.
        bridge.payOrder(orderId, 100);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity entry = AppRunner.follow(web, 2);
        // The pay entry opens and finishes itself once it has answered.
        assertTrue(entry.toString(), entry instanceof WXPayEntryActivity && entry.isFinishing());
    }

    /** What the WeChat pay entry tells the screens that wait for a pay. */
    public static class PayAnswers {
        /**
         * How many times a paid answer was posted while the listener was registered.
         */
        int paid;

        @Subscribe
        public void onEvent(EventWechatPaySuccess answer) {
            paid++;
        }
    }

    /**
     * Depth-first search that checks a parent before its children and includes root itself. It
     * returns the first view of the type in layout order, or null.
     */
    private static View firstOf(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = firstOf(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible text view under root showing exactly this text, or null. */
    private static View withText(View root, String text) {
        // An invisible or gone view prunes its whole subtree, so text under a hidden parent is
        // never matched even if the child itself is visible.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is on the exact full text, not a substring.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
