/*
 * A RelativeLayout whose height is set from its width by a ratio read once from XML. The height it
 * measures to depends only on the width.
 */
package com.elnedex.yuebaobao.ui.view.square_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.elnedex.yuebaobao.R;

/**
 * RelativeLayout whose height follows its width: height = width x ratio, with ratio from the
 * layout's heightRatio attribute. Without it (ratio 0) it measures like a plain RelativeLayout.
 */
public class RatioRelativeLayout extends RelativeLayout {
    private final float ratio;

    public RatioRelativeLayout(Context context) {
        this(context, null);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioRelativeLayout);
        // A missing attribute gives 0, which turns the ratio off.
        ratio = a.getFloat(R.styleable.RatioRelativeLayout_heightRatio, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            // Example: a width of 400 px with ratio 0.75 gives an exact height of 300 px. The
            // child specs then follow from that height.
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
