/*
 * Draws five star images in a row and keeps the mark clamped to 0 to 5. onMeasure sizes each star
 * to the view's height, and stride gives the distance from one star to the next. onDraw fills each
 * star by its share of the mark. Touches, while allowed, turn an x position into a whole number of
 * stars through the same stride.
 */
package com.elnedex.yuebaobao.ui.view.starbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elnedex.yuebaobao.R;

/**
 * 评分星条: five stars, as tall as the view and a quarter star apart, filled up to the mark (0 to 5,
 * fractions drawn as partly filled stars). While changeable, touching the bar sets the mark to
 * whole stars.
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;
    private final Bitmap fullStar;
    private final Bitmap emptyStar;
    /**
     * Reused on every draw so onDraw makes no new objects.
     */
    private final Rect src = new Rect();
    private final RectF dst = new RectF();
    private float starMark;
    private boolean isChange = true;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fullStar = BitmapFactory.decodeResource(getResources(), R.mipmap.view_ic_star_full);
        emptyStar = BitmapFactory.decodeResource(getResources(), R.mipmap.view_ic_star_empty);
    }

    /**
     * Whether touches change the mark; true by default.
     */
    public void setIs_change(boolean isChange) {
        this.isChange = isChange;
    }

    public void setStarMark(float mark) {
        // Clamped here, so both drawing and touch input only see 0 to 5.
        starMark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no height limit, the star bitmap's own height is used.
            size = fullStar.getHeight();
        }
        // Four strides plus one star. Example: size 40 gives stride 50 and a wanted width of 4 x
        // 50 + 40 = 240.
        setMeasuredDimension(resolveSize(stride(size) * (STAR_COUNT - 1) + size, widthMeasureSpec), size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = getHeight();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = i * stride(size);
            dst.set(left, 0, left + size, size);
            // The empty star is drawn first, and the filled part is drawn over it.
            canvas.drawBitmap(emptyStar, null, dst, null);
            // Each star takes its own share of the mark. Example: mark 2.5 gives stars 0 and 1 a
            // fill of 1, star 2 a fill of 0.5 and the rest 0.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                // Only the left part of the full bitmap is used, in proportion to the fill, and it
                // is drawn into the left part of the star's place.
                src.set(0, 0, (int) (fullStar.getWidth() * fill), fullStar.getHeight());
                dst.right = left + size * fill;
                canvas.drawBitmap(fullStar, src, dst, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isChange) {
            return super.onTouchEvent(event);
        }
        // Every touch action, moves included, sets the mark. Example: height 40 (stride 50) and x
        // = 60 gives ceil(1.2) = 2 stars. Past the last star the mark clamps to 5.
        float mark = (float) Math.ceil(event.getX() / stride(getHeight()));
        setStarMark(mark);
        return true;
    }

    private int stride(int size) {
        // Star size plus a quarter of it, rounded down by the integer division.
        return size + size / 4;
    }
}
