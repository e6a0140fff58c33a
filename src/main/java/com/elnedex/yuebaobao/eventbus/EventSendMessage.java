/*
 * Wraps a single IM SDK message in its own type.
 */
package com.elnedex.yuebaobao.eventbus;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class EventSendMessage {
    public IMMessage imMessage;
}
