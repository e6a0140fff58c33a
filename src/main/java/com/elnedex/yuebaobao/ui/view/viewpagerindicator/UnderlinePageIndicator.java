/*
 * Draws a bar under a tab row that follows a ViewPager swipe, and keeps the tabs' selected state
 * and text sizes in step with the selected page. setTabLayout wires tab taps to the pager, and
 * setViewPager registers this view as the pager's listener. The three page callbacks update the
 * shared scroll and selection fields, redraw, then forward to the outside listener. Tabs map to
 * pages by counting shown children, so drawing, taps and selection all go through pageOf.
 */
package com.elnedex.yuebaobao.ui.view.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;

/**
 * Underline under a row of tabs (the children of a LinearLayout) that follows a ViewPager: it slides
 * with the swipe, the tab of the selected page is set selected (and gets the selected text size, if
 * set), and tapping a tab opens its page. The view should be as wide as the tab row; each tab gets
 * an equal share of it. Page events reach the listener given to setOnPageChangeListener.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private LinearLayout tabLayout;
    /**
     * Always at least 1; the bar is tabWidth / lineDivisor wide.
     */
    private int lineDivisor = 1;
    /**
     * Where the swipe is now, as a page plus a fraction; only onDraw reads it.
     */
    private int scrollPage;
    private float scrollOffset;
    /**
     * The settled page, read only by updateTabs; it can differ from scrollPage in the middle of a
     * swipe.
     */
    private int selectedPage;
    /**
     * In sp; while normalTextSize is 0 the tab text sizes are left alone.
     */
    private int normalTextSize;
    private int selectedTextSize;

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(getResources().getColor(R.color.app_theme_color));
    }

    /**
     * Tabs with an underline as wide as a whole tab.
     */
    public void setIndicatorView(LinearLayout tabs) {
        setTabLayout(tabs, 1);
    }

    /**
     * Tabs with an underline 1/lineDivisor of a tab wide, centred under it. A tab that is GONE has no
     * page: the shown tabs stand for the pages in order.
     */
    public void setTabLayout(LinearLayout tabs, int lineDivisor) {
        tabLayout = tabs;
        // Clamped so that onDraw never divides by zero or by a negative divisor.
        this.lineDivisor = Math.max(1, lineDivisor);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // pageOf(v) runs at tap time, so it respects visibility changes made after this call;
            // taps before a pager is set do nothing.
            tabs.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(pageOf(v));
                    }
                }
            });
        }
        updateTabs();
        invalidate();
    }

    /**
     * Follows pager from now on and moves it to page position.
     */
    public void setViewPager(ViewPager pager, int position) {
        // Setting the same pager again adds no second listener, and a new pager takes the listener
        // away from the old one.
        if (viewPager != pager) {
            if (viewPager != null) {
                viewPager.removeOnPageChangeListener(this);
            }
            viewPager = pager;
            pager.addOnPageChangeListener(this);
        }
        setCurrentItem(position);
    }

    public void setCurrentItem(int item) {
        // Needs a pager from setViewPager first. The offset is reset so the bar jumps straight
        // under the item rather than waiting for a scroll callback.
        viewPager.setCurrentItem(item);
        scrollPage = item;
        scrollOffset = 0;
        selectedPage = item;
        updateTabs();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Tab text sizes in sp for other tabs and for the selected one.
     */
    public void setTextSizes(int normal, int selected) {
        normalTextSize = normal;
        selectedTextSize = selected;
        updateTabs();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page and positionOffset is the fraction toward the next
        // page, from 0 up to 1.
        scrollPage = position;
        scrollOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // No invalidate here: onPageScrolled moves the bar, and only the tab states change.
        selectedPage = position;
        updateTabs();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    /**
     * wrap_content is the line itself (2dp), not the space left to the pager below.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 2dp in pixels, e.g. 6 at density 3; resolveSize keeps an exact height and lets an
        // at-most limit cap it.
        int line = Math.round(2 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(line, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With tabs, the count is the number of shown tabs, so a GONE tab takes no width;
        // otherwise it is the adapter's page count.
        int count = tabLayout != null ? pageOf(null)
                : viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
        if (count == 0) {
            return;
        }
        float tabWidth = getWidth() / (float) count;
        float lineWidth = tabWidth / lineDivisor;
        // Width 300, three tabs, divisor 2, halfway from page 1 to page 2: tabWidth 100, lineWidth
        // 50, left = 1.5 * 100 + 25 = 175, so the bar spans 175 to 225.
        float left = (scrollPage + scrollOffset) * tabWidth + (tabWidth - lineWidth) / 2;
        canvas.drawRect(left, 0, left + lineWidth, getHeight(), paint);
    }

    private void updateTabs() {
        if (tabLayout == null) {
            return;
        }
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View tab = tabLayout.getChildAt(i);
            // A GONE tab is never selected, even when its counted page matches.
            boolean selected = tab.getVisibility() != GONE && pageOf(tab) == selectedPage;
            tab.setSelected(selected);
            TextView text = findText(tab);
            if (text != null && normalTextSize > 0) {
                text.setTextSize(selected ? selectedTextSize : normalTextSize);
            }
        }
    }

    /**
     * The page of a tab: the number of shown tabs before it (with null, the number of shown tabs).
     */
    private int pageOf(View tab) {
        int page = 0;
        // Stops on reaching tab; null never matches, so every shown child is counted. With A
        // shown, B GONE and C shown, C is page 1 and null gives 2. Needs tabLayout to be set.
        for (int i = 0; i < tabLayout.getChildCount() && tabLayout.getChildAt(i) != tab; i++) {
            if (tabLayout.getChildAt(i).getVisibility() != GONE) {
                page++;
            }
        }
        return page;
    }

    /**
     * Depth-first: returns the view itself if it is a TextView, else the first TextView among its
     * descendants in child order, or null.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = findText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
