/*
 * Describes one chat room seat: its number, the chosen seat, the user, money and its update time,
 * and several flags.
 */
package com.elnedex.yuebaobao.model;

import com.alibaba.fastjson.JSON;

public class ChatRoomFriendsSeatDatas {
    /**
     * 座位号
     */
    public int seatNum;
    /**
     * 选择的座位号(心动选择)
     */
    public int index;
    public String userId;
    public int money;
    public long moneyUpdateTime;
    public boolean isNewUser;
    public boolean oldUserReJoinMic;
    /**
     * 红娘帽
     */
    public boolean haveCap;

    /**
     * Every public field, including the boolean flags and moneyUpdateTime, goes into the fastjson
     * string, so a new public field changes this output too.
     */
    public String toJson() {
        return JSON.toJSONString(this);
    }
}
