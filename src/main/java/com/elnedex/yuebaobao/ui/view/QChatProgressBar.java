/*
 * Draws a circular ring progress indicator whose filled arc grows clockwise from the top as
 * progress goes from 0 to 1. setProgress stores the fraction and asks for a redraw. onDraw turns
 * the fraction into a sweep angle inside a square sized from the view width in onSizeChanged.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class QChatProgressBar extends View {

    private Paint paint;
    private float progress;
    private int center;
    private int size;
    private int backgroundColor = Color.parseColor("#26ffffff");
    private int progressColor = Color.parseColor("#fffc19");
    /**
     * Stroke width is 6dp truncated to whole pixels, e.g. 16 at density 2.75.
     */
    private int strokeWidth = dpToPx(6);

    public QChatProgressBar(Context context) {
        this(context, null);
    }

    public QChatProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QChatProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progress = 0;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating by -90 around the center moves angle 0 from three o'clock to twelve o'clock.
        canvas.rotate(-90, size / 2, size / 2);

        RectF rectF = new RectF(0, 0, size, size);

        // progress is a fraction, e.g. 0.25 sweeps 90 degrees, a quarter of the ring.
        float angle = 360 * progress;
        paint.setColor(progressColor);
        canvas.drawArc(rectF, 0, angle, false, paint);

        paint.setColor(backgroundColor);
        canvas.drawArc(rectF, angle, 360, false, paint);

        canvas.save();
    }

    private int dpToPx(int dp) {
        return (int) (getResources().getDisplayMetrics().density * dp);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The ring's square is sized from the width alone; the height is not read.
        size = getWidth();
        center = size / 2;
    }

    /**
     * postInvalidate queues the redraw on the UI thread, so this can be called from any thread.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }
}
