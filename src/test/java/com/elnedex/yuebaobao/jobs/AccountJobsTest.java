/*
 * Runs account flows end to end on Robolectric against the shared backend server. Each test either
 * seeds SharedPrefs and relaunches from SplashActivity or opens a login screen directly, then
 * clicks through screens with AppRunner and checks toasts, AppSession and the backend's own
 * answers. Session state, the EventBus and Robolectric's recorded activity and service starts all
 * carry over between tests, so helpers clear the login, unregister old subscribers or drain
 * recorded starts before relying on them. Phones are built from nanoTime so that each run
 * registers new numbers.
 */
package com.elnedex.yuebaobao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppRunner;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.common.SharedPrefs;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.service.SystemConfigService;
import com.elnedex.yuebaobao.service.UpdateAppService;
import com.elnedex.yuebaobao.ui.activity.GuidePageActivity;
import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.activity.SplashActivity;
import com.elnedex.yuebaobao.ui.activity.attestation.BindPhoneActivity;
import com.elnedex.yuebaobao.ui.activity.setting.ModificationPassWordActivity;
import com.elnedex.yuebaobao.ui.activity.setting.SettingActivity;
import com.elnedex.yuebaobao.ui.activity.user.ForgetPasswordActivity;
import com.elnedex.yuebaobao.ui.activity.user.LoginAndRegisterActivity;
import com.elnedex.yuebaobao.ui.activity.user.LoginFirstActivity;
import com.elnedex.yuebaobao.ui.activity.user.WithdrawActivity;
import com.elnedex.yuebaobao.ui.fragment.user.RegisterFragment;
import com.elnedex.yuebaobao.ui.widget.dialog.UpdateVersionDialog;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.greenrobot.eventbus.EventBus;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start with a saved account, register, third-party login, passwords, the tabs, settings, update. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Once per JVM; later classes reuse the same server.
        AppRunner.startBackend();
    }

    /** A second start of the process: the version is known and an account is saved. */
    private static Activity startAgain(String phone, String password) throws Exception {
        // Four seconds covers the splash, the automatic login and the opening of the next screen.
        return AppRunner.follow(launch(phone, password), 4);
    }

    private static Activity launch(String phone, String password) {
        // Cleared so the splash must log in from the saved account rather than reuse a session.
        AppSession.clearLogin();
        SharedPrefs prefs = SharedPrefs.getInstance(RuntimeEnvironment.getApplication());
        // Version, account and encrypted password as an earlier run would leave them; the upgrade
        // test publishes releases relative to this 1.0.3.
        prefs.putString("app_version", "1.0.3");
        prefs.putString("login_account", phone);
        prefs.putString("login_password", ImageUrlUtils.encryptPassword(password));
        // The static flag survives between launches in one JVM, so it is set back before each
        // launch.
        SplashActivity.isFirstLaunch = true;
        AppRunner.grantPermissions();
        return AppRunner.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // The first fragment of the type wins; none at all fails the test with a message.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + activity);
    }

    /**
     * The text is set directly, with no key events; the cast fails if the id is not an EditText.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void tap(View root, int id) {
        // Unlike AppRunner.click, this works under any root view, such as a fragment's view or a
        // dialog's decor view.
        root.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void secondStartLogsTheSavedAccountInAndOpensTheTabs() throws Exception {
        String phone = AppRunner.registerUser("secret1");
        Activity shown = startAgain(phone, "secret1");
        assertTrue(shown.toString(), shown instanceof MainActivity);
        // A user id in the session means the saved account logged in without a login screen.
        assertNotNull(AppSession.getUserId());

        // the ID check and the withdrawal account (as IDAuthActivity and WithdrawSettingActivity send them) stay set at the next start
        UserApi.submitIdAuth("张三", "1", "11010519491231002X", "a.jpg", "b.jpg", "c.jpg").toBlocking().first();
        UserApi.updateAlipayAccount("zhangsan@example.com").toBlocking().first();
        // A fresh start means the values on the screen come back from the backend after login.
        shown = startAgain(phone, "secret1");
        AppRunner.click(shown, R.id.layout_tab_mine);
        AppRunner.click(shown, R.id.tv_my_income);
        Activity income = AppRunner.follow(shown, 1);
        AppRunner.click(income, R.id.btn_withdraw);
        Activity withdraw = AppRunner.follow(income, 2);
        assertTrue(withdraw.toString(), withdraw instanceof WithdrawActivity);
        AppRunner.click(withdraw, R.id.tv_extra); // 提现账号设置
        String account = AppRunner.describe(AppRunner.follow(withdraw, 1));
        assertTrue(account, account.contains("张三") && account.contains("zhangsan@example.com"));

        // A wrong saved password sends the splash to LoginFirstActivity, shows the toast and
        // leaves the session empty.
        Activity refused = startAgain(phone, "wrong99");
        assertTrue(refused.toString(), refused instanceof LoginFirstActivity);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(AppSession.getLogin());
    }

    @Test
    public void registerWithPhoneCodeAndPasswordOpensTheTabs() throws Exception {
        AppSession.clearLogin();
        Activity first = Robolectric.buildActivity(LoginFirstActivity.class).setup().get();
        AppRunner.click(first, R.id.tv_register);
        Activity screen = AppRunner.follow(first, 1);
        assertTrue(screen instanceof LoginAndRegisterActivity);
        View form = fragment(screen, RegisterFragment.class).getView();

        // For example, nanoTime/1000 mod 100000000 = 12345678 gives 13912345678.
        String phone = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        type(form, R.id.et_phone, phone);
        tap(form, R.id.tv_get_validate);
        // Following lets the code request reach the backend before smsCode is read.
        AppRunner.follow(screen, 1);
        String code = BackendServer.smsCode(phone);
        assertNotNull(code);

        type(form, R.id.et_password, "secret2");
        tap(form, R.id.tv_register);
        // Without a code, registering is refused on the screen with a toast and no login.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertNull(AppSession.getLogin());

        type(form, R.id.et_validate_code, code);
        tap(form, R.id.tv_register);
        Activity main = AppRunner.follow(screen, 2);
        assertTrue(main.toString(), main instanceof MainActivity);
        assertEquals(phone, SharedPrefs.getInstance(main).getString("login_account", ""));
        // The backend stored the encrypted password: logging in with the same encryption returns a
        // user id.
        assertNotNull(ApiClient.login(phone, ImageUrlUtils.encryptPassword("secret2")).toBlocking().first().userId);
    }

    /** The next start of this service the app asked for (Robolectric only records starts). */
    private static Intent startedService(Class<? extends android.app.Service> type) {
        Intent intent;
        // Each recorded start is taken off the list as it is read, so non-matching starts before
        // the match are lost and a later call sees only newer starts.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    @Test
    public void qqLoginThenBindAPhone() throws Exception {
        AppSession.clearLogin();
        Activity first = Robolectric.buildActivity(LoginFirstActivity.class).setup().get();
        AppRunner.click(first, R.id.iv_login_qq);
        Activity main = AppRunner.follow(first, 2);
        assertTrue(main.toString(), main instanceof MainActivity);
        // The QQ button alone reaches the tabs and marks the login as third-party.
        assertEquals("1", AppSession.getLogin().isThirdLogin);

        AppRunner.click(main, R.id.layout_tab_mine);
        // The bind prompt is checked here while visible and again after binding, when it must be
        // hidden.
        assertTrue(main.findViewById(R.id.v_bind_phone).isShown());
        AppRunner.click(main, R.id.v_bind_phone);
        Activity bind = AppRunner.follow(main, 1);
        assertTrue(bind.toString(), bind instanceof BindPhoneActivity);
        String phone = "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        type(bind.getWindow().getDecorView(), R.id.et_phone, phone);
        AppRunner.click(bind, R.id.tv_submit);
        // Submitting before any code is requested is refused on the screen.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        AppRunner.click(bind, R.id.tv_get_validate);
        AppRunner.follow(bind, 1);
        type(bind.getWindow().getDecorView(), R.id.et_validate_code, BackendServer.smsCode(phone));
        AppRunner.click(bind, R.id.tv_submit);
        AppRunner.follow(bind, 1);
        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", AppSession.getLogin().isBandPhone);
        assertFalse(main.findViewById(R.id.v_bind_phone).isShown());
        // the phone is now an account: the reset-password code is sent to it
        assertNotNull(ApiClient.sendResetCode(phone).toBlocking().first());
    }

    /**
     * Login screens of earlier tests are never destroyed here and stay on the EventBus; in a real
     * process only the one showing would hear WeChat's one-time code.
     */
    @SuppressWarnings("unchecked")
    private static void dropEarlierLoginScreens(Activity showing) throws Exception {
        // Reads EventBus's private typesBySubscriber map to list current subscribers; the keys are
        // copied because unregister changes the map.
        java.lang.reflect.Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<Object, ?>) field.get(EventBus.getDefault())).keySet())) {
            // Only the showing screen stays subscribed.
            if (subscriber instanceof LoginFirstActivity && subscriber != showing) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
    }

    @Test
    public void wechatLoginStopsAtTheBlankedKey() throws Exception {
        AppSession.clearLogin();
        Activity first = Robolectric.buildActivity(LoginFirstActivity.class).setup().get();
        // Done before the click so only this screen hears the response.
        dropEarlierLoginScreens(first);
        AppRunner.click(first, R.id.iv_login_wechat);
        // The dialog shown after the click must be closed once the flow ends (checked below).
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The user info read under the blanked "" key has no such field: no login, the screen stays.
        AppRunner.follow(first, 2);
        assertFalse(first.isFinishing());
        assertNull(AppSession.getLogin());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        String phone = AppRunner.registerUser("secret1");
        Activity first = Robolectric.buildActivity(LoginFirstActivity.class).setup().get();
        AppRunner.click(first, R.id.tv_login);
        Activity login = AppRunner.follow(first, 1);
        AppRunner.click(login, R.id.tv_forget_password);
        Activity reset = AppRunner.follow(login, 1);
        assertTrue(reset.toString(), reset instanceof ForgetPasswordActivity);

        // This first tap comes before a phone is typed, and nothing is asserted for it.
        AppRunner.click(reset, R.id.tv_get_validate);
        type(reset.getWindow().getDecorView(), R.id.et_phone, phone);
        AppRunner.click(reset, R.id.tv_get_validate);
        AppRunner.follow(reset, 1);
        type(reset.getWindow().getDecorView(), R.id.et_validate_code, BackendServer.smsCode(phone));
        type(reset.getWindow().getDecorView(), R.id.et_password, "newpass3");
        type(reset.getWindow().getDecorView(), R.id.et_password_again, "newpass4");
        AppRunner.click(reset, R.id.tv_submit);
        // Mismatched passwords are refused on the screen before anything is sent.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(reset.getWindow().getDecorView(), R.id.et_password_again, "newpass3");
        AppRunner.click(reset, R.id.tv_submit);
        AppRunner.follow(reset, 1);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // On success the screen finishes itself.
        assertTrue(reset.isFinishing());
        assertNotNull(ApiClient.login(phone, ImageUrlUtils.encryptPassword("newpass3")).toBlocking().first().userId);
    }

    @Test
    public void eachTabShowsItsContent() throws Exception {
        // The session is saved before MainActivity starts, so it opens logged in.
        AppRunner.loginNewUser();
        Activity main = AppRunner.start(MainActivity.class, new Intent());
        AppRunner.follow(main, 1);
        ViewPager tabs = main.findViewById(R.id.vp_main);
        int[] tabButtons = {R.id.layout_tab_home, R.id.layout_tab_chat_room, R.id.layout_tab_discover,
                R.id.layout_tab_message, R.id.layout_tab_mine};
        // Button i must select page i, and that page's fragment must be resumed, visible, scrolled
        // into place and laid out with width, not just created.
        for (int i = 0; i < tabButtons.length; i++) {
            AppRunner.click(main, tabButtons[i]);
            AppRunner.follow(main, 1);
            assertEquals(i, tabs.getCurrentItem());
            Fragment shown = ((android.support.v4.app.FragmentPagerAdapter) tabs.getAdapter()).getItem(i);
            assertTrue(shown + " shows nothing", shown.isResumed() && shown.getView().isShown()
                    && shown.getView().getLeft() == tabs.getScrollX() && shown.getView().getWidth() > 0);
        }
        // A single back press only warns and leaves the activity open.
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void logoutGoesBackToTheLoginScreen() throws Exception {
        AppRunner.loginNewUser();
        Activity main = AppRunner.start(MainActivity.class, new Intent());
        AppRunner.click(main, R.id.iv_setting);
        Activity setting = AppRunner.follow(main, 1);
        assertTrue(setting.toString(), setting instanceof SettingActivity);

        AppRunner.click(setting, R.id.tv_logout);
        // The newest dialog is the logout confirmation.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // The dialog's own decor view is the root for finding its button.
        tap(confirm.getWindow().getDecorView(), R.id.tv_sure);
        Activity shown = AppRunner.follow(setting, 1);
        assertTrue(shown.toString(), shown instanceof LoginFirstActivity);
        assertNull(AppSession.getLogin());
        // The saved password is emptied along with the session.
        assertEquals("", SharedPrefs.getInstance(shown).getString("login_password", ""));
    }

    @Test
    public void settingsScreensShowTheirContent() throws Exception {
        // The first user's id becomes the blacklist target of the second user, who stays logged
        // in.
        String other = AppRunner.loginNewUser().userId;
        AppRunner.loginNewUser();
        com.elnedex.yuebaobao.net.api.UserApi.setBlackState(other, 1).toBlocking().first();
        Activity setting = AppRunner.start(SettingActivity.class, new Intent());

        // Every screen is opened from the same SettingActivity; follow returns the newest start
        // each time.
        AppRunner.click(setting, R.id.tv_modify_password);
        Activity change = AppRunner.follow(setting, 1);
        assertTrue(change.toString(), change instanceof ModificationPassWordActivity);
        assertTrue(AppRunner.describe(change).contains("修改密码"));

        AppRunner.click(setting, R.id.tv_black_list);
        Activity black = AppRunner.follow(setting, 1);
        android.widget.ListView blackList = black.findViewById(R.id.lv_black_list);
        // Exactly the one user blacklisted above is listed.
        assertEquals(1, blackList.getAdapter().getCount());

        AppRunner.click(setting, R.id.tv_feedback);
        Activity feedback = AppRunner.follow(setting, 1);
        AppRunner.click(feedback, R.id.tv_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback.getWindow().getDecorView(), R.id.et_feedback, "聊天室偶尔没有声音");
        AppRunner.click(feedback, R.id.tv_submit);
        AppRunner.follow(feedback, 1);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());

        AppRunner.click(setting, R.id.tv_guest_serve);
        Activity service = AppRunner.follow(setting, 1);
        android.support.v7.widget.RecyclerView services = service.findViewById(R.id.rv_guest_serve);
        assertTrue(services.getAdapter().getItemCount() > 0);

        AppRunner.click(setting, R.id.tv_city);
        Activity city = AppRunner.follow(setting, 1);
        android.widget.ListView cities = city.findViewById(R.id.lv_city);
        assertTrue(cities.getAdapter().getCount() > 0);

        AppRunner.click(setting, R.id.tv_guide);
        Activity guide = AppRunner.follow(setting, 1);
        assertTrue(guide.toString(), guide instanceof GuidePageActivity);
    }

    /** The next start with this account, the config service the splash asks for run; the update offer on the tabs, or null. */
    private static UpdateVersionDialog offerAtNextStart(String phone) throws Exception {
        Activity splash = launch(phone, "secret1");
        // Robolectric only records the service start, so the service is built from the recorded
        // intent and run by hand (create, then one startCommand) before the splash is followed.
        Robolectric.buildService(SystemConfigService.class, startedService(SystemConfigService.class)).create().startCommand(0, 1);
        Activity main = AppRunner.follow(splash, 4);
        assertTrue(main.toString(), main instanceof MainActivity);
        // The offer is found by the fragment tag upgrade, and is null when none was shown.
        return (UpdateVersionDialog) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("upgrade");
    }

    private static String offeredVersion(UpdateVersionDialog offer) {
        assertNotNull("no update offered", offer);
        // The dialog shows the version prefixed with V.
        return ((android.widget.TextView) offer.getView().findViewById(R.id.tv_version_code)).getText().toString();
    }

    @Test
    public void newerReleaseIsOfferedAndItsDownloadStarted() throws Exception {
        String phone = AppRunner.registerUser("secret1");
        String url = BackendServer.baseUrl() + "/download/yuebaobao_1.0.4.apk";
        try {
            BackendServer.publishAndroidUpgrade("1.0.3", url, false);
            // A release equal to the stored 1.0.3 offers nothing and stores no upgrade.
            assertNull(offerAtNextStart(phone));
            assertNull(AppSession.getUpgrade());

            BackendServer.publishAndroidUpgrade("1.0.10", url, false); // newer than 1.0.3 number by number
            assertEquals("V1.0.10", offeredVersion(offerAtNextStart(phone)));

            BackendServer.publishAndroidUpgrade("1.0.4", url, false);
            UpdateVersionDialog offer = offerAtNextStart(phone);
            assertEquals("V1.0.4", offeredVersion(offer));
            // Confirming closes the offer and starts UpdateAppService with the URL and version as
            // extras.
            tap(offer.getView(), R.id.btn_confirm);
            // UpdateAppService's DownloadManager request is refused on this SDK (its own public folder): see the report
            Intent download = startedService(UpdateAppService.class);
            assertEquals(url, download.getStringExtra("url"));
            assertEquals("1.0.4", download.getStringExtra("version"));
            assertFalse(offer.isVisible());
        } finally {
            // Runs even on failure, so later tests start with nothing published and no stored
            // upgrade.
            BackendServer.publishAndroidUpgrade(null, null, false);
            AppSession.setUpgrade(null);
        }
    }
}
