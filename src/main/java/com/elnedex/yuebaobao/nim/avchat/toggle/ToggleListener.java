/*
 * Callbacks fired by ToggleButton when a change is made with notification; silent setState calls
 * never reach them.
 */
package com.elnedex.yuebaobao.nim.avchat.toggle;

import android.view.View;

/**
 * Told when a {@link ToggleButton} changes state; the view is the control that changed.
 */
public interface ToggleListener {
    void toggleOn(View v);

    void toggleOff(View v);

    void toggleDisable(View v);
}
