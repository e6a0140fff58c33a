/*
 * Mutable bean for one participant in a chat-room connect request: account and profile strings,
 * audio or video call type, ConnectState progress, seat number and seat state, and an enabled
 * flag. It has no logic of its own, and callers set and read each field independently. Nothing
 * keeps the video flag consistent with callType, or seatNum consistent with seatState, so code
 * that changes one must update the other itself.
 */
package com.elnedex.yuebaobao.nim.chatroom.info;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.elnedex.yuebaobao.nim.chatroom.constant.ConnectState;

/**
 * Plain holder with no validation. A new instance has enabled true, state and callType null, and
 * seatState and seatNum 0. Every field can be set on its own.
 */
public class CallInfo {
    private String account;

    private String nick;
    private String headImg;
    private boolean video;
    private AVChatType callType;

    /**
     * Code that reads this must handle null separately, because an unset state is not
     * ConnectState.NONE.
     */
    private ConnectState state;
    /**
     * vip, age, gender and identify are stored as raw strings, with no parsing or range check.
     */
    private String vip;
    private String age;
    private String gender;
    private String identify;

    /**
     * Defaults to 0, which cannot be told apart from an explicit state 0.
     */
    private int seatState;

    private boolean enabled = true;

    /**
     * An unset seat also reads as 0, so seat 0 and "no seat assigned" look the same.
     */
    private int seatNum;

    /**
     * This is a String, not a boolean, and this class never interprets its value.
     */
    private String isOwnOrder;

    public CallInfo() {
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public AVChatType getCallType() {
        return callType;
    }

    public void setCallType(AVChatType callType) {
        this.callType = callType;
    }

    public ConnectState getState() {
        return state;
    }

    public void setState(ConnectState state) {
        this.state = state;
    }

    public int getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(int seatNum) {
        this.seatNum = seatNum;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public int getSeatState() {
        return seatState;
    }

    public void setSeatState(int seatState) {
        this.seatState = seatState;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getIsOwnOrder() {
        return isOwnOrder;
    }

    public void setIsOwnOrder(String isOwnOrder) {
        this.isOwnOrder = isOwnOrder;
    }
}
