// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.friend.model;

import java.util.List;

/** One change of the friend list: who was added or updated, and the accounts removed. */
public interface FriendChangedNotify {
    List<Friend> getAddedOrUpdatedFriends();

    List<String> getDeletedFriends();
}
