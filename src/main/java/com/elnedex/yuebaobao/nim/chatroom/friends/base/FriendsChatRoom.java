/*
 * Runs a chat room from the local user's side: it opens the room on the server, creates or joins
 * its audio channel, enters the NIM chat room, sets up RTC, then rebuilds seats from the room
 * queue. Control passes along requestOpenRoom, createAvRoom, enterChatRoom, optionally
 * loadOnlineMembers and refreshMemberList, then setupRtc, whose join callback calls prepareSeats
 * and rejoinRoom. After registerObservers, incoming room messages, custom notifications, status
 * changes and kick-outs update the inherited seatMap, the mic-request list seatMembers and
 * queuedSeats. For room type "3" they also drive the FriendsRoomManager stage cycle. leaveRoom and
 * closeRoom leave audio, exit the chat room, drop view references and call release, which also
 * clears the singleton.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.base;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.util.Entry;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.model.ChatRoomFriendsSeatDatas;
import com.elnedex.yuebaobao.model.ChatRoomFriendsStateDatas;
import com.elnedex.yuebaobao.model.ChatRoomHeartResult;
import com.elnedex.yuebaobao.net.api.ChatRoomRequests;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomInComeList;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomState;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig.SysConfigEntity.GiftInfoEntity;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.nim.chatroom.constant.ChatRoomCommand;
import com.elnedex.yuebaobao.nim.chatroom.constant.ConnectState;
import com.elnedex.yuebaobao.nim.chatroom.constant.GiftType;
import com.elnedex.yuebaobao.nim.chatroom.info.CallInfo;
import com.elnedex.yuebaobao.nim.chatroom.member.ChatRoomCommandSender;
import com.elnedex.yuebaobao.nim.chatroom.member.ChatRoomMemberCache;
import com.elnedex.yuebaobao.nim.chatroom.member.MemberResultCallback;
import com.elnedex.yuebaobao.nim.chatroom.message.FriendChoiceMessage;
import com.elnedex.yuebaobao.nim.chatroom.message.GiftMessage;
import com.elnedex.yuebaobao.nim.chatroom.message.SeatStateMessage;
import com.elnedex.yuebaobao.nim.chatroom.message.SeatUserInfo;
import com.elnedex.yuebaobao.nim.chatroom.message.UserSeatMessage;
import com.elnedex.yuebaobao.nim.chatroom.friends.controller.ChatRoomBottomBar;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomMemberListener;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomMessageListener;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomSeatCallback;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomStateCallback;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomViewCallback;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.SeatActionListener;
import com.elnedex.yuebaobao.nim.chatroom.friends.seat.FriendsRoomManager;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.FriendsCallback;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.FriendsSeatView2;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.RoomTipView;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.SeatCallback;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.ChatRoomView;
import com.elnedex.yuebaobao.nim.common.ui.notice.StatusNotice;
import com.elnedex.yuebaobao.net.security.NetworkUtils;
import com.elnedex.yuebaobao.nim.session.attachment.ChatRoomListAttachment;
import com.elnedex.yuebaobao.ui.view.SeatLayout2;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 交友厅聊天室，单例
 */
