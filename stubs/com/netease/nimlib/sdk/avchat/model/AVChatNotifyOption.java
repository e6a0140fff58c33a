// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.avchat.model;

/** What a call carries to the callee besides the call itself. */
public class AVChatNotifyOption {
    /** Text the callee reads as AVChatData.getExtra(). */
    public String extendMessage;
}
