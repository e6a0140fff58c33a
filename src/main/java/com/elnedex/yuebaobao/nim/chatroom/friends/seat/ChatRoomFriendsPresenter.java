/*
 * Runs a staged seat-ranking room. Server state messages set the stage and restart the countdown,
 * queue messages fill per-seat money data, and checkSeatUser flags seats whose occupant changed.
 * After each update the affected seats are sorted by money and pushed one by one to the
 * ChatRoomSeatStateCallback set by setCallback. The inherited one-second timer reports the
 * remaining time and fires seat selection at zero. sendChoiceIndex broadcasts the user's pick
 * using the ids from setRoomInfo.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.seat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.elnedex.yuebaobao.model.ChatRoomFriendsSeatDatas;
import com.elnedex.yuebaobao.model.ChatRoomFriendsStateDatas;
import com.elnedex.yuebaobao.nim.chatroom.constant.ChatRoomCommand;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomSeatStateCallback;
import com.elnedex.yuebaobao.nim.chatroom.member.ChatRoomCommandSender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * 缘聊房间 Presenter
 **/
public class ChatRoomFriendsPresenter extends BaseChatRoomPresenter {

    /**
     * timerSubscription is still null in a fresh instance, so the interval always starts here;
     * ticks do nothing until a state update turns the countdown on.
     */
    public ChatRoomFriendsPresenter() {
        if (timerSubscription == null) {
            startTimer();
        }
    }

    private ChatRoomSeatStateCallback callback;

    @Override
    protected void onTimerTick() {
        // Decrements before checking: from 3 the listener hears 2000 ms, then 1000 ms, and the
        // tick that reaches 0 stops the countdown and fires onSeatSelected instead.
        countdownSeconds--;
        if (countdownSeconds > 0) { // count down
            if (callback != null) {
                callback.onSeatTimeUpdated(state, countdownSeconds * 1000);
            }
        } else if (countdownSeconds == 0 && callback != null) {
            setCountdown(false, 0);
            callback.onSeatSelected(state);
        }
    }

    @Override
    protected void onMessageAttachment(MsgAttachment message) {

    }

    public void updateSeatFromQueue(int stage, String value) {
        Logger.d("updateSeatDataFromQueue queueData = " + value + "   seatNum = " + stage);
        try {
            // Parsing happens before any seat is touched, so a malformed value throws here and the
            // empty catch swallows it.
            JSONObject json = JSONObject.parseObject(value);
            String userId = json.getString("userId");
            int diamond = json.getIntValue("money");
            int index = json.getIntValue("index");
            long moneyUpdateTime = json.getLongValue("moneyUpdateTime");

            ChatRoomFriendsSeatDatas seatData = getSeatData(stage);
            // For a stage that is neither common nor special, setSeatData stores nothing, so this
            // object is filled but unreachable and the ranking refresh returns early.
            if (seatData == null) {
                seatData = new ChatRoomFriendsSeatDatas();
                setSeatData(stage, seatData);
            }
            seatData.userId = userId + "";
            seatData.money = diamond;
            seatData.index = index;
            seatData.seatNum = stage;
            seatData.moneyUpdateTime = moneyUpdateTime;
            seatData.isNewUser = false;
            refreshSeatRanking(stage);
        } catch (Exception e) {

        }
    }

    public void updateState(String value) {
        ChatRoomFriendsStateDatas stateData = JSON.parseObject(value,
                ChatRoomFriendsStateDatas.class);
        state = stateData.state;
        // The cast applies to the elapsed milliseconds before division; timeLength 600 with a
        // timestamp 90000 ms old gives 600 - 90 = 510 seconds left.
        int time = stateData.timeLength - (int) (System.currentTimeMillis() - stateData.timeStamp) / 1000;
        Logger.d("剩余时间 time = " + time);
        stateTimeStamp = stateData.timeStamp;

        setCountdown(true, time);
        //重置所有index
        if (state != 2) {
            clearSeatIndexes();
        }

        // Both the state notification and the refresh of stages 1 and 3 happen only when a
        // listener is set.
        if (callback != null) {
            //时间
            callback.onStateChanged(stateData);
            //重刷排行榜
            refreshSeatRanking(1);
            refreshSeatRanking(3);
        }
    }

