/*
 * Attachment with type code 13 that links a user id to a seat number, stored under the keys userId
 * and seat.
 */
package com.elnedex.yuebaobao.nim.chatroom.message;

import com.alibaba.fastjson.JSONObject;
import com.elnedex.yuebaobao.nim.session.attachment.BaseAttachment;

public class UserSeatMessage extends BaseAttachment {

    private final String userIdKey = "userId";
    private final String seatKey = "seat";

    private String userId;

    private int seat;

    public UserSeatMessage() {
        super(13);
    }

    public UserSeatMessage(String userId, int seat) {
        this();
        this.userId = userId;

        this.seat = seat;
    }

    @Override
    protected void fromJsonObject(JSONObject object) {
        this.userId = object.getString(userIdKey);
        // A missing seat key reads as 0, the same as an explicit seat 0.
        this.seat = object.getIntValue(seatKey);
    }

    @Override
    protected JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        object.put(userIdKey, userId);
        object.put(seatKey, seat);
        return object;
    }

    public String getUserId() {
        return userId;
    }

    public int getSeat() {
        return seat;
    }

}
