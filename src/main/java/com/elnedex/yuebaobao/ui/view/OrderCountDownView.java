/*
 * Draws a countdown along the top of the view: a theme-colored line whose right end shrinks over a
 * fixed 480-second span, with a child pill riding on that end and showing the remaining mm:ss.
 * setStartTime captures the width, derives the pixels per second and adds the pill. updateElapsed
 * moves the end point. onDraw turns the end point back into remaining seconds, updates the pill
 * and reports completion once. onMeasure rescales the derived values when the width changes, so
 * progress measured in seconds is kept.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.Locale;

public class OrderCountDownView extends RelativeLayout {

    private Paint fillPaint = new Paint();
    private Paint textPaint = new Paint();
    private ImageTextView timeView;
    /**
     * While false, onDraw draws only the full-width line; setStartTime sets it, and reaching zero
     * seconds clears it.
     */
    private boolean running;
    private int totalWidth;
    private int textSize;
    private int lineHeight;
    private int rectWidth;
    private int rectHeight;
    private RectF clipRect = new RectF();


    /**
     * rectangle right edge x coordinate
     */
    private float rightEdge;
    /**
     * How many pixels this rectangle reduces in 1 second
     */
    private float pixelsPerSecond;
    private OrderTimeListener orderTimeListener;

    private void init() {

        fillPaint.setColor(getResources().getColor(R.color.app_theme_color));
        fillPaint.setStyle(Paint.Style.FILL);

        textSize = getResources().getDimensionPixelOffset(R.dimen.order_count_down_text_size);
        lineHeight = getResources().getDimensionPixelOffset(R.dimen.order_count_down_line_height);
        rectWidth = getResources().getDimensionPixelOffset(R.dimen.order_count_down_rect_width);
        rectHeight = getResources().getDimensionPixelOffset(R.dimen.order_count_down_rect_height);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_select_baobao_count_down);

        // The pill is built here but is added as a child only in setStartTime.
        timeView = new ImageTextView(getContext());
        timeView.setPadding(lineHeight * 2, 0, lineHeight * 2, 0);
        timeView.setWidth(rectWidth);
        timeView.setHeight(rectHeight);
        timeView.setTextColor(Color.WHITE);
        timeView.setGravity(15);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        timeView.setImageSize(rectHeight * 2 / 3, rectHeight * 2 / 3);
        timeView.setImageMargin(lineHeight * 2);
        timeView.setImage(bitmap);
        timeView.setBackgroundResource(R.drawable.shape_select_baobao_time_normal);
        // A ViewGroup skips onDraw unless this flag is cleared, and the whole countdown is painted
        // in onDraw.
        setWillNotDraw(false);
    }

    public OrderCountDownView(Context context) {
        super(context);
        init();
    }

    public OrderCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public OrderCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            canvas.drawRect(0, 0, totalWidth, lineHeight, fillPaint);
        } else {
            clipRect.set(rightEdge - rectWidth, 0, rightEdge, this.rectHeight);
            // rightEdge - rectWidth is the pill's left edge, and dividing it by pixelsPerSecond
            // gives the seconds left; e.g. width 1080 and rectWidth 200 give 880/480 ≈ 1.83 px/s,
            // and after 120s the left edge sits at 660, which is 360s.
            int restSec = Math.round((rightEdge - rectWidth) / pixelsPerSecond);
            if (restSec <= 60) {//last one minute
                // From 60 seconds left, the pill switches to the last-minute background; nothing
                // here switches it back.
                timeView.setBackgroundResource(R.drawable.shape_select_baobao_time_last);
            }
            int min = restSec / 60;
            int sec = restSec % 60;
            // e.g. 360 seconds formats as 06:00.
            String countDownText = String.format(Locale.CHINA, "%02d:%02d", min, sec);
            timeView.setText(countDownText);
            // The line runs from 0 to rightEdge, which is the pill's right edge.
            canvas.drawRect(0, 0, rightEdge - rectWidth + rectWidth, lineHeight, fillPaint);
            com.nineoldandroids.view.ViewHelper.setTranslationX(timeView, (rightEdge - rectWidth));
            /*结束*/
            if (restSec <= 0) {
                // Clearing running means this branch, and with it the callback, runs only once per
                // countdown.
                running = false;
                if (orderTimeListener != null) {
                    orderTimeListener.onCountdownFinished();
                }
            }
        }
    }

    public void setOnOrderTimeListener(OrderTimeListener listener) {
        this.orderTimeListener = listener;
    }

    public void setStartTime(int startTime) {
        // Falls back to the screen width when this is called before layout.
        totalWidth = this.getWidth();
        if (totalWidth == 0) {
            totalWidth = ViewUtils.getScreenRect(getContext()).width();
        }
        // The 480 seconds span the track width minus one pill width, so the pill's left edge moves
        // from totalWidth - rectWidth down to 0.
        pixelsPerSecond = (float) (totalWidth - rectWidth) / 480.0F;
        running = true;
        // startTime is the number of seconds already elapsed, not the number left.
        float elapsedWidth = startTime * pixelsPerSecond;
        rightEdge = totalWidth - elapsedWidth;
        addView(timeView);
        invalidate();
    }

    /**
     * Only moves rightEdge; the remaining time and completion are worked out in the next onDraw.
     */
    public void updateElapsed(int elapsedSeconds) {
        float elapsedWidth = elapsedSeconds * pixelsPerSecond;
        rightEdge = totalWidth - elapsedWidth;
        invalidate();
    }

    public interface OrderTimeListener {
        void onCountdownFinished();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // totalWidth follows every measure pass; once setStartTime has run, pixelsPerSecond and
        // rightEdge are rescaled to keep the elapsed seconds.
        int newWidth = getMeasuredWidth();
        if (pixelsPerSecond != 0 && newWidth != totalWidth) {
            // e.g. shrinking from 1080 to 720 with rectWidth 200: 220px at 1.83 px/s is 120s, the
            // new rate is 520/480 ≈ 1.08, so rightEdge becomes 720 - 130 = 590.
            float elapsedSec = (totalWidth - rightEdge) / pixelsPerSecond;
            pixelsPerSecond = (float) (newWidth - rectWidth) / 480.0F;
            rightEdge = newWidth - elapsedSec * pixelsPerSecond;
        }
        totalWidth = newWidth;
    }
}
