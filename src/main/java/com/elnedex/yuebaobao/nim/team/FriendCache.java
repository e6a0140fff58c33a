/*
 * Single shared map of friends by account. setSyncEnabled fills it from FriendService and
 * registers friendChangedObserver, which then applies added, updated and deleted friends as the
 * SDK reports them. Turning sync off empties the map and removes the observer.
 */
package com.elnedex.yuebaobao.nim.team;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The IM friend list by account, kept in step with the SDK while sync is on.
 */
public class FriendCache {

    private static final FriendCache instance = new FriendCache();

    private final Map<String, Friend> friends = new ConcurrentHashMap<>();

    public static FriendCache getInstance() {
        return instance;
    }

    private FriendCache() {
    }

    /**
     * null when the account is not a friend (or sync is off).
     */
    public Friend getFriend(String account) {
        // ConcurrentHashMap.get throws on a null key, so null and empty accounts return null
        // before reaching the map.
        return TextUtils.isEmpty(account) ? null : friends.get(account);
    }

    /**
     * On: loads the SDK's friends and follows their changes. Off: stops following and forgets them.
     */
    public void setSyncEnabled(boolean enabled) {
        // Cleared first in both cases, so turning sync on again reloads from the SDK instead of
        // merging.
        friends.clear();
        if (enabled) {
            List<Friend> list = NIMClient.getService(FriendService.class).getFriends();
            if (list != null) {
                for (Friend friend : list) {
                    friends.put(friend.getAccount(), friend);
                }
            }
        }
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendChangedObserver, enabled);
    }

    private final Observer<FriendChangedNotify> friendChangedObserver = new Observer<FriendChangedNotify>() {
        @Override
        public void onEvent(FriendChangedNotify notify) {
            // Added or updated friends replace any entry for their account; deletions run
            // afterwards, so an account in both lists ends up removed.
            for (Friend friend : notify.getAddedOrUpdatedFriends()) {
                friends.put(friend.getAccount(), friend);
            }
            for (String account : notify.getDeletedFriends()) {
                friends.remove(account);
            }
        }
    };
}
