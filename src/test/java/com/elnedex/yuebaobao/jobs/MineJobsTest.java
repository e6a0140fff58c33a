package com.elnedex.yuebaobao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppRunner;
import com.elnedex.calendar.wheelview.WheelView;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherProfile;
import com.elnedex.yuebaobao.model.ProfessionEntity;
import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.activity.user.MeRechargeListActivity;
import com.elnedex.yuebaobao.ui.activity.user.MeWalletActivity;
import com.elnedex.yuebaobao.ui.activity.user.VouchersActivity;
import com.elnedex.yuebaobao.ui.fragment.recharge.MeBalanceFragment;
import com.elnedex.yuebaobao.ui.activity.user.ModifyBirthdayActivity;
import com.elnedex.yuebaobao.ui.activity.user.ModifyInputActivity;
import com.elnedex.yuebaobao.ui.activity.user.ModifyProfileActivity;
import com.elnedex.yuebaobao.ui.activity.user.SelectProfessionActivity;
import com.elnedex.yuebaobao.ui.fragment.tab.MineTabFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29..J38: the Mine tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    /** A new user logged in, on the main screen with the Mine tab shown. */
    private static MainActivity mineTab() throws Exception {
        AppRunner.grantPermissions();
        AppRunner.loginNewUser();
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        AppRunner.click(main, R.id.layout_tab_mine);
        AppRunner.follow(main, 1);
        return main;
    }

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
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + activity);
    }

    /** Lets the app run for a while without following activities; returns the next one it started, or null. */
    private static Intent idleForStarted(int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps a row of the Mine tab and follows to the screen it opens. */
    private static Activity tapMine(MainActivity main, int id) throws Exception {
        mineView(main).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return AppRunner.follow(main, 1);
    }

    @Test
    public void editMyProfileNicknameBirthdayProfession() throws Exception {
        MainActivity main = mineTab();
        String me = com.elnedex.yuebaobao.app.AppSession.getUserId();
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
        AppRunner.follow(input, 2);
        assertTrue(input.isFinishing());

        AppRunner.click(profile, R.id.v_age);
        Activity birthday = AppRunner.follow(profile, 1);
        assertTrue(birthday.toString(), birthday instanceof ModifyBirthdayActivity);
        WheelView year = birthday.findViewById(R.id.wv_year);
        year.setCurrentItem(year.getCurrentItem() - 20);
        String age = ((TextView) birthday.findViewById(R.id.tv_age)).getText().toString();
        AppRunner.click(birthday, R.id.tv_extra);
        AppRunner.follow(birthday, 2);
        assertTrue(birthday.isFinishing());

        AppRunner.click(profile, R.id.v_profession);
        Activity profession = AppRunner.follow(profile, 1);
        assertTrue(profession.toString(), profession instanceof SelectProfessionActivity);
        ListView list = profession.findViewById(R.id.lv);
        list.performItemClick(null, 2, 2);
        AppRunner.follow(profession, 2);
        assertTrue(profession.isFinishing());

        RespOtherProfile stored = UserApi.getOtherProfile(me).toBlocking().first();
        assertEquals("小约同学", stored.nickName);
        assertEquals(age, String.valueOf(stored.age));
        assertEquals(((ProfessionEntity) list.getItemAtPosition(2)).name, stored.profession);
        assertEquals("小约同学", ((TextView) mineView(main).findViewById(R.id.tv_nick_name)).getText().toString());
    }

    @Test
    public void rechargeTheWalletPaysOnlyWhenPaidAndShowsInTheHistory() throws Exception {
        MainActivity main = mineTab();
        Activity wallet = tapMine(main, R.id.tv_my_balance);
        assertTrue(wallet.toString(), wallet instanceof MeWalletActivity);
        View balance = pageView((FragmentActivity) wallet, MeBalanceFragment.class);
        balance.findViewById(R.id.btn_recharge).performClick();
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());

        GridView packages = balance.findViewById(R.id.gv);
        System.out.println("click " + packages.performItemClick(null, 0, 0)+ " " + ShadowToast.shownToastCount()); // ¥6, paid through WeChat (the default)
        for (Fragment f : ((FragmentActivity) wallet).getSupportFragmentManager().getFragments()) {
            if (f instanceof MeBalanceFragment) { java.lang.reflect.Field fl = MeBalanceFragment.class.getDeclaredField("selectedItem"); fl.setAccessible(true); System.out.println("sel " + fl.get(f) + " " + f.getView()+" "+balance);}
        }
        System.out.println("click " + balance.findViewById(R.id.btn_recharge).performClick()+ " " + ShadowToast.shownToastCount());
        Intent payPage = idleForStarted(2);
        System.out.println("toast " + ShadowToast.getTextOfLatestToast() + " " + packages.getAdapter().getCount());
        assertEquals(Intent.ACTION_VIEW, payPage.getAction());
        String orderId = payPage.getData().getPathSegments().get(2); // .../recharge/vvx/<orderId>/inchat
        assertEquals(0, UserApi.getMeInCome().toBlocking().first().recharge); // the pay page answers unpaid

        assertTrue(BackendServer.markPaid(orderId));
        assertEquals(600, UserApi.getMeInCome().toBlocking().first().recharge);
        AppRunner.click(wallet, R.id.tv_extra);
        Activity history = AppRunner.follow(wallet, 2);
        assertTrue(history.toString(), history instanceof MeRechargeListActivity);
        assertTrue(AppRunner.describe(history), AppRunner.describe(history).contains("+6.00元"));

        Activity vouchers = tapMine(main, R.id.tv_my_voucher);
        assertTrue(vouchers.toString(), vouchers instanceof VouchersActivity);
        ((EditText) vouchers.findViewById(R.id.et_exchange_code)).setText("WELCOME10");
        AppRunner.click(vouchers, R.id.btn_exchange);
        AppRunner.follow(vouchers, 2);
        System.out.println(AppRunner.describe(vouchers));
        System.out.println(ShadowToast.getTextOfLatestToast());
    }

    @org.junit.Ignore
    @Test
    public void explore() throws Exception {
        MainActivity main = mineTab();
        System.out.println(AppRunner.describe(main));
        int[] ids = {R.id.layout_profile, R.id.tv_my_balance, R.id.tv_my_diamond, R.id.tv_my_voucher, R.id.tv_my_income,
                R.id.v_apply_baobao, R.id.v_mine_integral, R.id.v_contribute, R.id.v_mine_gift, R.id.tv_baobao_invite,
                R.id.v_vip_level, R.id.iv_to_active_vip};
        for (int id : ids) {
            try {
                Activity a = tapMine(main, id);
                System.out.println("=== " + main.getResources().getResourceEntryName(id));
                System.out.println(AppRunner.describe(a));
                System.out.println("toast " + ShadowToast.getTextOfLatestToast());
                if (a != main) {
                    a.finish();
                }
            } catch (Throwable t) {
                System.out.println("=== " + main.getResources().getResourceEntryName(id) + " FAILED");
                t.printStackTrace(System.out);
            }
        }
    }
}
