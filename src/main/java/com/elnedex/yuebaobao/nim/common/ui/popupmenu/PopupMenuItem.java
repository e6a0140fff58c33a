/*
 * Holds the fixed data of one popup-menu row; PopupMenu shows only getTitle, and the rest reaches
 * the click listener with the item.
 */
package com.elnedex.yuebaobao.nim.common.ui.popupmenu;

import android.content.Context;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * One entry of a PopupMenu: its title, the type the click handler switches on and the session it
 * acts on.
 */
public class PopupMenuItem {

    /**
     * Kept so the click handler, which gets only the item, has a context to work with.
     */
    private final Context context;
    private final int type;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String title;

    public PopupMenuItem(Context context, int type, String sessionId, SessionTypeEnum sessionType, String title) {
        this.context = context;
        this.type = type;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.title = title;
    }

    public Context getContext() {
        return context;
    }

    public int getType() {
        return type;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getTitle() {
        return title;
    }
}
