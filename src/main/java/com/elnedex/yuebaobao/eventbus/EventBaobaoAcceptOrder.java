/*
 * Wraps a list of IM SDK messages in one object; the list reference is null until assigned.
 */
package com.elnedex.yuebaobao.eventbus;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class EventBaobaoAcceptOrder {
    public List<IMMessage> imMessages;
}
