/*
 * Passes each scroll change of the ScrollView to a single listener. It also remembers whether the
 * last reported position was at the top and calls onTopChanged only when that state flips.
 * Listeners that follow only the offset can ignore the top callback.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll offset and, separately, each time it arrives at or leaves
 * its top.
 */
public class SmartScrollView extends ScrollView {
    private OnScrollChangeListener listener;
    /**
     * Starts true because a fresh scroll view sits at offset 0, so the first top event a listener
     * sees is leaving the top.
     */
    private boolean atTop = true;

    public SmartScrollView(Context context) {
        super(context);
    }

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeLisener(OnScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, the top state is not updated either and keeps the value from the
        // last reported scroll.
        if (listener == null) {
            return;
        }
        listener.onScrollChanged(l, t);
        // Offsets of 0 or less count as the top. For example, 0 → 5 reports onTopChanged(false), 5
        // → 0 reports true, and 5 → 9 reports nothing.
        boolean top = t <= 0;
        if (top != atTop) {
            atTop = top;
            listener.onTopChanged(top);
        }
    }

    public interface OnScrollChangeListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets.
         */
        void onScrollChanged(int l, int t);

        /**
         * isTop is true on arriving at the top and false on leaving it. Listeners that only follow
         * the offset need not implement it.
         */
        default void onTopChanged(boolean isTop) {
        }
    }
}
