/*
 * Shows IM connection-state notices by handing the text unchanged to ToastUtils.show; nothing is
 * kept or checked.
 */
package com.elnedex.yuebaobao.nim.common.ui.notice;

import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * Short notices of the IM connection state ("连接中...", "登录中...") while a room reconnects.
 */
public class StatusNotice {

    /**
     * Shown as a toast; callable from any thread.
     */
    public static void show(String text) {
        ToastUtils.show(text);
    }
}
