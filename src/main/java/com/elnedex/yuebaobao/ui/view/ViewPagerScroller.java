/*
 * Scroller that ignores the duration its caller asks for and always uses its own. Every scroll
 * started on it, such as a ViewPager page change, therefore takes the same time.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller put into a ViewPager (by reflection on its mScroller field) so page changes take a fixed
 * duration instead of the pager's own.
 */
public class ViewPagerScroller extends Scroller {
    /**
     * Defaults to 250 milliseconds until setDuration changes it; a change applies to scrolls
     * started afterwards.
     */
    private int duration = 250;

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * Duration of every page scroll, in milliseconds.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is replaced by the field, so a caller asking for 600 ms still gets
        // 250 ms by default.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // The four-argument form would otherwise use Scroller's standard duration; here it is
        // routed to the same fixed value.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
