/*
 * Walks a new install from the launch screen through sign-in to the five main tabs, driving it
 * only by touches at control centres. Before each touch, touch calls checkControls on the whole
 * window, which walks the view tree and uses hit, isWithin and centre to test every clickable view
 * with an id. The fault texts build up in the static faults buffer across all screens, and screen
 * names where each fault was seen. The single assertion at the end of the test reports them all
 * together.
 */
package com.elnedex.yuebaobao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppRunner;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.common.SharedPrefs;
import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.activity.SplashActivity;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollableLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new install on a phone of 360 by 740 dp, walked by touch from the first screen to the five tabs.
 * On each screen every control (a clickable view with an id) must have a size, lie on the screen
 * (unless a scrolling parent holds it) and take a touch at its centre; a scrolling view must not be cut off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {
    /**
     * Shared by every checkControls call and never cleared, so it holds all faults from the whole
     * walk until the final assertion.
     */
    private static final StringBuilder faults = new StringBuilder();
    /**
     * Set before each checkControls pass so that fault lines name the activity they came from.
     */
    private static String screen;

    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void everyControlFromTheStartToTheTabsCanBeTouched() throws Exception {
        // Clears the login, the first-launch flag and the stored app_version, so the walk starts
        // at the guide pages and the login screen.
        AppSession.clearLogin();
        SplashActivity.isFirstLaunch = true;
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).putString("app_version", "");
        AppRunner.grantPermissions();
        String phone = AppRunner.registerUser("secret1");
        Activity shown = AppRunner.follow(AppRunner.start(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)), 4);

        // The pager is jumped straight to its last page, because tv_start is touched next and the
        // control walk only looks at the page currently shown.
        ViewPager guide = shown.findViewById(R.id.pager);
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        shown = AppRunner.follow(shown, 1);
        shown = touch(shown, R.id.tv_start);
        shown = touch(shown, R.id.tv_login);
        ((EditText) shown.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) shown.findViewById(R.id.et_password)).setText("secret1");
        shown = touch(shown, R.id.tv_login);
        assertTrue(shown.toString(), shown instanceof MainActivity);
        // touch checks a screen before it touches, so each tab is checked when the next tab is
        // touched. The home tab, touched last, is checked at the end of the test.
        for (int tab : new int[]{R.id.layout_tab_chat_room, R.id.layout_tab_discover, R.id.layout_tab_message,
                R.id.layout_tab_mine, R.id.layout_tab_home}) {
            shown = touch(shown, tab);
        }
        screen = "MainActivity";
        // Checks the screen reached by the last tab touch, which no later touch would cover.
        checkControls(shown.getWindow().getDecorView(), shown.getWindow().getDecorView(), false);
        assertTrue(faults.toString(), faults.length() == 0);
    }

    /** Checks the screen's controls, touches one at its centre as a finger does, and follows the app. */
    private static Activity touch(Activity activity, int id) throws Exception {
        View root = activity.getWindow().getDecorView();
        screen = activity.getClass().getSimpleName();
        checkControls(root, root, false);
        View control = activity.findViewById(id);
        // Window coordinates are used because the events go to the decor view, whose origin is the
        // window's top left.
        int[] at = centre(control);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // DOWN and UP share one down time, so they form a single tap with no movement.
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0], at[1], 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs the click work posted to the main thread, so any activity start is queued before
        // follow looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return AppRunner.follow(activity, 3);
    }

    private static void checkControls(View root, View view, boolean scrolled) {
        // Views that are INVISIBLE or GONE are skipped along with their whole subtree, so hidden
        // controls never raise faults.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.isClickable() && view.getId() != View.NO_ID) {
            String name = screen + " " + view.getResources().getResourceEntryName(view.getId());
            int[] at = centre(view);
            Rect shown = new Rect();
            // The centre counts as on screen only when the visible part of the view contains it
            // and it also lies inside the root's bounds.
            boolean onScreen = view.getGlobalVisibleRect(shown) && shown.contains(at[0], at[1])
                    && at[0] < root.getWidth() && at[1] < root.getHeight();
            // When the control is off screen, hit is set to the control itself, so the covered
            // test below always passes for it.
            View hit = onScreen ? hit(root, at[0], at[1]) : view;
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.append(name).append(" is 0 px\n");
            } else if (!onScreen && !scrolled) {
                faults.append(name).append(" is off the screen\n");
            } else if (!isWithin(hit, view) && !isWithin(view, hit)) {
                faults.append(name).append(" is covered by ").append(hit).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Besides the known scrolling types, any view that can still scroll up or down counts
            // as scrolling.
            boolean scrolls = view instanceof ScrollView || view instanceof HorizontalScrollView
                    || view instanceof NestedScrollView || view instanceof ScrollableLayout || view instanceof AbsListView
                    || view instanceof RecyclerView
                    || view.canScrollVertically(1) || view.canScrollVertically(-1);
            Rect shown = new Rect();
            // a scrolling view must show whole, unless it moves up as a head above it folds away
            boolean moved = view instanceof ScrollableLayout || view.getParent() instanceof CoordinatorLayout;
            // For example, a list 1000 px tall that shows only 600 px is reported. The test is
            // made only on the outermost scroller, since scrolled is true for anything nested
            // inside one.
            if (scrolls && !scrolled && !moved && view.getHeight() > 0 && (!view.getGlobalVisibleRect(shown)
                    || shown.height() < view.getHeight() || shown.width() < view.getWidth())) {
                faults.append(screen).append(' ').append(view).append(" is cut off\n");
            }
            // From here down the tree, controls inside any scrolling ancestor may lie off screen
            // without a fault.
            scrolls |= scrolled;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Only the page whose left edge equals the pager's scroll offset is walked. With
                // 720 px pages and item 2 shown, that is the page at left 1440.
                if (view instanceof ViewPager && child.getLeft() != view.getScrollX()) {
                    continue; // a page beside the one shown
                }
                checkControls(root, child, scrolls);
            }
        }
    }

    /** The view a touch at (x, y) reaches: the last drawn clickable view under it, or the root. */
    private static View hit(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first, the reverse of their drawing order, so the
            // topmost view under the point wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                if (child.getVisibility() == View.VISIBLE && x >= at[0] && y >= at[1]
                        && x < at[0] + child.getWidth() && y < at[1] + child.getHeight()) {
                    View inner = hit(child, x, y);
                    if (inner != null) {
                        return inner;
                    }
                }
            }
        }
        // Returns null when nothing clickable lies under the point, so the caller moves on to
        // earlier siblings or to itself.
        return view.isClickable() ? view : null;
    }

    private static boolean isWithin(View view, View ancestor) {
        // The walk up stops when a parent is not a View, such as the window's root, above the
        // decor view.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Integer division rounds down. A view at x 100 that is 41 px wide has its centre at x
        // 120.
        return new int[]{at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }
}
