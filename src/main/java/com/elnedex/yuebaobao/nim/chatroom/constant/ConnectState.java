/*
 * Lists the stages of a connect request from NONE through LEAVING, each tagged with an int code
 * from 0 to 4.
 */
package com.elnedex.yuebaobao.nim.chatroom.constant;

/**
 * 申请和连麦的状态
 */
public enum ConnectState {
    NONE(0),
    WAITING(1),
    CONNECTING(2),
    CONNECTED(3),
    LEAVING(4);

    ConnectState(int value) {
        this.value = value;
    }


    private int value;
}
