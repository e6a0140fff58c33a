/*
 * A PtrFrame that has PtrHeaderView as its header from the start. The header's text and spinner
 * follow the pull.
 */
package com.elnedex.yuebaobao.ui.view.ptr;

import android.content.Context;
import android.util.AttributeSet;

import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;

/**
 * The PtrFrame used in layouts: it comes with the standard PtrHeaderView, which a page may replace
 * with setHeaderView.
 */
public class PtrLayout extends PtrFrame {

    public PtrLayout(Context context) {
        this(context, null);
    }

    public PtrLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Added in the constructor, before the layout's children, so the parent frame's
        // onFinishInflate takes the other child as content.
        PtrHeaderView header = new PtrHeaderView(context);
        setHeaderView(header);
        addPtrUIHandler(header);
    }
}
