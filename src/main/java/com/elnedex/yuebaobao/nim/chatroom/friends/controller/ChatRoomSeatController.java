/*
 * Connects the SeatLayout2 seat grid with a ChatRoomViewCallback. Calls arriving through
 * FriendsSeatView2 are forwarded to the layout. User actions reported by the layout's listeners go
 * back to the callback, or are sent as room commands through ChatRoomCommandSender. The order
 * matters: onViewCreated binds the layout, setSeatInfoAction supplies the callback, and only then
 * may initSeats run, because it reads the room entity from that callback. The seat map owned by
 * the callback is also edited here when a seat-state command succeeds.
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
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.model.ChatRoomFriendsSeatDatas;
import com.elnedex.yuebaobao.net.bean.resp.RespChatInfo;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomViewCallback;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.FriendsSeatView2;
import com.elnedex.yuebaobao.nim.chatroom.info.CallInfo;
import com.elnedex.yuebaobao.nim.chatroom.member.ChatRoomCommandSender;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.SeatLayout2;
import com.elnedex.yuebaobao.ui.widget.pop.FriendSeatPopupWindow;

import java.util.Iterator;
import java.util.Map;

public class ChatRoomSeatController extends BaseChatRoomBar<Object> implements FriendsSeatView2 {

    /**
     * This may be null. The state listeners in onViewCreated check it, but initSeats and the
     * listeners it installs dereference it directly.
     */
    ChatRoomViewCallback viewCallback;
    @Bind(R.id.v_seatlayout)
    SeatLayout2 mVSeatLayout;


    /**
     * The type is kept in roomType, which initSeats passes to bindRoom and uses to decide the
     * layout's visibility.
     */
    public ChatRoomSeatController(Context context, int layoutId, int type) {
        super(context, layoutId, type);
        roomType = type;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_chatroom_seat_friends;
    }


    @Override
    protected void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        //座位的监听
        mVSeatLayout.setOnChooseStateClickListener(new SeatLayout2.OnChooseStateListener() {
            @Override
            public void onStateSelected(int state) {
                if (viewCallback != null) {
                    viewCallback.onSeatUpdated(state);
                }
            }


            @Override
            public void onStateClicked(int state) {
                if (viewCallback != null) {
                    viewCallback.requestStageChange(state);
                }
            }
        });
    }


    @Override
    public void setSeatInfoAction(ChatRoomViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }


    @Override
    public void updateSeatData(int i, int seatIndex, ChatRoomFriendsSeatDatas data) {
        mVSeatLayout.updateSeatWithData(i, seatIndex, data);
    }


    @Override
    public void replaceSeatData(int i, int seatIndex, ChatRoomFriendsSeatDatas data) {
        mVSeatLayout.updateSeatInfo(i, seatIndex, data);
    }


    @Override
    public void showSeatData(int i, int seatType, ChatRoomFriendsSeatDatas data) {
        mVSeatLayout.updateSeatInfoOnly(i, seatType, data);
    }


    /**
     * Loads the room info, binds the layout to the room, installs the mic-apply and seat-click
     * callbacks, and then fills the master seat. viewCallback must already be set.
     */
    public void initSeats() {
        mVSeatLayout.loadRoomInfo();
        mVSeatLayout.bindRoom((BaseActivity) getContext(), viewCallback.getRoomEntity().roomId, roomType);
        // Only success is reported, as onMicStateChanged(true). Failures and exceptions leave the
        // mic state unchanged.
        mVSeatLayout.setOnApplyMicCallBack(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                onApplySuccess((Void) o);
            }

            public void onApplySuccess(Void aVoid) {
                viewCallback.onMicStateChanged(true);
            }


            @Override
            public void onFailed(int i) {
            }


            @Override
            public void onException(Throwable throwable) {
            }
        });
        mVSeatLayout.setSeatOnClickListener(new SeatLayout2.SeatClickListener() {
            @Override
            public void onShowUserInfo(String userId) {
                ActivityRouter.openOtherProfile(getContext(), userId);
            }


            @Override
            public void onKickFromSeat(String userId, int seatType) {
                // A kick is reported as onStateUpdated(true, 0, seatType, userId).
                viewCallback.onStateUpdated(true, 0, seatType, userId);
            }


            @Override
            public void onAttentionUser(String userId) {
                viewCallback.onUserChanged(userId);
            }


            @Override
            public void onPayGift(String userId, String nickname) {
                viewCallback.onPayGift(userId, nickname);

            }


            @Override
            public void onSeatStateChange(int currentState, final int seatType) {
                // Toggles the state: 2 becomes 0, and any other value becomes 2. For example, 0 or
                // 1 sends 2.
                currentState = (currentState == 2) ? 0 : 2;
                ChatRoomCommandSender.getInstance().updateSeatAndNotify(viewCallback
                        .getRoomEntity().roomId, seatType, currentState, new RequestCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // The result must be an Integer or the cast throws. Its value is not used:
                        // removeSeatEntry removes the first entry with a non-empty account whose
                        // seat number equals seatType, and it removes it through the map's
                        // entry-set iterator. The break stops after one entry is removed.
                        removeSeatEntry((Integer) o);
                    }

                    public void removeSeatEntry(Integer integer) {
                        Iterator<Map.Entry<String, CallInfo>> iterator = viewCallback.getSeatMap().entrySet().iterator();
                        int i;
                        Map.Entry<String, CallInfo> entry;
                        while (iterator.hasNext()) {
                            entry = iterator.next();
                            if (!TextUtils.isEmpty((entry.getValue()).getAccount())) {
                                i = (entry.getValue()).getSeatNum();
                                if (seatType == i) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                    }


                    @Override
                    public void onFailed(int i) {

                    }


                    @Override
                    public void onException(Throwable throwable) {
                    }
                });

            }


            @Override
            public void onMicSwitch(String userId, boolean isMute) {
                ChatRoomCommandSender.getInstance().sendMasterMicCommand(viewCallback
                        .getRoomEntity().roomId, userId, isMute);
            }


            @Override
            public void onSeatClose(int position) {
                if (viewCallback != null) {
                    viewCallback.onSeatChanged(position);
                }
            }
        });
        // The master seat is built from the room entity's manager fields, with seat state 1.
        CallInfo masterInfo = new CallInfo();
        masterInfo.setNick(viewCallback.getRoomEntity().managerNickName);
        masterInfo.setHeadImg(viewCallback.getRoomEntity().managerHeadImg);
        masterInfo.setAccount(viewCallback.getRoomEntity().managerUserId);
        masterInfo.setSeatState(1);
        mVSeatLayout.setMasterSeatUser(masterInfo);
        // Only room type 1 is made visible here; other types keep the layout's current visibility.
        if (roomType == 1) {
            mVSeatLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setMasterSeatUser(CallInfo callInfo) {
        mVSeatLayout.setMasterSeatUser(callInfo);
    }


    @Override
    public void showNoticeWithType(String content, String userId, int type) {
        mVSeatLayout.updateSeatData(content, userId, type);
    }


    @Override
    public void updateSpeakerVolumes(Map<String, Integer> speakers, int mixedEnergy) {
        mVSeatLayout.updateSpeakerVolumes(speakers, mixedEnergy);
    }


    /**
     * The gender state is updated first in every case. A status of 2 refreshes the one seat with
     * the mute flag, and any other status resets all seats.
     */
    @Override
    public void setSeatMute(int status, boolean isMute, int seatType) {
        mVSeatLayout.updateGenderState(status, seatType);
        if (status != 2) {
            mVSeatLayout.resetAllSeats();
        } else {
            mVSeatLayout.refreshSeats(isMute, seatType);
        }
    }


    @Override
    public void setSeatsVisible(boolean visible) {
        mVSeatLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public void setSeatUser(CallInfo callInfo, int seat) {
        mVSeatLayout.setSeatUser(callInfo, seat);
    }


    /**
     * If the seat is held by the current user, the callback is told with false before the layout's
     * status changes.
     */
    @Override
    public void updateSeatState(int check, int seatIndex) {
        CallInfo callInfo = mVSeatLayout.getSeatUser(seatIndex);
        if ((callInfo != null) && !TextUtils.isEmpty(callInfo.getAccount()) && TextUtils.equals
                (callInfo.getAccount(), AppSession.getUserId())) {
            viewCallback.onStateUpdated(false, check, seatIndex, callInfo.getAccount());
        }
        mVSeatLayout.setSeatStatus(seatIndex, check);
    }


    @Override
    public void removeSeatUser(String account) {
        mVSeatLayout.removeSeatUser(account);
    }


    @Override
    public void clearMasterSeat() {
        mVSeatLayout.clearMasterSeat();
    }


    @Override
    public void showChatInfo(final RespChatInfo chatInfo) {
        FriendSeatPopupWindow friendSeatPopupWindow = new FriendSeatPopupWindow(context);
        friendSeatPopupWindow.show(null, 0, chatInfo);
        // The background is made fully transparent before the popup is shown. rootView comes from
        // ViewController.
        friendSeatPopupWindow.getBackground().setAlpha(0);
        friendSeatPopupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        friendSeatPopupWindow.setMenuListener(new FriendSeatPopupWindow.MenuDetailsListener() {
            @Override
            public void menuDetails(View view) {
                // The tag must be a non-null String: a null tag makes the switch throw, and a
                // non-String tag fails the cast. Tags not listed here are ignored.
                switch ((String) view.getTag()) {
                    case "MENU_PAY": {
                        viewCallback.onPayGift(chatInfo.userId, chatInfo
                                .nickName);
                        break;
                    }
                    case "MENU_ATTENTION": {
                        viewCallback.onUserChanged(chatInfo.userId);
                        break;
                    }
                    case "MENU_INFO": {
                        ActivityRouter.openOtherProfile(context, chatInfo.userId);
                        break;
                    }
                }
            }
        });
    }


    @Override
    public void setHaveSentApplyMic(boolean applyPending) {
        mVSeatLayout.setHaveSendApplyMic(applyPending);
    }


    @Override
    public void setOnSeat(boolean onSeat) {
        mVSeatLayout.setIsOnSeat(onSeat);

    }


    @Override
    public void applyForMic(int seat, int flag) {
        int status = 2;
        mVSeatLayout.applyForMic(99999, status);
    }


    @Override
    public void showSeat(int seat) {
        mVSeatLayout.refreshSeat(seat);
    }


    @Override
    public void removeSeat(int key) {
        mVSeatLayout.resetSeat(key);
    }


    @Override
    public void showSeatBadge(int position, int value) {
        mVSeatLayout.setStateCountdown(position, value);
    }


    @Override
    public void showStateCountdown(int stateType, int seconds) {
        mVSeatLayout.showStateCountdown(stateType, seconds);
    }

}
