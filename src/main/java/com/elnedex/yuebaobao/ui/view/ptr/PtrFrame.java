/*
 * Lays out a header view directly above one content child and shifts both down by a shared offset
 * while the user drags down or while a refresh is open. Touches flow through onInterceptTouchEvent
 * and onTouchEvent into checkDragStart, which asks the PtrHandler whether a pull may start. From
 * then on finger moves change the offset through setOffset. On release the frame either calls
 * beginRefresh or animates back with slideTo. The registered PtrUIHandlers are told each step. The
 * PtrHandler runs the refresh and must end it with refreshComplete.
 */
package com.elnedex.yuebaobao.ui.view.ptr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh container. Its child from the layout is the content; the header view sits
 * above it. When the PtrHandler allows it, a downward drag pulls both down at half the finger's
 * speed. Released past the header's height, the header stays open and the refresh begins until
 * refreshComplete(); released earlier, everything slides back.
 */
public class PtrFrame extends ViewGroup {
    /**
     * Finger distance is multiplied by this, so a 40 px move pulls the views 20 px.
     */
    private static final float RESISTANCE = 0.5f;
    private static final int SLIDE_DURATION = 200;
    /**
     * Every handler here is told of resets, pull progress, refresh start and refresh end, in the
     * order they were added.
     */
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    /**
     * Minimum downward move, in pixels, before a drag counts as a pull.
     */
    private final int touchSlop;
    private PtrHandler ptrHandler;
    private View header;
    private View content;
    /**
     * Pixels the header and content sit below their resting place; content top is paddingTop +
     * offset, and 0 means closed.
     */
    private int offset;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    /**
     * Y of the previous move during a pull; each move adds only the distance since this point.
     */
    private float lastY;
    /**
     * The one running slide; each new slide or drag cancels it, so two animations never write
     * offset at once.
     */
    private ValueAnimator animator;

    public PtrFrame(Context context) {
        this(context, null);
    }

    public PtrFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after inflation, so a header added in a subclass constructor (as PtrLayout does) is
        // already a child and is skipped; the first other child becomes the content.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                content = getChildAt(i);
                break;
            }
        }
    }

    /**
     * Replaces the header view; a replaced header that was a UI handler stops being told.
     */
    public void setHeaderView(View headerView) {
        if (header != null) {
            removeView(header);
            // A header added as a UI handler is dropped with it; the caller must add the new one
            // again if it should be told.
            uiHandlers.remove(header);
        }
        header = headerView;
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        // Duplicates are skipped so one handler is never told twice per event.
        if (!uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Opens the header and starts a refresh as if the user had pulled; ignored while refreshing.
     */
    public void autoRefresh() {
        if (!refreshing) {
            beginRefresh();
        }
    }

    /**
     * Ends the refresh and slides the header away; ignored when no refresh runs.
     */
    public void refreshComplete() {
        if (!refreshing) {
            return;
        }
        // Cleared before the slide starts, so the slide's end sees no refresh and sends onUIReset
        // when it reaches 0.
        refreshing = false;
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshComplete(this);
        }
        slideTo(0);
    }

    private void beginRefresh() {
        // Set before sliding, so setOffset sends no position changes while the header opens.
        refreshing = true;
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshBegin(this);
        }
        // Before the first measure the header height is 0; onLayout then moves the offset to the
        // real height.
        slideTo(headerHeight());
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    private int headerHeight() {
        return header == null ? 0 : header.getMeasuredHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Once checkDragStart sets dragging, true is returned and the rest of the gesture comes to
        // onTouchEvent instead of the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Claiming the down is what lets later moves arrive here when no child took the
                // gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDragStart(ev);
                } else {
                    float dy = ev.getY() - lastY;
                    lastY = ev.getY();
                    // Kept at 0 or more, so pushing back up past the top stops at closed instead
                    // of moving the content above its place.
                    setOffset(Math.max(0, offset + (int) (dy * RESISTANCE)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A pull made during a refresh only slides back to the open header; it never
                    // starts a second refresh.
                    if (refreshing) {
                        slideTo(headerHeight());
                    } else if (offset >= headerHeight() && headerHeight() > 0) {
                        beginRefresh();
                    } else {
                        slideTo(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void checkDragStart(MotionEvent ev) {
        // Only a downward move beyond the slop counts, and only with a handler and a header
        // present.
        if (!dragging && ev.getY() - downY > touchSlop && ptrHandler != null && header != null
                && ptrHandler.checkCanDoRefresh(this, content, header)) {
            dragging = true;
            // Starting from here keeps the slop distance out of the offset, so the views do not
            // jump on the first move.
            lastY = ev.getY();
            if (animator != null) {
                // The pull goes on from wherever a running slide had left the views.
                animator.cancel();
            }
        }
    }

    private void slideTo(final int target) {
        if (animator != null) {
            animator.cancel();
        }
        // Runs from the current offset, so a slide that starts mid-way keeps going without a jump.
        animator = ValueAnimator.ofInt(offset, target).setDuration(SLIDE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs when the slide is canceled, so this reset can be sent
                // when a new drag stops a slide back to 0.
                if (target == 0 && !refreshing) {
                    for (PtrUIHandler handler : uiHandlers) {
                        handler.onUIReset(PtrFrame.this);
                    }
                }
            }
        });
        animator.start();
    }

    private void setOffset(int value) {
        int delta = value - offset;
        offset = value;
        if (header != null) {
            // The views are moved by the change alone, with no new layout; onLayout later puts
            // them at the same place from offset.
            header.offsetTopAndBottom(delta);
        }
        if (content != null) {
            content.offsetTopAndBottom(delta);
        }
        // Only a user pull outside a refresh moves the header text, not slides.
        if (!refreshing && dragging) {
            for (PtrUIHandler handler : uiHandlers) {
                handler.onUIPositionChange(this, offset >= headerHeight());
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (header != null) {
            // AT_MOST lets the header wrap its content; that height is the pull needed to refresh.
            header.measure(width, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
        if (content != null) {
            // The content fills all the space inside the padding.
            content.measure(width, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A refresh started before the first layout had no header height to open to yet.
        if (refreshing && !dragging && (animator == null || !animator.isRunning())) {
            // Only when nothing is moving the views, so a running slide or drag is not overridden.
            offset = headerHeight();
        }
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        if (header != null) {
            // The header's bottom edge meets the content's top, so when closed it sits just above
            // the padding.
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
    }

    /**
     * Told how the pull goes, to draw the header's states.
     */
    public interface PtrUIHandler {
        /**
         * The header is back out of sight after a refresh or a released pull.
         */
        void onUIReset(PtrFrame frame);

        /**
         * The user is pulling; overThreshold tells whether releasing now would refresh.
         */
        void onUIPositionChange(PtrFrame frame, boolean overThreshold);

        void onUIRefreshBegin(PtrFrame frame);

        void onUIRefreshComplete(PtrFrame frame);
    }
}
