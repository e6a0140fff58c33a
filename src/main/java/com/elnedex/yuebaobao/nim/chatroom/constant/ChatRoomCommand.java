/*
 * Gives each command a fixed number from 1 to 11. getValue and getCode return the same number, so
 * either name can be used when building or reading a notification.
 */
package com.elnedex.yuebaobao.nim.chatroom.constant;

/**
 * The "command" numbers of the custom notifications that run a chat room's mic queue, seats and
 * friends room. Sender and receiver compare these numbers, so each must stay unique.
 */
public enum ChatRoomCommand {
    JOIN_QUEUE(1),
    EXIT_QUEUE(2),
    CONNECTING_MIC(3),
    DISCONNECT_MIC(4),
    REJECT_CONNECTING(5),
    MY_CONNECTED_SUCCESS(6),
    MY_DISCONNECTED_SUCCESS(7),
    MASTER_CLOSE_MIC(8),
    MASTER_OPEN_MIC(9),
    FRIENDS_ROOM_STATE(10),
    FRIEND_CHATROOM_CHOICE_INDEX(11);

    /**
     * The wire number is stored apart from ordinal(), so reordering the constants does not change
     * the numbers that are sent.
     */
    private final int value;

    ChatRoomCommand(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The same number, under the name some senders use.
     */
    public int getCode() {
        return value;
    }
}
