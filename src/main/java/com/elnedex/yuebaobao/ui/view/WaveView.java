/*
 * Draws two filled white sine waves of different opacity across the view and animates them.
 * start() sets a flag and requests a frame. Each onDraw then advances the phase and requests the
 * next frame while the flag holds. stop() only clears the flag, so the chain ends after the
 * current frame and the waves freeze where they are.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two translucent white sine waves along the bottom of a header, drifting sideways between start()
 * and stop().
 */
public class WaveView extends View {
    /**
     * Phase added per frame, in radians; at 60 frames per second the first wave shifts by about
     * 4.8 radians a second.
     */
    private static final float PHASE_STEP = 0.08f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float phase;
    private boolean running;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    public void start() {
        if (!running) {
            running = true;
            // Only one frame chain is ever started, because repeated start() calls find running
            // already true.
            postInvalidateOnAnimation();
        }
    }

    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero width would make x / w in drawWave divide by zero, and there is nothing to draw
        // yet.
        if (getWidth() == 0) {
            return;
        }
        drawWave(canvas, phase, 0x66FFFFFF);
        // The second wave moves 1.5 times as fast and starts half a cycle off. Alpha values 0x66
        // and 0x99 make the two waves about 40% and 60% opaque.
        drawWave(canvas, phase * 1.5f + (float) Math.PI, 0x99FFFFFF);
        if (running) {
            phase += PHASE_STEP;
            postInvalidateOnAnimation();
        }
    }

    private void drawWave(Canvas canvas, float offset, int color) {
        int w = getWidth();
        int h = getHeight();
        // The crest height is a quarter of the view, so the wave stays between h/4 and 3h/4, and
        // one full period spans the width.
        float amplitude = h / 4f;
        path.reset();
        path.moveTo(0, h);
        // Sampled every 4 pixels, e.g. width 1080 gives 271 points. Closing the path down to the
        // bottom corners fills the area under the curve.
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, h / 2f + amplitude * (float) Math.sin(2 * Math.PI * x / w + offset));
        }
        path.lineTo(w, h);
        path.close();
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }
}
