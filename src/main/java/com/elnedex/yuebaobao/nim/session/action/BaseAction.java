/*
 * Base for entries in the chat more panel. It holds icon and title resource ids and reaches the
 * session's activity, id, type and message sender through a SessionContainer set by setContainer.
 * container and requestSeed are transient, so after deserialization they are null and 0 until set
 * again.
 */
package com.elnedex.yuebaobao.nim.session.action;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elnedex.yuebaobao.nim.session.module.SessionContainer;

import java.io.Serializable;

/**
 * 聊天界面“更多”功能项基类
 */
public abstract class BaseAction implements Serializable {

    private int iconRes;      // 图标
    private int titleRes;     // 标题

    private transient SessionContainer container;
    private transient int requestSeed;

    protected BaseAction(int iconResId, int titleId) {
        this.iconRes = iconResId;
        this.titleRes = titleId;
    }

    /**
     * 点击响应事件
     */
    public abstract void onClick();

    /**
     * Activity回调，如果有请求Activity回调，请重载这个方法
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    ////////////////////////////////////// 功能函数
    public Activity getActivity() {
        // Every container accessor throws NullPointerException until setContainer has been called.
        return container.activity;
    }

    public String getSessionId() {
        return container.sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public SessionContainer getContainer() {
        return container;
    }

    protected void sendMessage(IMMessage message) {
        container.messageSender.sendMessage(message);
    }

    /**
     * Packs the action's seed above the low byte: seed 2 and code 4 give ((2 + 1) << 8) + 4 = 772.
     * Any code above 255 or below 0 has upper bits set and throws.
     */
    protected int makeRequestCode(int requestCode) {
        if ((requestCode & 0xffffff00) != 0) {
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        }
        return ((requestSeed + 1) << 8) + (requestCode & 0xff);
    }

    //////////////////// 内部使用 ////////////////////
    public void setContainer(SessionContainer container) {
        this.container = container;
    }

    public void setRequestSeed(int requestSeed) {
        this.requestSeed = requestSeed;
    }
}
