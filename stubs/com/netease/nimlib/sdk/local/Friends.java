// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

import java.util.ArrayList;
import java.util.List;

/**
 * IM friends. The app keeps its friends and followers on its own backend and never makes IM
 * friends, so no account has any here and the list never changes; its observers are only kept.
 */
public final class Friends implements FriendService, FriendServiceObserve {
    private final Listeners<FriendChangedNotify> changed = new Listeners<>();

    @Override
    public List<Friend> getFriends() {
        // This stub always returns a new empty list, whereas the SDK returns the account's
        // friends.
        return new ArrayList<>();
    }

    @Override
    public void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
        changed.set(observer, register);
    }
}
