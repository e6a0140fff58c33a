/*
 * Lists gift kinds, each with an int code that GiftMessage writes under "present". Codes 0 to 6
 * are consecutive, RED_ENVELOPE_END uses 9999 and UNKNOWN uses -1.
 */
package com.elnedex.yuebaobao.nim.chatroom.constant;

public enum GiftType {
    UNKNOWN(-1),
    ROSE(0),
    CHOCOLATE(1),
    BEAR(2),
    ICE_CREAM(3), //冰激凌
    RED_ENVELOPE(4), //红包礼物
    SCORE_GIFT(5),
    CHAT_ROOM_EMOJI(6),  //房间内发送emoji
    RED_ENVELOPE_END(9999),;

    private int value;

    GiftType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans values() in order. Any code with no match returns UNKNOWN, so 7 gives UNKNOWN, and so
     * does -1.
     */
    public static GiftType fromValue(int v) {
        for (GiftType type : GiftType.values()) {
            if (type.getValue() == v) {
                return type;
            }
        }
        return UNKNOWN;
    }

}
