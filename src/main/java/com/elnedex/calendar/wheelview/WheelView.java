/*
 * Draws a vertical picker from a WheelAdapter and turns touch into row changes. Drags and flings
 * feed pixel deltas to doScroll, which moves the current item one step per whole row passed and
 * keeps the remainder in scrollingOffset. A Scroller run by the animator Runnable plays flings,
 * and when it stops, justify starts a short Scroller animation to the nearest row. The current
 * index, the offset and lastScrollY are shared by the touch, animation and drawing paths. Every
 * change of the current item goes through changeCurrentItem, so listeners hear each step.
 */
package com.elnedex.calendar.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: shows visibleItems rows of the adapter's items with the current item in
 * the middle, scrolls by drag and fling, and always comes to rest on a whole row. Listeners hear
 * every change of the current item. In Gregorian mode the label (年, 月, 时 ...) follows the current
 * item; lunar names carry their own unit, so other modes show no label.
 */
public class WheelView extends View {
    private static final int TEXT_COLOR_CURRENT = 0xFF333333;
    private static final int TEXT_COLOR_OTHER = 0xFF999999;
    private static final int LINE_COLOR = 0xFFDDDDDD;
    /**
     * Length of the snap-to-row animation, in milliseconds, as Scroller.startScroll takes it.
     */
    private static final int JUSTIFY_DURATION = 300;

    /** Item text size in pixels; a row is twice as tall. */
    public int textSize;

    private WheelAdapter adapter;
    private int currentItem;
    /**
     * Rows shown; the measured height is this many row heights.
     */
    private int visibleItems = 5;
    private boolean cyclic;
    private boolean gregorian = true;
    private boolean showCenterLine = true;
    private boolean showShadow = true;
    private String label;
    /**
     * Notified in order of adding; nothing removes a listener.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0xEEFFFFFF, 0x00FFFFFF});
    private final GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
            new int[]{0xEEFFFFFF, 0x00FFFFFF});
    private Scroller scroller;
    private GestureDetector gestureDetector;
    /** How far the rows are drawn below their resting place, in pixels. */
    private int scrollingOffset;
    /**
     * The Scroller y already handed to doScroll. Fling and startScroll both begin at 0, so it is
     * reset to 0 before each one, and each frame scrolls only by the new distance.
     */
    private int lastScrollY;

