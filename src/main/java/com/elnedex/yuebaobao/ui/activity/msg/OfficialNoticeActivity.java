/*
 * Lists official system notices in a RecyclerView and routes taps on them. initView attaches a
 * SystemMessagePresenter with this activity as its view and gives it a fixed session id. initData
 * connects the adapter and asks the presenter to refresh, which delivers messages through
 * showData. Taps arrive in onClick with a type code and value, and each code opens a different
 * page through ActivityRouter. Code 6 first looks the chat room up, then checks the current chat
 * state before entering. The presenter is detached in onDestroy.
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
import com.elnedex.yuebaobao.model.SystemMessageEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.presenter.ChatRoomPresenter;
import com.elnedex.yuebaobao.presenter.SystemMessagePresenter;
import com.elnedex.yuebaobao.presenter.order.SystemMessageListView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.SystemMessageAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfficialNoticeActivity extends BaseActivity implements SystemMessageListView, SystemMessageAdapter.OnMessageClickListener {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    private SystemMessageAdapter adapter;
    /**
     * Shared with the adapter, which renders this list directly, so every change here must be
     * followed by an adapter notify call.
     */
    private List<SystemMessageEntity> entities = new ArrayList<>();
    private SystemMessagePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_official_notice);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        mRv.setLayoutManager(manager);
        presenter = new SystemMessagePresenter();
        // The presenter created and attached here is the one initData's refresh call uses;
        // onDestroy pairs this with detach.
        presenter.attach(this);
        presenter.setSessionId("77777777");
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
            }

            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new SystemMessageAdapter(activity, entities);
        adapter.setOnMessageClickListener(this);
        mRv.setAdapter(adapter);
        presenter.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showData(List<SystemMessageEntity> messages) {
        // The first batch fills the empty list with a full refresh, and later batches are placed
        // on top. For example, with 5 notices shown and 3 arriving, the new ones take positions 0
        // to 2 and the old ones move to 3 to 7. The list then scrolls to the top so the new
        // notices are visible.
        if (CollectionUtils.isEmpty(entities)) {
            entities.addAll(messages);
            adapter.notifyDataSetChanged();
        } else {
            entities.addAll(0, messages);
            adapter.notifyItemRangeInserted(0, messages.size());
            mRv.scrollToPosition(0);
        }
    }

    /**
     *
     * type 类型:1.H5页面,2.跳转到个人详情,3.跳转到个人优惠券页面,4.跳转到个人钱包
     * <p>
     * 5.跳转到技能认证页面, 6.跳转到聊天室页面, 7.跳转到视频展示页面, 9.跳转到快速聊天页面.
     * <p>
     * value的值 type = 1 : H5页面跳转地址. ${userId}使用登录用户ID替换
     * <p>
     * type= 2 : 跳转到个人资料页面,该字段值为对应用户id;
     * <p>
     * type= 6 : 跳转到聊天室页面.该字段值为聊天室id;
     */
    @Override
    public void onClick(String type, String value, String title) {
        // Type codes are compared as strings. Code 8 and any unknown code fall through with no
        // action, and TextUtils.equals handles a null type without throwing.
        if (TextUtils.equals(type, "1")) {
            // Every occurrence of the ${userId} placeholder is replaced with the logged-in user's
            // id before the page opens.
            String url = value.replace("${userId}", AppSession.getUserId());

            ActivityRouter.openHtmlWebView(activity, url, title);
        } else if (TextUtils.equals(type, "2")) {
            //跳转到个人资料页面
            ActivityRouter.openOtherProfile(activity, value);
        } else if (TextUtils.equals(type, "3")) {
            //跳转到优惠券页面
            ActivityRouter.openVouchers(activity);
            EventTracker.onEvent(activity, "Msg_SystemNotifications_Coupon");

        } else if (TextUtils.equals(type, "4")) {
            //跳转钱包
            ActivityRouter.openMeWallet(activity);

        } else if (TextUtils.equals(type, "5")) {
            ActivityRouter.openAttestationSkillList(activity);
        } else if (TextUtils.equals(type, "6")) {
            //跳转聊天室
            enterChatRoomById(value);

        } else if (TextUtils.equals(type, "7")) {
            ActivityRouter.openVideoShowLarge(activity, value);
        } else if (TextUtils.equals(type, "9")) {
            ActivityRouter.openQuicklyChat(activity);
        }

    }

    private void enterChatRoomById(String value) {
        showLoading();
        // The lookup answers through a callback. A null entity means no room was found for that
        // id, and the user sees a room-closed toast.
        ChatRoomPresenter.findChatRoom(value, chatRoomListEntity -> {
            hideLoading();
            if (chatRoomListEntity != null) {
                enterChatRoom(chatRoomListEntity);
            } else {
                ToastUtils.show("聊天室已关闭");
            }
        });
    }

    /**
     * 进入聊天室
     */
    private void enterChatRoom(RespChatRoomList.ChatRoomListEntity chatRoomListEntity) {
        // Entry is refused while a flash chat is running or while friendsHelper reports mode 1.
        // Otherwise one of three paths is taken, and each logs the same event with the room id.
        if (AppApplication.chatPresenter != null) {
            ToastUtils.show("当前正在进行闪聊无法进入聊天室");
        } else if (AppApplication.friendsHelper != null && AppApplication.friendsHelper.mode == 1) {
            ToastUtils.show("请先关闭已开启的聊天室");
        } else {
            Map<String, String> valueMap = new HashMap<>();
            valueMap.put("Id", chatRoomListEntity.roomId);

            // When the found room is the one already joined, the router is given a null entity and
            // the joined room is not left.
            if (AppApplication.friendsHelper != null &&
                    TextUtils.equals(AppApplication.friendsHelper.roomInfo.roomId, chatRoomListEntity.roomId)) {
                EventTracker.onEvent(activity, "ChatRoom_IntoChatRoom", valueMap);
                ActivityRouter.openChatRoomChecked(getViewContext(), (RespChatRoomList.ChatRoomListEntity) null);
            } else if (AppApplication.friendsHelper != null &&
                    !TextUtils.equals(AppApplication.friendsHelper.roomInfo.roomId, chatRoomListEntity.roomId)) {
                EventTracker.onEvent(activity, "ChatRoom_IntoChatRoom", valueMap);
                // The currently joined room is left before the different room opens.
                AppApplication.friendsHelper.leaveRoom();
                ActivityRouter.openChatRoomChecked(activity, chatRoomListEntity);
            } else {
                // No room helper exists, so the found room opens directly.
                EventTracker.onEvent(activity, "ChatRoom_IntoChatRoom", valueMap);
                ActivityRouter.openChatRoomChecked(activity, chatRoomListEntity);
            }


        }


    }
}
