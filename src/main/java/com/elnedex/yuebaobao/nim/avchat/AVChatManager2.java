/*
 * Holds one process-wide flag telling whether a call is in progress; the call screen sets it when
 * the call starts and clears it when the call ends.
 */
package com.elnedex.yuebaobao.nim.avchat;

/**
 * Whether a one-to-one voice or video call is running in the app: set when a call rings in or is
 * placed, cleared when the call screen ends it.
 */
public class AVChatManager2 {
    private static final AVChatManager2 INSTANCE = new AVChatManager2();

    /**
     * volatile, so a write from the call screen is seen by readers on other threads.
     */
    private volatile boolean inCall;

    public static AVChatManager2 getInstance() {
        return INSTANCE;
    }

    public boolean isInChat() {
        return inCall;
    }

    public void setInCall(boolean inCall) {
        this.inCall = inCall;
    }
}
