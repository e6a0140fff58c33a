/*
 * Holds one chat screen's context for its modules: the activity, the session, and the proxy
 * through which they send messages or report that the panel opened. All fields are final and set
 * once in the constructor.
 */
package com.elnedex.yuebaobao.nim.session.module;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * What the parts of a chat screen (input panel, "more" actions, gift and media panels) share: the
 * screen, the session and the screen's message handling.
 */
public class SessionContainer {

    /**
     * Implemented by the chat screen.
     */
    public interface ModuleProxy {
        /**
         * Sends the message in this session; false when it was not sent.
         */
        boolean sendMessage(IMMessage message);

        /**
         * The input panel has opened (keyboard, emoji or more panel): the list scrolls to the end.
         */
        void onInputPanelExpand();
    }

    public final Activity activity;
    /**
     * The peer account; in a P2P session it is the session id too.
     */
    public final String account;
    public final String sessionId;
    public final SessionTypeEnum sessionType;
    public final ModuleProxy proxy;
    /**
     * The proxy again, under the name the actions send through.
     */
    public final ModuleProxy messageSender;

    public SessionContainer(Activity activity, String account, SessionTypeEnum sessionType, ModuleProxy proxy) {
        this.activity = activity;
        this.account = account;
        // The session id is always the account, so this holds only for sessions keyed by the peer
        // account.
        this.sessionId = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
        // proxy and messageSender always refer to the same object.
        this.messageSender = proxy;
    }
}
