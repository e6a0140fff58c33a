/*
 * Controls the visibility of one tip layout handed in by its screen. show fades the bar in and
 * returns early when it is already visible, so repeated calls do not restart the fade. dismiss
 * stops any running fade and takes the bar out of the layout.
 */
package com.elnedex.yuebaobao.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

/**
 * Shows and hides the pay tip bar of the quick chat screen (a layout of the screen itself),
 * fading it in when shown.
 */
public class PayTipHelper {

    private static final long FADE_MILLIS = 300;

    private final RelativeLayout tipLayout;

    public PayTipHelper(RelativeLayout tipLayout) {
        this.tipLayout = tipLayout;
    }

    public void show() {
        if (tipLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(FADE_MILLIS);
        tipLayout.setVisibility(View.VISIBLE);
        tipLayout.startAnimation(fadeIn);
    }

    public void dismiss() {
        tipLayout.clearAnimation();
        tipLayout.setVisibility(View.GONE);
    }
}