    /**
     * Each frame passes the Scroller's new movement to doScroll and posts itself again. Once the
     * Scroller is done, or was stopped at an end, justify snaps to a row. justify returns without
     * posting when the offset is already 0, and that ends the loop.
     */
    private final Runnable animator = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                int delta = y - lastScrollY;
                lastScrollY = y;
                if (delta != 0) {
                    doScroll(delta);
                }
                postOnAnimation(this);
            } else {
                justify();
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // 16 sp turned into pixels for this display.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        linePaint.setColor(LINE_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling or snap, so the finger takes over from the current
                // offset.
                scroller.forceFinished(true);
                removeCallbacks(animator);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the new y, so it is negated: a finger moving
                // down gives a positive delta and brings earlier items into view.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling may travel at most one full list length either way. For example, a 96 px
                // row and 10 items give a range of -960 to 960 px.
                int range = itemHeight() * Math.max(1, getItemCount());
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -range, range);
                postOnAnimation(animator);
                return true;
            }
        });
        // Without this, a finger held still would be taken as a long press and would break the
        // scroll events.
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A new adapter starts on a whole row. A current index past its end is moved to the last
        // item, or to 0 when it is empty, and listeners are told.
        scrollingOffset = 0;
        int count = getItemCount();
        if (currentItem >= count) {
            changeCurrentItem(Math.max(0, count - 1));
        }
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Out-of-range indexes wrap on a cyclic wheel and are ignored otherwise. */
    public void setCurrentItem(int index) {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps into range. For example, -1 with 12 items becomes ((-1 % 12) + 12) % 12 = 11.
            index = ((index % count) + count) % count;
        }
        // Stops any running fling or snap so it cannot move the wheel off the index just set.
        scroller.forceFinished(true);
        removeCallbacks(animator);
        scrollingOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setGregorian(boolean gregorian) {
        this.gregorian = gregorian;
        invalidate();
    }

    public void setShowCenterLine(boolean show) {
        showCenterLine = show;
        invalidate();
    }

    public void setShowShadow(boolean show) {
        showShadow = show;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private int itemHeight() {
        // Never 0, because doScroll divides by it.
        return Math.max(1, textSize * 2);
    }

    private void changeCurrentItem(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Iterates over a copy, so a listener that adds listeners does not break the loop.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    /** Moves the rows by delta pixels (down is positive); each whole row passed changes the current item. */
    private void doScroll(int delta) {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        int h = itemHeight();
        scrollingOffset += delta;
        // Integer division truncates toward zero. With a 96 px row and an offset of 150, rows is
        // 1, the item one above becomes current and 54 px stay in the offset.
        int rows = scrollingOffset / h;
        int pos = currentItem - rows;
        boolean atEnd = false;
        if (cyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            // Only as many rows as exist are taken. The rest stays in the offset and is capped at
            // half a row below.
            rows = currentItem;
            pos = 0;
        } else if (pos >= count) {
            rows = currentItem - (count - 1);
            pos = count - 1;
        }
        int offset = scrollingOffset - rows * h;
        if (!cyclic) {
            // The first and last rows can be pulled at most half a row past the middle.
            if (pos == 0 && offset > h / 2) {
                offset = h / 2;
                atEnd = true;
            }
            if (pos == count - 1 && offset < -h / 2) {
                offset = -h / 2;
                atEnd = true;
            }
        }
        changeCurrentItem(pos);
        scrollingOffset = offset;
        if (atEnd) {
            // Stops a fling at an end, so the animator's next frame runs justify instead of
            // pressing further.
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /** Scrolls to the nearest whole row. */
    private void justify() {
        if (scrollingOffset == 0) {
            return;
        }
        int h = itemHeight();
        int distance;
        // Past half a row, it goes on to the next row. With a 96 px row and an offset of 60, it
        // scrolls 36 more, and doScroll turns the full 96 into a row change with offset 0. An
        // offset of 30 scrolls back by 30.
        if (Math.abs(scrollingOffset) > h / 2) {
            distance = scrollingOffset > 0 ? h - scrollingOffset : -h - scrollingOffset;
        } else {
            distance = -scrollingOffset;
        }
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
        postOnAnimation(animator);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a scrolling parent from taking over vertical drags once the finger is down on
            // the wheel.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // onFling runs inside the detector call above, so after a fling the Scroller is still busy
        // and the animator snaps at its end. A plain release snaps here.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSize);
        int maxLength = adapter == null ? 0 : adapter.getMaxLength();
        float labelWidth = TextUtils.isEmpty(label) ? 0 : textPaint.measureText(label);
        // The widest item times the width of one CJK character, plus the label, plus one row
        // height of margin and the padding.
        int width = (int) (maxLength * textPaint.measureText("字") + labelWidth) + itemHeight()
                + getPaddingLeft() + getPaddingRight();
        int height = itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps within the parent's limits, so the text may be clipped when the parent
        // gives less room.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = itemHeight();
        int width = getWidth();
        int centerY = getHeight() / 2;
        int count = getItemCount();
        textPaint.setTextSize(textSize);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Moves the baseline so the glyphs sit centred on the row's y.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        // One extra row on each side, so rows sliding in while the offset is not 0 are drawn. For
        // example, 5 visible rows draw i from -3 to 3.
        int half = visibleItems / 2 + 1;
        // The count check also keeps the cyclic wrap from taking a modulo by zero.
        for (int i = -half; i <= half && count > 0; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            Object item = adapter.getItem(index);
            if (item == null) {
                continue;
            }
            float y = centerY + i * h + scrollingOffset;
            float rowsAway = Math.abs(y - centerY) / h;
            // The highlight follows whichever row is within half a row of the centre, so it can
            // move before doScroll changes the current item.
            boolean current = rowsAway < 0.5f;
            String text = item.toString();
            if (current && gregorian && !TextUtils.isEmpty(label)) {
                text += label;
            }
            textPaint.setColor(current ? TEXT_COLOR_CURRENT : TEXT_COLOR_OTHER);
            // Loses 60 of alpha per row from the centre, never below 60. Two rows away gives 255 -
            // 120 = 135.
            textPaint.setAlpha(Math.max(60, 255 - (int) (rowsAway * 60)));
            canvas.drawText(text, width / 2f, y + baselineShift, textPaint);
        }
        if (showCenterLine) {
            canvas.drawLine(0, centerY - h / 2f, width, centerY - h / 2f, linePaint);
            canvas.drawLine(0, centerY + h / 2f, width, centerY + h / 2f, linePaint);
        }
        if (showShadow) {
            // Each shadow covers from its edge to the centre row, leaving that row clear.
            int shadowHeight = Math.max(0, centerY - h / 2);
            topShadow.setBounds(0, 0, width, shadowHeight);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, getHeight() - shadowHeight, width, getHeight());
            bottomShadow.draw(canvas);
        }
    }
}
