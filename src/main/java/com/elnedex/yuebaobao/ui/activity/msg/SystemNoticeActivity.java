/*
 * Shows system messages for a second fixed session id and uses a loading dialog while loading.
 * Batches from SystemMessagePresenter fill or prepend msgList in showData, the same way as the
 * other notice screen. onClick routes nine message types, and some of them also log an event. Type
 * "6" starts a chain: enterChatRoom looks the room up asynchronously, then joinChatRoom checks the
 * app-wide chatPresenter and friendsHelper in AppApplication to decide whether to refuse, reopen
 * the current room or leave it and open the new one.
 */
package com.elnedex.yuebaobao.ui.activity.msg;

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
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.model.SystemMessageEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.presenter.order.SystemMessageListView;
import com.elnedex.yuebaobao.presenter.SystemMessagePresenter;
import com.elnedex.yuebaobao.presenter.ChatRoomPresenter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.SystemMessageAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemNoticeActivity extends BaseActivity implements SystemMessageListView, SystemMessageAdapter.OnMessageClickListener {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;

    private SystemMessagePresenter presenter;

    private SystemMessageAdapter adapter;
    private List<SystemMessageEntity> msgList = new ArrayList<>();

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_system_notice);
    }

    @Override protected void initView() {
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRv.setLayoutManager(linearLayoutManager);

        presenter = new SystemMessagePresenter();
        presenter.attach(this);
        // The session id is set before the refresh that initData calls.
        presenter.setSessionId("99999999");

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override public void onBackClick(View v) {
                finishPage();
            }

            @Override public void onExtraClick(View v) {

            }
        });
    }

    @Override protected void initData() {
        adapter = new SystemMessageAdapter(activity, msgList);

        adapter.setOnMessageClickListener(this);
        mRv.setAdapter(adapter);

        presenter.refresh();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void showLoading() {
        // Tied to the loading dialog, so enterChatRoom's own showLoading/hideLoading calls also
        // show and hide it.
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showData(List<SystemMessageEntity> list) {
        // Empty msgList leads to a full rebind. A non-empty one gets the batch as a top range
        // insert, followed by a scroll to position 0 so the new items are visible.
        if (CollectionUtils.isEmpty(msgList)) {
            msgList.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            msgList.addAll(0, list);
            adapter.notifyItemRangeInserted(0, list.size());
            mRv.scrollToPosition(0);
        }
    }

    /**
     * Type "1" also passes url to the web view, types "3", "5" and "6" log an event, and any type
     * outside "1"–"9" does nothing.
     */
    @Override public void onClick(String type, String data, String url) {
        if (TextUtils.equals(type, "1")) {
            String target = data.replace("${userId}", AppSession.getUserId());
            ActivityRouter.openHtmlWebView(activity, target, url);
        } else if (TextUtils.equals(type, "2")) {
            ActivityRouter.openOtherProfile(activity, data);
        } else if (TextUtils.equals(type, "3")) {
            ActivityRouter.openVouchers(activity);
            EventTracker.onEvent(activity, "Msg_SystemNotifications_Coupon");
        } else if (TextUtils.equals(type, "4")) {
            ActivityRouter.openMeWallet(activity);
        } else if (TextUtils.equals(type, "5")) {
            ActivityRouter.openAttestationSkillList(activity);
            EventTracker.onEvent(activity, "Msg_BecomeBaby");
        } else if (TextUtils.equals(type, "6")) {
            enterChatRoom(data);
            EventTracker.onEvent(activity, "Msg_SystemNotifications_ChatRoom_EnterentRoom");
        } else if (TextUtils.equals(type, "7")) {
            ActivityRouter.openVideoShowLarge(activity, data);
        } else if (TextUtils.equals(type, "8")) {
            ActivityRouter.openGrabRedEnvelope(activity);
        } else if (TextUtils.equals(type, "9")) {
            ActivityRouter.openQuicklyChat(activity);
        }
    }

    private void enterChatRoom(String data) {
        // The dialog is shown before the asynchronous lookup and hidden in the callback whether or
        // not a room came back. A null room shows a toast and goes no further.
        showLoading();
        ChatRoomPresenter.findChatRoom(data, new ChatRoomPresenter.RoomCallback() {
            @Override public void onRoomFound(RespChatRoomList.ChatRoomListEntity roomListEntity) {
                hideLoading();
                if (roomListEntity != null) {
                    joinChatRoom(roomListEntity);
                } else {// 关闭了
                    ToastUtils.show("聊天室已关闭");
                }
            }
        });
    }

    private void joinChatRoom(RespChatRoomList.ChatRoomListEntity roomListEntity) {
        // The checks run in order, so a non-null chatPresenter refuses entry even when
        // friendsHelper would also refuse.
        if (null != AppApplication.chatPresenter) {
            // 提示您当前在闪聊中，不能进入聊天室
            ToastUtils.show("当前正在进行闪聊无法进入聊天室");
        } else if (null != AppApplication.friendsHelper && AppApplication.friendsHelper.mode == 1) {
            // 请先关闭已开接的聊天室
            ToastUtils.show("请先关闭已开启的聊天室");
        } else {
            // The same room-id parameter map is logged with one event name in all three branches
            // below.
            Map<String, String> params = new HashMap<>();
            params.put("Id", roomListEntity.roomId);

            // When friendsHelper already holds this room, the checked screen opens with null
            // instead of the room entity. When it holds a different room, exitRoom runs before the
            // new room opens. With no friendsHelper, the room opens directly.
            if (AppApplication.friendsHelper != null
                    && TextUtils.equals(AppApplication.friendsHelper.roomInfo.roomId, roomListEntity.roomId)) {
                // 正在聊天中的聊天室
                // 直接跳页面
                EventTracker.onEventWithParams(activity, "ChatRoom_IntoChatRoom", params);
                ActivityRouter.openChatRoomChecked(activity, null);
            } else if (null != AppApplication.friendsHelper &&
                    !TextUtils.equals(AppApplication.friendsHelper.roomInfo.roomId, roomListEntity.roomId)) {
                // 切换聊天室
                EventTracker.onEventWithParams(activity, "ChatRoom_IntoChatRoom", params);
                AppApplication.friendsHelper.exitRoom();
                ActivityRouter.openChatRoomChecked(activity, roomListEntity);
            } else {
                EventTracker.onEventWithParams(activity, "ChatRoom_IntoChatRoom", params);
                ActivityRouter.openChatRoomChecked(activity, roomListEntity);
            }
        }
    }
}
