/*
 * Drives BlackListPresenter through a RecordingView that stores every page passed to showPagedData
 * together with its first-page flag. The test logs in a new user, registers one page's worth of
 * other users plus one, and blocks them all through UserApi. It then expects refresh to give a
 * full first page, loadBlackList to give the one user left over, and a second loadBlackList to
 * give an empty page. Answers arrive asynchronously, so each check reads the page at a fixed index
 * through next. That only works while the calls and their answers stay in order.
 */
package com.elnedex.yuebaobao.presenter;

import android.content.Context;
import android.os.Looper;

import com.elnedex.yuebaobao.app.AppRunner;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespBlackList;
import com.elnedex.yuebaobao.net.bean.resp.RespBlackResult;
import com.elnedex.yuebaobao.presenter.order.BlackListView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The blacklist pages against the backend stand-in: first page, next page, the end. */
@RunWith(RobolectricTestRunner.class)
public class BlackListPresenterTest {

    /**
     * Started once for the whole class, ahead of the first request any test makes.
     */
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    /** The pages the presenter hands its screen. */
    static class RecordingView implements BlackListView {
        /**
         * One entry per showPagedData call, in call order. The indexes 0 to 3 used by the test
         * count these calls, so an extra or a missing call shifts every later index.
         */
        final List<RespBlackList> pages = new ArrayList<>();
        /**
         * Runs parallel to pages: firstPage.get(i) is the flag that came with pages.get(i).
         */
        final List<Boolean> firstPage = new ArrayList<>();

        @Override
        public void showPagedData(RespBlackList data, boolean isFirstPage) {
            pages.add(data);
            firstPage.add(isFirstPage);
        }

        @Override
        public void showBlackResult(RespBlackResult respBlackResult) {
        }

        @Override
        public void showListLoading() {
        }

        @Override
        public void hideListLoading() {
        }

        @Override
        public Context getViewContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        /**
         * Any call here fails the test, so the end of the list has to arrive as an empty page
         * instead.
         */
        @Override
        public void onLoadMoreEnd() {
            throw new AssertionError("network error");
        }

        /**
         * Runs up to 100 rounds, each a 50 ms sleep for the network thread plus 50 ms of
         * main-looper time for the posted callbacks, which is about 5 s at most. If the page has
         * still not come, pages.get throws IndexOutOfBoundsException there.
         */
        RespBlackList next(int index) throws InterruptedException {
            for (int i = 0; i < 100 && pages.size() <= index; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            return pages.get(index);
        }
    }

    /**
     * The phone is "15" plus nine digits of the microsecond clock plus n. For example, a clock
     * ending in 123456 with n 0 gives 15000123456. Adding n keeps the numbers apart when the clock
     * has not moved between calls.
     */
    private static String newUserId(int n) {
        String phone = "15" + String.format("%09d", (System.nanoTime() / 1000 + n) % 1000000000L);
        // The code has to be sent first: BackendServer.smsCode returns the last code the backend
        // made for this phone.
        ApiClient.sendRegisterCode(phone).toBlocking().first();
        return ApiClient.register(phone, BackendServer.smsCode(phone), ImageUrlUtils.encryptPassword("secret1"))
                .toBlocking().first().userId;
    }

    @Test
    public void firstPageNextPageAndTheEnd() throws Exception {
        AppRunner.loginNewUser();
        BlackListPresenter presenter = new BlackListPresenter();
        RecordingView view = new RecordingView();
        presenter.setView(view);

        // The user is new, so this refresh comes back empty. Its rows field then gives the size of
        // a full page.
        presenter.refresh();
        RespBlackList empty = view.next(0);
        assertTrue(empty.blackList.isEmpty());
        int rows = empty.rows; // the page size UserApi.getBlackList asks for

        List<String> others = new ArrayList<>();
        // Registers rows + 1 users. With rows 20 that is 21: 20 on the first page and 1 on the
        // second.
        for (int i = 0; i <= rows; i++) {
            others.add(newUserId(i));
        }
        for (String other : others) {
            // The backend answers "1" for a request to block and "2" for any other state.
            assertEquals("1", UserApi.setBlackState(other, 1).toBlocking().first().blackState);
        }

        // Refreshing again starts from the first page, so this page must be full and carry the
        // first-page flag.
        presenter.refresh();
        RespBlackList first = view.next(1);
        assertEquals(rows, first.blackList.size());
        assertTrue(view.firstPage.get(1));

        // Continues after the refreshed page and is not flagged as first.
        presenter.loadBlackList();
        RespBlackList second = view.next(2);
        assertEquals(1, second.blackList.size());
        assertFalse(view.firstPage.get(2));
        List<String> listed = new ArrayList<>();
        // Gathered across both pages, the ids must match registration order, because the backend
        // lists blocked users in the order they were blocked.
        for (RespBlackList page : new RespBlackList[]{first, second}) {
            for (RespBlackList.BlackListBean user : page.blackList) {
                listed.add(user.userId);
            }
        }
        assertEquals(others, listed);

        // Loading once more past the last user gives an empty page, still not flagged as first.
        presenter.loadBlackList();
        RespBlackList end = view.next(3);
        assertTrue(end.blackList.isEmpty());
        assertFalse(view.firstPage.get(3));
    }
}
