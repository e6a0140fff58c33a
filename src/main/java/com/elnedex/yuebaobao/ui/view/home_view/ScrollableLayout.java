/*
 * Moves the head view off screen by scrolling the whole layout, keeping its own scroll offset
 * between 0 and getMaxY. Touches pass to the children until a vertical drag should move the head;
 * then onInterceptTouchEvent takes the gesture and onTouchEvent turns each move into scrollBy. On
 * release, a fling runs on the OverScroller through computeScroll. Once the head reaches its
 * limit, the remaining velocity goes to the page's list through ScrollHelper. All scrolling ends
 * in scrollTo, which clamps the offset and reports it to the listener.
 */
package com.elnedex.yuebaobao.ui.view.home_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * Vertical layout with a head view on top of a page area (usually tabs and a ViewPager). Swiping up
 * first scrolls the head away until only its bottom stickHeight pixels (plus the system bar height)
 * remain, then the page's own list scrolls; swiping down brings the head back once that list is at
 * its top. The page area is made tall enough to fill the screen with the head scrolled away.
 */
public class ScrollableLayout extends LinearLayout {
    /**
     * Exposed through getHelper so pages can register the view this layout checks and flings.
     */
    private final ScrollHelper helper = new ScrollHelper();
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Created on the first event onTouchEvent sees and recycled when the gesture ends.
     */
    private VelocityTracker velocityTracker;
    private View headView;
    private int stickHeight;
    private int systemBarHeight;
    private OnScrollListener scrollListener;
    /**
     * Where the gesture went down; compared with the slop to decide whether it becomes a drag and
     * in which direction.
     */
    private float downX;
    private float downY;
    /**
     * Y of the last move already applied, so each move scrolls by the distance travelled since
     * then.
     */
    private float lastY;
    /**
     * Set once a drag on the head starts; from then on onInterceptTouchEvent claims the gesture
     * from the children.
     */
    private boolean dragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
    }

    public ScrollHelper getHelper() {
        return helper;
    }

    public void setHeadView(View headView) {
        this.headView = headView;
        requestLayout();
    }

    /**
     * Pixels at the bottom of the head that stay on screen (for example its tab row).
     */
    public void setStickHeight(int stickHeight) {
        this.stickHeight = stickHeight;
        requestLayout();
    }

    /**
     * Height of the status bar the page draws under; the head stops that much lower.
     */
    public void setSystemBarHeight(int systemBarHeight) {
        this.systemBarHeight = systemBarHeight;
        requestLayout();
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * True while the head is fully shown.
     */
    public boolean isAtTop() {
        return getScrollY() <= 0;
    }

    /**
     * True when a pull-to-refresh may start: head fully shown and the page's list at its top.
     */
    public boolean canPullToRefresh() {
        return isAtTop() && helper.isTop();
    }

    private int getMaxY() {
        // E.g. head 600px, stickHeight 120 and bar 60 give 420. The result is clamped at 0 and is
        // 0 before the head is measured.
        return headView == null ? 0 : Math.max(0, headView.getMeasuredHeight() - stickHeight - systemBarHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures the head so that getMaxY is known. The second pass grows the
        // height by maxY, e.g. 1920 becomes 2340, so the page area still fills the screen once the
        // head is scrolled away. UNSPECIFIED has no size to grow from, so it is left alone.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && getMaxY() > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(heightMeasureSpec) + getMaxY(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        int maxY = getMaxY();
        // Every drag and fling ends here, so the offset never leaves 0..maxY; e.g. 500 with maxY
        // 420 lands on 420. The listener is told on every call, even when the offset stays put.
        y = Math.max(0, Math.min(y, maxY));
        super.scrollTo(x, y);
        if (scrollListener != null) {
            scrollListener.onScroll(y, maxY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // A new touch stops any head fling still running.
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Children keep the events until checkDragStart decides that this layout should drag.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claiming the down event keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDragStart(ev);
                } else {
                    // A finger moving up lowers y and gives a positive step, e.g. lastY 500 to 480
                    // scrolls the head 20px further away.
                    scrollBy(0, (int) (lastY - ev.getY()));
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Units of 1000 give pixels per second, capped at the system maximum.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    // Negated so that an upward swipe, which has a negative y velocity, becomes a
                    // positive scroll velocity.
                    int velocityY = (int) -velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        // The range is left open far beyond maxY so that an upward fling keeps
                        // going; scrollTo clamps the offset and computeScroll hands the rest to
                        // the list. A downward fling stops at 0.
                        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, Integer.MAX_VALUE >> 1);
                        postInvalidateOnAnimation();
                    }
                }
                dragging = false;
                // Released at the end of each gesture; the next event creates a fresh tracker.
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
        }
        // Only other actions, such as a second pointer going down, reach the default handling.
        return super.onTouchEvent(ev);
    }

    private void checkDragStart(MotionEvent ev) {
        float dy = ev.getY() - downY;
        // Waits until the move passes the touch slop and is at least as vertical as it is
        // horizontal; e.g. dy 30 with dx 40 is left to the children, such as a pager.
        if (dragging || Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(ev.getX() - downX)) {
            return;
        }
        boolean up = dy < 0;
        // Upward drags are taken only while the head can still hide. Downward drags are taken only
        // while the head is partly hidden and the page's list is at its top; otherwise the list
        // scrolls itself.
        if ((up && getScrollY() < getMaxY()) || (!up && getScrollY() > 0 && helper.isTop())) {
            dragging = true;
            // Starting from the current point keeps the slop distance from being applied as a
            // jump.
            lastY = ev.getY();
        }
    }

    @Override
    public void computeScroll() {
        // Called during drawing; it returns false once the fling is over, which ends the chain.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollTo(0, y);
            // True when the head has hit its limit while the fling still aims further up.
            // getCurrVelocity is a magnitude, which matches the list's scroll-forward direction in
            // this case.
            if (y >= getMaxY() && scroller.getFinalY() > y) {
                // The head is gone; the page's list takes over the rest of the fling.
                helper.fling((int) scroller.getCurrVelocity());
                scroller.forceFinished(true);
            } else {
                // Asks for another frame so that computeScroll runs again.
                postInvalidateOnAnimation();
            }
        }
    }

    public interface OnScrollListener {
        /**
         * currentY is how far the head has scrolled away, from 0 to maxY.
         */
        void onScroll(int currentY, int maxY);
    }
}
