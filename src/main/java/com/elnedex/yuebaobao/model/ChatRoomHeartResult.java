/*
 * Pairs a man and a woman HeartUser, each holding id, name and header strings.
 */
package com.elnedex.yuebaobao.model;

public class ChatRoomHeartResult {
    public HeartUser man;
    public HeartUser woman;

    public static class HeartUser {
        public String userId;
        public String name;
        public String header;
    }
}
