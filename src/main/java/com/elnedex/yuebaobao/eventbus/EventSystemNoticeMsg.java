/*
 * Pairs a message type string with its system notice entity.
 */
package com.elnedex.yuebaobao.eventbus;

import com.elnedex.yuebaobao.model.SystemNoticeMsgEntity;

public class EventSystemNoticeMsg {
    public String msgType;
    public SystemNoticeMsgEntity msgEntity;
}
