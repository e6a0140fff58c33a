/*
 * Hosts the chat room audience screen, whose content and behaviour live in a presenter kept in
 * AppApplication.chatRoomAudiencePresenter so it can outlive this activity. initData reuses or
 * creates that presenter, attaches this view and adds the presenter's view to the container. It
 * then starts pages from the room entry cached under "ROOM_INFO", or only refreshes when nothing
 * is cached. A new intent with cached room info destroys the old presenter and reruns initData.
 * Lifecycle calls, back presses and activity results are passed to the presenter.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.cache.ObjectCache;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.presenter.PresenterChatRoomAudience1;
import com.elnedex.yuebaobao.presenter.order.NavigableView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;

/**
 * 聊天室 - 直播间
 */
public class AudienceActivity extends BaseActivity implements NavigableView {

    private PresenterChatRoomAudience1 presenter;
    private ViewGroup container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        statusBarTintEnabled = false;
        setStatusBarColor(R.color.transparent);

        // Inflated without a parent so the root can serve as the container for the presenter's
        // view.
        container = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_audience_new, null, false);
        setContentView(container);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {


        // 单例的presenter
        presenter = AppApplication.chatRoomAudiencePresenter;

        // 如果为空，重新创建
        if (presenter == null) {
            // Reached only when no shared presenter exists; the new one is stored so later
            // instances reuse it.
            presenter = PresenterChatRoomAudience1.getInstance();
            AppApplication.chatRoomAudiencePresenter = presenter;
        }

        presenter.setView(this);

        View view = presenter.createView();
        container.addView(view);

        // 从缓存读取信息
        RespChatRoomList.ChatRoomListEntity item = (RespChatRoomList.ChatRoomListEntity) ObjectCache.get("ROOM_INFO");

        // A missing "from" extra counts as 2.
        int from = getIntent().getIntExtra("from", 2);

        // Without a cached entry the presenter keeps its current room and only refreshes its view.
        if (item != null) {
            presenter.setRoomEntity(item);
            presenter.setFrom(from);
            presenter.initPages();
        } else {
            presenter.refreshAudienceView();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so the rerun of initData reads its "from" extra.
        setIntent(intent);
        // 如果有数据，重新进入聊天室
        if (ObjectCache.contains("ROOM_INFO")) {
            if (presenter != null) {
                presenter.destroy();
            }

            // Clearing the shared reference makes initData take the getInstance path instead of
            // reusing the destroyed presenter.
            AppApplication.chatRoomAudiencePresenter = null;
            // The old presenter's view leaves before the new one is added.
            container.removeAllViews();

            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the audience whenever the screen is no longer visible.
        presenter.pauseAudience();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the views are removed; the presenter is not destroyed here and stays in
        // AppApplication for a later instance.
        container.removeAllViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //做分发
        if (presenter != null) {
            // The presenter decides what to do with results for requests made from this activity.
            presenter.forwardActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * 显示加载框
     */
    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void showData(Object event) {
    }

    @Override
    public void showProgress() {
        // Leaves the screen but keeps the shared presenter; if its room is open it is only paused,
        // so a later AudienceActivity can pick it up.
        finish();
        if (AppApplication.chatRoomAudiencePresenter != null && AppApplication.chatRoomAudiencePresenter.isRoomOpen) {
            AppApplication.chatRoomAudiencePresenter.pauseAudience();
        }
    }

    @Override
    public void hideProgress() {
        // Full exit: the presenter is destroyed and the shared reference cleared before finishing,
        // so the next entry starts fresh.
        if (presenter != null) {
            presenter.destroy();
        }

        AppApplication.chatRoomAudiencePresenter = null;

        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity closes only if the presenter's back handling does
        // it.
        presenter.onBackClick();
    }
}
