/*
 * Makes a horizontal pager move vertically. A page transformer turns each page's sideways slide
 * into a vertical one. Touch coordinates are scaled and swapped, so a vertical swipe reaches the
 * pager as a horizontal one.
 */
package com.elnedex.yuebaobao.ui.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager that pages up and down: pages are laid out on top of each other by a page transformer
 * and vertical swipes are fed to the pager as horizontal ones.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stops the pager's sideways edge effect, which would not fit vertical paging.
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Cancel the horizontal slide and move the page vertically by the same amount.
                page.setTranslationX(page.getWidth() * -position);
                // position is the page's place relative to the current one. Example: at 1 it is
                // moved back by its width and down by one height, so it sits just below.
                page.setTranslationY(position * page.getHeight());
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapped back, because an event that is not intercepted goes on to the children, which
        // need the real coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Each axis keeps its share of the view. Example: 400 x 800 with a touch at (100, 400)
        // becomes (200, 200). The event itself is changed, not a copy.
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }
}
