/*
 * Holds a single int gift mode, which reads zero when left unset.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventChatSendCustomGift {
    public int mode_gift;
}
