/*
 * Launches SplashActivity with a launcher intent, lets the app run for app.seconds seconds
 * (default 4) and prints the screen shown. When the guide appears, it jumps to the last page, taps
 * start, follows for two more seconds and prints the screen again.
 */
package com.elnedex.yuebaobao.app;

import android.app.Activity;
import android.content.Intent;

import android.support.v4.view.ViewPager;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.activity.GuidePageActivity;
import com.elnedex.yuebaobao.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): the backend stand-in, then the launcher activity; the app runs from
 * there and the screen it shows is printed. Not part of the test run (its name ends in Start):
 * mvn -B -o test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    static {
        try {
            AppRunner.startBackend();
        } catch (java.io.IOException e) {
            // A static initialiser cannot throw a checked exception, so the IOException is
            // wrapped.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void start() throws Exception {
        AppRunner.grantPermissions();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity shown = AppRunner.follow(AppRunner.start(SplashActivity.class, launcher),
                Integer.getInteger("app.seconds", 4));
        if (shown instanceof GuidePageActivity) {
            // a new install shows the guide: page through it and tap its start button, as a user does
            System.out.println(AppRunner.describe(shown));
            ViewPager pager = shown.findViewById(R.id.pager);
            // count - 1 is the last guide page, where tv_start is then tapped.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            AppRunner.click(shown, R.id.tv_start);
            shown = AppRunner.follow(shown, 2);
        }
        System.out.println(AppRunner.describe(shown));
    }
}
