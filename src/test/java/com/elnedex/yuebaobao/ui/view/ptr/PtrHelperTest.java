/*
 * Publishes 21 dynamics as a new user, opens MineDynamicListActivity, and follows its PtrLayout
 * and RecyclerView through three steps: the opening refresh, loading more at the end of the list,
 * and a manual pull. find and text walk the view tree to read the header and footer labels. touch
 * feeds raw MotionEvents to the PtrLayout to make the drag. The adapter count includes one footer
 * row, so a page of 20 counts as 21.
 */
package com.elnedex.yuebaobao.ui.view.ptr;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppRunner;
import com.elnedex.yuebaobao.model.PublishDynamicEntity;
import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.ui.activity.dynamic.MineDynamicListActivity;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pull-to-refresh and load-more as PtrHelper joins them on a list screen (my dynamics), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PtrHelperTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    private static void publish(int count) {
        for (int i = 0; i < count; i++) {
            PublishDynamicEntity entity = new PublishDynamicEntity();
            entity.content = "动态 " + i;
            DynamicApi.publishDynamic(entity).toBlocking().first();
        }
    }

    /**
     * Searches depth first, checking each view before its children and starting with the root.
     * Returns the first view of the type, or null when the subtree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View view) {
        // Reads the first TextView under the view. Throws NullPointerException when there is none.
        return ((TextView) find(view, TextView.class)).getText().toString();
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // downTime and eventTime are both now. x stays at 100 and only y changes, so the drag is
        // purely vertical.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    @Test
    public void refreshStartsCompletesAndLoadMoreEnds() throws Exception {
        AppRunner.loginNewUser();
        publish(21); // one more than the page (rows 20 in DynamicApi.getSelfDynamicList)
        Activity screen = AppRunner.start(MineDynamicListActivity.class, new Intent());
        PtrLayout ptr = screen.findViewById(R.id.ptr);
        RecyclerView list = screen.findViewById(R.id.rv);
        PtrHeaderView header = find(ptr, PtrHeaderView.class);

        // the screen opens with a refresh, which completes with the first page
        AppRunner.follow(screen, 2);
        // The opening refresh has finished, so the header is back on its idle label.
        assertFalse(ptr.isRefreshing());
        assertEquals("下拉刷新", text(header));
        assertEquals(20 + 1, list.getAdapter().getItemCount()); // the page and the footer

        // scrolled to the end: the next page loads, and with it the list ends
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Scrolling to the footer starts load-more. The second page adds the 21st dynamic, so the
        // count grows from 21 to 22.
        AppRunner.follow(screen, 2);
        assertEquals(21 + 1, list.getAdapter().getItemCount());
        list.scrollToPosition(21); // the footer row, below the new last dynamic
        // The footer row is only bound once it is in view and the looper has run the layout, so
        // the looper is idled before find.
        shadowOf(Looper.getMainLooper()).idle();
        LoadMoreFooterView footer = find(list, LoadMoreFooterView.class);
        assertNotNull(footer);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // The second page came back shorter than a full page, and the footer now reports the end
        // of the list.
        assertEquals("没有更多了", text(footer));

        // back at the top, a pull past the header starts a refresh that reloads the first page
        list.scrollToPosition(0);
        // Pull-to-refresh only starts with the list at its top.
        shadowOf(Looper.getMainLooper()).idle();
        touch(ptr, MotionEvent.ACTION_DOWN, 10);
        // Makes 16 moves of 40 px, from y 40 to 640, ending 630 px below the press at 10. That is
        // far enough for the header to offer release.
        for (int y = 40; y <= 640; y += 40) {
            touch(ptr, MotionEvent.ACTION_MOVE, y);
        }
        assertEquals("释放立即刷新", text(header));
        touch(ptr, MotionEvent.ACTION_UP, 640); // the answer can only arrive once the main looper runs again
        // Checked right after release, before any answer can arrive.
        assertTrue(ptr.isRefreshing());
        assertEquals("正在刷新...", text(header));
        AppRunner.follow(screen, 2);
        assertFalse(ptr.isRefreshing());
        // The refresh loads only the first page again, so the count drops from 22 back to 21.
        assertEquals(20 + 1, list.getAdapter().getItemCount());
    }
}
