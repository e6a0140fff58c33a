// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.avchat.model;

/** No media flows here: the app only names this type. */
public class AVChatAudioFrame {
}
