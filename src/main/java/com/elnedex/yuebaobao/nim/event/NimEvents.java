package com.elnedex.yuebaobao.nim.event;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.elnedex.yuebaobao.nim.NimUIKit;
import com.elnedex.yuebaobao.nim.team.TeamCache;
import com.elnedex.yuebaobao.nim.team.UserInfoCache;

public class NimEvents {

    private static EventDispatcher dispatcher;

    /**
     * Returns the id unchanged for session types other than P2P and Team. A P2P id equal to the
     * logged-in account gets the fixed label, and other P2P ids resolve through UserInfoCache.
     */
    public static String getDisplayName(String account, SessionTypeEnum sessionTypeEnum) {
        String memberNick = account;
        if (sessionTypeEnum == SessionTypeEnum.P2P) {
            if (NimUIKit.getAccount().equals(memberNick)) {
                memberNick = "我的电脑";
            } else {
                memberNick = UserInfoCache.getInstance().getDisplayName(memberNick);
            }
        } else if (sessionTypeEnum == SessionTypeEnum.Team) {
            memberNick = TeamCache.getInstance().getTeamName(memberNick);
        }
        return memberNick;
    }

    /**
     * The dispatcher is created lazily on the first add, with the app context.
     */
    public static void addListener(EventDispatcher.Listener eventListener) {
        if (dispatcher == null) {
            dispatcher = new EventDispatcher(NimUIKit.getAppContext());
        }
        dispatcher.addListener(eventListener);
    }

    /**
     * Removing before any add is a no-op, because the dispatcher does not exist yet.
     */
    public static void removeListener(EventDispatcher.Listener eventListener) {
        if (dispatcher != null)
            dispatcher.removeListener(eventListener);
    }

}
