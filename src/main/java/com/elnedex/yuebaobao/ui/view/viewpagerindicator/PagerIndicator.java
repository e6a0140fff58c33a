/*
 * Draws one dot per page of a ViewPager. setViewPager stores the pager and its current item, and
 * registers a listener that updates current and redraws on each selection. onDraw reads the page
 * count from the pager's adapter on every pass, so nothing is drawn until a pager with an adapter
 * is set.
 */
package com.elnedex.yuebaobao.ui.view.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.elnedex.yuebaobao.R;

/**
 * Row of dots under a ViewPager, one per page, centred; the current page's dot has the theme colour and
 * the others are grey. Dots are as tall as the view and one dot apart.
 */
public class PagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int current;

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // A single page, no adapter or no pager draws no dots.
        if (count < 2) {
            return;
        }
        float radius = getHeight() / 2f;
        // Centres are four radii apart, a diameter plus a gap of one diameter, and x is the first
        // centre. Width 100, height 10, three pages: radius 5, step 20, x = (100 - 40) / 2 = 30,
        // so the centres are 30, 50 and 70.
        float step = radius * 4;
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? getResources().getColor(R.color.app_theme_color) : 0xFFCCCCCC);
            canvas.drawCircle(x + i * step, radius, radius, paint);
        }
    }
}
