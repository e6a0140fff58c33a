/*
 * Runs TitleView's full constructor and then calls setBackNewVisible(false), so the arrow is
 * hidden from the start, whether the view is inflated from a layout or built in code.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Title bar of a home tab: a TitleView without the back arrow, since a tab has no page to go back
 * to. The title, extra text and extra image work as in TitleView.
 */
public class HomeTitleView extends TitleView {

    public HomeTitleView(Context context) {
        this(context, null);
    }

    public HomeTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackNewVisible(false);
    }
}
