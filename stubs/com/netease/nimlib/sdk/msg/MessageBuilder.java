// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.local.Msg;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {
    /** A message with nothing in it, used as the anchor of a history query. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum type, long time) {
        Msg msg = new Msg(sessionId, type, null, null, null);
        msg.time = time;
        return msg;
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum type, String text) {
        return new Msg(sessionId, type, MsgTypeEnum.text, text, null);
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum type, File file, String displayName) {
        return new Msg(sessionId, type, MsgTypeEnum.image, displayName, new ImageAttachment(file.getPath()));
    }

    /** duration: the recording's length in milliseconds. */
    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum type, File file, long duration) {
        return new Msg(sessionId, type, MsgTypeEnum.audio, null, new AudioAttachment(file.getPath(), duration));
    }

    /** A tip line with no text yet; setContent gives it one. */
    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum type) {
        return new Msg(sessionId, type, MsgTypeEnum.tip, null, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum type, String content,
                                                MsgAttachment attachment) {
        return new Msg(sessionId, type, MsgTypeEnum.custom, content, attachment);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum type, MsgAttachment attachment) {
        return createCustomMessage(sessionId, type, null, attachment);
    }
}
