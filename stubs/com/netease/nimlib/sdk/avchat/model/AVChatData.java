// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.avchat.model;

import java.io.Serializable;

/** Who is on the other side of a channel or call, and the extra text it carries. */
public class AVChatData implements Serializable {
    private final String account;
    private final String extra;

    public AVChatData(String account, String extra) {
        this.account = account;
        this.extra = extra;
    }

    public String getAccount() {
        return account;
    }

    public String getExtra() {
        return extra;
    }
}
