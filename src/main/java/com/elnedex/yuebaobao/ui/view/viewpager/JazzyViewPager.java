/*
 * Keeps a position-to-page map filled by the adapter. On each scroll step it scales and fades the
 * two pages being shown by how much of each is visible. A page that is not registered, or a
 * Fragment without a view yet, is left as it is.
 */
package com.elnedex.yuebaobao.ui.view.viewpager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * ViewPager with a zoom transition: while swiping, the page leaving shrinks and fades slightly and
 * the page arriving grows back to full size. The adapter registers each page object (a Fragment or
 * a View) with setObjectForPosition so the pager can find the page views.
 */
public class JazzyViewPager extends ViewPager {
    private static final float MIN_SCALE = 0.85f;
    private final SparseArray<Object> pageObjects = new SparseArray<>();

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(Object obj, int position) {
        // A later entry for the same position replaces the earlier one.
        pageObjects.put(position, obj);
    }

    public View findViewFromObject(int position) {
        Object obj = pageObjects.get(position);
        if (obj instanceof Fragment) {
            // Null until the fragment has made its view; zoom then skips it.
            return ((Fragment) obj).getView();
        }
        return obj instanceof View ? (View) obj : null;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        // position is the left page and offset its scrolled-away fraction. Example: offset 0.3
        // gives the left page scale 0.955 and alpha 0.85, and the right page scale 0.895 and alpha
        // 0.65.
        zoom(findViewFromObject(position), 1 - offset);
        zoom(findViewFromObject(position + 1), offset);
    }

    /**
     * shown is how much of the page is on screen, from 0 (gone) to 1 (fully shown).
     */
    private void zoom(View page, float shown) {
        if (page == null) {
            return;
        }
        // At shown 0 the page is at 0.85 scale and half alpha, and at 1 it is full size and
        // opaque.
        float scale = MIN_SCALE + (1 - MIN_SCALE) * shown;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(0.5f + 0.5f * shown);
    }
}
