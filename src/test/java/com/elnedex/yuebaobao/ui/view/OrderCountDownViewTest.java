/*
 * Stores an order of a chosen age in AppSession, opens WriteOrderWaitingActivity on it, and reads
 * OrderCountDownView's text. The time left is 480 s minus ImManager's elapsed seconds, shown in
 * mm:ss as built by left. An order 476 s old shows 00:04, and within 5 more seconds the screen
 * toasts the timeout and finishes. ImManager is a shared singleton, so it is reset between the two
 * orders and after the test.
 */
package com.elnedex.yuebaobao.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppRunner;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.common.ImManager;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrder;
import com.elnedex.yuebaobao.ui.activity.order.WriteOrderWaitingActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order countdown on the waiting screen: 8 minutes from the order's time, shown as mm:ss, then the order times out. */
@RunWith(RobolectricTestRunner.class)
public class OrderCountDownViewTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    /**
     * Runs even after a failed test, so a running countdown and a stored order never carry over
     * into later tests.
     */
    @After
    public void stopTimer() {
        ImManager.getInstance().reset();
        AppSession.setWriteOrder((RespWriteOrder) null);
    }

    private static Activity waitFor(long orderAgeMillis) {
        RespWriteOrder order = new RespWriteOrder();
        // nanoTime gives each order its own id.
        order.orderId = "o" + System.nanoTime();
        order.orderTimeStamp = java.util.Calendar.getInstance().getTimeInMillis() - orderAgeMillis; // the clock ImManager reads
        AppSession.setWriteOrder(order);
        return AppRunner.start(WriteOrderWaitingActivity.class, new Intent().putExtra("orderId", order.orderId));
    }

    private static String shown(Activity screen) {
        OrderCountDownView view = screen.findViewById(R.id.v_order_count_down);
        // Bitmap.createBitmap rejects a width of 0, so a view that has not been laid out still
        // gets a canvas 1 pixel wide.
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), 100, Bitmap.Config.ARGB_8888)));
        return ((TextView) view.getChildAt(0)).getText().toString();
    }

    private static String left(int seconds) {
        // For example, 379 s gives "06:19". A fixed Locale.CHINA keeps the digits plain ASCII
        // whatever the default locale is.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Test
    public void textCountsDownAsTimePassesThenTheOrderTimesOut() throws Exception {
        AppRunner.loginNewUser();
        Activity screen = waitFor(100_000);
        int start = ImManager.getInstance().getElapsedSeconds(); // 100, plus the seconds the screen took to open
        // The upper bound allows up to 19 s for the screen to open. With start 101 the text must
        // read left(379), which is "06:19".
        assertTrue(String.valueOf(start), start >= 100 && start < 120);
        assertEquals(left(480 - start), shown(screen));

        AppRunner.follow(screen, 3);
        int elapsed = ImManager.getInstance().getElapsedSeconds();
        // follow must move the count on by at least 2 s. The text is then checked against the new
        // elapsed value, not against a fixed string.
        assertTrue(start + " " + elapsed, elapsed >= start + 2);
        assertEquals(left(480 - elapsed), shown(screen));
        screen.finish();
        // Resetting here lets the second order's countdown start from its own time.
        ImManager.getInstance().reset();

        Activity last = waitFor(476_000);
        // 480 - 476 leaves 4 s.
        assertEquals("00:04", shown(last));
        AppRunner.follow(last, 5);
        assertEquals(last.getString(R.string.order_timeout), ShadowToast.getTextOfLatestToast());
        assertTrue(last.isFinishing());
    }
}
