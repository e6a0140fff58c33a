/*
 * Applies the same rounded-corner clipping to a TextView: the RoundCorner clip wraps the whole
 * draw(), so the background and the text are both cut to the corners.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose content is clipped to rounded corners (see RoundCorner).
 */
public class RoundAngleTextView extends TextView {
    private final RoundCorner corner;

    public RoundAngleTextView(Context context) {
        this(context, null);
    }

    public RoundAngleTextView(Context context, AttributeSet attrs) {
        // Defaulting to textViewStyle instead of 0 keeps the theme's standard TextView look when
        // no explicit style is given.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RoundAngleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        corner = new RoundCorner(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = corner.clip(canvas, getWidth(), getHeight());
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
