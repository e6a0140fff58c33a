/*
 * Base presenter for a voice chat room on the NetEase NIM chat room service, which subclasses
 * extend for room hosts and listeners. A page first calls attachView to supply the view, context
 * and EventBus registration, and bindViews to supply the seat, message, tip and bottom-bar
 * handlers; roomInfo must be set before any send or fetch. Gifts, red envelopes, danmaku and
 * follows first call a REST endpoint and then post a room message through sendMessage, which
 * stamps the sender's profile onto each message. fetchQueue reads the room's seat queue and passes
 * it through applyQueue and updateSeat to the seat view and seatMap. deactivate sets state 1,
 * which makes isUnavailable true, and release undoes the EventBus and AV observer registrations.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.util.Entry;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.eventbus.EventChatRoomThumb;
import com.elnedex.yuebaobao.eventbus.EventMuteChatRoom;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.model.ChatRoomHeartResult;
import com.elnedex.yuebaobao.net.api.ChatRoomRequests;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespChatInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomDanmaku;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespSendRedEnvelope;
import com.elnedex.yuebaobao.net.bean.resp.RespSendScoreGift;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.nim.chatroom.constant.GiftType;
import com.elnedex.yuebaobao.nim.chatroom.friends.controller.ChatRoomBottomBar;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.ChatRoomView;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.FriendsCallback;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.FriendsRoomView;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.FriendsSeatView2;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.RoomTipView;
import com.elnedex.yuebaobao.nim.chatroom.friends.views.SeatCallback;
import com.elnedex.yuebaobao.nim.chatroom.info.CallInfo;
import com.elnedex.yuebaobao.nim.chatroom.member.ChatRoomMemberCache;
import com.elnedex.yuebaobao.nim.chatroom.message.GiftMessage;
import com.elnedex.yuebaobao.presenter.BasePresenter;
import com.elnedex.yuebaobao.ui.widget.dialog.HeartResultDialog;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.LogUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Abstract presenter whose AVChatStateObserver methods all have empty bodies, so a subclass
 * overrides only the AV events it needs; subclasses must supply requestOpenRoom and enterChatRoom.
 */
public abstract class BaseChatRoomPresenter implements AVChatStateObserver, BasePresenter {

    protected long startTime;
    protected int status;
    protected int retryCount;
    /**
     * Set from the view in attachView; sendGiftMessage casts it to Activity to hide the keyboard,
     * and it also supplies strings and the heart-result dialog.
     */
    protected Context context;
    /**
     * Read by almost every network and message method for roomId, roomType, managerUserId and
     * display fields, so it must be assigned before those methods run.
     */
    public RespChatRoomList.ChatRoomListEntity roomInfo;

    /**
     * **************** 回调接口 *******************
     */
    protected FriendsCallback roomCallback;
    protected ChatRoomView messageView;
    protected SeatCallback seatCallback;
    protected ChatRoomBottomBar chatController;
    protected FriendsSeatView2 seatHandler;
    protected RoomTipView tipView;
    protected FriendsRoomView view;

    /**
     * ************ 状态相关 ********************
     */
    public int state = 3;
    protected int maxMicCount = 3;

    /**
     * ************ 队列 ********************
     */
    protected ConcurrentLinkedQueue<ChatRoomMember> memberQueue = new ConcurrentLinkedQueue<>();
    /**
     * This class only reads, polls and clears this queue: isManager and getCurrentMember look at
     * it, and clearQueues empties it.
     */
    protected ConcurrentLinkedQueue<ChatRoomMember> exitMemberQueue = new ConcurrentLinkedQueue<>();
    /**
     * sendMessage offers each successfully sent message here when needAdd is true; getLastMessage
     * polls it and hasPendingMessage checks it. A ConcurrentLinkedQueue lets the SDK callbacks and
     * readers use it without locking.
     */
    protected ConcurrentLinkedQueue<ChatRoomMessage> messageQueue = new ConcurrentLinkedQueue<>();
    protected List<ChatRoomMessage> pendingMessages = new ArrayList<>();

