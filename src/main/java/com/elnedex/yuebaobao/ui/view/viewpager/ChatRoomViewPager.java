/*
 * A ViewPager with a flag that stops both touch handlers.
 */
package com.elnedex.yuebaobao.ui.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off with setNoScroll(true); setCurrentItem still works.
 */
public class ChatRoomViewPager extends ViewPager {
    private boolean noScroll;

    public ChatRoomViewPager(Context context) {
        super(context);
    }

    public ChatRoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the flag set, false is returned without calling the pager, so it neither takes nor
        // handles touches and they go on to the children or are left unused.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
