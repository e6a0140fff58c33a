package com.elnedex.yuebaobao.nim.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Decides which audio/video call records a chat session leaves out (registered through NimUIKit).
 */
public interface AVChatMessageFilter {

    /**
     * True to leave this message out.
     */
    boolean shouldFilter(IMMessage message);
}
