/*
 * Runs the seat and phase logic of a friends chat room with eight seats. A lazily created
 * singleton starts the base timer when built and holds seat data in boy and girl maps from the
 * base class. Each phase change or seat edit is written to the room queue as JSON and then pushed
 * to one callback listener. At the end of a round, mutual seat choices are paired and sent as a
 * custom message. stopTimer drops the singleton, so the next getInstance call builds a new one and
 * starts a new timer.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.seat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.elnedex.yuebaobao.model.ChatRoomFriendsSeatDatas;
import com.elnedex.yuebaobao.model.ChatRoomFriendsStateDatas;
import com.elnedex.yuebaobao.model.ChatRoomHeartResult;
import com.elnedex.yuebaobao.nim.chatroom.message.FriendChoiceMessage;
import com.elnedex.yuebaobao.nim.chatroom.info.CallInfo;
import com.elnedex.yuebaobao.nim.chatroom.constant.ChatRoomCommand;
import com.elnedex.yuebaobao.nim.chatroom.constant.GiftUtils;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomSeatCallback;
import com.elnedex.yuebaobao.nim.chatroom.member.ChatRoomCommandSender;
import com.elnedex.yuebaobao.nim.chatroom.member.ChatRoomMemberCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 约友聊天室的相关业务类
 */
public class FriendsRoomManager extends BaseChatRoomPresenter {

    /**
     * Lazily created and not synchronized, so calls are assumed to come from one thread; it is
     * reset to null in stopTimer.
     */
    private static FriendsRoomManager instance;

    /**
     * Single UI callback; when it is null, ranking, cap marking and tick handling below are
     * skipped.
     */
    private ChatRoomSeatCallback listener;

    public static FriendsRoomManager getInstance() {
        if (instance == null) {
            instance = new FriendsRoomManager();
        }
        return instance;
    }

    /**
     * The timer starts here, so it ticks from the first getInstance call onward.
     */
    private FriendsRoomManager() {
        startTimer();
    }

    public void initSeats() {
        // Seats 1 to 8 are reset to empty; each save uses mode 1, which re-ranks after every seat
        // if a listener is set.
        state = 1;
        for (int i = 1; i <= 8; i++) {
            ChatRoomFriendsSeatDatas seat = new ChatRoomFriendsSeatDatas();
            seat.seatNum = i;
            seat.index = 0;
            seat.userId = "";
            seat.money = 0;
            seat.moneyUpdateTime = 0;
            saveSeat(i, seat,1);
        }
    }

    /**
     * 更改状态
     *
     * @param state 阶段状态。
     */
    public void changeState(int state) {
        ChatRoomFriendsStateDatas datas = new ChatRoomFriendsStateDatas();
        datas.timeStamp = System.currentTimeMillis();
        stateTimeStamp = datas.timeStamp;
        // Phase 1 lasts 1200 seconds and phases 2 and 3 last 300; any other value leaves the data
        // fields unset by this switch, yet this.state still takes the argument.
        switch (state) {
            case 1: {
                datas.state = 1;
                datas.timeLength = 1200;
                break;
            }
            case 2: {
                datas.state = 2;
                datas.timeLength = 300;
                break;
            }

            case 3: {
                datas.state = 3;
                datas.timeLength = 300;
                break;
            }
        }

        // timeLength and stateTimeStamp are kept so sendFriendState and restoreState can later
        // work out the remaining time.
        timeLength = datas.timeLength;
        FriendsRoomManager.this.state = state;
        String stateJson = datas.toJson();

        //写入队列
        ChatRoomCommandSender.getInstance().updateQueue(roomId, "friend_state", stateJson, null);

        Logger.d("state == " + FriendsRoomManager.this.state);
        // The countdown starts from the full length, which onTimerTick then counts down once per
        // tick.
        super.setCountdown(true, timeLength);

        if (listener != null) {
            listener.onStateChanged(datas);
        }
    }

