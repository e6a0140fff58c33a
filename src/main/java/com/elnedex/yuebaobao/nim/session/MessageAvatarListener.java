/*
 * Contract for avatar tap and long-press in the message list; SessionInitializer installs one that
 * opens the sender's profile.
 */
package com.elnedex.yuebaobao.nim.session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 消息头像点击和长按事件响应接口
 */
public interface MessageAvatarListener {

    void onAvatarClick(Context context, IMMessage message);

    void onAvatarLongClick(Context context, IMMessage message);
}
