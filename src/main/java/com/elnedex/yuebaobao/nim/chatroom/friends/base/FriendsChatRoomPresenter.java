/*
 * Runs one shared presenter for the friends voice chat room, from opening the room on the server
 * through to leaving it. The path runs requestOpenRoom, then createAvChatRoom, then enterChatRoom,
 * then fetchRoomMembers, then configureAvChat, and ends in onRoomJoined, with each step started
 * from the previous step's success callback. After entering, registerObservers wires the
 * room-message, online-status, kick-out, custom-notification and login-status observers. Their
 * handlers send seat changes, gifts, mic commands and member events to the bound views, or hold
 * messages in pendingMessages while isUnavailable() is true. The fields isOnSeat, haveSentApplyMic
 * and micSeatIndex carry mic state between these paths, and onStateUpdated is the shared path back
 * to audience. exitRoom tears everything down and drops the singleton.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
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
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.model.ChatRoomFriendsSeatDatas;
import com.elnedex.yuebaobao.model.ChatRoomFriendsStateDatas;
import com.elnedex.yuebaobao.model.ChatRoomHeartResult;
import com.elnedex.yuebaobao.net.api.ChatRoomRequests;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomInComeList;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomState;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.nim.chatroom.constant.ChatRoomCommand;
import com.elnedex.yuebaobao.nim.chatroom.constant.GiftType;
import com.elnedex.yuebaobao.nim.chatroom.info.CallInfo;
import com.elnedex.yuebaobao.nim.chatroom.member.ChatRoomCommandSender;
import com.elnedex.yuebaobao.nim.chatroom.member.ChatRoomMemberCache;
import com.elnedex.yuebaobao.nim.chatroom.message.ChatStatisticsMessage;
import com.elnedex.yuebaobao.nim.chatroom.message.FriendChoiceMessage;
import com.elnedex.yuebaobao.nim.chatroom.message.GiftMessage;
import com.elnedex.yuebaobao.nim.chatroom.message.SeatStateMessage;
import com.elnedex.yuebaobao.nim.chatroom.message.SeatUserInfo;
import com.elnedex.yuebaobao.nim.chatroom.message.UserSeatMessage;
import com.elnedex.yuebaobao.nim.chatroom.friends.controller.ChatRoomBottomBar;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomMemberListener;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomMessageListener;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomSeatStateCallback;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomStateCallback;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomViewCallback;
import com.elnedex.yuebaobao.nim.chatroom.friends.seat.ChatRoomFriendsPresenter;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.ChatRoomView;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.FriendsCallback;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.FriendsSeatView2;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.RoomTipView;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.SeatCallback;
import com.elnedex.yuebaobao.nim.common.ui.notice.StatusNotice;
import com.elnedex.yuebaobao.nim.session.attachment.ChatRoomListAttachment;
import com.elnedex.yuebaobao.service.NetStateService;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.LogUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 交友聊天室的房间逻辑：进房、连麦、消息与座位状态处理
 */
public class FriendsChatRoomPresenter extends BaseChatRoomPresenter implements ChatRoomMemberListener, ChatRoomMessageListener, ChatRoomViewCallback, ChatRoomStateCallback {
    /**
     * Created on first getInstance call and set back to null by release, so the next getInstance
     * after an exit or an invalid-room event builds a fresh presenter with empty state.
     */
    private static FriendsChatRoomPresenter instance;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the presenter; here
     * it only runs the delayed onRoomClear post from onRoomJoined.
     */
    private Handler handler = new Handler();
    /**
     * Set from the open-room server response and used as the name of the audio room created in
     * createAvChatRoom; it is also passed as "meetingName" to NetStateService when the user leaves
     * from the network dialog.
     */
    protected String channelId;
    /**
     * Kept so that onMicOff never stacks a second dialog on one that is already showing, and so
     * that onMicOn can dismiss it when the connection returns.
     */
    private AppCompatDialog networkDialog;
    /**
     * True between onResume and onPause; member-enter queues, gift tip queues and heart results
     * are only fed while the screen is in the foreground.
     */
    private boolean receivingMessages;
    /**
     * Exists only for room type "3" and is replaced by setupRoomMode on every enter or rejoin;
     * leaveRoomCleanup and releaseViews stop its timer and set it to null, so every use checks for
     * null first.
     */
    private ChatRoomFriendsPresenter friendsManager;
    /**
     * The seat number from the last queue change that put this user's account into seat state 1;
     * later seat-off changes are matched against it, and it is passed as micId whenever the user
     * is dropped from the mic.
     */
    private int micSeatIndex = 0;

    public static FriendsChatRoomPresenter getInstance() {
        if (instance == null) {
            instance = new FriendsChatRoomPresenter();
        }
        return instance;
    }

    @Override
    public void attachView(Object view) {
        super.attachView(view);
    }