    /**
     * 发送当前的状态。
     */
    public void sendFriendState(String account) {
        ChatRoomFriendsStateDatas datas = new ChatRoomFriendsStateDatas();
        datas.state = FriendsRoomManager.this.state;
        // Remaining seconds are the full length minus whole seconds since the phase began; for
        // example 300 − 120 = 180. Nothing here clamps the value, so it can be zero or negative
        // once the phase has run out.
        datas.timeLength = (timeLength - (int)((System.currentTimeMillis() - stateTimeStamp) / 1000));
        datas.timeStamp = stateTimeStamp;
        String stateJson = datas.toJson();
        JSONObject json = new JSONObject();
        json.put("friend_state", stateJson);
        // The current state goes to one member only as a custom notification, not to the room
        // queue.
        ChatRoomCommandSender.getInstance().sendCustomNotification(roomId, account, ChatRoomCommand.FRIENDS_ROOM_STATE.getValue(), json, true, null);
    }

    /**
     * 保存座位信息。
     *
     * @param seatId 座位id
     */
    public void saveSeat(int seatId, ChatRoomFriendsSeatDatas datas, int begin) {
        // Each seat has its own queue key made from the prefix and the seat number, so seat 3
        // writes under the prefix followed by 3.
        String key = "firend_chatroom_seat_num" + seatId;
        String seatJson = datas.toJson();
        ChatRoomCommandSender.getInstance().updateQueue(roomId, key, seatJson, null);

        setSeatData(seatId, datas);
        // Modes 1 and 2 re-rank at once; mode 3 (user or index updates) and mode 4 (bulk reset)
        // skip it, and resetAllSeats ranks once per map itself.
        if (begin != 3 && begin != 4) {
            if (listener != null) {
                refreshSeatRank(seatId);
            }
        }
    }

    /**
     * 更新麦位坐着的人
     *
     * @param index    选择的座位号
     */
    public void updateSeatUser(int index, String micUserId, int seatNum) {
        ChatRoomFriendsSeatDatas seat = getSeatData(seatNum);
        if (seat != null) {
            // If a different user now holds the seat, the old user's money is dropped before the
            // new index is stored.
            if (isSeatUserChanged(micUserId, seat.userId, seatNum)) {
                seat.money = 0;
            }
            seat.index = index;
            seat.userId = micUserId;
            seat.seatNum = seatNum;
            seat.isNewUser=false;
            saveSeat(seatNum, seat,3);
        }
    }

    /**
     * 为座位增加金额。
     *
     * @param seatNum 座位号。
     */
    public void addSeatMoney(String micUserId, int addMoney, int seatNum) {
        ChatRoomFriendsSeatDatas seat = getSeatData(seatNum);
        if (seat != null) {
            // A new occupant starts from the added amount alone; the same user accumulates, for
            // example 200 + 100 = 300.
            if (isSeatUserChanged(micUserId, seat.userId, seatNum)) {
                seat.money = 0;
                seat.money = seat.money + addMoney;
            } else {
                seat.money = seat.money + addMoney;
            }

            seat.userId = micUserId;
            seat.seatNum = seatNum;
            seat.isNewUser=false;
            // The money time is stamped here and stored with the seat.
            seat.moneyUpdateTime = System.currentTimeMillis();
            // Mode 2 re-ranks at once, so cap marking follows each gift.
            saveSeat(seatNum, seat,2);
        }
    }

