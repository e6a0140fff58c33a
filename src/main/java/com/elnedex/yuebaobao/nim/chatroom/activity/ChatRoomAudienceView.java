/*
 * Builds a listener's view of a live room on top of ChatRoomLiveView. The host-only buttons are
 * hidden at construction. enterRoom copies the chosen room's list entry into the inherited room
 * fields and enters as audience. Loading, closing and back presses are handed to the controller,
 * so setController must be called before enterRoom, since those paths use the controller without a
 * null check.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.ChatRoomRequests;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomReport;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.PresenterChatRoomAudience1;
import com.elnedex.yuebaobao.ui.widget.pop.ClickCallback;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * 直播间 (audience): enters someone's room as a listener, on the host's layout without the host's
 * mic, speaker and dispatch buttons; gifts go to the host.
 */
public class ChatRoomAudienceView extends ChatRoomLiveView {
    private static final String[] REPORT_REASONS = {"反动政治", "骚扰谩骂", "淫秽色情", "广告欺诈"};

    private PresenterChatRoomAudience1 controller;

    public ChatRoomAudienceView(Context context) {
        super(context);
        // Hidden right after the inherited layout is built, so these host controls never show for
        // a listener.
        mIvMicState.setVisibility(GONE);
        mIvSoundSpeaker.setVisibility(GONE);
        mIvSendOrders.setVisibility(GONE);
    }

    public void setController(PresenterChatRoomAudience1 controller) {
        this.controller = controller;
    }

    public void enterRoom(RespChatRoomList.ChatRoomListEntity room) {
        // Every room field comes from the list entry. The host's id and nickname are what
        // showGiftPanel later sends gifts to, and the host's avatar becomes the cover.
        roomId = room.roomId;
        ownerId = room.managerUserId;
        ownerNickName = room.managerNickName;
        coverImage = room.managerHeadImg;
        roomName = room.roomName;
        roomCategory = room.roomType;
        introduce = room.roomExt;
        channelId = room.channelId;
        showLoading();
        enterChatRoom(true);
    }

    @Override
    protected void enterChatRoom(boolean audience) {
        super.enterChatRoom(audience);
        // The controller's flag is set after the inherited entry call returns and is cleared again
        // in closeRoom.
        controller.isRoomOpen = true;
    }

    @Override
    protected void showLoading() {
        controller.showLoading();
    }

    @Override
    protected void hideLoading() {
        controller.hideLoading();
    }

    /** Audience gifts go to the host. */
    @Override
    protected void onGiftButton() {
        showGiftPanel();
    }

    public void showGiftPanel() {
        showSendGift(ownerId, ownerNickName);
    }

    /** 退出房间: only this listener leaves; the room goes on. */
    @Override
    public void closeRoom() {
        // This listener leaves first; then the flag is cleared and the controller closes the page.
        leaveRoom(false);
        controller.isRoomOpen = false;
        controller.closeRoom();
    }

    /** 举报房间 */
    public void reportRoom() {
        ItemMenuPopWindow window = new ItemMenuPopWindow(getContext(), REPORT_REASONS);
        window.getBackground().setAlpha(0);
        window.setOnSelectListener(new ClickCallback<Integer>() {
            @Override
            public void onClick(Integer which) {
                // The chosen index is read from the end of the list: which 0 sends the last
                // reason, and which 3 sends the first. The request runs on an io thread, and its
                // results arrive on the main thread.
                ChatRoomRequests.reportChatRoom(roomId, REPORT_REASONS[REPORT_REASONS.length - 1 - which])
                        .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ResultObserver<RespChatRoomReport>() {
                            @Override
                            public void onResult(RespChatRoomReport result) {
                                ToastUtils.show("举报成功");
                            }

                            @Override
                            public void onFailure(int code, String msg, Object obj) {
                                ToastUtils.show(msg);
                            }

                            @Override
                            public void showError(String msg) {
                                ToastUtils.show(R.string.net_error);
                            }
                        });
            }
        });
        window.showAtLocation(this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /** Back closes the gift panel first; otherwise the page goes while the room keeps playing. */
    @Override
    public void onBackPressed() {
        if (sendGiftLayout.getVisibility() == View.VISIBLE) {
            sendGiftLayout.setVisibility(View.GONE);
        } else {
            controller.onBackFromMore();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result straight to the inherited handleActivityResult.
        handleActivityResult(requestCode, resultCode, data);
    }
}
