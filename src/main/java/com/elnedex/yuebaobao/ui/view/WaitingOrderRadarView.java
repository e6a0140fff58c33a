/*
 * Draws a repeating radar ripple centered in the layout. rippleCount copies of a background image
 * each grow from their set size toward the full screen width while fading out, restarting
 * endlessly. The ripples are offset by duration / rippleCount so they trail each other evenly, and
 * all their animators run in one AnimatorSet. startAnimation shows the ripples and starts the set;
 * detaching cancels it, and reattaching restarts it while the running flag is set.
 */
package com.elnedex.yuebaobao.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.ArrayList;

/**
 * 等待抢单-雷达图
 */
public class WaitingOrderRadarView extends RelativeLayout {

    private float rippleRadius;
    private int duration;
    private int rippleCount;
    private float scale;
    private int startDelayStep;
    private AnimatorSet animatorSet;
    private ArrayList<Animator> animators;
    private ArrayList<RippleView> rippleViews;
    private LayoutParams rippleLayoutParams;
    /**
     * Set by startAnimation and not cleared in this class, so onAttachedToWindow restarts the set
     * after a detach has cancelled it.
     */
    private boolean running = false;

    /**
     * This constructor skips initAttributes and leaves rippleViews null, so startAnimation does
     * nothing for views built this way.
     */
    public WaitingOrderRadarView(Context context) {
        super(context);
    }

    public WaitingOrderRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public WaitingOrderRadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            // Outside the layout editor the view must be built with attributes, otherwise this
            // throws.
            if (attrs == null) {
                throw new IllegalArgumentException("Attributes should be provided to this view,");
            }
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleView);
            rippleRadius = typedArray.getDimension(2, getResources()
                    .getDimension(R.dimen.rippleRadius));
            duration = typedArray.getInt(3, 6000);
            rippleCount = typedArray.getInt(4, 4);
            scale = typedArray.getFloat(5, 4);
            typedArray.recycle();
            Rect screenRect = ViewUtils.getScreenRect(getContext());
            // The styled scale is replaced by one derived from the screen width, so a ripple with
            // diameter 2 * rippleRadius grows past the screen edge: a width of 1080 px and a
            // radius of 60 px give 1080 / 60 / 2 + 1 = 10, a final diameter of 1200 px.
            scale = screenRect.width() / rippleRadius / 2f + 1;
            // With the defaults, 6000 / 4 = 1500 ms between ripple starts; a rippleCount of 0
            // would throw ArithmeticException here.
            startDelayStep = duration / rippleCount;
            setupAnimations();
        }
    }

    private void setupAnimations() {
        // Every ripple shares these params: a square with side 2 * rippleRadius, centered, where
        // -1 is RelativeLayout's TRUE.
        rippleLayoutParams = new LayoutParams((int) (2 * rippleRadius), (int) (2 * rippleRadius));
        rippleLayoutParams.addRule(CENTER_IN_PARENT, -1);

        animatorSet = new AnimatorSet();//组合动画
        // Set on the AnimatorSet, this interpolator is passed to every child animator.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        animators = new ArrayList<Animator>();
        rippleViews = new ArrayList<>();
        // Each ripple gets three infinite animators (X scale, Y scale and alpha) with the same
        // delay of i * startDelayStep. The delay applies only before the first cycle, so ripple i
        // stays i steps behind ripple 0.
        for (int i = 0; i < rippleCount; i++) {
            RippleView rippleView = new RippleView(getContext());
            rippleView.setBackgroundResource(R.mipmap.bg_waiting_order_radar);
            addView(rippleView, rippleLayoutParams);
            rippleViews.add(rippleView);
            final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, scale);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleXAnimator.setStartDelay(i * startDelayStep);
            scaleXAnimator.setDuration(duration);
            animators.add(scaleXAnimator);
            final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, scale);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setStartDelay(i * startDelayStep);
            scaleYAnimator.setDuration(duration);
            animators.add(scaleYAnimator);
            final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, "Alpha", 1.0f, 0f);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(i * startDelayStep);
            alphaAnimator.setDuration(duration);
            animators.add(alphaAnimator);
        }
        animatorSet.playTogether(animators);
    }


    public void startAnimation() {
        // Repeat calls while running are ignored.
        if (!isRunning() && rippleViews != null) {
            for (RippleView rippleView : rippleViews) {
                rippleView.setVisibility(VISIBLE);
            }
            animatorSet.start();
            running = true;
        }
    }

    public void setRippleRadius(float rippleRadius) {
        this.rippleRadius = rippleRadius;
        // Runs setupAnimations again so newly added ripple views use the new size.
        setupAnimations();
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running && animatorSet != null && !animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animatorSet != null) {
            // Cancelling stops the infinite animators while off the window; running stays true so
            // the set restarts on reattach.
            animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The ripple's look comes entirely from the background image set in setupAnimations. Each
     * ripple starts invisible, so nothing shows until startAnimation.
     */
    private class RippleView extends View {

        public RippleView(Context context) {
            super(context);
            this.setVisibility(INVISIBLE);

        }


        @Override
        protected void onDraw(Canvas canvas) {
            int radius = Math.min(getWidth(), getHeight()) / 2;

        }

    }
}
