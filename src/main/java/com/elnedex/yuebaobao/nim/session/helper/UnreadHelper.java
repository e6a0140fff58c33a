/*
 * Single shared helper that clears a chat's unread count, always treating it as a P2P session.
 */
package com.elnedex.yuebaobao.nim.session.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Unread counts of the app's chat sessions, which are all P2P.
 */
public class UnreadHelper {

    private static final UnreadHelper instance = new UnreadHelper();

    public static UnreadHelper getInstance() {
        return instance;
    }

    private UnreadHelper() {
    }

    /**
     * Sessions of any other type are never cleared through this method.
     */
    public void clearUnread(String sessionId) {
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, SessionTypeEnum.P2P);
    }
}
