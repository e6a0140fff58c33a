/*
 * Pairs an int openType with a gift id string that stays null unless set.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventMsgPanelOpen {
    public int openType;
    public String giftId;
}
