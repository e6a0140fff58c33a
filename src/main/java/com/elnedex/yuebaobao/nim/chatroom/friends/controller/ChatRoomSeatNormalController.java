/*
 * Runs a chat room's seat bar by forwarding FriendsSeatView2 calls to a single SeatLayout2 and
 * routing that layout's user actions back through viewCallback and ChatRoomCommandSender. Calls
 * must come in order. onViewCreated binds mVSeatLayout, and setSeatInfoAction supplies
 * viewCallback. Only then may setupSeats run, because it reads the room entity and its listeners
 * use viewCallback. setupSeats registers the mic-apply and seat-click listeners, then seats the
 * room manager in the master seat. After that, the remaining methods mostly pass state updates
 * straight through to the layout.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.RequestCallback;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.model.ChatRoomFriendsSeatDatas;
import com.elnedex.yuebaobao.net.bean.resp.RespChatInfo;
import com.elnedex.yuebaobao.nim.chatroom.info.CallInfo;
import com.elnedex.yuebaobao.nim.chatroom.member.ChatRoomCommandSender;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomViewCallback;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.FriendsSeatView2;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.SeatLayout2;
import com.elnedex.yuebaobao.ui.widget.pop.FriendSeatPopupWindow;

import java.util.Iterator;
import java.util.Map;

public class ChatRoomSeatNormalController extends BaseChatRoomBar<Object> implements FriendsSeatView2 {
    /**
     * Null until setSeatInfoAction is called; nearly every callback below dereferences it without
     * a check.
     */
    ChatRoomViewCallback viewCallback;
    @Bind(R.id.v_seatlayout)
    SeatLayout2 mVSeatLayout;

    public ChatRoomSeatNormalController(Context context, int roomType, int userRole) {
        super(context, roomType, userRole);
        // Stores the role in the inherited field that setupSeats reads for bindRoom and for
        // deciding whether to force the layout visible.
        this.userRole = userRole;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_chatroom_seat_normal;
    }

    @Override
    protected void onViewCreated(View view) {
        // Fills mVSeatLayout; any method touching the layout before this runs would hit a null
        // field.
        ButterKnife.bind(this, view);
    }

    @Override
    public void setSeatInfoAction(ChatRoomViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    @Override
    public void updateSeatData(int type, int index, ChatRoomFriendsSeatDatas datas) {

    }

    @Override
    public void replaceSeatData(int type, int friendSeatIndex, ChatRoomFriendsSeatDatas friendsChairDatas) {

    }

    @Override
    public void showSeatData(int type, int index, ChatRoomFriendsSeatDatas chairBeanFriendsList) {

    }

    /**
     * Requires setSeatInfoAction to have been called first, since viewCallback.getRoomEntity() is
     * used here without a null check. loadRoomInfo runs before bindRoom, as in ChatRoomSeatController,
     * so the room's flags are read from the current room helper.
     */
    public void setupSeats() {
        mVSeatLayout.loadRoomInfo();
        // The controller's context must be a BaseActivity, or this cast throws ClassCastException.
        mVSeatLayout.bindRoom((BaseActivity) getContext(), viewCallback.getRoomEntity().roomId, userRole);
        mVSeatLayout.setRoomType(8, String.valueOf(roomType));
        // Only success matters: viewCallback is told the mic is on, while failures and exceptions
        // are silently dropped.
        mVSeatLayout.setOnApplyMicCallBack(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                viewCallback.onMicStateChanged(true);
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        mVSeatLayout.setSeatOnClickListener(new SeatLayout2.SeatClickListener() {
            @Override
            public void onMicSwitch(String roomId, boolean open) {
                // The first argument is the current room's id from the room entity; the listener's
                // own roomId argument and the open flag follow it.
                ChatRoomCommandSender.getInstance().sendMasterMicCommand(viewCallback.getRoomEntity().roomId, roomId, open);
            }

            @Override
            public void onPayGift(String roomId, String roomName) {
                viewCallback.onPayGift(roomId, roomName);
            }

            @Override
            public void onAttentionUser(String roomId) {
                viewCallback.onUserChanged(roomId);
            }

            @Override
            public void onKickFromSeat(String roomId, int seatIndex) {
                // A kick is reported as a remote state update (first flag true) with state 0 for
                // that seat.
                viewCallback.onStateUpdated(true, 0, seatIndex, roomId);
            }

            @Override
            public void onSeatClose(int index) {
                // Only this callback checks viewCallback for null; the other callbacks dereference it
                // directly.
                if (viewCallback != null) {
                    viewCallback.onSeatChanged(index);
                }
            }

            @Override
            public void onSeatStateChange(int state, int seatIndex) {
                // Flip the seat state: 2 becomes 0, anything else becomes 2
                final int tmpState;
                if (state == 2) {
                    tmpState = 0;
                } else {
                    tmpState = 2;
                }

                // For example, clicking a seat in state 2 sends 0, while a seat in state 0 or 1
                // sends 2; the local seat map only changes once the server reports success.
                ChatRoomCommandSender.getInstance().updateSeatAndNotify(viewCallback.getRoomEntity().roomId, seatIndex, tmpState, new RequestCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer param) {
                        // Removes the first entry whose CallInfo has a non-empty account and a
                        // seat number equal to seatIndex. For example, with entries for seats 3
                        // and 5 and seatIndex 5, only the seat-5 entry goes. Removing through the
                        // iterator keeps the loop valid, and break stops after one match.
                        Iterator<Map.Entry<String, CallInfo>> keyIterator = viewCallback.getSeatMap().entrySet().iterator();
                        while (keyIterator.hasNext()) {
                            Map.Entry<String, CallInfo> entry = keyIterator.next();
                            int index = entry.getValue().getSeatNum();
                            String roomId = entry.getValue().getAccount();
                            if (!TextUtils.isEmpty(roomId) && seatIndex == index) {
                                keyIterator.remove();
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
            }

            @Override
            public void onShowUserInfo(String roomId) {
                // The listener's roomId argument is passed on as the user whose profile is opened.
                ActivityRouter.openOtherProfile(getContext(), roomId);
            }
        });
        // The master seat is built from the room entity's manager fields and always gets seat
        // state 1.
        CallInfo callInfo = new CallInfo();
        callInfo.setNick(viewCallback.getRoomEntity().managerNickName);
        callInfo.setHeadImg(viewCallback.getRoomEntity().managerHeadImg);
        callInfo.setAccount(viewCallback.getRoomEntity().managerUserId);
        callInfo.setSeatState(1);
        mVSeatLayout.setMasterSeatUser(callInfo);
        // Only role 1 forces the layout visible here; for other roles, visibility is left to
        // setSeatsVisible.
        if (userRole == 1) {
            mVSeatLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setMasterSeatUser(CallInfo callInfo) {
        // Replaces whatever setupSeats put in the master seat with the given user.
        mVSeatLayout.setMasterSeatUser(callInfo);
    }

    @Override
    public void showNoticeWithType(String nickName, String avatar, int type) {
        // Passes the notice data through to the layout's updateSeatData, with the type unchanged.
        mVSeatLayout.updateSeatData(nickName, avatar, type);
    }

    @Override
    public void updateSpeakerVolumes(Map<String, Integer> speakers, int mixedEnergy) {
        mVSeatLayout.updateSpeakerVolumes(speakers, mixedEnergy);
    }

    @Override
    public void applyForMic(int seat, int flag) {
        // The seat and flag arguments are ignored; the layout always receives 99999 and 2.
        mVSeatLayout.applyForMic(99999, 2);
    }

    @Override
    public void showSeat(int position) {

    }

    @Override
    public void showSeatBadge(int givingCount, int position) {

    }

    @Override
    public void setSeatsVisible(boolean visible) {
        // INVISIBLE rather than GONE, so the seat area keeps its space in the parent layout while
        // hidden.
        mVSeatLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setSeatUser(CallInfo callInfo, int seat) {
        mVSeatLayout.setSeatUser(callInfo, seat);
    }

    @Override
    public void updateSeatState(int state, int selectedSeatIndex) {
        // getSeatUser may return null for an empty seat, which the check below handles.
        CallInfo callInfo = mVSeatLayout.getSeatUser(selectedSeatIndex);

        // Only when the seat's account is the logged-in user does viewCallback hear about the
        // change, reported as a local update (first flag false). The layout's seat status is set
        // in every case.
        if (callInfo != null && !TextUtils.isEmpty(callInfo.getAccount()) && TextUtils.equals(callInfo.getAccount(), AppSession.getUserId())) {
            viewCallback.onStateUpdated(false, state, selectedSeatIndex, callInfo.getAccount());
        }
        mVSeatLayout.setSeatStatus(selectedSeatIndex, state);
    }

    @Override
    public void removeSeatUser(String account) {
        // Removes the seat holding the given account from the layout.
        mVSeatLayout.removeSeatUser(account);
    }

    @Override
    public void removeSeat(int position) {

    }

    @Override
    public void showStateCountdown(int stateType, int seconds) {

    }

    @Override
    public void clearMasterSeat() {
        // Empties the master seat that setupSeats filled with the room manager.
        mVSeatLayout.clearMasterSeat();
    }

    @Override
    public void setSeatMute(int type, boolean state, int position) {

    }

    @Override
    public void showChatInfo(final RespChatInfo respChatInfo) {
        // A new popup is created on every call. show fills it with respChatInfo before
        // showAtLocation centres it over parentView, and its background alpha is set to 0.
        final FriendSeatPopupWindow menuPopupWindow = new FriendSeatPopupWindow(context);
        menuPopupWindow.show(null, 0, respChatInfo);
        menuPopupWindow.getBackground().setAlpha(0);
        menuPopupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);

        menuPopupWindow.setMenuListener(new FriendSeatPopupWindow.MenuDetailsListener() {
            @Override
            public void menuDetails(View v) {
                // The clicked view's tag must be a String; any tag other than the three menu keys
                // does nothing.
                switch ((String) v.getTag()) {
                    case "MENU_PAY":
                        viewCallback.onPayGift(respChatInfo.userId, respChatInfo.nickName);
                        break;
                    case "MENU_ATTENTION":
                        viewCallback.onUserChanged(respChatInfo.userId);
                        break;
                    case "MENU_INFO":
                        ActivityRouter.openOtherProfile(context, respChatInfo.userId);
                        break;
                }
            }
        });
    }

    @Override
    public void setHaveSentApplyMic(boolean applyPending) {
        // Tells the layout whether a mic application is pending; note the layout's method spells
        // it setHaveSendApplyMic.
        this.mVSeatLayout.setHaveSendApplyMic(applyPending);
    }

    @Override
    public void setOnSeat(boolean onSeat) {
        // Records on the layout whether the current user is seated.
        this.mVSeatLayout.setIsOnSeat(onSeat);
    }
}
