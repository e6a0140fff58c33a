/*
 * Records a state code with its start and its length; the start is in milliseconds but the length
 * is in seconds, so multiply by 1000 before adding.
 */
package com.elnedex.yuebaobao.model;

import com.alibaba.fastjson.JSON;

public class ChatRoomFriendsStateDatas {
    public int state;
    /**
     * 状态时长(秒)
     */
    public int timeLength;
    /**
     * 状态开始时间(毫秒)
     */
    public long timeStamp;

    public String toJson() {
        return JSON.toJSONString(this);
    }
}
