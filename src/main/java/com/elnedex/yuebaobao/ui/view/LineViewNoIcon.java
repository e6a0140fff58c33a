/*
 * Hides the inherited icon and arrow right after LineView's constructor, so the row keeps only its
 * label and value; GONE also frees their space. A later setSrc would show the icon again, since
 * that call makes it visible.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * LineView row with label and value only: no icon and no arrow, for read-only detail rows.
 */
public class LineViewNoIcon extends LineView {

    public LineViewNoIcon(Context context) {
        this(context, null);
    }

    public LineViewNoIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineViewNoIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconView.setVisibility(GONE);
        arrowView.setVisibility(GONE);
    }
}
