/*
 * Shared seat bookkeeping for chat room presenters. Two maps keyed by seat number hold girl and
 * boy seats, and GiftUtils' special/common checks on the number choose which map getSeatData,
 * setSeatData and getSeatMap use. A one-second Rx interval calls the subclass's onTimerTick on the
 * main thread, but only while setCountdown has the countdown running. sendMessage adds the
 * sender's profile to the remote extension before handing the message to the NIM chat room
 * service. moneyComparator orders seat entries for ranking.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.seat;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.model.ChatRoomFriendsSeatDatas;
import com.elnedex.yuebaobao.nim.chatroom.constant.GiftUtils;
import com.elnedex.yuebaobao.util.LogUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 麦位 Presenter
 **/
public abstract class BaseChatRoomPresenter {

    /**
     * Unsubscribes any live interval first, so calling this twice does not leave two timers
     * decrementing the same countdown.
     */
    public void startTimer() {
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
        // Emits at once and then every second on a new thread, with delivery moved to the Android
        // main thread so onTimerTick can reach UI callbacks.
        timerSubscription = Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object tick) {
                        if (countdownRunning) {
                            onTimerTick();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public void setRoomInfo(String account, String roomId) {
        this.currentUserId = account;
        this.roomId = roomId;
    }

    /**
     * Ticks keep arriving while running is false but are ignored, so a stopped countdown keeps its
     * value and setCountdown(true, n) resumes without restarting the interval.
     */
    public void setCountdown(boolean running, int seconds) {
        this.countdownRunning = running;
        this.countdownSeconds = seconds;
    }

    // Timer ticks
    protected abstract void onTimerTick();

    /**
     * 判断麦位上的用户是否改变了
     * @param currentUserId  要判断的用户
     * @param seatUserId        麦位上的用户
     * @param seatNum 要判断的 麦位
     * @return true 麦位上的用户改变了
     */
    protected boolean isSeatUserChanged(String currentUserId, String seatUserId, int seatNum) {
        //如果没有用户, 看在是否在其它麦位上
        if (TextUtils.isEmpty(seatUserId) && !isUserInOtherSeat(currentUserId, seatNum)) {
            // An empty seat counts as unchanged only if the user sits nowhere else; with seat 2
            // empty and user A on seat 5, this falls through and reports a change.
            return false;
        }
        return !TextUtils.equals(seatUserId, currentUserId);
    }

    /**
     * 用户是否在其它麦位上
     * @return true 表示在其它麦位
     */
    private boolean isUserInOtherSeat(String currentUserId, int seatNum) {
        //判断用户是否在 女神麦位上
        for (Map.Entry<Integer, ChatRoomFriendsSeatDatas> entry: girlSeats.entrySet()) {
            Integer key = entry.getKey();
            // Skips the seat being checked so the user's own seat is not counted as another seat;
            // the Integer key is unboxed for the comparison.
            if (key == seatNum) {
                continue;
            }
            if (TextUtils.equals(entry.getValue().userId, currentUserId)) {
                return true;
            }
        }

        //判断用户是否在 普通麦位上
        for (Map.Entry<Integer, ChatRoomFriendsSeatDatas> entry: boySeats.entrySet()) {
            Integer key = entry.getKey();
            if (key == seatNum) {
                continue;
            }
            if (TextUtils.equals(entry.getValue().userId, currentUserId)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 发送聊天室消息
     */
    public boolean sendMessage(final ChatRoomMessage message, boolean resend, boolean append) {
        Map<String, Object> map = message.getRemoteExtension();
        if (map == null) {
            map = new HashMap<>();
        }

        // Avatar, nickname and vip level from the logged-in session travel inside every message's
        // extension.
        map.put("headImg", AppSession.getHeadImg());
        map.put("nickName", AppSession.getNickName());
        map.put("vip", AppSession.getLogin().costLevel);
        String type = String.valueOf(MemberType.NORMAL.getValue());
        // A non-empty roomId on the login record switches the role from the SDK's normal member
        // value to "3".
        if (!TextUtils.isEmpty(AppSession.getLogin().roomId)) {
            type = "3";
        }
        map.put("role", type);
        // 设置 remote 参数!!
        message.setRemoteExtension(map);

        // The send is asynchronous: the attachment hook runs only on success, an exception shows a
        // toast, and a failure code produces no action.
        NIMClient.getService(ChatRoomService.class)
                .sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                onMessageAttachment(message.getAttachment());
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.show("消息发送失败");
            }
        });
        return true;
    }

    protected abstract void onMessageAttachment(MsgAttachment message);

    public void stopTimer() {
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    /**
     * 判断是普通麦位 还是 女神麦位
     * 获取对应的麦位数据
     */
    public ChatRoomFriendsSeatDatas getSeatData(int seatNum) {
        // The number is classified by the gift helpers; a number that is neither common nor
        // special yields null.
        if (GiftUtils.isCommonGift(seatNum)) {
            return boySeats.get(seatNum);
        } else if (GiftUtils.isSpecialGift(seatNum)) {
            return girlSeats.get(seatNum);
        }
        return null;
    }

    /**
     * 判断是普通麦位 还是 女神麦位
     * 设置对应的麦位数据
     */
    public void setSeatData(int seatNum, ChatRoomFriendsSeatDatas seatData) {
        if (GiftUtils.isCommonGift(seatNum)) {
            LogUtils.logInfo("boy -- " + seatData.seatNum +  " index = " + seatData.index);
            boySeats.put(seatNum, seatData);
        } else if (GiftUtils.isSpecialGift(seatNum)) {
            LogUtils.logInfo("girl -- " + seatData.seatNum +  " index = " + seatData.index);
            girlSeats.put(seatNum, seatData);
        }
    }

    public Map<Integer, ChatRoomFriendsSeatDatas> getSeatMap(int stage) {
        if (GiftUtils.isCommonGift(stage)) {
            return boySeats;
        } else if (GiftUtils.isSpecialGift(stage)) {
            return girlSeats;
        }
        return null;
    }

    /**
     * Seconds left in the current stage; it starts at 1200 (20 minutes) until a state update
     * overwrites it.
     */
    protected int countdownSeconds = 20 * 60;
    protected boolean countdownRunning = false;
    protected String currentUserId;
    protected String roomId;
    protected Subscription timerSubscription;

    protected int state;
    //总共的状态时间
    protected int timeLength;
    //状态开始的时间
    protected long stateTimeStamp;

    protected HashMap<Integer, ChatRoomFriendsSeatDatas> girlSeats = new HashMap<>();
    protected HashMap<Integer, ChatRoomFriendsSeatDatas> boySeats = new HashMap<>();
    //麦位排行榜
    protected List<Map.Entry<Integer, ChatRoomFriendsSeatDatas>> sortedSeats;
    /**
     * Orders seat entries by money descending, counting new users as 0, and breaks ties by putting
     * the earlier moneyUpdateTime first.
     */
    protected Comparator<Map.Entry<Integer, ChatRoomFriendsSeatDatas>> moneyComparator = new Comparator<Map.Entry<Integer, ChatRoomFriendsSeatDatas>>() {
        @Override
        public int compare(Map.Entry<Integer, ChatRoomFriendsSeatDatas> leftEntry, Map.Entry<Integer, ChatRoomFriendsSeatDatas> rightEntry) {
            ChatRoomFriendsSeatDatas leftSeat = rightEntry.getValue();
            ChatRoomFriendsSeatDatas rightSeat = leftEntry.getValue();
            int leftGold = rightSeat.isNewUser ? 0 : rightSeat.money;
            int rightGold = leftSeat.isNewUser ? 0 : leftSeat.money;
            // The locals are cross-named, so diff is the right entry's money minus the left's;
            // left 300 and right 500 give 200, placing left after right.
            int diff = rightGold - leftGold;
            if (diff == 0) {
                // On equal money this compares the left entry's time with the right's, so left 10
                // and right 20 give -1 and the earlier update ranks higher.
                return Long.compare(rightSeat.moneyUpdateTime, leftSeat.moneyUpdateTime);
            } else {
                return diff;
            }
        }
    };
}