    /**
     * Must run before entering, because later steps call chatController, messageView, seatHandler
     * and tipView directly. The isRegistered check matters because EventBus throws if the same
     * subscriber registers twice, which would happen when views are rebound on the singleton. Each
     * view then gets this presenter as its action handler.
     */
    @Override
    public void bindViews(FriendsCallback roomCallback, SeatCallback seatCallback,
                          ChatRoomView messageView, FriendsSeatView2 seatView, ChatRoomBottomBar chatController,
                          RoomTipView tipView) {
        super.bindViews(roomCallback, seatCallback, messageView, seatView, chatController, tipView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        chatController.setPresenter(this);
        messageView.bindAction(this);
        seatView.setSeatInfoAction(this);
        tipView.bindSeatAction(this);
    }

    @Override
    public void release() {
        // Superclass cleanup runs first; clearing the static instance afterwards means any caller
        // that still holds the old object keeps working, while new callers get a fresh one.
        super.release();
        instance = null;
    }

    /**
     * Restores the screen for a room that is still joined, without entering again. It rebuilds the
     * friends manager and pushes the saved seat and apply flags into the freshly bound views. It
     * then refreshes the income count and reruns onRoomJoined.
     */
    @Override
    public void rejoinRoom() {
        setupRoomMode(false);
        // The same value that onResume writes into state.
        setState(3);
        seatHandler.setOnSeat(isOnSeat());
        // Re-applies the stored flag only so that the rebound seat view shows the same
        // apply-pending state again.
        setHaveSentApplyMic(haveSentApplyMic);
        chatController.switchAudienceMic(isOnSeat());
        chatController.updateMicState(isOnSeat());
        refreshRoomInfo(false);
        onRoomJoined();
        if (view != null) {
            view.showRoomTip(getRoomEntity().roomName, getRoomEntity().identityId);
        }
        // Messages buffered by the message observer while isUnavailable() was true are shown in
        // one batch; clearing them afterwards stops a later rejoin from showing them twice.
        if (messageView != null && !CollectionUtils.isEmpty(pendingMessages)) {
            messageView.showMessages(pendingMessages);
            pendingMessages.clear();
        }
    }


    /**
     * 更新直播间的状态
     */
    @Override
    public void requestOpenRoom() {
        // Sends state "1" for this room on the IO scheduler and handles the reply on the main
        // thread. On success the loading indicator stays up and is hidden later by enterChatRoom's
        // callbacks. A failure or an error hides it here and stops the chain.
        view.showLoading();
        ChatRoomRequests.updateChatRoomState(roomInfo.roomId, String.valueOf(1), roomInfo.roomType).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespChatRoomState>() {
            @Override
            public void onResult(RespChatRoomState ret) {
                channelId = ret.channelId;
                roomInfo.roomName = ret.roomName;
                if (view != null && seatCallback != null) {
                }
                createAvChatRoom();
            }

            @Override
            public void onFailure(int code, String msg, Object obj) {
                hideLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void showError(String errorMsg) {
                hideLoading();
            }
        });
    }

    /**
     * Creates the audio room named by channelId. Success continues to enterChatRoom; failure code
     * 417 also continues, and any other failure or an exception stops with the open-failed toast.
     */
    private void createAvChatRoom() {
        AVChatManager.getInstance().createRoom(channelId, null, new AVChatCallback() {
            @Override
            public void onSuccess(Object o) {
                onChannelCreated((AVChatChannelInfo) o);
            }

            public void onChannelCreated(AVChatChannelInfo info) {
                enterChatRoom();
            }

            @Override
            public void onFailed(int i) {
                // 417 is the only failure code that still leads into the chat room; every other
                // code ends the open attempt.
                if (i == 417) {
                    enterChatRoom();
                } else {
                    // create failed
                    hideLoading();
                    ToastUtils.show(R.string.open_chat_room_failed);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (view != null) {
                    view.hideLoading();
                }
                ToastUtils.show(R.string.open_chat_room_failed);
            }
        });
    }


    /**
     * Builds friends-room state before the enter request goes out. seat and state updates that
     * arrive through the queue right after entering then find friendsManager ready. fillEnterData
     * in the superclass adds the rest of the enter parameters.
     */
    @Override
    public void enterChatRoom() {
        Logger.d("isMeOnMic = " + isOnSeat);
        // 进入聊天室
        view.showLoading();
        setupRoomMode(true);
        messageView.showTip(roomInfo.roomId, roomInfo.roomAnnouncement);

        EnterChatRoomData data = new EnterChatRoomData(roomInfo.roomId);

        fillEnterData(data);

        NIMClient.getService(ChatRoomService.class).enterChatRoom(data).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                handleEnterResult((EnterChatRoomResultData) o);
            }

            // If the view was released while the request was in flight, only onEnterDone runs and
            // no observers are registered. A room that reports at most one online user is not
            // joined further: the view gets room timer mode 2 with the current statistics.
            // Otherwise the user's own member record is cached, then observers, the member list
            // and the room info are set up in that order.
            public void handleEnterResult(EnterChatRoomResultData data) {
                if (view == null) {
                    onEnterDone();
                    return;
                }
                view.hideLoading();
                ChatRoomInfo info = data.getRoomInfo();
                view.showRoomTip(getRoomEntity().roomName, getRoomEntity().identityId);
                if (info.getOnlineUserCount() <= 1) {
                    view.onRoomTimer(2, startTime, retryCount, status);
                } else {
                    ChatRoomMember member = data.getMember();
                    member.setRoomId(info.getRoomId());

                    // 先把自己加入成员缓存，保证聊天窗口能找到对应成员
                    ChatRoomMemberCache.getInstance().addOnlineMember(member);

                    // Registering the observers here, and not earlier, means room messages are
                    // only handled once the enter has succeeded.
                    registerObservers(true);
                    fetchRoomMembers();
                    refreshRoomInfo(false);
                }
            }

            @Override
            public void onFailed(int code) {
                if (view != null) {
                    view.hideLoading();
                }
                // This code ends with view.onTick; every other failure code and exceptions show
                // room timer mode 2 instead.
                if (code == 13003) {
                    // 被拉入黑名单
                    ToastUtils.show("你已被拉入黑名单，不能再进入");

                    if (view != null) {
                        view.onTick();
                    }
                } else {
                    if (view != null) {
                        view.onRoomTimer(2, startTime, retryCount, status);
                    }
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (view != null) {
                    view.hideLoading();
                    view.onRoomTimer(2, startTime, retryCount, status);
                }
            }
        });
    }


    /**
     * Asks for up to 10 online normal members starting from time 0 and caches them. It then asks
     * the member cache for the full online list. Audio setup and the mic-state refresh run after
     * every result, including a failed one, because the result code is never checked.
     */
    private void fetchRoomMembers() {
        NIMClient.getService(ChatRoomService.class)
                .fetchRoomMembers(roomInfo.roomId, MemberQueryType.ONLINE_NORMAL, 0L, 10)
                .setCallback(new RequestCallbackWrapper() {
                    @Override
                    public void onResult(int i, Object o, Throwable throwable) {
                        handleMembers(i, (List<ChatRoomMember>) o, throwable);
                    }


                    // The members list can be null or empty on failure; CollectionUtils.isEmpty
                    // covers both, so only the cache add is skipped.
                    public void handleMembers(int code, List<ChatRoomMember> members, Throwable exception) {
                        if (!CollectionUtils.isEmpty(members)) {
                            for (ChatRoomMember m : members) {
                                if (m != null && TextUtils.equals(m.getAccount(), roomInfo.managerUserId)) {
                                    break;
                                }
                            }
                            ChatRoomMemberCache.getInstance().addOnlineMembers(members);
                        }
                        ChatRoomMemberCache.getInstance().fetchOnlineMembers(roomInfo.roomId, null);

                        configureAvChat();
                        refreshMicState();
                    }
                });

    }


    /**
     * Mirrors isOnSeat into the superclass mic flag and, when views are still bound, into the
     * bottom bar's mic button.
     */
    public void refreshMicState() {
        setOnMic(isOnSeat());
        Logger.d(" isMeOnMic = " + isOnSeat);
        if (view != null && chatController != null) {
            chatController.updateMicState(isOnSeat());
        }
    }

    /**
     * Must run after the chat-room enter, since the audio join below leads into onRoomJoined,
     * which expects the room to be live. On join failure the whole room is exited, not only the
     * audio part.
     */
    protected void configureAvChat() {
        // Disabling before enabling ends any earlier RTC session of the shared AVChatManager, so a
        // rejoin never carries old settings into the new call.
        AVChatManager.getInstance().disableRtc();
        AVChatManager.getInstance().enableRtc();

        // setup channel
        AVChatManager.getInstance().setChannelProfile(0);   // 属性配置

        AVChatParameters param = new AVChatParameters();
        param.setBoolean(AVChatParameters.KEY_AUDIO_HIGH_QUALITY, true);
        param.setBoolean(AVChatParameters.KEY_AUDIO_CALL_PROXIMITY, false);          // 接近听筒

        param.setString(AVChatParameters.KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR,
                "audio_effect_mode_disable"); // 噪声抑制disable

        param.setString(AVChatParameters.KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER,
                "audio_effect_mode_disable"); // 回声消除disable

        param.setString(AVChatParameters.KEY_AUDIO_EFFECT_AUTOMATIC_GAIN_CONTROL,
                "audio_effect_mode_disable"); // 自动增益disable

        param.setBoolean(AVChatParameters.KEY_AUDIO_DTX_ENABLE, false);

        param.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 1);