    /**
     * ************ 数据相关 *******************
     */
    public Map<String, CallInfo> seatMap = new HashMap<>();
    /**
     * Running total kept in memory for this presenter instance, starting at 0; updatePopularity
     * adds to it and then writes the whole sum to the room extension.
     */
    protected int popularity = 0;
    public int mode;
    public boolean isOnSeat = false;
    public boolean isReady = false;
    /**
     * Written only by setOnMic in this class.
     */
    protected boolean isOnMic = false;
    public boolean haveSentApplyMic = false;
    /**
     * Cleared by deactivate; nothing in this class sets it back to true.
     */
    public boolean isActive = true;  //是否处于激活状态

    public void bindViews(FriendsCallback roomCallback,
                          SeatCallback seatCallback,
                          ChatRoomView messageView,
                          FriendsSeatView2 seatHandler,
                          ChatRoomBottomBar chatController,
                          RoomTipView tipView) {
        // Stores the UI collaborators used by the send and seat callbacks; releaseViews nulls them
        // again, which is why sendMessage checks messageView and tipView, and applyQueue checks
        // seatHandler, before using them.
        this.roomCallback = roomCallback;
        this.seatCallback = seatCallback;
        this.messageView = messageView;
        this.seatHandler = seatHandler;
        this.chatController = chatController;
        this.tipView = tipView;
    }

    /**
     * The cast fails with ClassCastException unless the argument is a FriendsRoomView; context
     * comes from that view, so attachView must run before anything that uses context.
     */
    public void attachView(Object roomView) {
        view = (FriendsRoomView) roomView;
        context = view.getViewContext();

        // EventBus throws if the same subscriber registers twice, so a repeated attachView skips
        // registration instead.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Leaves view and context in place, so isUnavailable does not change because of this call;
     * only the handlers set by bindViews are dropped.
     */
    public void releaseViews() {
        roomCallback = null;
        seatCallback = null;
        messageView = null;
        seatHandler = null;
        chatController = null;
        tipView = null;
    }

    /**
     * Lifecycle hooks with empty bodies here; subclasses override the ones they need.
     */
    public void onInit() {

    }

    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * 发送礼物
     */

    protected void sendGiftMessage(String toUserId, String toUserName, int score,
                                   int presentCount, int leftPoint, int present, int continueCount,
                                   String userId, String commodityName, final boolean userAttention) {

        // Builds the GiftMessage payload; how score is stored depends on present. For SCORE_GIFT
        // it becomes SendScore. For RED_ENVELOPE it becomes sendMoney, with presentCount as
        // receivedMoney; for example, money 100 and userGetMoney 80 give sendMoney 100,
        // receivedMoney 80 and SendScore 0. For CHAT_ROOM_EMOJI it becomes emojiResult. Any other
        // type gets none of these keys. The callers in this class pass the gift id as userId, so
        // ScoreId holds the gift id.
        JSONObject object = new JSONObject();
        object.put("present", present);
        object.put("count", continueCount);
        object.put("toNickName", toUserName);
        object.put("toUserId", toUserId);
        object.put("fromNickName", AppSession.getNickName());
        object.put("ScoreId", userId);
        object.put("isDiamond", "1");
        if (present == GiftType.SCORE_GIFT.getValue()) {
            object.put("sendMoney", 0);
            object.put("receivedMoney", 0);
            object.put("SendScore", score);
        } else if (present == GiftType.RED_ENVELOPE.getValue()) {
            object.put("sendMoney", score);
            object.put("receivedMoney", presentCount);
            object.put("SendScore", 0);
        } else if (present == GiftType.CHAT_ROOM_EMOJI.getValue()) {
            object.put("sendMoney", 0);
            object.put("emojiResult", score);
        }

        // endMsg is "1" when userAttention is true and "2" otherwise.
        object.put("endMsg", userAttention ? "1" : "2");

        GiftMessage gm = new GiftMessage();
        gm.loadData(object);

        // The message text is the gift name, and userAttention is passed as needShow, so the
        // sender sees the gift in the local list only when userAttention is true; needAdd is
        // always true, so a successful send queues it in messageQueue.
        ChatRoomMessage msg = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomInfo.roomId, gm);
        msg.setContent(commodityName);
        sendMessage(msg, true, userAttention);
        // Runs right after the asynchronous send starts, not after it succeeds.
        ViewUtils.hideKeyboard((Activity) context);

        // Updates local balances without waiting for the send result. SCORE_GIFT stores leftPoint
        // as the login's score, and CHAT_ROOM_EMOJI and RED_ENVELOPE_END change nothing. Every
        // other type, RED_ENVELOPE included, stores leftPoint as the diamond balance and adds
        // score to popularity under "chat_room_num1". For example, a red envelope with money 100
        // and diamond 400 sets diamonds to 400 and raises popularity by 100.
        if (present == GiftType.SCORE_GIFT.getValue()) {
            AppSession.getLogin().score = leftPoint;
        } else if (present == GiftType.CHAT_ROOM_EMOJI.getValue() || present == GiftType.RED_ENVELOPE_END.getValue()) {
            //do nothing
        } else {
            AppSession.setDiamond(leftPoint);
            updatePopularity("chat_room_num1", score);
        }
    }

