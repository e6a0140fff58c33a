/*
 * Drives the app from a fresh install to its main screen, checking which activity each step opens.
 * One test resets the saved login, the first-launch flag and the stored app version, then launches
 * SplashActivity with a launcher intent and expects the guide pages. It then moves to the guide's
 * last page, taps start and expects the first login screen. The other test registers a user on the
 * backend, builds the first login screen, types the phone and password and expects MainActivity
 * with its five tabs. AppRunner.follow is given how many activity starts to trace from the screen
 * it is passed.
 */
package com.elnedex.yuebaobao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppRunner;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.common.SharedPrefs;
import com.elnedex.yuebaobao.ui.activity.GuidePageActivity;
import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.activity.SplashActivity;
import com.elnedex.yuebaobao.ui.activity.user.LoginAndRegisterActivity;
import com.elnedex.yuebaobao.ui.activity.user.LoginFirstActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start of a new install, and logging in through the login screen to the five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    /**
     * The backend is started once for the whole class, before either test, because both tests
     * reach it through the app's screens.
     */
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void newInstallGoesThroughTheGuideToTheLoginScreen() throws Exception {
        AppSession.clearLogin(); // a new process: no login from an earlier test in this JVM
        SplashActivity.isFirstLaunch = true; // nor an earlier start
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).putString("app_version", ""); // a new install
        AppRunner.grantPermissions();
        // follow traces up to 4 starts here, 1 after the guide and 3 after the login.
        Activity shown = AppRunner.follow(AppRunner.start(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)), 4);
        // The activity's toString is the failure message, so a failed run names the screen that
        // was reached instead.
        assertTrue(shown.toString(), shown instanceof GuidePageActivity);

        ViewPager pager = shown.findViewById(R.id.pager);
        // The start button is tapped only after the pager is moved to its last index, which is
        // count - 1 (3 for four pages).
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppRunner.click(shown, R.id.tv_start);
        assertTrue(AppRunner.follow(shown, 1) instanceof LoginFirstActivity);
    }

    @Test
    public void logInThroughTheLoginScreenReachesTheFiveTabs() throws Exception {
        // registerUser returns the new phone number, and its password is the one typed below.
        String phone = AppRunner.registerUser("secret1");
        // The first login screen is built directly, so this test does not depend on the guide test
        // having run first.
        Activity first = Robolectric.buildActivity(LoginFirstActivity.class).setup().get();
        AppRunner.click(first, R.id.tv_login);
        Activity login = AppRunner.follow(first, 1);
        assertTrue(login instanceof LoginAndRegisterActivity);

        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        AppRunner.click(login, R.id.tv_login);
        // Three starts are traced from the login screen before the main screen is expected.
        Activity main = AppRunner.follow(login, 3);
        assertTrue(main.toString(), main instanceof MainActivity);
        ViewPager tabs = main.findViewById(R.id.vp_main);
        assertEquals(5, tabs.getAdapter().getCount());
    }
}
