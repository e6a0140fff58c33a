/*
 * Clips a LinearLayout's own drawing and all of its children to rounded corners. draw() wraps the
 * whole drawing pass, including the children's, in the RoundCorner clip and restores the canvas
 * afterwards.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout whose content is clipped to rounded corners (see RoundCorner).
 */
public class RoundLinearLayout extends LinearLayout {
    private final RoundCorner corner;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        corner = new RoundCorner(context, attrs);
        // Layouts skip draw() unless this is cleared, and draw() is where the clip is applied.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = corner.clip(canvas, getWidth(), getHeight());
        super.draw(canvas);
        // Drops the clip again so that later drawing by the parent is unaffected.
        canvas.restoreToCount(save);
    }
}
