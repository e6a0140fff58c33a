// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.friend.model;

public interface Friend {
    String getAccount();

    String getAlias();
}
