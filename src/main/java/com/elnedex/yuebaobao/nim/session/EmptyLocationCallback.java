/*
 * Implements LocationSender with an empty body, so a location send through this callback does
 * nothing.
 */
package com.elnedex.yuebaobao.nim.session;

import android.content.Context;

import com.elnedex.yuebaobao.nim.LocationSender;

/**
 * 空定位实现
 */

public class EmptyLocationCallback implements LocationSender {

    @Override
    public void sendLocationMessage(Context context, double latitude, double longitude, String address) {

    }
}
