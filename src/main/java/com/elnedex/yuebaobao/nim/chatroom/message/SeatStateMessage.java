/*
 * Attachment with type code 14 that carries a seat number and an integer seat state. Both
 * directions use the key names held in seatKey and seatStateKey, so reading and writing stay in
 * step.
 */
package com.elnedex.yuebaobao.nim.chatroom.message;

import com.alibaba.fastjson.JSONObject;
import com.elnedex.yuebaobao.nim.session.attachment.BaseAttachment;

public class SeatStateMessage extends BaseAttachment {

    private final String seatKey = "seat";
    private final String seatStateKey = "seatState";

    private int seat;
    private int seatState;

    public SeatStateMessage() {
        super(14);
    }

    public SeatStateMessage(int seat, int state) {
        this();
        this.seat = seat;
        this.seatState = state;
    }

    @Override
    protected void fromJsonObject(JSONObject object) {
        // getIntValue turns a missing key into 0, so an absent seat or state reads as 0.
        this.seat = object.getIntValue(seatKey);
        this.seatState = object.getIntValue(seatStateKey);
    }

    @Override
    protected JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        object.put(seatKey, seat);
        object.put(seatStateKey, seatState);
        return object;
    }

    public int getSeat() {
        return seat;
    }

    public int getSeatState() {
        return seatState;
    }
}
