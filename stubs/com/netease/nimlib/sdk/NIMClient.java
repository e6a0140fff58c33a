// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.local.Nim;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;

/** Entry point: one in-memory implementation per service. No status-bar notices are shown here. */
public class NIMClient {
    private static Context context;
    private static SDKOptions options;
    private static boolean notificationEnabled = true;
    private static StatusBarNotificationConfig notificationConfig;

    /** A saved login, when given, signs in at once, as the real client does on start. */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        NIMClient.context = context;
        // Only the notification config is taken from the options; storage path, encryption key,
        // user info provider and the rest have no effect, unlike the real SDK, which applies them
        // at start.
        NIMClient.options = options;
        notificationConfig = options == null ? null : options.statusBarNotificationConfig;
        if (loginInfo != null) {
            Nim.AUTH.login(loginInfo);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        Object impl;
        if (service == AuthService.class || service == AuthServiceObserver.class) {
            impl = Nim.AUTH;
        } else if (service == MsgService.class || service == MsgServiceObserve.class) {
            impl = Nim.MESSAGES;
        } else if (service == ChatRoomService.class || service == ChatRoomServiceObserver.class) {
            impl = Nim.ROOMS;
        } else if (service == TeamService.class || service == TeamServiceObserver.class) {
            impl = Nim.TEAMS;
        } else if (service == FriendService.class || service == FriendServiceObserve.class) {
            impl = Nim.FRIENDS;
        } else {
            throw new IllegalArgumentException("no such service: " + service.getName());
        }
        return (T) impl;
    }

    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }
}