    /**
     * update popularity
     */
    public void updatePopularity(String type, int value) {
        // The local total grows before the server call, and failures are ignored, so it stays
        // raised even if the update fails. For example, popularity 50 and value 100 send {type:
        // 150}.
        popularity += value;
        Map<String, Object> extension = new HashMap<>();
        extension.put(type, popularity);

        ChatRoomUpdateInfo info = new ChatRoomUpdateInfo();
        info.setExtension(extension);
        // The same map is sent as the room extension and as the notify extension, with
        // notification enabled. The seat callback gets the new total only when isUnavailable is
        // false, so a deactivated presenter does not touch the seat UI.
        NIMClient.getService(ChatRoomService.class).updateRoomInfo(roomInfo.roomId, info,
                true, extension).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (!isUnavailable()) {
                    seatCallback.onSeatChanged(popularity);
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


    /**
     * Send a message
     */
    public boolean sendMessage(final ChatRoomMessage msg, final boolean needAdd) {

        // Shorthand that always shows the message locally on success.
        return sendMessage(msg, needAdd, true);
    }

    public boolean sendMessage(final ChatRoomMessage msg, final boolean needAdd, final boolean needShow) {


        // Adds to any extension the caller already set (for example sendTextType or barrage)
        // instead of replacing it; headImg, nickName, vip and role are overwritten with the
        // current session's values.
        Map<String, Object> remoteExtension = msg.getRemoteExtension();
        if (remoteExtension == null) {
            remoteExtension = new HashMap<>();
        }
        remoteExtension.put("headImg", AppSession.getHeadImg());
        remoteExtension.put("nickName", AppSession.getNickName());
        remoteExtension.put("vip", AppSession.getLogin().costLevel);

        // role is MemberType.NORMAL's value unless the logged-in user has a non-empty roomId, in
        // which case it is "3".
        String roomType = String.valueOf(MemberType.NORMAL.getValue());
        if (!TextUtils.isEmpty(AppSession.getLogin().roomId)) {
            roomType = "3";
        }

        remoteExtension.put("role", roomType);
        msg.setRemoteExtension(remoteExtension);
        // The send is asynchronous, and all UI work in the callback is skipped once view is null.
        NIMClient.getService(ChatRoomService.class).sendMessage(msg, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        if (view != null) {
                            if (needShow && messageView != null) {
                                List<ChatRoomMessage> list = new ArrayList<>(1);
                                list.add(msg);
                                messageView.showMessages(list);
                            }

                            if (needAdd) {
                                messageQueue.offer(msg);
                                if (tipView != null) {
                                    tipView.clearTips();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        // Code 13004 shows the "you are muted" toast; every other failure and any
                        // exception show the generic send-failure toast.
                        if (code == 13004) {
                            ToastUtils.showToast("你被禁止发言了");
                        } else {
                            ToastUtils.showToast("消息发送失败");
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtils.showToast("消息发送失败");
                    }
                });

        // The return value is true in every case and says nothing about delivery, because the
        // outcome arrives later in the callback.
        return true;
    }

    /**
     * Charges the score gift on the server, with work on the io scheduler and the result on the
     * main thread. Only on success is a SCORE_GIFT message built from the returned score and
     * remaining balance; onFailure and showError do nothing, so a failed charge sends no message
     * and shows no feedback.
     */
    public void sendScoreGift(final String scoreId, final String scoreName, final boolean attention, RespSystemConfig.SysConfigEntity.GiftInfoEntity giftInfoEntity) {
        UserApi2.sendScoreGift(
                giftInfoEntity.price,
                roomInfo.roomId,
                scoreId,
                scoreName,
                giftInfoEntity.id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSendScoreGift>() {
                    @Override
                    public void onFailure(int code, String message, Object data) {

                    }

                    @Override
                    public void showError(String msg) {

                    }

                    @Override
                    public void onResult(RespSendScoreGift response) {
                        // presentCount is 0 for score gifts, and the gift's id and name become the
                        // ScoreId and message text.
                        sendGiftMessage(scoreId, scoreName, response.score,
                                0, response.remainScore, GiftType.SCORE_GIFT.getValue(), giftInfoEntity.continueCount,
                                giftInfoEntity.id, giftInfoEntity.name, attention);
                    }
                });
    }

    /**
     * Hook with an empty body, called after a red envelope's gift message has been sent.
     */
    protected void onRedEnvelopeSent(String toUserId, int redEnvelopeCount) {

    }

    /**
     * Rooms whose roomType is "3" use the room red-envelope endpoint, which also takes the
     * manager's user id; other rooms use the plain endpoint. The price goes as a string, and the
     * result is handled on the main thread.
     */
    public void sendRedEnvelope(final String scoreId, final String scoreName, final boolean attention, RespSystemConfig.SysConfigEntity.GiftInfoEntity giftInfoEntity) {
        (TextUtils.equals(roomInfo.roomType, String.valueOf(3))
                ? WalletApi.sendRoomRedEnvelope(scoreId, roomInfo.managerUserId,
                        String.valueOf(giftInfoEntity.price), roomInfo.roomId, giftInfoEntity.id)
                : WalletApi.sendRedEnvelope(scoreId, String.valueOf(giftInfoEntity.price),
                        roomInfo.roomId, giftInfoEntity.id))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSendRedEnvelope>() {
                    @Override
                    public void onFailure(int code, String message, Object data) {

                    }

                    @Override
                    public void showError(String msg) {

                    }

                    @Override
                    public void onResult(RespSendRedEnvelope response) {
                        // When the gift has no name, the text falls back to the amount plus "钻石";
                        // for example, money 100 gives "100钻石".
                        String name = TextUtils.isEmpty(giftInfoEntity.name) ?
                                response.money + "钻石" : giftInfoEntity.name;
                        // Passes response.diamond as the remaining balance, so sendGiftMessage
                        // stores it as the diamond count and adds money to popularity.
                        sendGiftMessage(scoreId, scoreName, response.money,
                                response.userGetMoney, response.diamond, GiftType.RED_ENVELOPE.getValue(), giftInfoEntity.continueCount,
                                giftInfoEntity.id, name, attention);
                        // The subclass hook runs only after the gift message has been handed to
                        // sendMessage.
                        onRedEnvelopeSent(scoreId, response.money);
                    }
                });
    }

    /**
     * 获取主播相关信息
     */
    public void onMemberKicked(String roomId) {
        // Fetches anchor info for the given room and hands it to seatHandler.showChatInfo on the
        // main thread; failures are ignored.
        ChatRoomRequests.getChatAnchorInfo(roomId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespChatInfo>(RespChatInfo.class.getSimpleName()) {

                    @Override
                    public void onFailure(int code, String message, Object data) {

                    }

                    @Override
                    public void showError(String msg) {

                    }

                    @Override
                    public void onResult(RespChatInfo list) {
                        seatHandler.showChatInfo(list);
                    }
                });
    }

    /**
     * One profile map serves as both the enter extension and the notify extension, so other
     * members' enter notifications carry the same vip, avatar, age, gender, verification and
     * isOurUser values.
     */
    protected void fillEnterData(EnterChatRoomData data) {
        data.setNick(AppSession.getNickName());
        Map<String, Object> ext = new HashMap<>();
        ext.put("vip", AppSession.getLogin().costLevel);
        ext.put("headImg", AppSession.getHeadImg());
        ext.put("age", AppSession.getAge());
        ext.put("gender", AppSession.getSex());
        ext.put("identify", AppSession.getVerifiedState());
        ext.put("isOurUser", AppSession.getLogin().isOurUser);
        data.setExtension(ext);
        data.setNotifyExtension(ext);
    }

    public void onUserChanged(final String roomManagerUserId) {
        // Follows the given user. On success it posts an EventAttentionState with isAttention "1"
        // and shows a toast; server failures show the server's message, and errors show the
        // network-error string.
        UserApi.attentionUser(roomManagerUserId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespAttention>() {
                    @Override
                    public void onResult(RespAttention attention) {
                        EventAttentionState eventAttentionState = new EventAttentionState();
                        eventAttentionState.isAttention = "1";
                        EventBus.getDefault().post(eventAttentionState);
                        ToastUtils.showToast("已关注");

                        // A text notice is sent only when the followed user is this room's
                        // manager; its sendTextType is "2", and needAdd is false, so it is shown
                        // but not queued.
                        if (TextUtils.equals(roomManagerUserId, roomInfo.managerUserId)) {
                            //关注了主播
                            String roomNotice = AppSession.getNickName() + " " + context.getString(R.string.chat_room_attention_master) + roomInfo.managerNickName + " ";
                            ChatRoomMessage notice = ChatRoomMessageBuilder.createChatRoomTextMessage(roomInfo.roomId, roomNotice);
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("sendTextType", "2");
                            notice.setRemoteExtension(map);
                            sendMessage(notice, false);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }

    protected void sendDanmaku(final String barrage, final int barrageVal) {

        // The server call for barrageVal must succeed before anything is sent, so a failed request
        // posts no message and shows the server's message in a toast.
        ChatRoomRequests.sendChatRoomDanmaku(barrageVal)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespChatRoomDanmaku>() {
                    @Override
                    public void onResult(RespChatRoomDanmaku barrageResp) {
                        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomInfo.roomId, barrage);
                        Map<String, Object> ext = new HashMap<>();
                        ext.put("barrage", barrageVal);
                        message.setRemoteExtension(ext);
                        sendMessage(message, false);
                        // showBarrage runs as soon as the asynchronous send starts, so the barrage
                        // shows whatever the send outcome; sendMessage's needShow path also lists
                        // the message once it succeeds.
                        showBarrage(message);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }


    /**
     * Only messages whose remote extension holds a "barrage" key go to the message view's extra
     * display; null messages and messages without an extension are skipped.
     */
    protected void showBarrage(ChatRoomMessage message) {
        if (message != null) {
            Map<String, Object> ext = message.getRemoteExtension();
            if (ext != null && ext.containsKey("barrage")) {
                messageView.showMessageWithExtra(ext, message);
            }
        }
    }

    /**
     * True whenever exitMemberQueue holds any entry; isOwner does the same check on memberQueue,
     * and hasPendingMessage on messageQueue.
     */
    public boolean isManager() {
        return !exitMemberQueue.isEmpty();
    }

    public boolean isOwner() {
        return !memberQueue.isEmpty();
    }

    public boolean hasPendingMessage() {
        return !messageQueue.isEmpty();
    }

    /**
     * Removes and returns the head of memberQueue, or null when the queue is empty; getLastMessage
     * and getCurrentMember do the same for messageQueue and exitMemberQueue.
     */
    public ChatRoomMember getOwnerMember() {
        if (!memberQueue.isEmpty()) {
            ChatRoomMember member = memberQueue.poll();
            if (member != null) {
                return member;
            }
            getOwnerMember();
        }
        return null;
    }

    public ChatRoomMessage getLastMessage() {
        if (!messageQueue.isEmpty()) {
            ChatRoomMessage msg = messageQueue.poll();
            if (msg != null) {
                return msg;
            }

            getLastMessage();
        }

        return null;
    }

    public ChatRoomMember getCurrentMember() {
        if (!exitMemberQueue.isEmpty()) {
            ChatRoomMember exitMember = exitMemberQueue.poll();
            if (exitMember != null) {
                return exitMember;
            }
            getCurrentMember();
        }
        return null;
    }

    /**
     * state 1 is the value deactivate sets, so async callbacks that check this method stop
     * touching the UI once the presenter is deactivated or its view or context is gone.
     */
    public boolean isUnavailable() {
        return view == null || context == null || state == 1;
    }

    /**
     * Items come from the session config for this room type; a null or empty list leaves the
     * message view untouched.
     */
    protected void loadActiveItems() {
        List<RespSystemConfig.SysConfigEntity.ChatRoomActiveItemEntity> items
                = AppSession.getChatRoomActiveItems(roomInfo.roomType);
        if (!CollectionUtils.isEmpty(items)) {
            messageView.showActiveItems(items);
        }
    }

    /**
     * Reads the room's NIM queue. Failure and exception both pass null, and applyQueue then
     * returns early, leaving the seats as they were.
     */
    public void fetchQueue(final boolean turnOn) {
        NIMClient.getService(ChatRoomService.class)
                .fetchQueue(roomInfo.roomId)
                .setCallback(new RequestCallback<List<Entry<String, String>>>() {
                    @Override
                    public void onSuccess(List<Entry<String, String>> param) {
                        applyQueue(turnOn, param);
                    }

                    @Override
                    public void onFailed(int code) {
                        applyQueue(turnOn, null);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        applyQueue(turnOn, null);
                    }
                });
    }

    /**
     * Returns early when the fetch failed or the view or seat handler is gone; otherwise it makes
     * the seats visible and applies each entry in queue order.
     */
    private void applyQueue(boolean turnOn, List<Entry<String, String>> result) {
        if (result == null || view == null || seatHandler == null) {
            return;
        }

        seatHandler.setSeatsVisible(true);

        for (Entry<String, String> entry : result) {
            String value = entry.value;
            String userId = "";
            int seatState = 0;
            int seat = 0;
            String headImg = null;
            String nickName = null;

            try {
                // Each value is expected to be JSON shaped like
                // {"info":{"seat":2,"seatState":1,"userId":"u1","headImg":…,"nickName":…}}. If
                // parsing fails or "info" is missing, the exception is only logged, and the
                // defaults (seat 0, seatState 0, empty userId) still reach updateSeat, which
                // treats that as an empty seat 0.
                JSONObject json = JSONObject.parseObject(value);
                if (json != null) {
                    JSONObject info = (JSONObject) json.get("info");
                    seat = info.getIntValue("seat");
                    seatState = info.getIntValue("seatState");
                    userId = info.getString("userId");
                    headImg = info.getString("headImg");
                    nickName = info.getString("nickName");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            updateSeat(headImg, nickName, seat, seatState, userId);

            // The per-entry hook runs only in rooms whose roomType is "3", and it runs right after
            // that entry's seat is set.
            if (TextUtils.equals("3", roomInfo.roomType)) {
                onQueueEntry(entry);
            }
        }

        // A second pass runs after every seat has been applied, so onQueueEntryLoaded sees seatMap
        // and the seat view filled for the whole queue.
        for (Entry<String, String> entry : result) {
            onQueueEntryLoaded(entry);
        }
    }

    protected void onQueueEntryLoaded(Entry<String, String> entry) {

    }

    protected void onQueueEntry(Entry<String, String> entry) {

    }

    /**
     * Dispatches to onMicOn or onMicOff, whose bodies are empty here.
     */
    protected void onMicChanged(boolean isAvailable) {
        if (isAvailable) {
            onMicOn();
        } else {
            onMicOff();
        }
    }

    protected void onMicOn() {

    }

    protected void onMicOff() {

    }

    /**
     * Only seatState 1 fills in the user and records the seat in seatMap under userId; other
     * states leave seatMap as it is, and nothing is removed here. The seat view is updated in
     * every case.
     */
    protected void updateSeat(String headImg, String nickName, int seat, int seatState, String userId) {
        CallInfo callInfo = new CallInfo();
        callInfo.setSeatState(seatState);
        callInfo.setSeatNum(seat);

        if (seatState == 1) {
            callInfo.setAccount(userId);
            callInfo.setHeadImg(headImg);
            callInfo.setNick(nickName);

            seatMap.put(userId, callInfo);
        }

        seatHandler.setSeatUser(callInfo, seat);

        // A seat counts as occupied only when seatState is 1 and userId is non-empty. For example,
        // state 1 with userId "" is still stored in seatMap under "", but it goes to onSeatEmpty.
        if (seatState == 1 && !TextUtils.isEmpty(callInfo.getAccount())) {
            onSeatOccupied(userId, seat);
        } else {
            onSeatEmpty("", seat);
        }
    }

    protected void onSeatOccupied(String userId, int seat) {

    }

    protected void onSeatEmpty(String userId, int seat) {

    }

    /**
     * From here on, the AVChatStateObserver callbacks have empty bodies; subclasses override the
     * ones they react to.
     */
    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile) {

    }

    @Override
    public void onUserJoined(String account) {

    }

    @Override
    public void onUserLeave(String account, int event) {

    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onProtocolIncompatible(int status) {

    }

    @Override
    public void onDisconnectServer() {

    }

    @Override
    public void onNetworkQuality(String s, int i, AVChatNetworkStats avChatNetworkStats) {

    }

    @Override
    public void onCallEstablished() {

    }

    @Override
    public void onDeviceEvent(int code, String desc) {

    }

    @Override
    public void onTakeSnapshotResult(String account, boolean success, String file) {

    }

    @Override
    public void onConnectionTypeChanged(int netType) {

    }

    @Override
    public void onAVRecordingCompletion(String account, String filePath) {

    }

    @Override
    public void onAudioRecordingCompletion(String filePath) {

    }

    @Override
    public void onLowStorageSpaceWarning(long availableSize) {

    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {

    }

    @Override
    public void onFirstVideoFrameRendered(String account) {

    }

    @Override
    public void onVideoFrameResolutionChanged(String account, int width, int height, int rotate) {

    }

    @Override
    public void onVideoFpsReported(String s, int i) {

    }

    /**
     * Both frame filters return false without reading the frame.
     */
    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame avChatVideoFrame, boolean b) {
        return false;
    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
        return false;
    }

    @Override
    public void onAudioDeviceChanged(int i) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> map, int i) {

    }

    @Override
    public void onAudioMixingEvent(int i) {

    }

    @Override
    public void onSessionStats(AVChatSessionStats avChatSessionStats) {

    }

    @Override
    public void onLiveEvent(int i) {

    }

    /**
     * Mutes or unmutes the local audio stream through the AVChatManager singleton; it does not
     * change isOnMic.
     */
    public void setMicMuted(boolean mute) {
        AVChatManager.getInstance().muteLocalAudio(mute);
    }

    public void setOnMic(boolean isOnMic) {
        this.isOnMic = isOnMic;
    }

    /**
     * Adds this presenter as an AV chat state observer when register is true and removes it when
     * false; release calls it with false.
     */
    public void registerObservers(boolean register) {
        LogUtils.logInfo("registerObservers" + register);
        AVChatManager.getInstance().observeAVChatState(this, register);
    }

    /**
     * Clears the shared member cache singleton; leaveRoom calls this unless a subclass overrides
     * it.
     */
    public void exitRoom() {
        ChatRoomMemberCache.getInstance().clearAll();
    }

    /**
     * Subscribed so that subclasses can handle mute events; the body here is empty.
     */
    @Subscribe
    public void onEventMainThread(EventMuteChatRoom muteChatRoom) {

    }

    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg noticeMsg) {
        if (view != null) {
            // Only notices of msgType "12" are handled, and they pass the entity's curCostLevel to
            // the tip view; others are ignored.
            if (noticeMsg.msgType.equals("12")) {
                tipView.showNotice(noticeMsg.msgEntity.curCostLevel);
            }
        }
    }

    /**
     * Whether this user's mic request is pending: an audience member's sent request sets it, and so
     * does a host opening the room; it clears when the request ends.
     */
    public void setHaveSentApplyMic(boolean applyPending) {
        haveSentApplyMic = applyPending;
    }

    /** 开启房间 (host) */
    public abstract void requestOpenRoom();

    /** 进入房间 */
    public abstract void enterChatRoom();

    /** 离开房间: the host's room overrides this to close the room for everyone. */
    public void leaveRoom() {
        exitRoom();
    }

    /** The page's loading state ends; nothing to do once the page is gone. */
    protected void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Shows no dialog when the list is null or empty or the context has been lost.
     */
    public void showHeartResult(final List<ChatRoomHeartResult> heartResultList) {
        if (CollectionUtils.isEmpty(heartResultList) || context == null) {
            return;
        }
        new HeartResultDialog(context, heartResultList).show();
    }

    /**
     * Posts an EventChatRoomThumb with show true, carrying the room name, the manager's head image
     * as the cover and the roomId; subscribers decide what to display.
     */
    public void showChatRoomThumb() {
        EventChatRoomThumb msg = new EventChatRoomThumb();
        msg.show = true;
        msg.name = roomInfo.roomName;
        msg.coverImage = roomInfo.managerHeadImg;
        msg.roomId = roomInfo.roomId;
        EventBus.getDefault().post(msg);
    }

    /**
     * Posts show false with closeChatRoom false, telling subscribers to hide the thumbnail without
     * closing the room.
     */
    protected void hideChatRoomThumb() {
        EventChatRoomThumb msg = new EventChatRoomThumb();
        msg.show = false;
        msg.closeChatRoom = false;
        EventBus.getDefault().post(msg);
    }

    /**
     * Undoes attachView's EventBus registration and the AV observer registration, and hides the
     * thumbnail. It does not clear view, context or the bound handlers.
     */
    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        hideChatRoomThumb();
        registerObservers(false);
    }

    /**
     * Empties the three concurrent queues; pendingMessages is left as it is.
     */
    protected void clearQueues() {
        memberQueue.clear();
        messageQueue.clear();
        exitMemberQueue.clear();
    }

    public void clearFriendsHelper() {
        // Clears the application-wide static reference.
        AppApplication.friendsHelper = null;
    }


    /**
     * state becomes 1 first, so isUnavailable turns true before the queues are emptied.
     * sendMessage's success callback checks only view, not state, so a send that finishes later
     * can still add to messageQueue.
     */
    public void deactivate() {
        setState(1);
        isActive = false;
        clearQueues();
        showChatRoomThumb();
    }

    public void setState(int state) {
        this.state = state;
    }


    /**
     * Asks the view to reset the room; nothing happens once view is null.
     */
    public void rejoinRoom() {
        if (view != null) {
            view.onRoomReset();
        }
    }
}
