/*
 * Serializable settings for a chat screen: whether the more panel is on, which panel actions it
 * lists, and which top-bar buttons appear, each with an icon and a click handler given the session
 * id.
 */
package com.elnedex.yuebaobao.nim.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elnedex.yuebaobao.nim.session.action.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 聊天界面配置
 */

public class SessionConfig implements Serializable {

    public boolean panelEnabled; // 更多面板

    public ArrayList<BaseAction> actions; // 更多列表

    public ArrayList<ActionButton> buttons; // 音视频等按钮

    /**
     * Activity回调
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * 自定义一组聊天界面顶面右上角的图标。
     */
    public abstract static class ActionButton implements Serializable {
        /**
         * Drawable resource id drawn for the button; SessionInitializer sets it after creating
         * each anonymous subclass.
         */
        public int iconRes;

        public abstract void onClick(Context context, View view, String sessionId);
    }
}
