// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.avchat.model;

/** A control command (AVChatControlCommand) the other side of a call sent. */
public class AVChatControlEvent {
    private final long chatId;
    private final String account;
    private final byte controlCommand;

    public AVChatControlEvent(long chatId, String account, byte controlCommand) {
        this.chatId = chatId;
        this.account = account;
        this.controlCommand = controlCommand;
    }

    public long getChatId() {
        return chatId;
    }

    public String getAccount() {
        return account;
    }

    public byte getControlCommand() {
        return controlCommand;
    }
}
