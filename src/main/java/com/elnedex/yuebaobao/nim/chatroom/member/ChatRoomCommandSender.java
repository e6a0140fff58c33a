/*
 * Sends chat room control traffic through the NIM SDK in three forms: peer-to-peer custom
 * notifications whose JSON carries "roomid" and "command", chat room custom messages that are also
 * posted to the app server by sendRoomMessageToServer, and seat entries in the room queue keyed
 * "chatSeatNum" plus the seat number. Callers use the single instance from getInstance.
 * updateSeatAndNotify chains a queue write to a broadcast of the new seat state. Audio channel
 * join and leave go through AVChatManager, and leaveAudioRoom can drop the whole seat queue once
 * the channel is left.
 */
package com.elnedex.yuebaobao.nim.chatroom.member;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.elnedex.yuebaobao.util.LogUtils;
import com.elnedex.yuebaobao.net.api.ChatRoomRequests;
import com.elnedex.yuebaobao.net.bean.resp.RespSendRoomCustomMsg;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.nim.chatroom.constant.ChatRoomCommand;
import com.elnedex.yuebaobao.nim.chatroom.info.CallInfo;
import com.elnedex.yuebaobao.nim.chatroom.message.ChatStatisticsMessage;
import com.elnedex.yuebaobao.nim.chatroom.message.SeatStateMessage;
import com.elnedex.yuebaobao.nim.chatroom.message.SeatUserInfo;
import com.elnedex.yuebaobao.nim.chatroom.message.UserSeatMessage;
import com.elnedex.yuebaobao.ui.view.SeatLayout2;

public class ChatRoomCommandSender {

    private static final String TAG = ChatRoomCommandSender.class.getSimpleName();

    /**
     * Result of joinAudioRoom: onJoinFailed is used both for a failure code and for an exception.
     */
    public interface AVRoomJoinListener {
        void onJoinSuccess();

        void onJoinFailed();
    }


    /**
     * The holder class is loaded on the first getInstance call, and JVM class initialization
     * creates the instance exactly once.
     */
    private static class ChatRoomCommandSenderHolder {
        static final ChatRoomCommandSender instance = new ChatRoomCommandSender();
    }

    public static ChatRoomCommandSender getInstance() {
        return ChatRoomCommandSenderHolder.instance;
    }

    /**
     * 断开连麦
     */
    public void sendDisconnectMic(String roomId, String toNimId, String disconnectReason, RequestCallback<Void> callback) {
        // sendCustomNotification adds "roomid" and "command" to this same object, so the payload
        // ends up with three keys.
        JSONObject json = new JSONObject();
        json.put("reason", disconnectReason);
        sendCustomNotification(roomId, toNimId, ChatRoomCommand.DISCONNECT_MIC.getValue(), json, false, callback);
    }

    /**
     * 打开/关闭音频
     */
    public void sendMasterMicCommand(String roomId, String toNimId, boolean open) {
        // There is no payload beyond roomid and command, and no callback, so the outcome is only
        // logged.
        if (open) {
            sendCustomNotification(roomId, toNimId, ChatRoomCommand.MASTER_OPEN_MIC.getValue(), null, false, null);
        } else {
            sendCustomNotification(roomId, toNimId, ChatRoomCommand.MASTER_CLOSE_MIC.getValue(), null, false, null);
        }
    }

    // 占位/解锁麦位
    public void updateSeatAndNotify(final String roomId, final int seatNum, final int state, final RequestCallback<Integer> callback) {
        // The seat state is broadcast only after the queue write succeeds, so others are never
        // told of a state the queue does not hold. The callback is called without a null check, so
        // it must be non-null.
        updateSeatQueue(roomId, seatNum, state, new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                ChatRoomCommandSender.this.sendSeatStateMessage(roomId, seatNum, state);
                callback.onSuccess(state);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
    }

    /**
     * Writes only the seat number and seat state from callInfo. The user fields are written by
     * updateSeatInfoQueue.
     */
    public void updateSeat(String roomId, CallInfo callInfo, RequestCallback callback) {
        updateSeatQueue(roomId, callInfo.getSeatNum(), callInfo.getSeatState(), callback);
    }

    public void sendConnectingMic(String roomId, CallInfo callInfo) {
        JSONObject json = new JSONObject();
        // onlineUserOnly is true here, so a target that is offline at send time does not receive
        // this notification.
        json.put("style", AVChatType.AUDIO.getValue());
        getInstance().sendCustomNotification(roomId, callInfo.getAccount(), ChatRoomCommand.CONNECTING_MIC.getValue(), json, true, null);
    }

    public void sendConnectMessage(String roomId, String luckyCount, String callDuration, String callAmount) {
        // This statistics message goes only to the chat room; unlike the seat messages, it is not
        // posted to the app server.
        ChatStatisticsMessage statisticsMessage = new ChatStatisticsMessage(callAmount, luckyCount, callDuration);
        ChatRoomMessage roomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, statisticsMessage);
        NIMClient.getService(ChatRoomService.class).sendMessage(roomMessage, false);
    }

