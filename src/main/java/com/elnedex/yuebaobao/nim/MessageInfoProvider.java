/*
 * Interface supplying, for a given IMMessage, its display content and its extension map.
 */
package com.elnedex.yuebaobao.nim;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public interface MessageInfoProvider {

    String getMessageContent(IMMessage message);


    Map<String, Object> getMessageExtension(IMMessage to);


}
