/*
 * Clips everything an ImageView draws, background included, to a rounded rectangle. draw() asks
 * the shared RoundCorner for a clip sized to the view's current width and height, runs the normal
 * drawing inside it, then restores the canvas.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose content is clipped to rounded corners (see RoundCorner).
 */
public class RoundAngleImageView extends ImageView {
    private final RoundCorner corner;

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        corner = new RoundCorner(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = corner.clip(canvas, getWidth(), getHeight());
        super.draw(canvas);
        // Restoring to the saved count removes the clip, so whatever the parent draws after this
        // view is not cut to its corners.
        canvas.restoreToCount(save);
    }
}
