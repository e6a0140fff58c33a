/*
 * Builds a rounded-rectangle clip path for any view size, with a corner radius read once from the
 * layout attributes. Each rounded view calls clip() at the start of draw() and restores the
 * returned count at the end.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.elnedex.yuebaobao.R;

/**
 * Rounded-corner clipping shared by the RoundAngle* and Round* views. The radius is the layout's
 * roundRadius attribute, 8dp when absent.
 */
class RoundCorner {
    /**
     * Reused on every clip() call, so drawing a frame allocates no new path or rectangle.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    RoundCorner(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleView);
        // getDimension returns pixels. The fallback turns 8dp into pixels with the screen density,
        // for example 8 × 2.0 = 16px.
        radius = a.getDimension(R.styleable.RoundAngleView_roundRadius,
                8 * context.getResources().getDisplayMetrics().density);
        a.recycle();
    }

    /**
     * Clips the canvas to a width x height rounded rectangle and returns the save count to restore.
     */
    int clip(Canvas canvas, int width, int height) {
        // A clip can only be undone by restoring, so the canvas state is saved first and its count
        // is handed back to the caller.
        int save = canvas.save();
        // The rectangle is rebuilt from the size passed in each time, so the clip follows the view
        // through any resize.
        rect.set(0, 0, width, height);
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        return save;
    }
}