    /**
     * 清所有座位上用户的宝座index
     */
    private void clearSeatIndexes() {
        for (Map.Entry<Integer, ChatRoomFriendsSeatDatas> entry: girlSeats.entrySet()) {
            if (entry.getValue() != null) {
                entry.getValue().index = 0;
            }
        }

        for (Map.Entry<Integer, ChatRoomFriendsSeatDatas> entry: boySeats.entrySet()) {
            if (entry.getValue() != null) {
                entry.getValue().index = 0;
            }
        }
    }

    /**
     * 前端选择选中的麦位
     */
    public void sendChoiceIndex(int seatId) {
        JSONObject simpleData = new JSONObject();
        simpleData.put("firend_chatroom_choice_index", seatId);
        ChatRoomCommandSender.getInstance().sendCustomNotification(roomId, currentUserId,
                ChatRoomCommand.FRIEND_CHATROOM_CHOICE_INDEX.getCode(), simpleData, true, null);

        //通知麦位的UI
        if (callback != null) {
            callback.onChoiceChanged(seatId);
        }
    }

    /**
     * 设置座位Presenter回调
     **/
    public void setCallback(ChatRoomSeatStateCallback stateCallback) {
        callback = stateCallback;
    }

    /**
     * 更新麦位上的用户是否为新用户, 并刷新排行
     */
    public void checkSeatUser(String userId, int stage) {
        ChatRoomFriendsSeatDatas seatDatas = getSeatData(stage);

        if (seatDatas != null) {
            seatDatas.seatNum = stage;
            //判断是不是这个用户
            boolean changed = isSeatUserChanged(userId, seatDatas.userId, stage);
            // A changed occupant is flagged new, which the comparator ranks as 0 money; a seat
            // holding 800 with a new user then sorts below one holding 100.
            if (changed) {
                seatDatas.isNewUser = true;
            } else {
                seatDatas.isNewUser = false;
            }

            if (callback != null) {
                // State data is rebuilt from stored fields, so the listener redraws with the
                // previous timestamp rather than waiting for a server message.
                ChatRoomFriendsStateDatas stateData = new ChatRoomFriendsStateDatas();
                stateData.timeLength = timeLength;
                stateData.timeStamp = stateTimeStamp;
                //用之前的状态时间戳
                stateData.state = state;
                callback.onStateChanged(stateData);
                //重刷排行榜
                refreshSeatRanking(1);
                refreshSeatRanking(3);
            }
        }
    }

    /**
     * 服务器回调选中的麦位
     */
    public void notifySeatSelected(String account, int seatedId) {
        ChatRoomFriendsSeatDatas seatDatas = getSeatData(seatedId);
        if (seatDatas != null) {
            if (callback != null) {
                callback.onSeatEmptied(seatedId);
            }
        }
    }

    /**
     * 当有人宝座数据有改变时,重新排行
     */
    private void refreshSeatRanking(int stage) {
        Map<Integer, ChatRoomFriendsSeatDatas> seats = getSeatMap(stage);
        if (seats == null) {
            return;
        }
        // 按金额排序，锁定好排行位置
        sortedSeats = new ArrayList<>(seats.entrySet());
        Collections.sort(sortedSeats, moneyComparator);
        //通知前端刷新排行
        if (callback != null) {
            for (int i = 1; i <= sortedSeats.size(); i++) {
                Map.Entry<Integer, ChatRoomFriendsSeatDatas> entry = sortedSeats.get(i - 1);
                int seatId = entry.getKey();
                ChatRoomFriendsSeatDatas item = entry.getValue();
                // Only the top entry can get the cap, and only with at least 500 money; 520 in
                // first place gets it, 480 does not, and all others lose it.
                if (i == 1 && item.money >= 500) {
                    item.haveCap = true;
                } else {
                    item.haveCap = false;
                }
                callback.onSeatRanked(state, seatId, item);
            }
        }
    }

    public void updateStateWithRemaining(String value) {
        ChatRoomFriendsStateDatas stateData = JSON.parseObject(value,
                ChatRoomFriendsStateDatas.class);
        state = stateData.state;
        // 剩余时间，单位是秒
        int time = stateData.timeLength;
        Logger.d("剩余时间 time = " + time);
        stateTimeStamp = stateData.timeStamp;

        setCountdown(true, time);
        if (callback != null) {
            callback.onStateChanged(stateData);
            refreshSeatRanking(1);
            refreshSeatRanking(3);
        }
    }
}
