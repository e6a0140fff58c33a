// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.List;

public interface FriendService {
    /** The logged-in account's IM friends. */
    List<Friend> getFriends();
}
