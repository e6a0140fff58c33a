package com.elnedex.yuebaobao.nim.chatroom.info;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.elnedex.yuebaobao.nim.chatroom.constant.ConnectState;

/**
 * Plain holder with no validation. A new instance has enabled true, state and callType null, and
 * seat and type 0. Every field can be set on its own.
 */
public class CallInfo {
    private String roomId;

    private String userId;
    private String nickName;
    /**
     * Nothing here keeps video in step with callType, so a caller that sets one must also set the
     * other.
     */
    private boolean video;
    private AVChatType callType;

    /**
     * Starts null rather than ConnectState.NONE, so checks for "no connection" must handle both.
     */
    private ConnectState state;
    private String avatar;
    private String token;
    private String channel;
    private String serverUrl;

    /**
     * Defaults to 0, which cannot be told apart from an explicit seat 0.
     */
    private int seat;

    /**
     * The only field with a non-default start value, so an unconfigured call counts as enabled.
     */
    private boolean enabled = true;

    private int type;

    private String extra;

    public CallInfo() {
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public int getSeat() {
        return seat;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
