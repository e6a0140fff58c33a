/*
 * Attachment with type code 12 that describes the user on a seat: user id, nickname, head image
 * string, a numeric type, seat number, vip, seat state and identify. Each field maps to the JSON
 * key in its matching constant, except type2, which is stored under the key "type". The
 * six-argument constructor sets neither seatState nor identify. Callers must set those through
 * their setters before serializing, or they stay null.
 */
package com.elnedex.yuebaobao.nim.chatroom.message;

import com.alibaba.fastjson.JSONObject;
import com.elnedex.yuebaobao.nim.session.attachment.BaseAttachment;

public class SeatUserInfo extends BaseAttachment {

    private final String userIdKey = "userId";
    private final String nickNameKey = "nickName";
    private final String headImgKey = "headImg";
    private final String typeKey = "type";
    private final String seatKey = "seat";
    private final String seatStateKey = "seatState";
    private final String vipKey = "vip";
    private final String identifyKey = "identify";

    private String userId;
    private String nickName;
    private String headImg;
    private int type2;
    private int seat;
    private String vip;

    /**
     * Stored as a string here, while SeatStateMessage and CallInfo hold seat state as an int, so
     * values must be converted when moved between them.
     */
    private String seatState;

    private String identify;

    public SeatUserInfo() {
        super(12);
    }

    public SeatUserInfo(String userId, String nickName, String headImg, int type, int seat, String vip) {
        this();
        this.userId = userId;
        this.nickName = nickName;
        this.headImg = headImg;
        // The type argument is stored in type2 and written under the key "type".
        this.type2 = type;
        this.seat = seat;
        this.vip = vip;
    }

    @Override
    protected void fromJsonObject(JSONObject object) {
        this.userId = object.getString(userIdKey);
        this.nickName = object.getString(nickNameKey);
        this.headImg = object.getString(headImgKey);
        // A missing int key reads as 0, and a missing string key reads as null.
        this.type2 = object.getIntValue(typeKey);
        this.seat = object.getIntValue(seatKey);
        this.seatState = object.getString(seatStateKey);
        this.vip = object.getString(vipKey);
        this.identify = object.getString(identifyKey);
    }

    @Override
    protected JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        object.put(userIdKey, userId);
        object.put(nickNameKey, nickName);
        object.put(headImgKey, headImg);
        object.put(typeKey, type2);
        object.put(seatKey, seat);
        object.put(seatStateKey, seatState);
        object.put(vipKey, vip);
        object.put(identifyKey, identify);
        return object;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getSeat() {
        return seat;
    }

    public String getSeatState() {
        return seatState;
    }

    public void setSeatState(String seatState) {
        this.seatState = seatState;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }
}
