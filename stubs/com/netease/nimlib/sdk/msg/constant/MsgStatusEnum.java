// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.msg.constant;

/** success and unread are what a sent and a received message carry until the app changes them. */
public enum MsgStatusEnum {
    draft(-1), sending(0), success(1), fail(2), read(3), unread(4);

    private final int value;

    MsgStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** null for a value no status has. */
    public static MsgStatusEnum statusOfValue(int value) {
        for (MsgStatusEnum s : values()) {
            if (s.value == value) {
                return s;
            }
        }
        return null;
    }
}
