/*
 * Draws a circular loading spinner: a full ring in the divider colour, with a 90-degree arc in the
 * theme colour on top that moves 5 degrees each frame. onDraw redraws itself to keep it turning,
 * and both paints use one stroke width of 3dp.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.ViewUtils;

public class AcceptOrderLoadView extends View {
    private Paint trackPaint = new Paint(); // 灰色的线
    private Paint progressPaint = new Paint(); // 变化的线
    private int strokeWidth = 3; // 设置画笔的宽度
    private RectF arcRect = new RectF();
    private float sweepAngle = 0;

    public AcceptOrderLoadView(Context context) {
        super(context);
        initPaints();
    }

    public AcceptOrderLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public AcceptOrderLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        int color_bg = getResources().getColor(R.color.item_divider_color);
        int color_progress = getResources().getColor(R.color.app_theme_color);
        // Replaces the field's default of 3 raw pixels with 3dp in pixels; onDraw insets the ring
        // and arc by this width so the stroke stays inside the view.
        strokeWidth = ViewUtils.dipToPx(getContext(), 3);
        trackPaint.setColor(color_bg);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setAntiAlias(true);
        progressPaint.setColor(color_progress);
        progressPaint.setStyle(Paint.Style.STROKE);// 设置画笔的样式为绘制图形轮廓的画笔
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        arcRect.set(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        canvas.drawCircle(cx, cy, cx - strokeWidth, trackPaint);
        // sweepAngle is used as the start angle while the sweep stays at 90 degrees, so the arc
        // keeps its length and only rotates.
        canvas.drawArc(arcRect, sweepAngle, 90, false, progressPaint);

        // At 5 degrees a frame the arc makes a full turn every 72 frames, then wraps to 0.
        sweepAngle += 5;
        if (sweepAngle >= 360) {
            sweepAngle = 0;
        }
        // Asking for another draw from inside onDraw keeps the animation running while the view is
        // drawn.
        invalidate();
    }
}
