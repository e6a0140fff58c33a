/*
 * Lets the call panels read call data and report the timer through the hosting screen, which
 * implements this interface, instead of holding their own copy of the call.
 */
package com.elnedex.yuebaobao.nim.avchat;

import android.app.Activity;

/**
 * What the voice panel and the video screen read from the call screen that hosts them.
 */
public interface AvChatDataProvider {
    Activity getActivity();

    /** The account on the other side of the call. */
    String getPeerAccount();

    /** When the call was answered, on the SystemClock.elapsedRealtime() clock. */
    long getStartTime();

    /** The running call time as the timer shows it. */
    void onCallTimeChanged(String time);

    /** Whether this call sends the camera picture. */
    boolean isCameraEnabled();
}
