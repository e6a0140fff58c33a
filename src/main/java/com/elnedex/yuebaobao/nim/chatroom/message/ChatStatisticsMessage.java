/*
 * Chat-session statistics attachment, built with type code 15, holding three string values:
 * duration, red envelope count and participant count. fromJsonObject and toJsonObject map these to
 * the keys chatDuration, chatRedEnvelopeCount and chatJoinPeopleCount. The keys differ from the
 * field names, so both methods must be changed together.
 */
package com.elnedex.yuebaobao.nim.chatroom.message;

import com.alibaba.fastjson.JSONObject;
import com.elnedex.yuebaobao.nim.session.attachment.BaseAttachment;

import java.io.Serializable;

/**
 * 本次聊天统计
 */
public class ChatStatisticsMessage extends BaseAttachment implements Serializable {

    //本次聊天时长
    private String duration;

    //红包个数
    private String redEnvelopeCount;

    //参与人数
    private String joinPeopleCount;

    public ChatStatisticsMessage() {
        super(15);
    }

    public ChatStatisticsMessage(String duration, String redEnvelopeCount, String joinPeopleCount) {
        // Calls the no-arg constructor so that type code 15 is passed to BaseAttachment here too.
        this();
        this.duration = duration;
        this.redEnvelopeCount = redEnvelopeCount;
        this.joinPeopleCount = joinPeopleCount;
    }

    @Override
    protected void fromJsonObject(JSONObject object) {
        // An absent key leaves its field null. The values stay strings, with no numeric parsing or
        // check.
        this.joinPeopleCount = object.getString("chatJoinPeopleCount");
        this.redEnvelopeCount = object.getString("chatRedEnvelopeCount");
        this.duration = object.getString("chatDuration");
    }

    @Override
    protected JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        object.put("chatJoinPeopleCount", joinPeopleCount);
        object.put("chatRedEnvelopeCount", redEnvelopeCount);
        object.put("chatDuration", duration);
        return object;
    }

    public String getDuration() {
        return duration;
    }

    public String getRedEnvelopeCount() {
        return redEnvelopeCount;
    }

    public String getJoinPeopleCount() {
        return joinPeopleCount;
    }
}