public class FriendsChatRoom extends BaseChatRoomPresenter
        implements ChatRoomMemberListener, ChatRoomMessageListener, ChatRoomViewCallback, SeatActionListener,
        ChatRoomStateCallback {

    /**
     * Lazily created by getInstance and set back to null by release, so the next getInstance after
     * a close builds a fresh presenter.
     */
    private static FriendsChatRoom instance;
    /**
     * Set only by initFriendsController, which runs only for room type "3"; for other room types
     * it stays null, which is why most uses are guarded by a null check.
     */
    private FriendsRoomManager friendsController;
    /**
     * Captured in setupRtc's join callback from the engine's speaker state just before the speaker
     * is forced on; rejoinRoom shows it on the bottom bar.
     */
    private boolean speakerOff = false;    // 是否关闭扬声器
    /**
     * Starts true and is changed by onLoadingChanged and onMuteChanged; rejoinRoom passes it to
     * the bottom bar's mic icon.
     */
    public boolean muted = true; // 是否静音
    /**
     * Mic-request list in arrival order: addSeatMember appends, and onMemberExit and
     * removeQueuedSeat remove. getSeatList returns this same list, and its size decides whether
     * the red dot shows.
     */
    private List<CallInfo> seatMembers = new ArrayList<>();
    /**
     * Keyed by account. connectSeat reads it, onMemberExit resets an entry's state and
     * removeQueuedSeat deletes entries; this class fills it only through the map handed out by
     * getSeatDataMap.
     */
    private Map<String, CallInfo> queuedSeats = new HashMap<>();
    /**
     * Holds RED_ENVELOPE and SCORE_GIFT messages appended by messageObserver and is returned by
     * getMessages. It hides the inherited field of the same name, which is always reached as
     * super.pendingMessages and buffers messages for rejoinRoom.
     */
    private ArrayList<ChatRoomMessage> pendingMessages = new ArrayList<>();    // 收到的礼物消息

    /**
     * Set when a queued member's seat number changes while no view is bound, so the queue list can
     * be refreshed once a view exists again.
     */
    public boolean pendingSeatUpdate = false;

    /**
     * Filled from the server response in requestOpenRoom; createAvRoom, setupRtc and every
     * leaveAudioRoom call use it to address the audio channel.
     */
    protected String channelId;

    /**
     * True between onResume and onPause; new members are queued into the member lists, and gift
     * tips are played, only while this is true.
     */
    private boolean active;    // 页面是否处于前台

    /**
     * Not synchronized; the first caller creates the instance and later callers get the same one
     * until release clears it.
     */
    public static FriendsChatRoom getInstance() {
        if (instance == null) {
            instance = new FriendsChatRoom();
        }
        return instance;
    }

    @Override
    public void bindViews(FriendsCallback roomCallback, SeatCallback seatCallback, ChatRoomView messageView,
                                    FriendsSeatView2 seatView, ChatRoomBottomBar chatController, RoomTipView tipView) {
        // The base class stores the views first, so the fields used below (view, chatController
        // and the rest) are set before this presenter is handed to them.
        super.bindViews(roomCallback, seatCallback, messageView, seatView, chatController, tipView);

        // EventBus rejects registering the same subscriber twice, so the check lets bindViews run
        // again, for example after a rebind, without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 装配房间界面的控制器
        chatController.setPresenter(this);
        messageView.bindAction(this);
        seatView.setSeatInfoAction(this);
        tipView.bindSeatAction(this);
        view.setRoomAction(this);
    }

    @Override
    public void onResume() {
        // active gates member-list updates and gift tips. The state codes used in this class are 3
        // here, 1 in onPause and 2 in resetRoomState.
        active = true;
        state = 3;
    }

    @Override
    public void onPause() {
        active = false;
        state = 1;
    }

    /**
     * 刷新界面
     */
    @Override
    public void rejoinRoom() {
        // setupRoomController re-creates the friends controller and its listener for type "3"
        // rooms; fetchQueue(false) then reloads seat entries, and with loading false an empty
        // result shows the failure toast.
        setupRoomController(false);
        fetchQueue(false);
        // 取收益值
        updateIncome(false);
        chatController.updateMicState(muted);
        chatController.updateSpeakerIcon(isSpeakerOff());
        // getSeatList is the mic-request list, so the red dot is visible exactly when at least one
        // request is pending.
        if (getSeatList() != null && getSeatList().size() > 0) {
            chatController.setRedDotVisibility(View.VISIBLE);
        } else {
            chatController.setRedDotVisibility(View.INVISIBLE);
        }
        if (view != null) {
            view.showRoomTip(roomInfo.roomName, roomInfo.identityId);
        }
        // Messages buffered while the page was minimized are shown once. The buffer is then
        // cleared so they are not added again.
        if (messageView != null && !CollectionUtils.isEmpty(super.pendingMessages)) {
            messageView.showMessages(super.pendingMessages);
            super.pendingMessages.clear();
        }
    }

    @Override
    public void requestOpenRoom() {
        // Opening follows a fixed chain: this server call (state "1"), then createAvRoom, then
        // enterChatRoom. The friends controller is set up first so restored queue data has
        // somewhere to go.
        view.showLoading();
        setupRoomController(true);
        ChatRoomRequests.updateChatRoomState(roomInfo.roomId, "1", roomInfo.roomType)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespChatRoomState>() {
                    // The response's channel id and room name replace the local values before the
                    // audio room is created, because createAvRoom needs channelId.
                    @Override
                    public void onResult(RespChatRoomState respChatRoomState) {
                        channelId = respChatRoomState.channelId;
                        roomInfo.roomName = respChatRoomState.roomName;
                        if (view != null) {
                            view.showRoomTip(respChatRoomState.roomName, roomInfo.identityId);
                        }
                        createAvRoom();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object o) {
                        // Only the loading spinner is cleared here; no audio or chat-room state
                        // exists yet, so nothing else has to be undone.
                        hideLoading();
                        ToastUtils.showText(msg);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        hideLoading();
                    }
                });
    }

    /**
     * 房间开启音频通道
     */
    private void createAvRoom() {
        // Both a successful create and failure code 417 continue to enterChatRoom; any other
        // failure or an exception hides loading and shows the open-failed toast.
        AVChatManager.getInstance().createRoom(channelId, null, new AVChatCallback<AVChatChannelInfo>() {
            @Override
            public void onSuccess(AVChatChannelInfo avChatChannelInfo) {
                enterChatRoom();
            }

            @Override
            public void onFailed(int i) {
                // 417 表示房间已存在
                if (i == 417) {
                    enterChatRoom();
                } else {
                    if (view != null) {
                        view.hideLoading();
                    }
                    ToastUtils.showRes(R.string.open_chat_room_failed);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (view != null) {
                    view.hideLoading();
                }
                ToastUtils.showRes(R.string.open_chat_room_failed);
            }
        });
    }

    @Override
    public void enterChatRoom() {
        // Loading is hidden before the enter request; the failure paths call hideLoading again,
        // and setupRtc hides it once more on the success path.
        if (view != null) {
            view.hideLoading();
        }

        // 进入房间
        final EnterChatRoomData data = new EnterChatRoomData(roomInfo.roomId);
        // fillEnterData, from the base presenter, adds the entry fields to the request before it
        // is sent.
        fillEnterData(data);

        NIMClient.getService(ChatRoomService.class).enterChatRoom(data).setCallback(
                new RequestCallback<EnterChatRoomResultData>() {
                    @Override
                    public void onSuccess(EnterChatRoomResultData result) {
                        // This local roomInfo is the SDK's ChatRoomInfo and hides the presenter's
                        // roomInfo field inside this callback; roomInfo.roomId below is read from
                        // the SDK object.
                        ChatRoomInfo roomInfo = result.getRoomInfo();
                        ChatRoomMember member = result.getMember();
                        // The returned member is stamped with the room id and as CREATOR before it
                        // is cached, so the member cache records the local user as creator of this
                        // room.
                        member.setRoomId(roomInfo.getRoomId());
                        member.setMemberType(MemberType.CREATOR);
                        ChatRoomMemberCache.getInstance().addOnlineMember(member);

                        // The online count decides the path. With 1 (only the local user) RTC
                        // starts at once. With 5, loadOnlineMembers(5) and refreshMemberList(5)
                        // run first, then setupRtc(5), and prepareSeats(5) restores seats from the
                        // queue because 5 > 1.
                        if (roomInfo.getOnlineUserCount() <= 1) {
                            setupRtc(roomInfo.getOnlineUserCount());
                        } else {
                            loadOnlineMembers(roomInfo.getOnlineUserCount());
                        }
                        // 从聊天室扩展字段读取收益值
                        updateIncome(false);
                    }

                    @Override
                    public void onFailed(int code) {
                        hideLoading();
                        // Code 13003 gets its own blacklist toast; every failure, like an
                        // exception, then goes through resetRoomState.
                        if (code == 13003) {
                            ToastUtils.showText("你已被拉入黑名单，不能再进入");
                        } else {
                            ToastUtils.showRes(R.string.open_chat_room_failed);
                        }
                        resetRoomState();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        hideLoading();
                        ToastUtils.showRes(R.string.open_chat_room_failed);
                        resetRoomState();
                    }
                });
    }

    /**
     * 入房失败进行状态重置
     */
    public  void resetRoomState() {
        // Dropping context and view makes later async callbacks skip their view-guarded UI work;
        // exitRoom then leaves the chat room and empties the member cache.
        this.context = null;
        this.view = null;
        setState(2);
        exitRoom();
    }

    @Override
    public void setState(int newState) {
        state = newState;
    }

    @Override
    public void onUserLeave(String account, int retryCount) {
        // Acts only when maxMicCount is 1 or 3 and retryCount is -1. leaveSeat with flag -1 also
        // sends the disconnect-mic command with "2", and the account is then dropped from the
        // online cache.
        if (maxMicCount == 1 || maxMicCount == 3) {
            if (retryCount == -1) {
                leaveSeat(account, 0, -1);
                ChatRoomMemberCache.getInstance().removeOnlineMember(roomInfo.roomId, account);
            }
        }
    }

    /**
     * 退出房间
     */
    public void exitRoom() {
      // Leaves the NIM room and clears the whole member cache, not only this room's entries; the
      // audio channel is left alone here, unlike teardownLocalRoom.
      NIMClient.getService(ChatRoomService.class).exitChatRoom(roomInfo.roomId);

        // 清空缓存信息
        ChatRoomMemberCache.getInstance().clearAll();
    }

    /**
     * The argument is the online member count passed through from enterChatRoom. It decides in
     * prepareSeats whether seats come from the queue or are reset.
     */
    private void setupRtc(final int seatCount) {
        hideLoading();
        // Disabling before enabling makes the engine start from a fresh RTC session before the
        // audio parameters below are applied.
        AVChatManager.getInstance().disableRtc();
        AVChatManager.getInstance().enableRtc();
        AVChatManager.getInstance().setChannelProfile(0);
        AVChatParameters parameters = new AVChatParameters();
        // High-quality audio is on; proximity handling, noise suppression, echo cancellation, gain
        // control and DTX are all off; role 0, live mode off and speaker reporting on. All of it
        // is applied at once by setParameters.
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_HIGH_QUALITY, true);
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_CALL_PROXIMITY, false);
        parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR, "audio_effect_mode_disable");
        parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER, "audio_effect_mode_disable");
        parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_AUTOMATIC_GAIN_CONTROL, "audio_effect_mode_disable");
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_DTX_ENABLE, false);
        parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);

        parameters.setBoolean(AVChatParameters.KEY_SESSION_LIVE_MODE, false);
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_REPORT_SPEAKER, true);

        AVChatManager.getInstance().setParameters(parameters);
        // Joining the audio channel is the last opening step; everything in onJoinSuccess depends
        // on the channel being joined.
        ChatRoomCommandSender.getInstance().joinAudioRoom(channelId, new ChatRoomCommandSender.AVRoomJoinListener() {
            @Override
            public void onJoinSuccess() {
                // Takes the non-audience role, notes whether the speaker was off, forces the
                // speaker on and unmutes the local mic, so the user can talk as soon as the join
                // completes.
                AVChatManager.getInstance().enableAudienceRole(false);
                speakerOff = !AVChatManager.getInstance().speakerEnabled();
                AVChatManager.getInstance().setSpeaker(true);
                AVChatManager.getInstance().muteLocalAudio(false);
                // Seats are prepared before startTime is recorded; leaveRoom later measures the
                // stay from startTime.
                prepareSeats(seatCount);
                startTime = System.currentTimeMillis(); // 记录进房时间
                // 获取收益总额
                updateIncome(true);
                // rejoinRoom redraws the whole room, including a second queue fetch and a read of
                // the income from the room extension.
                rejoinRoom();
            }

            @Override
            public void onJoinFailed() {
                // Loading was already hidden at the start of setupRtc, so a failed join leaves
                // only this toast and no retry.
                ToastUtils.showResToast(R.string.open_chat_room_failed);
            }
        });
    }

    /**
     * 获取收益总额，true 时从服务端获取，否则从聊天室扩展字段读取
     */
    protected void updateIncome(boolean aliveChatRoom) {
        // With true, the server income list (page 0) sets the "chat_room_num1" popularity value to
        // totalCostMoney. With false, the same key is read from the room extension and passed to
        // seatCallback.onSeatChanged. Failures on either path are ignored, so the shown value
        // stays as it was.
        if (aliveChatRoom) {
            ChatRoomRequests.getChatRoomIncomeList(roomInfo.roomId, 0)
                    .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<RespChatRoomInComeList>() {
                        @Override
                        public void onResult(RespChatRoomInComeList respChatRoomInComeList) {
                            // 初始化收益总额
                            updatePopularity("chat_room_num1", respChatRoomInComeList.totalCostMoney);
                        }

                        @Override
                        public void onFailure(int i, String s, Object o) {
                        }

                        @Override
                        public void showError(String s) {

                        }
                    });
        } else {
            NIMClient.getService(ChatRoomService.class).fetchRoomInfo(roomInfo.roomId)
                    .setCallback(new RequestCallback<ChatRoomInfo>() {
                        @Override
                        public void onSuccess(ChatRoomInfo chatRoomInfo) {
                            Map<String, Object> extension = chatRoomInfo.getExtension();
                            // A missing extension gives 0; otherwise ImageUrlUtils.toInt converts
                            // the stored value. A room whose extension holds 120 under the key
                            // shows 120.
                            int heartNum = (extension != null) ? ImageUrlUtils.toInt(extension.get("chat_room_num1")) : 0;
                            seatCallback.onSeatChanged(heartNum);
                        }

                        @Override
                        public void onFailed(int i) {

                        }

                        @Override
                        public void onException(Throwable throwable) {

                        }
                    });
        }
    }

    private void prepareSeats(int seatCount) {
        // isReady is set before either branch, and leaveRoom sets it back to false.
        isReady = true;
        // With more than one member online, seats are rebuilt from the queue. Alone, the seats are
        // reset through resetSeats with no layout, and the friends stage starts at 1.
        if (seatCount > 1) {
            fetchQueue(false);
        } else {
            if (seatHandler != null) {
            }
            ChatRoomCommandSender.getInstance().resetSeats(roomInfo.roomId, (SeatLayout2) null);
            refreshFriendsSeats();
        }
    }


    private void loadOnlineMembers(final int seatCount) {
        // 拉取在线成员
        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(roomInfo.roomId, MemberQueryType.ONLINE_NORMAL, 0, 30)
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                    @Override
                    public void onResult(int i, List<ChatRoomMember> chatRoomMembers, Throwable throwable) {
                        // The wrapper's onResult receives the result whatever the outcome, and an
                        // empty or null list still leads on to refreshMemberList, so opening goes
                        // on after a failed fetch.
                        if (!CollectionUtils.isEmpty(chatRoomMembers)) {
                            for (ChatRoomMember cm : chatRoomMembers) {
                                //排除房主
                                if (cm != null && !TextUtils.equals(cm.getAccount(), roomInfo.managerUserId)) {
                                    ChatRoomMemberCache.getInstance().putOnlineMember(cm);
                                }
                            }
                        }
                        refreshMemberList(seatCount);

                    }
                });
    }


    private void refreshMemberList(final int seatCount) {
        // 拉取在线成员后加入音频房间
        ChatRoomMemberCache.getInstance().fetchOnlineMembers(roomInfo.roomId, new MemberResultCallback<List<ChatRoomMember>>() {
            @Override
            public void onResult(boolean success, List<ChatRoomMember> data) {
                setupRtc(seatCount);
            }
        });
    }

    private void closeRoom() {
        // With a network connection the server is told state "2" first, and the local teardown
        // follows on success, failure and error alike. Without one, the teardown runs at once.
        if (NetworkUtils.isNetworkConnected(AppApplication.appContext)) {
            ChatRoomRequests.updateChatRoomState(roomInfo.roomId, "2", roomInfo.roomType)
                    .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<RespChatRoomState>() {
                        @Override
                        public void onResult(RespChatRoomState respChatRoomState) {
                            // Leaves the audio channel, then the chat room; view.onTick runs while
                            // view is still set, and then the references are dropped before
                            // release clears the singleton.
                            ChatRoomCommandSender.getInstance().leaveAudioRoom(roomInfo.roomId, channelId, true);
                            NIMClient.getService(ChatRoomService.class).exitChatRoom(roomInfo.roomId);
                            if (view != null) {
                                view.onTick();
                            }
                            context = null;
                            view = null;
                            release();
                        }

                        @Override
                        public void onFailure(int code, String msg, Object o) {
                            teardownLocalRoom();
                        }

                        @Override
                        public void showError(String errorMsg) {
                            teardownLocalRoom();
                        }
                    });
        } else {
            ChatRoomCommandSender.getInstance().leaveAudioRoom(roomInfo.roomId, channelId, true);
            NIMClient.getService(ChatRoomService.class).exitChatRoom(roomInfo.roomId);
            if (view != null) {
                view.onTick();
            }
            context = null;
            view = null;
            release();
        }
        // Runs as soon as the request is issued, before its result arrives, so the queues are
        // empty during the async teardown.
        clearQueues();
    }

    /**
     * Same steps in the same order as the success path of closeRoom, used when the server update
     * fails or errors.
     */
    private void teardownLocalRoom() {
        ChatRoomCommandSender.getInstance().leaveAudioRoom(roomInfo.roomId, channelId, true);
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomInfo.roomId);
        if (view != null) {
            view.onTick();
        }
        context = null;
        view = null;
        release();
    }

    @Override
    public void registerObservers(boolean register) {
        // The observers are fields, so the same instances are passed on register and unregister; a
        // new anonymous observer each time could not be removed.
        super.registerObservers(register);

        // 监听聊天室消息
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, register);
        // 监听在线状态
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(statusObserver, register);
        // 监听被踢出
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
        //注册自定义通知的观察者
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, register);
        // 注册登录状态监听
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, register);
    }

    /**
     * Success hands the entries to handleQueue; failure and exception hand null, which handleQueue
     * treats as an empty queue.
     */
    @Override
    public void fetchQueue(final boolean isInitState) {
        // 拉取聊天室队列
        NIMClient.getService(ChatRoomService.class).fetchQueue(roomInfo.roomId).setCallback(new RequestCallback<List<Entry<String, String>>>() {
            @Override
            public void onSuccess(List<Entry<String, String>> entries) {
                handleQueue(isInitState, entries);
            }

            @Override
            public void onFailed(int i) {
                handleQueue(isInitState, null);
            }

            @Override
            public void onException(Throwable throwable) {
                handleQueue(isInitState, null);
            }
        });
    }

    /**
     * loading is the isInitState flag of fetchQueue; every call in this class passes false.
     */
    protected void handleQueue(boolean loading, List<Entry<String, String>> entries) {
        List<ChatRoomMember> members = ChatRoomMemberCache.getInstance().getOnlineMembers(roomInfo.roomId);
        // With loading true, an empty queue or at most one online member does nothing. Otherwise a
        // non-empty queue is parsed, and an empty or failed one shows the failure toast.
        if (loading && (CollectionUtils.isEmpty(entries) || members.size() <= 1)) {
            if (view != null) {
            }
        } else if (!CollectionUtils.isEmpty(entries)) {
            //解析麦上状态
            for (Entry<String, String> entry : entries) {
                //麦上数据
                String content = entry.value;
                //解析麦上信息
                if (!TextUtils.isEmpty(entry.key) && entry.key.startsWith("chatSeatNum")) {
                    parseSeat(content);
                }
                // 恢复交友厅状态
                if (!TextUtils.isEmpty(entry.key) && entry.key.startsWith("friend_state") && friendsController != null) {
                    friendsController.restoreState(entry.value);
                }
            }
            // A second pass runs after all seats are parsed, so seatMap is filled in before the
            // per-seat friends values reach onQueueEntryLoaded.
            for (Entry<String, String> entry : entries) {
                String content = entry.value;
                // 解析交友厅麦位信息
                onQueueEntryLoaded(entry);
            }

        } else {
            ToastUtils.showText("连麦序列获取失败");
        }

    }

    /**
     * 解析麦上信息
     *
     * @param content json
     */
    private void parseSeat(String content) {
        String headImg = null;
        String roomId = "";
        int seat = 0;
        int seatState = 0;
        String nick = null;

        try {
            JSONObject jsonObject = JSONObject.parseObject(content);
            if (jsonObject != null) {
                //解析麦上数据
                JSONObject json = (JSONObject) jsonObject.get("info");
                seat = json.getIntValue("seat");
                seatState = json.getIntValue("seatState");
                // The local named roomId holds the seat occupant's account, not a room id; it is
                // used as the seatMap key below.
                roomId = json.getString("userId");
                headImg = json.getString("headImg");
                nick = json.getString("nickName");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final CallInfo callInfo = new CallInfo();
        callInfo.setSeatState(seatState);
        callInfo.setSeatNum(seat);
        // seatState 1 means occupied: the occupant goes into seatMap even before the online check
        // below.
        if (seatState == 1) {
            callInfo.setAccount(roomId);
            callInfo.setHeadImg(headImg);
            callInfo.setNick(nick);
            if (!TextUtils.isEmpty(roomId)) {
                seatMap.put(roomId, callInfo);
            }
            // 麦上用户已不在在线成员中，将其下麦
            if (!TextUtils.isEmpty(roomId) && ChatRoomMemberCache.getInstance().getOnlineMember(roomInfo.roomId, roomId) == null) {
                callInfo.setSeatState(0);
                ChatRoomCommandSender.getInstance().updateSeat(roomInfo.roomId, callInfo, new RequestCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        //更新成功
                        ChatRoomCommandSender.getInstance().sendSeatStatusMessage(roomInfo.roomId, callInfo);
                        int seatType = callInfo.getSeatNum();
                        seatMap.remove(callInfo.getAccount());

                        if (view != null) {
                            // 清空麦位用户信息
                            callInfo.setAccount("");
                            callInfo.setHeadImg("");
                            callInfo.setNick("");
                            seatHandler.setSeatUser(callInfo, seatType);
                        }
                    }

                    @Override
                    public void onFailed(int i) {
                        ToastUtils.showText(callInfo.getSeatNum() + "麦离开了聊天室");
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        ToastUtils.showText(callInfo.getSeatNum() + "麦离开了聊天室");

                    }
                });
            }
        }
        // Runs without waiting for the update above, so an offline occupant already has state 0
        // here. For {"info":{"seat":2,"seatState":1,"userId":"a"}} with "a" offline, seat 2 is
        // drawn and onSeatEmpty("", 2) is called.
        if (view != null) {
            seatHandler.setSeatUser(callInfo, seat);
            if (callInfo.getSeatState() == 1 && !TextUtils.isEmpty(callInfo.getAccount())) {
                onSeatOccupied(roomId, seat);
            } else {
                onSeatEmpty("", seat);
            }
        }
    }

    /**
     * A departing member is cleared from three places: the request list, the queued-seat map
     * (state reset only, the entry stays) and their seat. The seat is freed with flag 1, so no
     * disconnect command is sent. Last, the online cache entry goes.
     */
    private void onMemberExit(String account) {
        // 移出连麦队列
        CallInfo seatInfo = null;
        // Only the first entry with a matching account is removed.
        for (CallInfo info : seatMembers) {
            if (TextUtils.equals(info.getAccount(), account)) {
                seatInfo = info;
                break;
            }
        }
        if (seatInfo != null) {
            seatMembers.remove(seatInfo);
            if (view != null) {
                chatController.refreshQueue();
            }
        }
        //剔出请求连麦列表
        CallInfo tempInfo = queuedSeats.get(account);
        if (tempInfo != null) {
            tempInfo.setState(ConnectState.NONE);
        }
        CallInfo seatInfo1 = seatMap.get(account);
        if (seatInfo1 != null) {
            leaveSeat(seatInfo1.getAccount(), 0, 1);
        }
        ChatRoomMemberCache.getInstance().removeOnlineMember(roomInfo.roomId, account);
    }

    private void onMemberEnter(ChatRoomMessage chatRoomMessage) {
        // Does nothing without a bound view. The local user's own entry is skipped, so only other
        // members are counted and cached.
        if (view != null) {
            ChatRoomMember cm = new ChatRoomMember();
            ChatRoomNotificationAttachment notificationAttachment = (ChatRoomNotificationAttachment) chatRoomMessage.getAttachment();
            cm.setAccount(notificationAttachment.getOperator());

            if (!TextUtils.equals(notificationAttachment.getOperator(), AppSession.getUserId())) {
                // For type "3" rooms the newcomer is sent the current friends stage before their
                // member record is built.
                dispatchMemberEnter(chatRoomMessage);
                // Nick order: the message's sender nick, then the notification's operator nick,
                // then a single space.
                if (!TextUtils.isEmpty(chatRoomMessage.getFromNick())) {
                    cm.setNick(chatRoomMessage.getFromNick());
                } else if (!TextUtils.isEmpty(notificationAttachment.getOperatorNick())) {
                    cm.setNick(notificationAttachment.getOperatorNick());
                } else {
                    cm.setNick(" ");
                }
                Map<String, Object> extension = notificationAttachment.getExtension();
                if (extension.containsKey("headImg")) {
                    cm.setAvatar((String) extension.get("headImg"));
                }
                // A missing or empty vip sets level 0; otherwise the text is parsed as the member
                // level.
                String vip = (String) extension.get("vip");
                if (TextUtils.isEmpty(vip)) {
                    cm.setMemberLevel(0);
                } else {
                    cm.setMemberLevel(Integer.valueOf(vip));
                }
                cm.setExtension(extension);
                cm.setRoomId(roomInfo.roomId);
                cm.setEnterTime(chatRoomMessage.getTime());
                if (TextUtils.equals(cm.getAccount(), AppSession.getUserId())) {
                    cm.setMemberType(MemberType.CREATOR);
                }
                cm.setOnline(true);

                ChatRoomMemberCache.getInstance().addOnlineMember(cm);

                // 进房人数计数
                status++;

                if (active && view != null) {
                    // 更新用户界面人员列表
                    if (TextUtils.equals("1", (String) extension.get("isOurUser")) || (cm.getMemberLevel() >= 1 && cm.getMemberLevel() < 1000)) {
                        exitMemberQueue.offer(cm);
                        messageView.refresh();
                    } else {
                        memberQueue.offer(cm);
                        messageView.clearAll();
                    }
                }
            }

        }
    }

    /**
     * Does nothing for an account with no seat. The state changes stay even if the update fails,
     * and the seatMap entry is removed only on success. With flag -1 a disconnect-mic command with
     * "2" is also sent to that account.
     */
    private void leaveSeat(final String account, int seatState, final int flag) {
        final CallInfo info = seatMap.get(account);
        if (info != null) {
            info.setState(ConnectState.NONE);
            info.setSeatState(seatState);
            ChatRoomCommandSender.getInstance().updateSeat(roomInfo.roomId, info, new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    seatMap.remove(account);
                    ChatRoomCommandSender.getInstance().sendSeatStatusMessage(roomInfo.roomId, info);
                    if (flag == -1) {
                        ChatRoomCommandSender.getInstance().sendDisconnectMic(roomInfo.roomId, account, "2", (RequestCallback) null);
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
    }

    /**
     * 用户连麦成功后上麦
     */
    private void connectSeat(final String roomId) {
        final CallInfo callInfo = queuedSeats.get(roomId);
        final CallInfo callInfo1 = seatMap.get(roomId);
        if (callInfo != null && callInfo1 == null) {
            callInfo.setSeatState(1); //设置麦上状态
            //先储存到内部连麦序列
            seatMap.put(roomId, callInfo);

            ChatRoomCommandSender.getInstance().updateSeatInfoQueue(roomInfo.roomId, callInfo, new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // Only after the server accepts the seat is the request marked connected and
                    // taken out of both request collections.
                    callInfo.setState(ConnectState.CONNECTED);
                    removeQueuedSeat(roomId);
                }

                @Override
                public void onFailed(int i) {
                    callInfo.setState(ConnectState.NONE);
                    seatMap.remove(roomId);
                    ChatRoomCommandSender.getInstance().sendDisconnectMic(roomInfo.roomId, roomId, "2", (RequestCallback) null);
                }

                @Override
                public void onException(Throwable throwable) {
                    callInfo.setState(ConnectState.NONE);
                    seatMap.remove(roomId);
                    ChatRoomCommandSender.getInstance().sendDisconnectMic(roomInfo.roomId, roomId, "2", (RequestCallback) null);
                }
            });
        }
    }

    private void removeQueuedSeat(String account) {
        // The map entry and the list element are the same CallInfo object, so both views of the
        // request are dropped; if the map has no entry, the list remove gets null.
        CallInfo seatInfo = queuedSeats.get(account);
        queuedSeats.remove(account);
        seatMembers.remove(seatInfo);

        if (view != null) {
            chatController.refreshQueue();
        }
    }

    /**
     * A sender already in the request list only has their seat number updated, and only when the
     * payload has "style". The queue is then refreshed, or marked as needing a refresh if no view
     * is bound. Anyone else is added as a new request.
     */
    protected void handleCustomNotification(CustomNotification notification, JSONObject jsonObject) {
        //更新发送方的麦序位置
        for (CallInfo info : seatMembers) {
            if (info.getAccount().equals(notification.getFromAccount())) {
                if (jsonObject.containsKey("style")) {
                    info.setSeatNum(jsonObject.getJSONObject("info").getIntValue("seat"));
                    info.setState(ConnectState.NONE);

                    if (view != null) {
                        chatController.refreshQueue();
                    } else {
                        pendingSeatUpdate = true;
                    }
                }
                return;
            }
        }

        addSeatMember(notification.getFromAccount(), jsonObject);
    }

    /**
     * The seat number is parsed with parseInt. A missing or non-numeric value throws, and
     * notificationObserver's catch drops the whole notification, so nothing is added.
     */
    private void addSeatMember(String account, JSONObject jsonObject) {
        JSONObject info = (JSONObject) jsonObject.get("info");
        String nick = info.getString("nickName");
        String seatNum = info.getString("seat");
        String headImg = info.getString("headImg");
        String age = info.getString("age");
        String vip = info.getString("vip");
        String gender = info.getString("gender");
        String identify = info.getString("identify");
        String isOwnOrder = info.getString("isOwnOrder");
        // The "style" integer is mapped to the AVChatType stored as the request's call type.
        AVChatType type = AVChatType.typeOfValue(jsonObject.getIntValue("style"));
        //更新顺序
        if (!TextUtils.isEmpty(account) && !type.equals(ConnectState.CONNECTING)) {
            CallInfo seatInfo = new CallInfo();
            seatInfo.setNick(nick);
            seatInfo.setAccount(account);
            seatInfo.setSeatNum(Integer.parseInt(seatNum));
            seatInfo.setHeadImg(headImg);
            seatInfo.setAge(age);
            seatInfo.setVip(vip);
            seatInfo.setGender(gender);
            seatInfo.setIdentify(identify);
            seatInfo.setCallType(type);
            seatInfo.setIsOwnOrder(isOwnOrder);
            // New requests are appended, so the list stays in arrival order.
            seatMembers.add(seatInfo);
            if (view != null) {
                chatController.setRedDotVisibility(View.VISIBLE);
                chatController.refreshQueue();
            }
        }
    }

    /**
     * These getters return the live collections, not copies; changes made by callers change the
     * presenter's state directly.
     */
    @Override
    public List<CallInfo> getSeatList() {
        return seatMembers;
    }

    @Override
    public Map<String, CallInfo> getSeatDataMap() {
        return queuedSeats;
    }

    @Override
    public Map<String, CallInfo> getSeatMap() {
        return seatMap;
    }

    @Override
    public void onMemberKicked(String id) {
        super.onMemberKicked(id);
    }

    @Override
    public void onPayGift(String account, String from) {
        chatController.showGiftDialog(account, from);
    }

    @Override
    public void onSeatChanged(int seatCount) {

    }

    public void setSpeakerOff(boolean speakerOff) {
        this.speakerOff = speakerOff;
    }

    public boolean isSpeakerOff() {
        return speakerOff;
    }

    @Override
    public ArrayList<ChatRoomMessage> getMessages() {
        return pendingMessages;
    }

    @Override
    public int getOnlineCount() {
        // Reports friendsController.getState(), or 0 when no friends controller exists.
        return friendsController != null ? friendsController.getState() : 0;
    }

    @Override
    public void releaseViews() {
        super.releaseViews();
        // Clearing context and view after the base release makes pending callbacks skip their
        // view-guarded UI updates.
        context = null;
        view = null;
    }

    @Override
    public void release() {
        super.release();
        // The controller's timer is stopped before the reference is dropped. Clearing instance
        // means the next getInstance builds a new presenter.
        if (friendsController != null) {
            friendsController.stopTimer();
            friendsController = null;
        }
        instance = null;
    }

    @Override
    public void leaveRoom() {
        // isReady is cleared before the report is sent, and closeRoom then runs the teardown.
        clearFriendsHelper();
        isReady = false;
        long startTime = this.startTime;
        long endTime = System.currentTimeMillis();
        // Stay length in whole seconds: 125,000 ms after startTime gives 125.
        long timeDuration = ((endTime - startTime) / 1000);
        // status times 5 plus a random 1 to 4. Three counted entries give 16 to 19.
        int locChance = status * 5 + new Random().nextInt(4) + 1;
        // retryCount is raised once for each red-envelope or score gift received in
        // messageObserver, so the report carries the gift count, the locChance value and the stay
        // length.
        ChatRoomCommandSender.getInstance().sendConnectMessage(roomInfo.roomId, String.valueOf(retryCount),
                String.valueOf(locChance), String.valueOf(timeDuration));
        closeRoom();
    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {
        super.onReportSpeaker(speakers, mixedEnergy);
        // Volumes go to the seats only while the view is available; the base handler runs in every
        // case.
        if (!isUnavailable()) {
            seatHandler.updateSpeakerVolumes(speakers, mixedEnergy);
        }
    }

    @Override
    public void onSeatToggled(String account, boolean isOccupied, int seatIndex) {
        // A free seat sends a text message whose content is the account string; an occupied seat
        // sends a danmaku for that seat index.
        if (!isOccupied) {
            sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(roomInfo.roomId, account), false);
        } else {
            sendDanmaku(account, seatIndex);
        }
    }

    @Override
    public void onGiftSent(String account, String nickName, boolean isRedEnvelope, GiftInfoEntity giftInfoEntity) {
        // isMoney "1" selects the red-envelope path; any other value, null included, sends a score
        // gift.
        if (TextUtils.equals(giftInfoEntity.isMoney, "1")) {
            sendRedEnvelope(account, nickName, isRedEnvelope, giftInfoEntity);
        } else {
            sendScoreGift(account, nickName, isRedEnvelope, giftInfoEntity);
        }
    }

    @Override
    public void onGiftReceived(String targetId, String freeMarshall, boolean isRedEnvelope, GiftInfoEntity gift) {
        // Sent as a RED_ENVELOPE_END gift message carrying the gift's continue count, id and name;
        // the seat and amount fields are 0.
        sendGiftMessage(targetId, freeMarshall, 0, 0, 0, GiftType.RED_ENVELOPE_END.getValue(), gift.continueCount, gift.id, gift.name, isRedEnvelope);
    }

    @Override
    public void onUserSeated(String freeMarshall, int position) {
        //通知对方表情
        sendGiftMessage(null, null, position, 0, 0, GiftType.CHAT_ROOM_EMOJI.getValue(), 0, freeMarshall, null, true);
        seatHandler.showNoticeWithType(AppSession.getUserId(), freeMarshall, position);
    }

    @Override
    public boolean requestStageChange(int newState) {
        boolean changed = false;
        if (friendsController != null && friendsController.getState() != newState) {
            if (friendsController.getState() == 1 && newState == 3) {
                showSwitchDeniedDialog();
            } else {
                if (friendsController.getState() == 3) {
                }
                showStateSwitchConfirm(newState);
                changed = true;
            }
        }
        return changed;
    }

    public void onRefresh() {

    }

    /**
     * 修改麦克风
     *
     * @param loading 是否静音
     */
    @Override
    public void onLoadingChanged(boolean loading) {
        muted = loading;
        super.setMicMuted(loading);

    }

    @Override
    public boolean isOnSeat() {
        return isOnSeat;
    }

    /** The host's mic was switched on or off from the bottom bar. */
    @Override
    public void onMuteChanged(boolean isMute) {
        // Only records the flag; unlike onLoadingChanged, nothing is sent to the audio engine.
        muted = isMute;
    }

    /** 申请上麦: the seats send the mic request. */
    @Override
    public void clearMessages() {
        seatHandler.applyForMic(99999, 2);
    }

    /**
     * 房间数据实体
     */
    @Override
    public RespChatRoomList.ChatRoomListEntity getRoomEntity() {
        return roomInfo;
    }

    /**
     * 已申请上麦
     */
    @Override
    public void onMicStateChanged(boolean applyPending) {
        this.haveSentApplyMic = applyPending;
    }

    /**
     * roomId carries the member's account. Without a seat record, the seat is cleared by type
     * through updateSeatQueue and null is broadcast. With one, its state is set to 0 and that
     * record is pushed and broadcast. Both send disconnect "1", and failures leave seatMap as it
     * was.
     */
    @Override
    public void onStateUpdated(boolean isMine, final int seatIndex, final int seatType, final String roomId) {
        final CallInfo callInfo = seatMap.get(roomId);
        if (callInfo == null) {
            ChatRoomCommandSender.getInstance().updateSeatQueue(getRoomEntity().roomId, seatType, 0, new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    seatMap.remove(roomId);
                    ChatRoomCommandSender.getInstance().sendDisconnectMic(getRoomEntity().roomId, roomId, "1", (RequestCallback) null);
                    ChatRoomCommandSender.getInstance().sendSeatStatusMessage(getRoomEntity().roomId, null);
                }

                @Override
                public void onFailed(int i) {

                }

                @Override
                public void onException(Throwable throwable) {

                }
            });
        } else {
            callInfo.setSeatState(0);
            ChatRoomCommandSender.getInstance().updateSeat(getRoomEntity().roomId, callInfo, new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    seatMap.remove(roomId);
                    ChatRoomCommandSender.getInstance().sendDisconnectMic(getRoomEntity().roomId, roomId, "1", (RequestCallback) null);
                    ChatRoomCommandSender.getInstance().sendSeatStatusMessage(getRoomEntity().roomId, callInfo);
                }

                @Override
                public void onFailed(int i) {

                }

                @Override
                public void onException(Throwable throwable) {

                }
            });
        }
    }

    @Override
    public void onSeatUpdated(int seatCount) {
        // The seat count is passed straight to the bottom bar's apply-mic list.
        chatController.showApplyMicList(seatCount);
    }

    private void dispatchMemberEnter(ChatRoomMessage message) {
        // Only type "3" rooms sync the friends stage to a newcomer; other types do nothing.
        switch (roomInfo.roomType) {
            case "3":
                syncFriendState(message);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onQueueEntryLoaded(Entry<String, String> s) {
        if (TextUtils.equals(roomInfo.roomType, "3") && !TextUtils.isEmpty(s.key)
                && s.key.startsWith("firend_chatroom_seat_num")) {
            // 键的最后一位为麦位号
            String value = "" + s.key.charAt(s.key.length() - 1);

            int seat = 0;
            try {
                seat = Integer.parseInt(value);
            } catch (Exception e) {

            }

            if (seat != 0) {
                String index = s.value;
                if (friendsController != null) {
                    friendsController.updateSeatFromJson(seat, index, 1);
                }
            }
        }
    }

    /**
     * 处理交友厅心动选择的通知
     */
    private void handleFriendCommand(int style, JSONObject content, String fromId) {
        // Handles only the heart-choice command in type "3" rooms; every unmatched command from
        // notificationObserver ends up here.
        if (TextUtils.equals("3", roomInfo.roomType) && style == ChatRoomCommand.FRIEND_CHATROOM_CHOICE_INDEX.getValue()) {
            int seatIndex = content.getIntValue("firend_chatroom_choice_index");
            // The sender's seat type comes from seatMap, so choices from members without a seat
            // are ignored.
            CallInfo info1 = seatMap.get(fromId);
            if (info1 != null) {
                int seatType = info1.getSeatNum();
                if (friendsController != null) {
                    friendsController.updateSeatUser(seatIndex, fromId, seatType);
                }
            }
        }
    }

    private void refreshFriendsSeats() {
        // Used when the local user is alone: all friends seats are initialized and the stage is
        // set to 1.
        if (TextUtils.equals(roomInfo.roomType, "3")) {
            // 初始化麦位状态
            if (friendsController != null) {
                friendsController.initSeats();
                friendsController.changeState(1);
            }
        }
    }

    private void syncFriendState(ChatRoomMessage message) {
        if (friendsController != null) {
            String account = message.getFromAccount();
            // 向新进入的用户同步当前状态
            friendsController.sendFriendState(account);
        }
    }

    public void setupRoomController(boolean reverse) {
        // Only room type "3" builds a friends controller; it runs on every open and every
        // rejoinRoom, each time setting a new listener.
        switch (roomInfo.roomType) {
            case "3":
                initFriendsController();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRedEnvelopeSent(String account, int value) {
        // Credits the value to the account's seat only when the account is seated and a controller
        // exists.
        CallInfo info = seatMap.get(account);
        if (info != null && friendsController != null) {
            friendsController.addSeatMoney(account, value, info.getSeatNum());
        }
    }

    @Override
    protected void onSeatOccupied(String account, int seatId) {
        // Forwarded only for type "3" rooms, which are the only ones that build friendsController.
        if (TextUtils.equals(roomInfo.roomType, "3")) {
            friendsController.markSeatJoined(account, seatId);
        }
    }

    @Override
    protected void onSeatEmpty(String account, int seatId) {
        if (TextUtils.equals(roomInfo.roomType, "3")) {
            friendsController.clearReJoinFlag(account, seatId);
        }
    }

    /**
     * The caller passes the gift's recipient (getToUserId) as fromAccount, so the amount is
     * credited to the recipient's seat.
     */
    private void addGiftToSeat(GiftMessage giftAttachment, String fromAccount, GiftInfoEntity mGiftInfo) {
        if (TextUtils.equals(roomInfo.roomType, "3")) {
            CallInfo info = seatMap.get(fromAccount);
            if (info != null) {
                //更新麦位收到的礼物值
                friendsController.addSeatMoney(fromAccount, giftAttachment.getSendMoney(), info.getSeatNum());
            }
        }
    }

    public void initFriendsController() {
        // Binds the manager account and room id, then sets a listener that turns controller events
        // into seat-view and room-view updates; seat-view calls are skipped while seatHandler is
        // null.
        friendsController = FriendsRoomManager.getInstance();
        friendsController.setRoomInfo(roomInfo.managerUserId, roomInfo.roomId);
        friendsController.setListener(new ChatRoomSeatCallback() {
            @Override
            public void onStateChanged(ChatRoomFriendsStateDatas chatRoomFriendsState) {
                if (seatHandler != null) {
                    //设置计时器状态
                    seatHandler.showStateCountdown(chatRoomFriendsState.state, chatRoomFriendsState.timeLength);
                    seatHandler.setSeatMute(chatRoomFriendsState.state, isOnSeat, 0);
                }
            }

            @Override
            public void onSeatDataUpdated(int index, int state, ChatRoomFriendsSeatDatas seatInfo) {
                if (seatHandler != null) {
                    //更新麦位状态
                    seatHandler.updateSeatData(index, state, seatInfo);
                }
            }

            @Override
            public void onSeatRanked(int state, int limit, ChatRoomFriendsSeatDatas list) {
                if (seatHandler != null) {
                    seatHandler.replaceSeatData(state, limit, list);
                }
            }

            @Override
            public CallInfo findSeatListener(String account) {
                // Lets the controller look up a seated member by account in the presenter's
                // seatMap.
                return seatMap.get(account);
            }

            @Override
            public void onSeatTimeUpdated(int state, long fakeTimeEnd) {
                if (seatHandler != null) {
                    seatHandler.showSeatBadge(state, (int) fakeTimeEnd);
                }
                // Besides the badge, the room view is told about the stage only when the value is
                // exactly 10000.
                if (fakeTimeEnd == 10000 && view != null) {
                    view.onRoomEvent(state);
                }
            }

            @Override
            public void onSeatRemoved(int state) {
                // A stage timer ending moves the cycle on: 1 goes to 2; 2 goes to 3 and then sends
                // the choice result; 3 goes back to 1 and resets seat indexes. Each case then
                // calls view.onRoomStart when a view is bound.
                if (state == 1) {
                    friendsController.changeState(2);
                } else if (state == 2) {
                    friendsController.changeState(3);
                    // 发送结果
                    friendsController.sendChoiceResult();
                } else if (state == 3) {
                    friendsController.changeState(1);
                    // 重置麦位座次
                    friendsController.resetSeatIndexes();
                }
                if (view != null) {
                    view.onRoomStart();
                }
            }

            @Override
            public void onHeartResults(List<ChatRoomHeartResult> result) {
                // Results are shown only when the list is non-empty and seatCallback is set.
                if (result.size() > 0 && seatCallback != null) {
                    showHeartResult(result);
                }
            }

            @Override
            public void onSeatEmptied(int index) {
                if (seatHandler != null) {
                    seatHandler.removeSeat(index);
                }
            }
        });
    }

    @Override
    public void onSeatLocked(int state) {
        // 3 sends the choice result and then changes to 3. 4 resets to stage 1, clears all seats
        // and returns before the final changeState, so stage 4 is never set. Any other value, for
        // example 2, just calls changeState(2).
        if (state == 3) {
            friendsController.sendChoiceResult();
        } else if (state == 4) {
            friendsController.changeState(1);
            friendsController.resetAllSeats();
            return;
        }
        friendsController.changeState(state);
    }

    @Override
    public void onSeatUnlocked(int newState) {
        // Moves to the next stage: 1 to 2; 2 sends the result before going to 3; 3 back to 1; 4
        // back to 1 with all seats reset. Other values do nothing.
        if (newState == 1) {
            friendsController.changeState(2);
        } else if (newState == 2) {
            friendsController.sendChoiceResult();
            friendsController.changeState(3);
        } else if (newState == 3) {
            friendsController.changeState(1);
        } else if (newState == 4) {
            friendsController.changeState(1);
            friendsController.resetAllSeats();
        }
    }

    @Override
    public void onSeatLeft(int seatId) {
        if (friendsController != null) {
            // Passes the seat id to the controller's local state setter; nothing is done without a
            // controller.
            friendsController.setStateLocal(seatId);
        }
    }

    private void showSwitchDeniedDialog() {
        // Shown when requestStageChange refuses stage 1 to 3; the acknowledge button only records
        // a tracking event.
        DialogHelper.createConfirmDialog(context, "无法从【准备阶段】切换到【公布心动】哦~", "知道了", (dialog1, which) -> {
            EventTracker.track(context, "PublishHeartbeat_KnowClick");
        }).show();
    }

    private void showStateSwitchConfirm(final int newState) {
        // Stages 1 to 3 fill the stage name into the template and 4 asks to end the round; any
        // other value shows the template with its %s unfilled.
        String content = "确定开启\"%s\"？";
        if (newState == 1) {
            content = String.format(Locale.CHINA, "确定开启\"%s\"？", "准备阶段");
        } else if (newState == 2) {
            content = String.format(Locale.CHINA, "确定开启\"%s\"？", "心动选择");
        } else if (newState == 3) {
            content = String.format(Locale.CHINA, "确定开启\"%s\"？", "公布心动");
        } else if (newState == 4) {
            content = "确定要结束本轮？";
        }
        DialogHelper.createTwoButtonDialog(context, content, "确定", "取消",
                (dialog1, which) -> {
                    // Confirming hands the stage to the view, closes the emoji dialog and, for
                    // stage 1, resets seat indexes. The event name takes the stage, so 2 gives
                    // "Toolbox_2_Click".
                    view.onRoomRemoved(newState);
                    chatController.dismissEmojiDialog();
                    if (newState == 1) {
                        // 重置麦位座次
                        friendsController.resetSeatIndexes();
                    }
                    EventTracker.track(context, "Toolbox_${state}_Click".replace("${state}", newState + ""));
                },
                (dialog12, which) -> {
                    EventTracker.track(context, "Toolbox_${state}_CancelClick".replace("${state}", newState + ""));
                }).show();
    }

    /**
     * Sorts each received message by attachment type. Member entries and exits are handled only
     * while the view is available, while queue changes are applied in every case. Gifts update
     * seats, popularity and income, and plain messages are shown or buffered for rejoinRoom.
     */
    Observer<List<ChatRoomMessage>> messageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> chatRoomMessages) {
            if (chatRoomMessages != null && !chatRoomMessages.isEmpty()) {

                for (ChatRoomMessage msg : chatRoomMessages) {
                    if (msg != null && msg.getAttachment() instanceof ChatRoomNotificationAttachment) {
                        ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) msg.getAttachment();
                        if (attachment.getType() == NotificationType.ChatRoomMemberIn) {
                            if (!isUnavailable()) {
                                onMemberEnter(msg);
                            }
                        } else if (attachment.getType() == NotificationType.ChatRoomMemberExit) {
                            if (!isUnavailable()) {
                                onMemberExit(attachment.getOperator());
                            }
                        } else if (attachment.getType() == NotificationType.ChatRoomQueueChange) {
                            // Queue-change keys use the same prefixes as handleQueue:
                            // "chatSeatNum" keys redraw a seat, and "firend_chatroom_seat_num"
                            // keys update friends seat values with mode 2.
                            ChatRoomQueueChangeAttachment queueChange = (ChatRoomQueueChangeAttachment) attachment;
                            String key = queueChange.getKey();
                            String content = queueChange.getContent();
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(content)) {
                                if (key.startsWith("chatSeatNum")) {
                                    com.orhanobut.logger.Logger.d("房主拉取麦上信息  key = " + key);
                                    parseSeat(content);
                                } else if (key.startsWith("firend_chatroom_seat_num")) {
                                    com.orhanobut.logger.Logger.d("房主拉取交友厅魅力值信息  key = " + key + "   content = " + content);
                                    // The seat is the key's last character; a non-digit or 0
                                    // returns from onEvent here.
                                    String index = key.substring(key.length() - 1, key.length());
                                    int seatId = 0;
                                    try {
                                        seatId = Integer.parseInt(index);
                                    } catch (Exception e) {

                                    }

                                    if (seatId == 0) {
                                        return;
                                    }

                                    if (friendsController != null) {
                                        friendsController.updateSeatFromJson(seatId, content, 2);
                                    }
                                }
                            }
                        }
                    } else if (msg != null && msg.getAttachment() instanceof ChatRoomListAttachment) {
                        continue;
                    } else if (msg != null && msg.getAttachment() instanceof SeatUserInfo) {
                        // 无需处理
                    } else if (msg != null && msg.getAttachment() instanceof UserSeatMessage) {
                        // 无需处理
                    } else if (msg != null && msg.getAttachment() instanceof SeatStateMessage) {
                        // 无需处理
                    } else if (msg != null && msg.getAttachment() instanceof GiftMessage) {
                        GiftMessage giftAttachment = (GiftMessage) msg.getAttachment();
                        // The recipient's account, used to credit the recipient's seat and to
                        // decide whether the income belongs to the local user.
                        String fromAccount = giftAttachment.getToUserId();
                        GiftType type = giftAttachment.getGift();
                        GiftInfoEntity mGiftInfo = (GiftInfoEntity) AppSession.getGiftInfoMap(true).get(giftAttachment.getScoreId());

                        if (type.getValue() == GiftType.RED_ENVELOPE.getValue()) {
                            addGiftToSeat(giftAttachment, fromAccount, mGiftInfo);
                            boolean needShowInfo = giftAttachment.isEndMsgShown();
                            // The text is the gift name when the gift is known. Otherwise a
                            // diamond gift of 50 shows "50钻石", and a cash gift shows "¥" plus the
                            // formatted amount.
                            msg.setContent(mGiftInfo != null ? mGiftInfo.name : ((giftAttachment.isDiamond() ? giftAttachment.getSendMoney() + "钻石" : "¥" + CommonUtils.formatMoney(giftAttachment.getSendMoney()))));
                            // The room's popularity value grows by the sent amount.
                            updatePopularity("chat_room_num1", giftAttachment.getSendMoney());

                            pendingMessages.add(msg); // 标定是礼物消息

                            // Gifts to the local user add the received amount to the diamond or
                            // cash income, depending on the gift kind.
                            if (TextUtils.equals(fromAccount, AppSession.getUserId())) {
                                if (giftAttachment.isDiamond()) {
                                    int diamond = AppSession.getLogin().diamondIncome;
                                    AppSession.setDiamondIncome(diamond + giftAttachment.getReceivedMoney());
                                } else {
                                    int income = AppSession.getLogin().income;
                                    AppSession.setIncome(income + giftAttachment.getReceivedMoney());
                                }
                            }
                            retryCount++;
                            // While the view is available the gift is shown (if flagged) and, when
                            // the page is active, queued for the tip animation. While minimized,
                            // flagged gifts are buffered for rejoinRoom.
                            if (!isUnavailable()) {
                                if (needShowInfo) {
                                    List<ChatRoomMessage> messages = new ArrayList<>(1);
                                    messages.add(msg);
                                    messageView.showMessages(messages);
                                }
                                if (active && tipView != null) { // 页面可见时才播放
                                    messageQueue.offer(msg);
                                    tipView.clearTips();
                                }
                            } else {
                                // While minimized, the gift is buffered for rejoinRoom to
                                // show later.
                                if (needShowInfo) {
                                    FriendsChatRoom.super.pendingMessages.add(msg);
                                }
                            }
                        } else if (type.getValue() == GiftType.SCORE_GIFT.getValue()) {
                                // Score gifts show the gift name, or the score followed by "积分礼物";
                                // they count toward retryCount like red envelopes.
                                msg.setContent(mGiftInfo != null ? mGiftInfo.name : giftAttachment.getSendScore() + "积分礼物");
                                retryCount++;
                                pendingMessages.add(msg); // 标定是礼物消息

                                if (messageView != null) {
                                    List<ChatRoomMessage> messages = new ArrayList<>(1);
                                    messages.add(msg);
                                    messageView.showMessages(messages);
                                    if (active) {
                                        messageQueue.offer(msg);
                                        tipView.clearTips();
                                    }
                                } else {
                                    FriendsChatRoom.super.pendingMessages.add(msg);
                                }

                        } else if (type == GiftType.CHAT_ROOM_EMOJI) {
                            // For emoji gifts, getEmojiResult gives the target seat, and
                            // getScoreId is passed as the emoji to show there.
                            if (seatHandler != null) {
                                // 麦位表情
                                int seatId = giftAttachment.getEmojiResult();
                                seatHandler.showNoticeWithType(msg.getFromAccount(), giftAttachment.getScoreId(), seatId);
                                List<ChatRoomMessage> messages = new ArrayList<>(1);
                                messages.add(msg);
                                messageView.showMessages(messages);
                            } else {
                                FriendsChatRoom.super.pendingMessages.add(msg);
                            }

                        } else if (type == GiftType.RED_ENVELOPE_END) {
                            // Shows the gift name, or "钻石礼物" when the gift id is not in the
                            // session's gift map.
                            msg.setContent(mGiftInfo != null ? mGiftInfo.name : "钻石礼物");
                            if (messageView != null) {
                                List<ChatRoomMessage> messages = new ArrayList<>(1);
                                messages.add(msg);
                                messageView.showMessages(messages);
                            } else {
                                FriendsChatRoom.super.pendingMessages.add(msg);
                            }
                        }

                    } else if (msg != null && msg.getAttachment() instanceof FriendChoiceMessage) {
                        // 无需处理
                    } else {
                        // Other messages are shown and sent as a barrage while the view is
                        // available, and buffered for rejoinRoom otherwise.
                        if (!isUnavailable()) {
                            List<ChatRoomMessage> messages = new ArrayList<>(1);
                            messages.add(msg);
                            if (messageView != null) {
                                messageView.showMessages(messages);
                                showBarrage(msg);
                            }
                        } else {
                            FriendsChatRoom.super.pendingMessages.add(msg);
                        }
                    }
                }
            }
        }
    };

    /**
     * Parses each notification as JSON and acts only on those whose "roomid" equals this room. Any
     * exception from parsing or handling is caught and the notification is dropped.
     */
    Observer<CustomNotification> notificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            if (customNotification != null) {
                String content = customNotification.getContent();
                try {
                    JSONObject jsonObject = JSON.parseObject(content);
                    String roomId = jsonObject.getString("roomid");
                    // 返回的房间id 不为自己的房间
                    if (!roomInfo.roomId.equals(roomId)) {
                        return;
                    }
                    int command = jsonObject.getIntValue("command");

                    if (command == ChatRoomCommand.JOIN_QUEUE.getValue()) {
                        // Join requests add to or update the mic-request list through
                        // handleCustomNotification.
                        handleCustomNotification(customNotification, jsonObject); // 自定义通知
                    } else if (command == ChatRoomCommand.EXIT_QUEUE.getValue()) {
                        // 无需处理
                    } else if (command == ChatRoomCommand.CONNECTING_MIC.getValue()) {
                        // 无需处理
                    } else if (command == ChatRoomCommand.DISCONNECT_MIC.getValue()) {
                        // 无需处理
                    } else if (command == ChatRoomCommand.REJECT_CONNECTING.getValue()) {
                        // 无需处理
                    } else if (command == ChatRoomCommand.MY_CONNECTED_SUCCESS.getValue()) {
                       // The sender's connect success grants them a seat through connectSeat.
                       connectSeat(customNotification.getFromAccount());
                    } else if (command == ChatRoomCommand.MY_DISCONNECTED_SUCCESS.getValue()) {
                        // The seat state sent by the member is applied and the seat is freed with
                        // flag 1, so no disconnect command goes out.
                        int seatState = jsonObject.getIntValue("seatState");
                        leaveSeat(customNotification.getFromAccount(), seatState, 1);
                    } else {
                        handleFriendCommand(command, jsonObject, customNotification.getFromAccount());
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Connecting and logging-in statuses show a notice; UNLOGIN and NET_BROKEN turn the mic state
     * off, and LOGINED turns it on. Statuses for which wontAutoLogin is true end at that branch,
     * so the NET_BROKEN branch is reached only when wontAutoLogin is false for it.
     */
    Observer<ChatRoomStatusChangeData> statusObserver = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData chatRoomStatusChangeData) {
            if (chatRoomStatusChangeData.status == StatusCode.CONNECTING) {
                StatusNotice.show("连接中...");
            } else if (chatRoomStatusChangeData.status == StatusCode.UNLOGIN) {
                onMicChanged(false);
            } else if (chatRoomStatusChangeData.status == StatusCode.LOGINING) {
                StatusNotice.show("登录中...");
            } else if (chatRoomStatusChangeData.status == StatusCode.LOGINED) {
                onMicChanged(true);
            } else if (chatRoomStatusChangeData.status.wontAutoLogin()) {
                // 不会自动重连的状态不处理
            } else if (chatRoomStatusChangeData.status == StatusCode.NET_BROKEN) {
                onMicChanged(false);
            }
        }
    };

    Observer<StatusCode> loginObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // When the login status will not reconnect by itself, the room is left and closed
            // through leaveRoom.
            if (code.wontAutoLogin()) {
                leaveRoom();
            }
        }
    };

    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            // Being kicked out runs the same leaveRoom path as a normal exit, including the stay
            // report.
            leaveRoom();
        }
    };

}
