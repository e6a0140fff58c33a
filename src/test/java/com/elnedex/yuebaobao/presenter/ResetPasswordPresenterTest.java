/*
 * Runs ResetPasswordPresenter against the backend while a RecordingView logs the order of its
 * loading, retry and data callbacks. awaitCalls pumps the main looper until enough calls are
 * logged. After the code is sent, the test reads the real code from the backend and resets with a
 * code certain to differ. It then expects the server's error message as a toast, and the old
 * password must still sign in.
 */
package com.elnedex.yuebaobao.presenter;

import android.content.Context;
import android.os.Looper;

import com.elnedex.yuebaobao.app.AppRunner;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.presenter.order.RetryContextView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Resetting a password against the backend stand-in: a wrong SMS code reaches the user as the server's message. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordPresenterTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    /** What the presenter hands its screen, in order. */
    static class RecordingView implements RetryContextView {
        /**
         * Each callback appends its name. The whole list is compared as a string, so both order
         * and count matter. The list is cleared between the two requests.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onRetry() {
            calls.add("retry");
        }

        @Override
        public void showData(Object data) {
            calls.add("data");
        }

        @Override
        public void hideLoading() {
            calls.add("hide");
        }

        @Override
        public void showLoading() {
            calls.add("show");
        }

        @Override
        public Context getViewContext() {
            return RuntimeEnvironment.getApplication();
        }
    }

    /**
     * Polls up to 100 times, each a 50 ms sleep plus 50 ms of main-looper time, until count calls
     * are logged. It returns either way, so a short log fails at the equality check that follows.
     */
    private static void awaitCalls(RecordingView view, int count) throws InterruptedException {
        for (int i = 0; i < 100 && view.calls.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessageAndKeepsThePassword() throws Exception {
        String phone = AppRunner.registerUser("secret1");
        ResetPasswordPresenter presenter = new ResetPasswordPresenter();
        RecordingView view = new RecordingView();
        presenter.setView(view);

        presenter.sendValidateCode(phone);
        awaitCalls(view, 4);
        assertEquals("[hide, show, retry, show]", view.calls.toString());
        // The backend keeps the last code it sent for each phone. Null would mean the send never
        // reached it.
        String code = BackendServer.smsCode(phone);
        assertNotNull(code);

        view.calls.clear();
        // Picks a code that cannot match: "111111" when the real one is "000000", and "000000"
        // otherwise.
        presenter.resetPassword(phone, code.equals("000000") ? "111111" : "000000", ImageUrlUtils.encryptPassword("secret2"));
        awaitCalls(view, 2);
        assertEquals("[hide, show]", view.calls.toString());
        // The backend checks the code before it touches the password and fails with this message.
        // The presenter shows that message as a toast, and the password stays unchanged.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // the old password still logs in
        assertNotNull(ApiClient.login(phone, ImageUrlUtils.encryptPassword("secret1")).toBlocking().first().userId);
    }
}
