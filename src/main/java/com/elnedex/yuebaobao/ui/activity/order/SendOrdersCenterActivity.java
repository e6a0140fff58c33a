/*
 * Lists chat-room orders with pull-to-refresh and paging, and opens the chat room behind a tapped
 * order. initView attaches ChatRoomOrderPresenter and hands the list, header and this activity to
 * PtrHelper as the refresh listener. initData builds the adapter with a load-more footer, then
 * starts loading, auto refresh and a message query. A pull calls refreshChatRoomOrders and the
 * footer calls reloadChatRoomOrders; both results come back through showPagedData. A tap looks up
 * the room with ChatRoomPresenter. joinChatRoom then chooses what to do from the app-wide
 * chatPresenter and friendsHelper fields.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomOrderList;
import com.elnedex.yuebaobao.presenter.ChatRoomOrderPresenter;
import com.elnedex.yuebaobao.presenter.ChatRoomPresenter;
import com.elnedex.yuebaobao.presenter.order.ChatRoomOrderListView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.SendOrderCenterAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendOrdersCenterActivity extends BaseActivity implements ChatRoomOrderListView, SendOrderCenterAdapter.OnOrderClickListener,
        BaseLoadMoreAdapter.OnLoadMoreListener, PtrHelper.OnRefreshListener {

    private LinearLayoutManager layoutManager;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;

    private ChatRoomOrderPresenter presenter;
    private SendOrderCenterAdapter adapter;
    /**
     * Only passed to the adapter's constructor; later pages go through adapter.setData and
     * addData, not through this list.
     */
    private List<RespChatRoomOrderList.ChatRoomOrderListBean> orderList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyDefaultStatusBar();
        setContentView(R.layout.activity_send_order_center);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        presenter = new ChatRoomOrderPresenter();
        presenter.attachView(this);

        layoutManager = new LinearLayoutManager(activity);
        PtrHeaderView header = new PtrHeaderView(activity);
        // PtrHelper wires the header, list and layout manager together, and calls onRefresh on
        // this activity when the user pulls down.
        PtrHelper.setup(mPtr, header, mRv, layoutManager, SendOrdersCenterActivity.this);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new SendOrderCenterAdapter(activity, orderList);
        LoadMoreFooterView mLoadMoreFooterView = new LoadMoreFooterView(activity);
        adapter.setLoadMoreView(mLoadMoreFooterView);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnOrderClickListener(this);
        mRv.setAdapter(adapter);

        presenter.loadChatRoomOrders();

        mPtr.autoRefresh();

        presenter.queryMessages();
    }

    @Override
    public void onRefresh() {
        presenter.refreshChatRoomOrders();
    }

    @Override
    public void showLoading() {
        // Called after a refresh page: it stops the pull-to-refresh animation and turns paging
        // back on.
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void hideLoading() {
        // Called after a load-more page so the footer can trigger the next page.
        adapter.resetLoadMoreState();
    }

    @Override
    public void onLoadMoreEnd() {

    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showPagedData(RespChatRoomOrderList chatRoomOrderList, boolean isRefresh) {

        if (isRefresh) {
            adapter.setData(chatRoomOrderList.chatRoomOrderList);
            showLoading();
        } else {
            adapter.addData(chatRoomOrderList.chatRoomOrderList);
            hideLoading();
        }

        // A page shorter than rows means there are no more pages. With rows 20, 12 items turn load
        // more off, while 20 items keep it on. The adapter is notified once, after both branches.
        if (chatRoomOrderList.chatRoomOrderList.size() < chatRoomOrderList.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChangedWithHeaderFooter();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.reloadChatRoomOrders();
    }

    @Override
    public void onOrderClick(RespChatRoomOrderList.ChatRoomOrderListBean order) {

        EventTracker.track(activity, "Msg_SendOrderCenter_OrderTaking_Click");

        // The room id goes into enterChatRoom, whose parameter is named orderId.
        enterChatRoom(order.roomId);
    }

    /**
     * 进入聊天室之前的必要检查
     */
    private void enterChatRoom(String orderId) {
        // The dialog stays up until findChatRoom calls back and is hidden on both results; a null
        // entity shows the closed-room toast.
        showLoadingDialog();
        ChatRoomPresenter.findChatRoom(orderId, new ChatRoomPresenter.RoomCallback() {
            @Override
            public void onRoomFound(RespChatRoomList.ChatRoomListEntity entity) {

                hideLoadingDialog();
                if (entity != null) {
                    joinChatRoom(entity);
                } else {
                    ToastUtils.show("聊天室已关闭");
                }
            }
        });
    }

    /**
     * 创建或加入聊天室
     */
    private void joinChatRoom(RespChatRoomList.ChatRoomListEntity entity) {
        // Entry is refused while a chatPresenter exists or friendsHelper is in mode 1; only after
        // both checks pass is a room opened.
        if (AppApplication.chatPresenter != null) {
            ToastUtils.show("当前正在进行闪聊无法进入聊天室");
        } else if (AppApplication.friendsHelper != null
                && AppApplication.friendsHelper.mode == 1) {
            ToastUtils.show("请先关闭已开启的聊天室");
        } else {
            // The "Id" entry carries the room id for the tracking event, which is sent on each of
            // the three paths below.
            Map<String, String> data = new HashMap<>();
            data.put("Id", entity.roomId);
            if (AppApplication.friendsHelper != null
                    && TextUtils.equals(AppApplication.friendsHelper.roomInfo.roomId,
                    entity.roomId)) {
                //如果已加入相同的聊天室则不退出上次的聊天室
                EventTracker.track(activity, "ChatRoom_IntoChatRoom", data);
                // For the same room, exitRoom is not called and null is passed instead of the
                // entity.
                ActivityRouter.openChatRoomChecked((Context) activity, (RespChatRoomList.ChatRoomListEntity) null);
            } else if (AppApplication.friendsHelper != null
                    && !TextUtils.equals(AppApplication.friendsHelper.roomInfo.roomId, entity.roomId)) {
                //如果已加入不同的聊天室则退出已加入的聊天室
                EventTracker.track(activity, "ChatRoom_IntoChatRoom", data);
                // The current room is left before openChatRoomChecked is given the new entity.
                AppApplication.friendsHelper.exitRoom();
                ActivityRouter.openChatRoomChecked(activity, entity);
            } else {
                //加入新的聊天室
                EventTracker.track(activity, "ChatRoom_IntoChatRoom", data);
                ActivityRouter.openChatRoomChecked(activity, entity);
            }
        }
    }
}
