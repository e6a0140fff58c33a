/*
 * Callback interface through which location messages are handed to outside code for sending.
 */
package com.elnedex.yuebaobao.nim;

import android.content.Context;

public interface LocationSender {

    /**
     * 通知外部发送地址消息
     */
    void sendLocationMessage(Context context, double latitude, double longitude, String address);
}
