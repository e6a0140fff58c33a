// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.msg.model;

public class CustomMessageConfig {
    public boolean enablePush = true;
    public boolean enableUnreadCount = true;
    public boolean enableHistory = true;
    public boolean enableSelfSync = true;
    public boolean enableRoaming = true;
}