    /**
     * 发送匹配结果；
     */
    public void sendChoiceResult(){
        // Pairs are built from the current seat indexes, so the indexes must be reset only after
        // this line.
        String heartResults = JSON.toJSONString(getHeartResults());
        JSONObject object=new JSONObject();
        object.put("friend_chatroom_choice_result", heartResults);
        FriendChoiceMessage choiceMessage = new FriendChoiceMessage();
        choiceMessage.loadData(object);
        sendMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, choiceMessage), true, true);
        // Indexes are cleared after sending so that the next round's choices start from 0.
        resetSeatIndexes();
    }

    public void resetSeatIndexes(){
        for (Map.Entry<Integer, ChatRoomFriendsSeatDatas> item : girlSeats.entrySet()) {
            Integer seatNumber = item.getKey();
            ChatRoomFriendsSeatDatas seat = item.getValue();
            seat.index = 0;
            saveSeat(seatNumber, seat,3);
        }

        for (Map.Entry<Integer, ChatRoomFriendsSeatDatas> item : boySeats.entrySet()) {
            Integer seatNumber = item.getKey();
            ChatRoomFriendsSeatDatas seat = item.getValue();
            seat.index = 0;
            saveSeat(seatNumber, seat,3);
        }
    }

    /**
     * The seat is changed only in the local map, not written to the queue; the flags tell a new
     * occupant from the same user coming back to the mic.
     */
    public void markSeatJoined(String micUserId, int seatNum) {
        Logger.d("micUserId = " + micUserId + "   seatNum = " + seatNum);
        ChatRoomFriendsSeatDatas seat = getSeatData(seatNum);
        if (seat != null) {
            seat.seatNum = seatNum;
            if (isSeatUserChanged(micUserId, seat.userId, seatNum)) {
                seat.isNewUser = true;
                seat.oldUserReJoinMic = false;
            } else {
                seat.isNewUser = false;
                seat.oldUserReJoinMic = true;
            }
            Logger.d("join  is new user = " + seat.isNewUser);
            setSeatData(seatNum, seat);
            refreshSeatRank(seatNum);
        }
    }

    /**
     * The flag is cleared only in memory, and the listener is told the seat is empty.
     */
    public void clearReJoinFlag(String micUserId, int seatNum) {
        ChatRoomFriendsSeatDatas seat = getSeatData(seatNum);
        if (seat != null){
            seat.oldUserReJoinMic = false;
            if (listener != null){
                listener.onSeatEmptied(seatNum);
            }
        }
    }

    @Override
    protected void onTimerTick(){
        // One second is taken off per tick; while time remains, the listener gets it in
        // milliseconds, for example 42 seconds becomes 42000.
        countdownSeconds--;
        if (countdownSeconds > 0) {
            if (listener != null) {
                listener.onSeatTimeUpdated(state, countdownSeconds * 1000);
            }
        } else if (countdownSeconds <= 0) {
            // The countdown is stopped and the phase end reported only when a listener is set;
            // without one the counter keeps dropping below zero.
            if (listener != null) {
                setCountdown(false, 0);
                listener.onSeatRemoved(state);
            }
        }
    }

    public void setListener(ChatRoomSeatCallback listener) {
        this.listener = listener;
    }


    /**
     * A pair is added only when the listener can resolve both the boy's and the girl's account to
     * call info; otherwise the list is left as it was.
     */
    public void addHeartResult(ArrayList<ChatRoomHeartResult> results, ChatRoomFriendsSeatDatas boy, ChatRoomFriendsSeatDatas girl) {
        ChatRoomHeartResult result=new ChatRoomHeartResult();
        ChatRoomHeartResult.HeartUser manUser=new ChatRoomHeartResult.HeartUser();
        ChatRoomHeartResult.HeartUser womanUser=new ChatRoomHeartResult.HeartUser();

        if(listener!=null){

            CallInfo menCallInfo = listener.findSeatListener(boy.userId);
            if (menCallInfo != null){
                CallInfo womenCallInfo = listener.findSeatListener(girl.userId);
                if (womenCallInfo != null){
                    manUser.name = menCallInfo.getNick();
                    manUser.userId=menCallInfo.getAccount();
                    manUser.header=menCallInfo.getHeadImg();

                    womanUser.userId=womenCallInfo.getAccount();
                    womanUser.name=womenCallInfo.getNick();
                    womanUser.header=womenCallInfo.getHeadImg();

                    result.woman=womanUser;
                    result.man=manUser;
                    results.add(result);
                }

            }
        }
    }
    public ArrayList getHeartResults(){
        ArrayList<ChatRoomHeartResult> results=new ArrayList<ChatRoomHeartResult>();
        // Each id in GiftUtils.commonGiftIds is used as a boy seat number, and the boy's index is
        // the girl seat he chose, with 0 meaning no choice.
        for (int i=0;i<GiftUtils.commonGiftIds.length;i++) {
            int gift=GiftUtils.commonGiftIds[i];
            ChatRoomFriendsSeatDatas boy=boySeats.get(gift);
            if(boy.index<=8&&boy.index>=1){
                final int womanGiftIndex = boy.index;
                final ChatRoomFriendsSeatDatas girl = girlSeats.get(womanGiftIndex);
                if(girl!=null){
                    // The pair counts only when the choice goes both ways; for example boy seat 1
                    // with index 5 and girl seat 5 with index 1 gives a pair.
                    if (girl.index == gift) {//互相选择
                        addHeartResult(results,boy,girl);
                    }
                }

            }
        }
        return results;
    }
    /**
     * 通过接口更新座位数据。
     *
     * @param seatNum 座位号，1-8
     * @param account 属性json
     */
    public void updateSeatFromJson(int seatNum, String account, int index) {
        try {
            // The second argument holds the seat JSON; the stored index comes from its "index"
            // field.
            JSONObject obj = JSONObject.parseObject(account);
            String userId = obj.getString("userId");
            int money = obj.getIntValue("money");
            int index2 = obj.getIntValue("index");
            long moneyUpdateTime = obj.getLongValue("moneyUpdateTime");

            ChatRoomFriendsSeatDatas datas = getSeatData(seatNum);
            // A seat not yet known locally is created and put into the map before its fields are
            // filled.
            if (datas == null) {
                datas = new ChatRoomFriendsSeatDatas();
                setSeatData(seatNum, datas);
                if (ChatRoomMemberCache.getInstance().getOnlineMember(roomId, userId) == null) {
                }
            }

            // A missing "userId" gives null from getString, which is stored here as the text
            // "null".
            datas.userId = userId + "";
            datas.money = money;
            datas.index = index2;
            datas.moneyUpdateTime = moneyUpdateTime;

            // After re-ranking, the listener also gets a direct data update for this seat.
            refreshSeatRank(seatNum);

            if (listener != null) {
                Logger.d("更新队列显示");
                listener.onSeatDataUpdated(seatNum, state, datas);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 清空排行榜；
     */
    public void resetAllSeats() {
        for (Map.Entry<Integer, ChatRoomFriendsSeatDatas> item : girlSeats.entrySet()) {
            ChatRoomFriendsSeatDatas seat = item.getValue();
            seat.money = 0;
            seat.haveCap = false;
            // Only girl seats are marked as new users here; boy seats keep their flag.
            seat.isNewUser = true;
            seat.index = 0;
            seat.seatNum = item.getKey();
            seat.moneyUpdateTime = 0;
            // Mode 4 skips per-seat ranking; the map is ranked once by the call after this loop.
            saveSeat(item.getKey(), seat,4);
        }
        // Seat numbers 3 and 1 are passed only so getSeatMap picks a map to rank.
        refreshSeatRank(3);
        for (Map.Entry<Integer, ChatRoomFriendsSeatDatas> item : boySeats.entrySet()) {
            ChatRoomFriendsSeatDatas seat = item.getValue();
            seat.money = 0;
            seat.haveCap = false;
            seat.index = 0;
            seat.seatNum = item.getKey();
            seat.moneyUpdateTime = 0;
            saveSeat(item.getKey(), seat,4);
        }
        refreshSeatRank(1);
    }

    private void refreshSeatRank(int seatNum) {
        Map<Integer, ChatRoomFriendsSeatDatas> seats = getSeatMap(seatNum);
        if (seats != null) {
            // The shared sortedSeats list is rebuilt from the map of the seat's group and sorted
            // with moneyComparator from the base class.
            sortedSeats = new ArrayList<>(seats.entrySet());

            //对座位列表按照money排序
            Collections.sort(sortedSeats, moneyComparator);

            if (listener != null) {

                for (int i = 1; i <= sortedSeats.size(); i++) {
                    Map.Entry<Integer, ChatRoomFriendsSeatDatas> entry = sortedSeats.get(i - 1);
                    Integer seatNumber = entry.getKey();
                    ChatRoomFriendsSeatDatas seat = entry.getValue();
                    // Only the first seat after sorting, and only with at least 500 money, gets
                    // the cap; for example 600 gets it and 450 does not, and every other seat has
                    // it cleared.
                    if (i == 1 && seat.money >= 500) {//男女都满足500 红娘帽
                        seat.haveCap = true;
                    } else {
                        seat.haveCap = false;
                    }
                    // Each seat triggers two callbacks, one for the cap and one for the seat data.
                    listener.onSeatRanked(seatNumber, state, seat);//回调红娘帽
                    listener.onSeatDataUpdated(seatNumber, state, seat);
                }
            }
        }
    }

    /**
     * 返回当前的状态
     */
    public int getState() {
        return state;
    }

    public void restoreState(String json) {
        ChatRoomFriendsStateDatas datas = JSON.parseObject(json, ChatRoomFriendsStateDatas.class);
        this.state = datas.state;
        long time = System.currentTimeMillis();
        // Remaining time is the stored length minus the seconds since its time stamp; for example
        // 1200 with 200 seconds gone starts the countdown at 1000.
        long diff = (time - datas.timeStamp) / 1000;
        int currentTimeLength = datas.timeLength;
        currentTimeLength = currentTimeLength - (int)diff;

        // The stored full length and start time are kept, not the remaining time, so
        // sendFriendState keeps working out time from the same start.
        this.timeLength = datas.timeLength;
        this.stateTimeStamp = datas.timeStamp;
        super.setCountdown(true, currentTimeLength);

        if (listener != null) {
            listener.onStateChanged(datas);
        }
    }

    @Override
    protected void onMessageAttachment(MsgAttachment attachment){
        // Only choice-result attachments are handled; they pass the decoded pairs to the listener.
        if (listener != null && attachment instanceof FriendChoiceMessage){
            FriendChoiceMessage choiceMessage = (FriendChoiceMessage) attachment;
            List<ChatRoomHeartResult> results = choiceMessage.getChoiceResults();
            listener.onHeartResults(results);
        }
    }

    /**
     * 设置状态
     */
    public void setStateLocal(int state) {
        // Matches changeState, writing to the queue and starting the countdown, but without the
        // log line.
        ChatRoomFriendsStateDatas datas = new ChatRoomFriendsStateDatas();
        datas.timeStamp = System.currentTimeMillis();
        stateTimeStamp = datas.timeStamp;
        switch (state) {
            case 1: {
                datas.state = 1;
                datas.timeLength = 1200;
                break;
            }
            case 2: {
                datas.state = 2;
                datas.timeLength = 300;
                break;
            }

            case 3: {
                datas.state = 3;
                datas.timeLength = 300;
                break;
            }
        }

        timeLength = datas.timeLength;
        FriendsRoomManager.this.state = state;
        String stateJson = datas.toJson();

        //写入队列
        ChatRoomCommandSender.getInstance().updateQueue(roomId, "friend_state", stateJson, null);

        super.setCountdown(true, timeLength);

        if (listener != null) {
            // Phase 2 set this way is not reported to the listener; the other phases are.
            if (state != 2)
                listener.onStateChanged(datas);
        }
    }

    @Override
    public void stopTimer(){
        super.stopTimer();
        // The singleton is cleared after stopping, so a later getInstance builds a new manager
        // with a fresh timer.
        instance=null;
    }
}
