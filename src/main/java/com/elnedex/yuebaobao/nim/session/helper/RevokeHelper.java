/*
 * Single shared helper that, given a revoked message, writes a local tip into the same session
 * saying who revoked it.
 */
package com.elnedex.yuebaobao.nim.session.helper;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elnedex.yuebaobao.nim.team.NimConfigHolder;

/**
 * Puts a tip in place of a revoked message, so the session shows who took a message back.
 */
public class RevokeHelper {

    private static final RevokeHelper instance = new RevokeHelper();

    public static RevokeHelper getInstance() {
        return instance;
    }

    private RevokeHelper() {
    }

    /**
     * Saves a local tip "你撤回了一条消息" (own message) or "对方撤回了一条消息" at the revoked
     * message's time. The tip adds no unread count.
     */
    public void handleRevoke(IMMessage revoked) {
        IMMessage tip = MessageBuilder.createTipMessage(revoked.getSessionId(), revoked.getSessionType());
        // Compared with the logged-in account from NimConfigHolder; TextUtils.equals also accepts
        // null on either side.
        String who = TextUtils.equals(revoked.getFromAccount(), NimConfigHolder.getAccount()) ? "你" : "对方";
        tip.setContent(who + "撤回了一条消息");
        tip.setStatus(MsgStatusEnum.success);
        CustomMessageConfig config = new CustomMessageConfig();
        // Without this the saved tip would raise the session's unread count.
        config.enableUnreadCount = false;
        tip.setConfig(config);
        // Saved only locally, with the revoked message's time so the tip sorts where that message
        // was; true lets the SDK notify observers of the new message.
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(tip, true, revoked.getTime());
    }
}
