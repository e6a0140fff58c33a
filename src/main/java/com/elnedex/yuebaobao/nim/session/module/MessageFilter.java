package com.elnedex.yuebaobao.nim.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Decides which messages a chat session leaves out of its list (registered through NimUIKit).
 */
public interface MessageFilter {

    /**
     * True to leave this message out.
     */
    boolean shouldFilter(IMMessage message);
}
