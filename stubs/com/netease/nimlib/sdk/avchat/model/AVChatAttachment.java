// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** The record of a call. No call is placed through this stand-in, so none is made here. */
public class AVChatAttachment implements MsgAttachment {
    private AVChatRecordState state;
    private AVChatType type;
    private int duration;

    public AVChatRecordState getState() {
        return state;
    }

    public AVChatType getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"type\":" + (type == null ? 0 : type.getValue()) + ",\"duration\":" + duration + "}";
    }
}