        param.setBoolean(AVChatParameters.KEY_SESSION_LIVE_MODE, false);             // 关闭直播模式

        //上报语音强度信息
        param.setBoolean(AVChatParameters.KEY_AUDIO_REPORT_SPEAKER, true);

        AVChatManager.getInstance().setParameters(param);

        // This join uses roomInfo.channelId from the room entity, not the channelId field filled
        // by requestOpenRoom.
        ChatRoomCommandSender.getInstance().joinAudioRoom(roomInfo.channelId, new ChatRoomCommandSender.AVRoomJoinListener() {
            @Override
            public void onJoinSuccess() {
                onRoomJoined();
            }

            @Override
            public void onJoinFailed() {
                ToastUtils.show("进入聊天室失败");
                exitRoom();
            }
        });
    }


    /**
     * Returns early if the screen has already been torn down. Otherwise it starts the room view,
     * routes audio to the speaker, marks the presenter ready and loads the seat queue. When this
     * user has not set the "chat_audicence_help" preference, it clears the room view 200 ms later
     * and checks the view again, since it may have been released by then.
     */
    public void onRoomJoined() {
        if (view == null || context == null) {
            return;
        }
        view.onRoomStart();
        AVChatManager.getInstance().setSpeaker(true);
        startEntering();
        // The preference store is opened per user id, so the flag is tracked separately for each
        // logged-in account.
        boolean runOk = PreferenceHelper.init(context.getApplicationContext(), AppSession.getUserId()).getBoolean("chat_audicence_help", false);
        if (!runOk) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.onRoomClear();
                    }
                }
            }, 200);
        }
        loadActiveItems();
    }


    /**
     * 刷新收益统计
     *
     * @param isFromMsg true 时从服务器拉取收益列表，否则读取云信房间信息
     */
    public void refreshRoomInfo(boolean isFromMsg) {
        if (isFromMsg) {
            ChatRoomRequests.getChatRoomIncomeList(roomInfo.roomId, 0).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespChatRoomInComeList>() {
                @Override
                public void onResult(RespChatRoomInComeList ret) {
                    updatePopularity("chat_room_num1", ret.totalCostMoney);
                }

                @Override
                public void onFailure(int code, String msg, Object obj) {

                }

                @Override
                public void showError(String errorMsg) {

                }
            });
        } else {
            NIMClient.getService(ChatRoomService.class).fetchRoomInfo(roomInfo.roomId).setCallback(new RequestCallback() {
                @Override
                public void onSuccess(Object o) {
                    onRoomInfoFetched((ChatRoomInfo) o);
                }

                public void onRoomInfoFetched(ChatRoomInfo info) {
                    Map<?, ?> ext = info.getExtension();
                    int count = ext != null ? ImageUrlUtils.toInt(ext.get("chat_room_num1")) : 0;
                    seatCallback.onSeatChanged(count);
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        }
    }

    /**
     * isReady is set before the queue fetch so that entries coming back from it are processed;
     * resetMicState(true) is the only place here that sets it back to false.
     */
    public void startEntering() {
        isReady = true;
        fetchQueue(false);
    }


    @Override
    public void registerObservers(boolean register) {
        if (register) {
            registerObservers(false);
        }
        super.registerObservers(register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(roomStatusObserver, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(authStatusObserver, register);
    }

    /**
     * Parses the notification content as JSON and acts only when its "roomid" matches the current
     * room; a missing roomid makes equals return false. Any exception is caught and the
     * notification dropped, including null content and malformed JSON.
     */
    Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            if (customNotification != null) {
                String content = customNotification.getContent();
                try {
                    JSONObject jsonObject = JSON.parseObject(content);
                    String roomId = jsonObject.getString("roomid");
                    if (roomInfo.roomId.equals(roomId)) {//如果是本房间的信息
                        int type = jsonObject.getIntValue("command");
                        if ((type == ChatRoomCommand.JOIN_QUEUE.getValue() || type == ChatRoomCommand.EXIT_QUEUE.getValue())) {

                        } else if (type == ChatRoomCommand.CONNECTING_MIC.getValue()) {
                            // Answers the manager's connect command by reporting that this client
                            // has connected.
                            ChatRoomCommandSender.getInstance().sendMyConnectedSuccess(roomInfo.roomId, roomInfo.managerUserId);
                        } else if (type == ChatRoomCommand.DISCONNECT_MIC.getValue()) {
                            // Reason "2" shows the connect-failed toast, and any other reason,
                            // including a missing one, shows the removed-by-host toast. Both then
                            // drop the user through onStateUpdated with state true, which also
                            // reports the disconnect to the manager if the user was seated.
                            String reason = jsonObject.getString("reason");
                            if (TextUtils.equals(reason, "2")) {
                                ToastUtils.show("连麦失败");
                            } else {
                                ToastUtils.show("您已被房主下麦");
                            }
                            onStateUpdated(true, 0, micSeatIndex, null);
                        } else if (type == ChatRoomCommand.REJECT_CONNECTING.getValue()) {

                        } else if (type == ChatRoomCommand.MASTER_CLOSE_MIC.getValue()) {
                            // Audience role stops this client from sending audio while it stays in
                            // the call; the open-mic command below turns it back and re-enables
                            // the button.
                            AVChatManager.getInstance().enableAudienceRole(true);
                            if (view != null) {
                                chatController.setMicEnabled(false);
                            }
                            ToastUtils.show("您已被房主禁麦");
                        } else if (type == ChatRoomCommand.MASTER_OPEN_MIC.getValue()) {
                            AVChatManager.getInstance().enableAudienceRole(false);
                            ToastUtils.show("房主已为您开麦");
                            if (view != null) {
                                chatController.setMicEnabled(true);
                            }
                        } else {
                            // Every command not handled above goes to onFriendsStateMessage
                            // together with the sender account; that method only acts on the
                            // friends-room state command.
                            onFriendsStateMessage(type, jsonObject, customNotification.getFromAccount());
                        }
                    }

                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Handles each message in the batch by attachment type. Most display branches check
     * isUnavailable() and either show the message or add it to pendingMessages, which rejoinRoom
     * shows later. A null or empty batch is ignored.
     */
    Observer<List<ChatRoomMessage>> messageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }

            for (ChatRoomMessage message : messages) {
                if (message != null && message.getAttachment() instanceof ChatRoomNotificationAttachment) {
                    //提示性消息
                    ChatRoomNotificationAttachment notification = (ChatRoomNotificationAttachment) message.getAttachment();
                    if (notification.getType() == NotificationType.ChatRoomMemberIn) {
                        // 成员进入
                        if (!isUnavailable())
                            onMemberEnter(message);
                    } else if (notification.getType() == NotificationType.ChatRoomMemberExit) {
                        // 成员退出
                        if (!isUnavailable())
                            onMemberExit(message);
                    } else if (notification.getType() == NotificationType.ChatRoomManagerAdd) {
                        // 设置管理员
                        ArrayList<String> targets = notification.getTargets();
                        // Only the first target account is handled; any further targets in the
                        // same notification are left unchanged in the cache.
                        if (!CollectionUtils.isEmpty(targets)) {
                            String account = targets.get(0);
                            if (!TextUtils.isEmpty(account)) {
                                if (TextUtils.equals(account, AppSession.getUserId())) {
                                    ToastUtils.show("你已成为管理员");
                                }
                                // Changing the cached member's type lets later cache lookups see
                                // the new admin rights without fetching again; an account that is
                                // not cached is skipped.
                                ChatRoomMember admin = ChatRoomMemberCache.getInstance().getOnlineMember(roomInfo.roomId, account);
                                if (admin != null) {
                                    admin.setMemberType(MemberType.ADMIN);
                                }
                            }
                        }
                    } else if (notification.getType() == NotificationType.ChatRoomManagerRemove) {
                        // 取消管理员
                        ArrayList<String> targets = notification.getTargets();
                        if (!CollectionUtils.isEmpty(targets)) {
                            String account = targets.get(0);
                            if (!TextUtils.isEmpty(account)) {
                                if (TextUtils.equals(account, AppSession.getUserId())) {
                                    ToastUtils.show("你已被取消管理员");
                                }

                                ChatRoomMember admin = ChatRoomMemberCache.getInstance().getOnlineMember(roomInfo.roomId, account);
                                if (admin != null) {
                                    admin.setMemberType(MemberType.NORMAL);
                                }
                            }
                        }
                    } else if (notification.getType() == NotificationType.ChatRoomMemberMuteAdd) {
                        // 禁言通知
                        ArrayList<String> targets = notification.getTargets();
                        if (!CollectionUtils.isEmpty(targets)) {
                            String account = targets.get(0);
                            if (!TextUtils.isEmpty(account)) {
                                if (TextUtils.equals(account, AppSession.getUserId())) {
                                    ToastUtils.show("你已被禁言");
                                    // Only the local user's own cached member is flagged; mute
                                    // notices for other accounts just pass through.
                                    ChatRoomMemberCache.getInstance().getOnlineMember(roomInfo.roomId, account).setMuted(true);
                                }
                            }
                        }
                    } else if (notification.getType() == NotificationType.ChatRoomMemberMuteRemove) {
                        // 禁言取消
                        ArrayList<String> targets = notification.getTargets();
                        if (!CollectionUtils.isEmpty(targets)) {
                            String account = targets.get(0);
                            if (!TextUtils.isEmpty(account)) {
                                if (TextUtils.equals(account, AppSession.getUserId())) {
                                    ToastUtils.show("你已被解除禁言");
                                    ChatRoomMemberCache.getInstance().getOnlineMember(roomInfo.roomId, account).setMuted(false);
                                }
                            }
                        }
                    } else if (notification.getType() == NotificationType.ChatRoomInfoUpdated) {
                        // 统计信息更新
                        Map<?, ?> ext = notification.getExtension();

                        if (ext != null) {
                            // Only notices that carry the count key update the display; other
                            // room-info updates leave it as it is.
                            if (ext.containsKey("chat_room_num1")) {//消费收益总数
                                int count = ImageUrlUtils.toInt(ext.get("chat_room_num1"));
                                if (!isUnavailable())
                                    seatCallback.onSeatChanged(count);
                            }
                        }
                    } else if (notification.getType() == NotificationType.ChatRoomQueueChange) {
                        // 座位信息更新
                        ChatRoomQueueChangeAttachment change = (ChatRoomQueueChangeAttachment) notification;
                        String key = change.getKey();
                        String value = change.getContent();
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            // The seat number is the text after the prefix; for example
                            // "chatSeatNum3" gives seat 3, and a suffix that is not a number
                            // leaves 0.
                            if (key.contains("chatSeatNum")) {
                                String sSeatNum = key.substring("chatSeatNum".length());
                                int seatNum = 0;
                                try {
                                    seatNum = Integer.valueOf(sSeatNum);
                                } catch (NumberFormatException e) {

                                }

                                String accId = "";
                                String headimg = null, nick = null;
                                int seatstate = 0;
                                int seat = 0;

                                // The value is expected to look like
                                // {"info":{"seat","seatState","userId","headImg","nickName"}}. If
                                // parsing fails or "info" is missing, the exception is caught and
                                // the defaults stay: seat state 0 and an empty account.
                                try {
                                    JSONObject jsObj = JSONObject.parseObject(value);
                                    if (jsObj != null) {
                                        JSONObject info = (JSONObject) jsObj.get("info");
                                        seat = info.getIntValue("seat");
                                        seatstate = info.getIntValue("seatState");
                                        accId = info.getString("userId");
                                        headimg = info.getString("headImg");
                                        nick = info.getString("nickName");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Seat state 1 for this user's own account records the seat. If
                                // the screen is unavailable, only the audio role and flags change,
                                // with no view updates. Otherwise connectMic decides between
                                // joining and rejecting, based on whether an apply was sent.
                                if (seatstate == 1) {
                                    if (TextUtils.equals(accId, AppSession.getUserId())) {
                                        micSeatIndex = seatNum;
                                        if (isUnavailable()) {
                                            AVChatManager.getInstance().enableAudienceRole(false);
                                            isOnSeat = true;
                                            setOnMic(true);
                                        } else {
                                            connectMic();
                                        }
                                    }
                                } else if (seatstate == 2 || seatstate == 0) {
                                    if (micSeatIndex == seatNum) {
                                        if (isUnavailable()) {
                                            AVChatManager.getInstance().enableAudienceRole(true);
                                            ChatRoomCommandSender.getInstance().sendMyDisconnectedSuccess(roomInfo.roomId, roomInfo.managerUserId, seatstate);
                                            if (isOnSeat) {
                                                isOnSeat = false;
                                                setHaveSentApplyMic(false);
                                            }
                                        } else {
                                            onStateUpdated(false, seatstate, micSeatIndex, null);
                                        }
                                    }
                                }
                                // The seat view is refreshed for every parsed seat change while
                                // the screen is available, after this user's own mic handling
                                // above.
                                if (!isUnavailable())
                                    updateSeat(headimg, nick, seat, seatstate, accId);
                            } else if (key.contains("firend_chatroom_seat_num")) {
                                // Only the last character is read; for example
                                // "firend_chatroom_seat_num4" gives seat 4, so seats 1 to 9 are
                                // possible. A 0 or a non-digit returns from onEvent, which also
                                // skips the remaining messages of the same batch.
                                String seatIndex = key.charAt(key.length() - 1) + "";
                                int seatNum;
                                try {
                                    seatNum = Integer.parseInt(seatIndex);
                                } catch (Exception e) {
                                    seatNum = 0;
                                }
                                if (seatNum != 0) {
                                    Logger.d("key = " + key + "   value = " + value);
                                    if (friendsManager != null)
                                        friendsManager.updateSeatFromQueue(seatNum, value);
                                } else {
                                    return;
                                }
                            } else if (key.contains("friend_state")) {
                                // The raw queue value is passed to the friends manager, which
                                // parses it itself.
                                if (friendsManager != null)
                                    friendsManager.updateState(value);
                            }
                        }
                    }
                } else if (message != null && message.getAttachment() instanceof SeatUserInfo) {
                    //自定义消息通知“xxx加入了连麦“
                    if (!isUnavailable())
                        onMicAddMessage(message);
                } else if (message != null && message.getAttachment() instanceof UserSeatMessage) {
                    //自定义消息通知“xxx已结束连麦状态“
                    if (!isUnavailable())
                        onMicRemoveMessage(message);
                } else if (message != null && message.getAttachment() instanceof SeatStateMessage) {
                    //自定义消息-更新座位状态
                    if (!isUnavailable()) {
                        // Seat-state custom messages go straight to the seat view; unlike queue
                        // changes, they do not touch this user's mic state.
                        SeatStateMessage msg = (SeatStateMessage) message.getAttachment();
                        seatHandler.updateSeatState(msg.getSeatState(), msg.getSeat());
                    }
                } else if (message != null && message.getAttachment() instanceof ChatRoomListAttachment) {
                    //自定义聊天室列表信息
                    if (!isUnavailable()) {
                        ChatRoomListAttachment msg = (ChatRoomListAttachment) message.getAttachment();
                        view.setSessionAction(msg);
                    }
                } else if (message != null && message.getAttachment() instanceof ChatStatisticsMessage) {
                    //自定义聊天室时间统计信息
                    if (!isUnavailable()) {
                        // Duration, join count and red-envelope count are stored in startTime,
                        // status and retryCount, the three values passed to view.onRoomTimer
                        // whenever the room end or retry screen is shown.
                        ChatStatisticsMessage msg = (ChatStatisticsMessage) message.getAttachment();
                        String time = msg.getDuration();
                        startTime = Long.valueOf(time);
                        status = Integer.valueOf(msg.getJoinPeopleCount());
                        retryCount = Integer.valueOf(msg.getRedEnvelopeCount());
                    }
                } else if (message != null && message.getAttachment() instanceof GiftMessage) {
                    //礼物消息通知
                    GiftMessage giftMessage = (GiftMessage) message.getAttachment();

                    String target = giftMessage.getToUserId();
                    GiftType type = giftMessage.getGift();
                    String giftsId = giftMessage.getScoreId();

                    // The display name comes from the gift config keyed by score id; when the id
                    // is unknown, each branch below builds fallback text from the message amounts.
                    RespSystemConfig.SysConfigEntity.GiftInfoEntity gift = AppSession.getGiftInfoMap(true).get(giftsId);

                    boolean ending;
                    // Red envelope: a configured name wins. Otherwise a diamond envelope of 50
                    // reads "50钻石", and a cash one goes through formatMoney and gets "元".
                    if (type.getValue() == GiftType.RED_ENVELOPE.getValue()) {
                        //红包消息
                        ending = giftMessage.isEndMsgShown();
                        String content;
                        if (gift != null) {
                            content = gift.name;
                        } else {
                            if (giftMessage.isDiamond()) {
                                content = giftMessage.getSendMoney() + "钻石";
                            } else {
                                content = CommonUtils.formatMoney(giftMessage.getSendMoney()) + "元";
                            }
                        }
                        message.setContent(content);

                        //加载收益
                        if (TextUtils.equals(target, AppSession.getUserId())) {
                            //是自己收到的
                            if (giftMessage.isDiamond()) {
                                int income = AppSession.getLogin().diamondIncome;
                                AppSession.setDiamondIncome(giftMessage.getReceivedMoney() + income);
                            } else {
                                int income = AppSession.getLogin().income;
                                AppSession.setIncome(giftMessage.getReceivedMoney() + income);
                            }
                        }

                        // The envelope goes into the message list only when its end flag is set,
                        // but it joins the tip queue whenever the screen is resumed. While
                        // unavailable, only ended envelopes are buffered.
                        if (!isUnavailable()) {
                            if (ending) {
                                List<ChatRoomMessage> os = new ArrayList<>(1);
                                os.add(message);

                                if (view != null) {
                                    messageView.showMessages(os);
                                }
                            }
                            if (receivingMessages && tipView != null) {
                                messageQueue.offer(message);
                                tipView.clearTips();
                            }
                        } else {
                            if (ending) {
                                pendingMessages.add(message);
                            }
                        }
                    } else if (type.getValue() == GiftType.SCORE_GIFT.getValue()) {
                        // Score gifts are always shown; the fallback text for 10 points is
                        // "10积分礼物". Unlike red envelopes, they are buffered whole while
                        // unavailable.
                        String content;
                        if (gift != null) {
                            content = gift.name;
                        } else {
                            content = giftMessage.getSendScore() + "积分礼物";
                        }
                        message.setContent(content);

                        if (!isUnavailable()) {
                            List<ChatRoomMessage> os = new ArrayList<>(1);
                            os.add(message);
                            messageView.showMessages(os);

                            if (receivingMessages) {
                                messageQueue.offer(message);
                                tipView.clearTips();
                            }

                        } else {
                            pendingMessages.add(message);
                        }
                    } else if (type.getValue() == GiftType.CHAT_ROOM_EMOJI.getValue()) {
                        // Emoji gifts are drawn on the sender's seat using the score id and emoji
                        // result. This branch checks seatHandler and not isUnavailable().
                        if (seatHandler != null) {
                            int giftResourceId = giftMessage.getEmojiResult();
                            String target1 = message.getFromAccount();
                            seatHandler.showNoticeWithType(target1, giftMessage.getScoreId(), giftResourceId);

                            List<ChatRoomMessage> os = new ArrayList<>(1);
                            os.add(message);
                            messageView.showMessages(os);
                        } else {
                            pendingMessages.add(message);
                        }
                    } else if (type == GiftType.RED_ENVELOPE_END) {
                        // This branch checks messageView for null instead of isUnavailable(), and
                        // falls back to "钻石礼物" when the gift id has no config.
                        String content;
                        if (gift != null) {
                            content = gift.name;
                        } else {
                            content = "钻石礼物";
                        }
                        message.setContent(content);

                        if (messageView != null) {
                            List<ChatRoomMessage> os = new ArrayList<>(1);
                            os.add(message);
                            messageView.showMessages(os);
                        } else {
                            pendingMessages.add(message);
                        }
                    }
                } else if (message != null && message.getAttachment() instanceof FriendChoiceMessage) {
                    // Heart results need the screen to be both available and resumed; if not, they
                    // are dropped, not buffered.
                    if (!isUnavailable() && receivingMessages) {
                        FriendChoiceMessage attachment = (FriendChoiceMessage) message.getAttachment();
                        List<ChatRoomHeartResult> choiceResults = attachment.getChoiceResults();
                        //更新心形数量
                        showHeartResult(choiceResults);
                    }
                } else {
                    //普通消息
                    if (!isUnavailable()) {
                        // Plain messages are shown in the list and as a barrage; the barrage is
                        // skipped along with the list if messageView is already null.
                        List<ChatRoomMessage> os = new ArrayList<>(1);
                        os.add(message);
                        if (messageView != null) {
                            messageView.showMessages(os);
                            showBarrage(message);
                        }
                    } else {
                        pendingMessages.add(message);
                    }
                }
            }
        }
    };

    private Observer<StatusCode> authStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode status) {
            // Leaves the room when the SDK reports that it will not log back in by itself.
            if (status.wontAutoLogin()) {
                exitRoom();
            }
        }
    };

    private Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent event) {
            // A kick by a manager and blacklisting both leave the room fully and then show the
            // toast.
            if (event.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER || event.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.BE_BLACKLISTED) {
                //被移除聊天室监听（踢出）
                exitRoom();
                ToastUtils.show("您已被踢出聊天室");
            } else if (event.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
                //房间不可用监听

                if (view == null) {
                    ToastUtils.show("直播已结束");
                    exitRoom();
                } else {
                    view.onRoomTimer(1, startTime, retryCount, status);
                    seatCallback.onSeatRemoved(View.GONE);
                    leaveRoomCleanup();
                    registerObservers(false);
                    release();
                }

            }
        }
    };

    Observer<ChatRoomStatusChangeData> roomStatusObserver = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData data) {
            // Status changes are ignored once the view is released. LOGINED and NET_BROKEN go to
            // the superclass mic handler, and UNLOGIN shows room timer mode 3.
            if (view != null) {
                if (data.status == StatusCode.CONNECTING) {
                    StatusNotice.show("连接中...");
                } else if (data.status == StatusCode.UNLOGIN) {
                    LogUtils.logInfo("showFinishLayout onlineStatus");
                    view.onRoomTimer(3, startTime, retryCount, status);
                } else if (data.status == StatusCode.LOGINING) {
                    StatusNotice.show("登录中...");
                } else if (data.status == StatusCode.LOGINED) {
                    onMicChanged(true);
                } else if (data.status.wontAutoLogin()) {

                } else if (data.status == StatusCode.NET_BROKEN) {
                    //无网络
                    onMicChanged(false);
                }
            }
        }
    };

    @Override
    public void clearMessages() {
        seatHandler.applyForMic(99999, 2);
    }

    @Override
    public void onLoadingChanged(boolean loading) {

    }

    /**
     * If this user never applied, the manager gets a REJECT_CONNECTING notice and the user stays
     * in the audience. Otherwise the user switches to speaking role and is marked seated, and the
     * seat view and bottom bar follow when a view is bound.
     */
    private void connectMic() {
        if (!haveSentApplyMic) {
            ChatRoomCommandSender.getInstance().sendCustomNotification(roomInfo.roomId, roomInfo.managerUserId, ChatRoomCommand.REJECT_CONNECTING.getValue(), null, true, null);
        } else {
            AVChatManager.getInstance().enableAudienceRole(false);
            isOnSeat = true;
            if (view != null) {
                seatHandler.setOnSeat(isOnSeat());
            }
            if (view != null) {
                chatController.setMicEnabled(true);
                chatController.switchAudienceMic(true);
            }
            refreshMicState();
        }
    }

    @Override
    public RespChatRoomList.ChatRoomListEntity getRoomEntity() {
        return roomInfo;
    }

    @Override
    public Map<String, CallInfo> getSeatMap() {
        return new HashMap<>();
    }

    @Override
    public void onUserChanged(String userId) {
        super.onUserChanged(userId);
    }

    @Override
    public void onPayGift(String userId, String nick) {
        chatController.setGiftUser(userId, nick);
    }

    /**
     * The seat the user picks is sent to the friends manager as this user's choice; in non-friends
     * rooms there is no manager and nothing happens.
     */
    @Override
    public void onSeatUpdated(int seat) {
        if (friendsManager != null) {
            friendsManager.sendChoiceIndex(seat);
        }
    }

    /**
     * maxMicCount 2 is the marker onMicOff leaves, so the first reconnect after a drop sets it
     * back to 1 and fetches the queue again to resync the seats; later reconnects do not fetch
     * again.
     */
    @Override
    protected void onMicOn() {
        if (networkDialog != null && networkDialog.isShowing()) {
            networkDialog.dismiss();
        }
        if (maxMicCount == 2) {
            maxMicCount = 1;
            fetchQueue(false);
        }
    }

    /**
     * Clears any pending apply and, if the user is seated, drops them from the mic with a report
     * to the manager. The dialog is only built when none is showing. maxMicCount 2 also makes
     * onUserLeave keep the manager's seat while the network is down.
     */
    @Override
    protected void onMicOff() {
        if (view != null) {
            setHaveSentApplyMic(false);
        }
        if (isOnSeat()) {
            onStateUpdated(true, 0, micSeatIndex, null);
        }
        if (networkDialog == null || !networkDialog.isShowing()) {
            maxMicCount = 2;
            networkDialog = DialogHelper.createTwoButtonDialog(context, "网络连接断开，请检查网络", "去设置网络", "离开聊天室", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the system settings screen; the dialog stays up until onMicOn
                    // dismisses it.
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    context.startActivity(intent);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // exitRoom() 会清空 context，先保存下来用于启动服务
                    Context serviceContext = context;
                    // Clears mic state and isReady, leaves the audio room and exits everything.
                    // Then NetStateService is started with the room id and channelId through the
                    // saved context.
                    resetMicState(true);
                    setChannelLocked();
                    exitRoom();
                    Intent intent = new Intent(serviceContext, NetStateService.class);
                    intent.putExtra("roomId", roomInfo.roomId);
                    intent.putExtra("meetingName", channelId);
                    serviceContext.startService(intent);
                }
            });
            networkDialog.show();
        }
    }

    @Override
    public ArrayList<ChatRoomMessage> getMessages() {
        return new ArrayList<ChatRoomMessage>();
    }

    @Override
    public int getOnlineCount() {
        return 0;
    }

    @Override
    public void onMicStateChanged(boolean applyPending) {
        // Unlike setHaveSentApplyMic, this only stores the flag and does not update the seat view.
        this.haveSentApplyMic = applyPending;
    }

    @Override
    public void onStateUpdated(boolean state, int seatId, int micId, String account) {
        // The shared leave-the-mic path always switches to audience role first, even when the user
        // was not seated.
        AVChatManager.getInstance().enableAudienceRole(true);
        // The UI reset needs the user to still count as seated, so it runs before isOnSeat is
        // cleared below.
        if (isOnSeat() && view != null) {
            chatController.setMicEnabled(true);
            setHaveSentApplyMic(false);
            seatHandler.setOnSeat(false);
            chatController.switchAudienceMic(false);
        }
        // Only callers that pass state true report the disconnect to the manager and remove the
        // seat entry. The queue-change path passes false because that change already came from the
        // queue.
        if (isOnSeat && state) {
            ChatRoomCommandSender.getInstance().sendMyDisconnectedSuccess(roomInfo.roomId, roomInfo.managerUserId, seatId);

            removeSeatMember(micId);
        }
        isOnSeat = false;
        resetMicState(false);
        refreshMicState();
    }

    @Override
    public void onSeatChanged(int seatId) {
    }

    /**
     * Looks up the entry by seat number and removes it from seatMap by its account; the seat view
     * only changes while a view is bound. A seat with no entry changes nothing.
     */
    public void removeSeatMember(int i) {
        CallInfo remove = findMemberBySeat(i);
        if (remove != null) {
            String accId = remove.getAccount();
            seatMap.remove(accId);
            if (view != null) {
                seatHandler.removeSeatUser(remove.getAccount());
            }
        }
    }

    /**
     * Clears the seated and apply flags together. With onResume true it also clears isReady, which
     * only startEntering sets again.
     */
    public void resetMicState(boolean onResume) {
        if (isOnSeat) {
            isOnSeat = false;
            setHaveSentApplyMic(isOnSeat);
        }

        if (onResume) {
            isReady = false;
        }
    }

    /**
     * With a user id, the entry is removed from seatMap. If that user is this seated user, they
     * are dropped through onStateUpdated; otherwise the seat number is removed. Without a user id
     * the whole queue is fetched again.
     */
    private void onMicRemoveMessage(ChatRoomMessage message) {
        UserSeatMessage removeMsg = (UserSeatMessage) message.getAttachment();
        if (!TextUtils.isEmpty(removeMsg.getUserId())) {
            seatMap.remove(removeMsg.getUserId());
            if (isOnSeat && TextUtils.equals(removeMsg.getUserId(), AppSession.getUserId())) {
                onStateUpdated(true, 0, micSeatIndex, null);
            } else {
                removeSeatMember(removeMsg.getSeat());
            }
        } else {
            fetchQueue(false);
        }
    }

    /**
     * The seat view is updated from the message first; if the added user is this user and they are
     * not yet seated, connectMic then decides whether to join.
     */
    private void onMicAddMessage(ChatRoomMessage message) {
        SeatUserInfo info = (SeatUserInfo) message.getAttachment();

        updateSeat(info.getHeadImg(), info.getNickName(), info.getSeat(), Integer.valueOf(info.getSeatState()), info.getUserId());

        CallInfo u = seatMap.get(((SeatUserInfo) message.getAttachment()).getUserId());

        if (!isOnSeat && TextUtils.equals(info.getUserId(), AppSession.getUserId())) {
            connectMic();
        }
    }

    protected void onNetworkStateCheck() {
    }

    /**
     * When the leaver is the manager, the master seat is cleared. The manager check runs before
     * the leaver is removed from the cache, so a departing manager is still cached at that point,
     * and only a non-manager leaver loses their seat entry.
     */
    private void onMemberExit(ChatRoomMessage message) {
        String operator = ((ChatRoomNotificationAttachment) message.getAttachment()).getOperator();
        if (TextUtils.equals(operator, roomInfo.managerUserId)) {
            seatHandler.clearMasterSeat();
        }
        // 房主不在线时，移除离开成员所占的座位
        if (ChatRoomMemberCache.getInstance().getOnlineMember(roomInfo.roomId, roomInfo.managerUserId) == null) {
            CallInfo removed = seatMap.remove(operator);
            if (removed != null) {
                removeSeatMember(removed.getSeatNum());
            }
        }
        ChatRoomMemberCache.getInstance().removeOnlineMember(roomInfo.roomId, operator);
    }

    /**
     * Builds a cache entry from the notice. An empty nick becomes a single space, and the headImg
     * and vip values come from the extension. When the manager enters, the master seat is restored
     * and any pending apply is cleared.
     */
    private void onMemberEnter(ChatRoomMessage message) {
        ChatRoomMember member = new ChatRoomMember();
        ChatRoomNotificationAttachment notification = (ChatRoomNotificationAttachment) message.getAttachment();
        member.setAccount(notification.getOperator());
        if (!TextUtils.isEmpty(notification.getOperatorNick())) {
            member.setNick(notification.getOperatorNick());
        } else {
            member.setNick(" ");
        }
        Map<String, Object> ext = notification.getExtension();
        if (ext.containsKey("headImg")) {
            member.setAvatar((String) ext.get("headImg"));
        }
        String vip = (String) ext.get("vip");
        if (TextUtils.isEmpty(vip)) {
            member.setMemberLevel(0);
        } else {
            // A vip of "5" gives member level 5; a missing or empty vip gives 0.
            member.setMemberLevel(Integer.valueOf(vip));
        }
        member.setRoomId(roomInfo.roomId);
        member.setExtension(ext);
        member.setOnline(true);
        ChatRoomMemberCache.getInstance().addOnlineMember(member);
        if (TextUtils.equals(member.getAccount(), roomInfo.managerUserId)) {
            seatHandler.setMasterSeatUser(createManagerInfo());
            setHaveSentApplyMic(false);
        }
        // While resumed, a member who is not marked isOurUser "1" and has a level below 1 or at
        // least 1000 goes to memberQueue. Everyone else goes to exitMemberQueue; for example a
        // level of 5 without the mark lands there.
        if (receivingMessages && view != null) {
            if (!TextUtils.equals("1", (String) ext.get("isOurUser"))
                    && (member.getMemberLevel() < 1 || member.getMemberLevel() >= 1000)) {
                memberQueue.offer(member);
                messageView.clearAll();
            } else {
                exitMemberQueue.offer(member);
                messageView.refresh();
            }
        }
    }

    /**
     * Builds the master-seat entry from the room entity's manager fields, always in seat state 1.
     */
    private CallInfo createManagerInfo() {
        CallInfo info = new CallInfo();
        info.setNick(roomInfo.managerNickName);
        info.setHeadImg(roomInfo.managerHeadImg);
        info.setAccount(roomInfo.managerUserId);
        info.setSeatState(1);
        return info;
    }

    @Override
    public boolean isOnSeat() {
        return isOnSeat;
    }

    @Override
    public void onSeatToggled(String userId, boolean isSeat, int pos) {
        if (!isSeat) {
            ChatRoomMessage msg = ChatRoomMessageBuilder.createChatRoomTextMessage(roomInfo.roomId, userId);
            sendMessage(msg, false);
        } else {
            sendDanmaku(userId, pos);
        }
    }

    @Override
    public void onGiftSent(String userId, String userName, boolean seat, RespSystemConfig.SysConfigEntity.GiftInfoEntity gift) {
        if (TextUtils.equals(gift.isMoney, "1")) {
            sendRedEnvelope(userId, userName, seat, gift);
        } else {
            sendScoreGift(userId, userName, seat, gift);
        }
    }

    @Override
    public List<CallInfo> getSeatList() {
        return new ArrayList<>();
    }

    @Override
    public void onGiftReceived(String userId, String userName, boolean seat, RespSystemConfig.SysConfigEntity.GiftInfoEntity gift) {
        sendGiftMessage(userId, userName, 0, 0, 0, GiftType.RED_ENVELOPE_END.getValue(), gift.continueCount, gift.id, gift.name, seat);
    }


    @Override
    public void onUserSeated(String seatUser, int seat) {
        sendGiftMessage(null, null, seat, 0, 0, GiftType.CHAT_ROOM_EMOJI.getValue(), 0, seatUser, null, true);
        seatHandler.showNoticeWithType(AppSession.getUserId(), seatUser, seat);
    }

    @Override
    public boolean requestStageChange(int newState) {
        return false;
    }

    @Override
    public Map<String, CallInfo> getSeatDataMap() {
        return new HashMap<>();
    }

    @Override
    public void onMuteChanged(boolean isOnMic) {
        this.isOnMic = isOnMic;
    }

    public void setChannelLocked() {
        // Leaves the audio room; used on exit, from the network dialog's leave button, and when
        // the manager leaves.
        ChatRoomCommandSender.getInstance().leaveAudioRoom(roomInfo.roomId, roomInfo.channelId, false);
    }

    public void onEnterDone() {
    }

    @Override
    public void exitRoom() {
        super.exitRoom();
        leaveRoomCleanup();
        if (view != null) {
            view.onTick();
        }

        context = null;
        view = null;
        release();
    }

    private void leaveRoomCleanup() {
        // The seated user is dropped first, so the disconnect report reaches the manager while
        // still in the room. Then the event is logged and the audio room, chat room, queues and
        // friends timer are closed.
        if (isOnSeat()) {
            onStateUpdated(true, 0, micSeatIndex, null);
        }

        EventTracker.track(context, "ChatRoom_Close");
        setChannelLocked();
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomInfo.roomId);
        clearQueues();
        if (friendsManager != null) {
            friendsManager.stopTimer();
            friendsManager = null;
        }
    }

    @Override
    public void onResume() {
        state = 3;
        receivingMessages = true;
    }

    @Override
    public void onPause() {
        state = 1;
        receivingMessages = false;
    }

    @Override
    public void releaseViews() {
        super.releaseViews();
        if (friendsManager != null) {
            friendsManager.stopTimer();
            friendsManager = null;
        }
        context = null;
        view = null;
    }

    @Override
    public void onConnectionTypeChanged(int netType) {
        onMicChanged(false);
    }

    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile) {
        // Only result code 200 turns the speaker on.
        if (code == 200) {
            AVChatManager.getInstance().setSpeaker(true);
        }
    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onUserJoined(String account) {
        if (view != null) {

        }
    }

    @Override
    public void onUserLeave(String account, int event) {
        if (TextUtils.equals(account, roomInfo.managerUserId)) {
            if (event == 0) {
                if (view != null) {
                    view.onRoomTimer(1, startTime, retryCount, status);
                    if (isOnSeat()) {
                        onStateUpdated(true, 0, micSeatIndex, null);
                    }
                    setChannelLocked();
                    clearQueues();
                } else {
                    exitRoom();
                }
            } else if (event == -1) {
                if (maxMicCount != 2) {
                    if (!isUnavailable())
                        seatHandler.clearMasterSeat();
                    ChatRoomMemberCache.getInstance().removeOnlineMember(roomInfo.roomId, roomInfo.managerUserId);
                }
            }
        }
    }

    @Override
    public void onDisconnectServer() {
        onMicChanged(false);
    }

    @Override
    public void onCallEstablished() {
        AVChatManager.getInstance().enableAudienceRole(true);
    }

    @Override
    public void onReportSpeaker(final Map<String, Integer> speakers, final int mixedEnergy) {
        super.onReportSpeaker(speakers, mixedEnergy);
        if (!isUnavailable()) {
            seatHandler.updateSpeakerVolumes(speakers, mixedEnergy);
        }
    }

    @Override
    public void setHaveSentApplyMic(boolean applyPending) {
        this.haveSentApplyMic = applyPending;
        seatHandler.setHaveSentApplyMic(haveSentApplyMic);
    }

    /**
     * Returns the first entry whose seat number matches, or null when no entry is on that seat.
     */
    private CallInfo findMemberBySeat(int seat) {
        for (Map.Entry<String, CallInfo> entry : seatMap.entrySet()) {
            if (entry.getValue().getSeatNum() == seat) {
                return entry.getValue();
            }
        }
        return null;
    }

    public void setupRoomMode(boolean needInit) {
        // Only room type "3" builds a friends manager, and each call builds a new one; other types
        // leave friendsManager unchanged. The needInit flag is passed through unchanged.
        switch (roomInfo.roomType) {
            case "3":
                initFriendsManager(needInit);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSeatOccupied(String newMember, int lastSeat) {
        if (TextUtils.equals(roomInfo.roomType, "3")) {
            if (friendsManager != null)
                friendsManager.checkSeatUser(newMember, lastSeat);
        }
    }

    @Override
    protected void onSeatEmpty(String newMember, int seatPos) {
        if (TextUtils.equals(roomInfo.roomType, "3")) {
            if (friendsManager != null)
                friendsManager.notifySeatSelected(newMember, seatPos);
        }
    }

    @Override
    protected void onQueueEntry(Entry<String, String> friendState) {
        if (friendsManager != null) {
            if (!TextUtils.isEmpty(friendState.key) && friendState.key.startsWith("friend_state"))
                friendsManager.updateState(friendState.value);
        }
    }

    public void initFriendsManager(boolean needInit) {
        // Binds the new manager to the room's manager account and room id. Its callback turns
        // state, rank, timer, empty-seat and choice events into seatHandler calls, each guarded
        // against seatHandler being null.
        friendsManager = new ChatRoomFriendsPresenter();
        friendsManager.setRoomInfo(roomInfo.managerUserId, roomInfo.roomId);
        ChatRoomSeatStateCallback callback = new ChatRoomSeatStateCallback() {
            @Override
            public void onStateChanged(ChatRoomFriendsStateDatas data) {
                if (seatHandler != null) {
                    // Each state change restarts the countdown and re-applies seat mute, using
                    // this user's seated flag and seat.
                    seatHandler.showStateCountdown(data.state, data.timeLength);
                    seatHandler.setSeatMute(data.state, isOnSeat, micSeatIndex);
                }
            }

            @Override
            public void onSeatRanked(int i, int rank, ChatRoomFriendsSeatDatas data) {
                if (seatHandler != null) {
                    seatHandler.updateSeatData(rank, i, data);
                }
            }

            @Override
            public void onSeatTimeUpdated(int seat, long time) {
                if (seatHandler != null) {
                    seatHandler.showSeatBadge(seat, (int) time);
                }
            }

            @Override
            public void onSeatSelected(int seat) {

            }

            @Override
            public void onSeatEmptied(int seat) {
                if (seatHandler != null) {
                    seatHandler.showSeat(seat);
                }
            }

            @Override
            public void onChoiceChanged(int friendSeat) {
                if (seatHandler != null) {
                    seatHandler.removeSeat(friendSeat);
                }
            }
        };

        friendsManager.setCallback(callback);
    }


    @Override
    protected void onQueueEntryLoaded(Entry<String, String> item) {
        if (TextUtils.equals(roomInfo.roomType, "3")) {
            if (!TextUtils.isEmpty(item.key) && item.key.startsWith("firend_chatroom_seat_num") && friendsManager != null) {
                String seatIndex = item.key.charAt(item.key.length() - 1) + "";
                int seatNum;
                try {
                    seatNum = Integer.parseInt(seatIndex);
                } catch (Exception e) {
                    seatNum = 0;
                }
                if (seatNum != 0) {
                    String accid = item.value;
                    Logger.d("key = " + item.key + "    value = " + item.value);
                    friendsManager.updateSeatFromQueue(seatNum, accid);
                }
            }
        }
    }

    /**
     * 房主修改交友房间状态的通知
     */
    private void onFriendsStateMessage(int command, JSONObject jsonObject, String accid) {
        // Acts only in friends rooms with a live manager and for the FRIENDS_ROOM_STATE command;
        // the "friend_state" string from the JSON is passed on as it is.
        if (TextUtils.equals("3", roomInfo.roomType) && command == ChatRoomCommand.FRIENDS_ROOM_STATE.getValue() && friendsManager != null) {
            String state = jsonObject.getString("friend_state");
            friendsManager.updateStateWithRemaining(state);
        }
    }
}
