/*
 * Turns height changes of this layout into keyboard-shown and keyboard-hidden calls on an optional
 * listener, from onSizeChanged. Any height change counts, whatever caused it.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Layout that tells its listener when a height change looks like the soft keyboard opening or
 * closing: shrinking means the keyboard is up. SoftKeyboardHelper also pads it by the keyboard
 * height and calls the same listener on newer systems.
 */
public class ResizeLayout extends LinearLayout {
    private OnResizeListener resizeListener;

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnResizeListener(OnResizeListener resizeListener) {
        this.resizeListener = resizeListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // An oldh of 0 marks the first layout pass, which is not a keyboard change, and changes to
        // width alone are skipped. For example, 1800 to 1000 calls onResize(true), and 1000 to
        // 1800 calls onResize(false).
        if (resizeListener != null && oldh != 0 && h != oldh) {
            // The boolean the listener returns is not used here.
            resizeListener.onResize(h < oldh);
        }
    }

    public interface OnResizeListener {
        /**
         * @param keyboardShown true when the keyboard came up, false when it went away
         * @return whether the listener's layout reached its lowest state; SoftKeyboardHelper
         * passes this back to its caller
         */
        boolean onResize(boolean keyboardShown);
    }
}