    public void sendCustomNotification(String roomId, final String to,
                                        final int command, JSONObject json
            , boolean onlineUserOnly, final RequestCallback<Void> callback) {
        // This is a P2P notification addressed to the target account, so the room id travels only
        // inside the JSON payload.
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(to);
        notification.setSessionType(SessionTypeEnum.P2P);

        // A null json is replaced so that callers can pass null. A passed object is changed in
        // place, and any existing "roomid" or "command" keys are overwritten.
        if (json == null) {
            json = new JSONObject();
        }

        json.put("roomid", roomId);
        json.put("command", command);

        String content = json.toString();
        notification.setContent(content);
        notification.setSendToOnlineUserOnly(onlineUserOnly);

        // The SDK reports the result asynchronously. Each outcome is logged and then forwarded
        // only if a callback was given.
        NIMClient.getService(MsgService.class).sendCustomNotification(notification).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                LogUtils.logComparisonRaw(TAG, "send custom type:" + command);
                if (callback != null) {
                    callback.onSuccess((Void) param);
                }
            }

            @Override
            public void onFailed(int code) {
                LogUtils.logComparisonRaw(TAG, "send custom notify failed, code:" + code);
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.logComparisonRaw(TAG, "send custom onException:" + exception);
                if (callback != null) {
                    callback.onException(exception);

                }
            }
        });
    }

    public void sendMyConnectedSuccess(String roomId, String userId) {
        sendCustomNotification(roomId, userId, ChatRoomCommand.MY_CONNECTED_SUCCESS.getValue(), null, false, null);
    }

    public void sendMyDisconnectedSuccess(String roomId, String userId, int seatNum) {
        JSONObject json = new JSONObject();
        // The seat number passed in is sent under the "seatState" key.
        json.put("seatState", seatNum);
        sendCustomNotification(roomId, userId, ChatRoomCommand.MY_DISCONNECTED_SUCCESS.getValue(), json, false, null);
    }

    /**
     * 发送用户信息
     *
     * @param roomId 房间号
     */
    public void sendUserInfoMessage(String roomId, CallInfo callInfo) {
        // A null callInfo sends nothing, either to the room or to the server.
        if (callInfo == null) {
            return;
        }

        SeatUserInfo userSpeakNotifyMessage = new SeatUserInfo(callInfo.getAccount(), callInfo.getNick(),
                callInfo.getHeadImg(), callInfo.getCallType().getValue(), callInfo.getSeatNum(),
                callInfo.getVip());
        // The message is sent to the chat room first, and then the same payload is posted as JSON
        // to the app server.
        ChatRoomMessage roomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, userSpeakNotifyMessage);

        userSpeakNotifyMessage.setIdentify(callInfo.getIdentify());
        // The seat state is carried as a string in this message.
        userSpeakNotifyMessage.setSeatState(String.valueOf(callInfo.getSeatState()));
        NIMClient.getService(ChatRoomService.class).sendMessage(roomMessage, false);
        sendRoomMessageToServer(roomId, userSpeakNotifyMessage.toJson(false));
    }

    /**
     * 发送麦位状态信息
     *
     * @param roomId 房间号
     */
    public void sendSeatStatusMessage(String roomId, CallInfo callInfo) {
        UserSeatMessage userSpeakNotifyMessage;
        // A null callInfo still sends a message, built with the no-argument constructor.
        if (callInfo == null) {
            userSpeakNotifyMessage = new UserSeatMessage();
        } else {
            userSpeakNotifyMessage = new UserSeatMessage(callInfo.getAccount(),
                    callInfo.getSeatNum());
        }

        ChatRoomMessage roomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, userSpeakNotifyMessage);
        NIMClient.getService(ChatRoomService.class).sendMessage(roomMessage, false);
        sendRoomMessageToServer(roomId, userSpeakNotifyMessage.toJson(false));
    }

    /**
     * updateSeatAndNotify calls this after its queue write succeeds. The message also goes to the
     * app server.
     */
    public void sendSeatStateMessage(String roomId, int seatNum, int seatState) {
        SeatStateMessage stateMessage = new SeatStateMessage(seatNum, seatState);
        ChatRoomMessage roomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, stateMessage);

        NIMClient.getService(ChatRoomService.class).sendMessage(roomMessage, false);
        sendRoomMessageToServer(roomId, stateMessage.toJson(false));
    }

    public void updateSeatInfoQueue(String roomId, CallInfo callInfo, RequestCallback<Void> callback) {
        // Unlike updateSeatQueue, "style" comes from the call type, and "info" also carries the
        // nick, head image and user id.
        JSONObject pair = new JSONObject();
        pair.put("style", callInfo.getCallType().getValue());

        JSONObject json = new JSONObject();
        json.put("nickName", callInfo.getNick());
        json.put("headImg", callInfo.getHeadImg());
        json.put("seat", callInfo.getSeatNum());
        json.put("userId", callInfo.getAccount());
        json.put("seatState", callInfo.getSeatState());

        pair.put("info", json);

        // Same key layout as updateSeatQueue, with getSeatNum() as the seat number: seat 3 gives
        // "chatSeatNum3". The two methods therefore overwrite each other's entry.
        String key = "chatSeatNum" + callInfo.getSeatNum();
        String value = pair.toString();
        NIMClient.getService(ChatRoomService.class).updateQueue(roomId, key, value)
                .setCallback(callback);
    }

    public void resetSeats(String roomId, SeatLayout2 layout) {
        // Resets seats 1 through 8 to state 0, each with its own queue request. The callbacks are
        // empty, so failures are ignored.
        for (int index = 1; index < 9; index++) {
            updateSeatQueue(roomId, index, 0, new RequestCallback() {
                @Override
                public void onSuccess(Object param) {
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
     * For seat 2 with state 1, the key is "chatSeatNum2" and the value is
     * {"style":<audio>,"info":{"seat":2,"seatState":1}}. The callback is optional.
     */
    public void updateSeatQueue(String roomId, int seatNum, int stateCmd, RequestCallback callback) {
        JSONObject pair = new JSONObject();
        pair.put("style", AVChatType.AUDIO.getValue());

        JSONObject json = new JSONObject();
        json.put("seat", seatNum);
        json.put("seatState", stateCmd);
        pair.put("info", json);

        String key = "chatSeatNum" + seatNum;
        String value = pair.toString();

        InvocationFuture<Void> future = NIMClient.getService(ChatRoomService.class).updateQueue(roomId, key, value);
        if (callback != null) {
            future.setCallback(callback);
        }
    }

    /**
     * The key and content are written unchanged, so the caller chooses the key layout.
     */
    public void updateQueue(String roomId, String key, String content, RequestCallback callback) {
        InvocationFuture<Void> future = NIMClient.getService(ChatRoomService.class).updateQueue(roomId, key, content);
        if (callback != null) {
            future.setCallback(callback);
        }
    }

    public void joinAudioRoom(String roomId, AVRoomJoinListener listener) {
        // The listener must be non-null. onException is reported to the listener as a failed join.
        AVChatManager.getInstance().joinRoom2(roomId, AVChatType.AUDIO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData chatData) {
                LogUtils.logComparisonRaw(TAG, "join channel success");
                listener.onJoinSuccess();
            }

            @Override
            public void onFailed(int code) {
                LogUtils.logComparison(TAG, "join channel failed, code:" + code);
                listener.onJoinFailed();
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.logComparisonRaw(TAG, "join channel onException:" + exception);
                listener.onJoinFailed();
            }
        });
    }

    /**
     * The seat queue is cleared only when onNone is true and the leave succeeds. A failure is only
     * logged, and an exception is ignored.
     */
    public void leaveAudioRoom(final String roomId, String channelId, final boolean onNone) {
        AVChatManager.getInstance().leaveRoom2(channelId, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                LogUtils.logComparisonRaw(TAG, "leave channel success");
                if (onNone) {
                    clearSeatQueue(roomId, null);
                }
            }

            @Override
            public void onFailed(int code) {
                LogUtils.logComparisonRaw(TAG, "leave channel failed, code:" + code);
            }

            @Override
            public void onException(Throwable exception) {
            }
        });

        // RTC is disabled right after the leave is requested, without waiting for its callback.
        AVChatManager.getInstance().disableRtc();
    }

    public void clearSeatQueue(String roomId, RequestCallback<Void> callback) {
        // Drops the whole room queue, including every seat entry written by updateSeatQueue and
        // updateSeatInfoQueue.
        InvocationFuture<Void> future = NIMClient.getService(ChatRoomService.class).dropQueue(roomId);
        if (callback != null) {
            future.setCallback(callback);
        }
    }

    private void sendRoomMessageToServer(String roomId, String customMsg) {
        // The request runs on the io scheduler and its result arrives on the main thread. All
        // outcomes are ignored, so server failures pass silently.
        ChatRoomRequests.sendRoomCustomMsg(roomId, customMsg)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSendRoomCustomMsg>() {
                    @Override
                    public void onResult(RespSendRoomCustomMsg resultData) {

                    }

                    @Override
                    public void onFailure(int action, String resultCode, Object resultData) {

                    }

                    @Override
                    public void showError(String resultCode) {

                    }
                });
    }
}
