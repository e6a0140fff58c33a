// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.avchat.constant;

/** The switch requests and answers the two sides of a call send each other. */
public final class AVChatControlCommand {
    public static final byte SWITCH_AUDIO_TO_VIDEO = 5;
    public static final byte SWITCH_AUDIO_TO_VIDEO_AGREE = 6;
    public static final byte SWITCH_AUDIO_TO_VIDEO_REJECT = 7;
    public static final byte SWITCH_VIDEO_TO_AUDIO = 8;

    private AVChatControlCommand() {
    }
}
