/*
 * Keeps a top-left to bottom-right two-colour gradient background moving through a palette of
 * resource colours. The constructor resolves the colours and paints phase 0. While the view is
 * attached, a repeating linear animator feeds a phase from 0 to the palette length into
 * applyPhase, which blends both gradient ends toward their next colours.
 */
package com.elnedex.yuebaobao.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.elnedex.yuebaobao.R;

/**
 * Background whose diagonal two-colour gradient keeps flowing through a palette: each colour
 * blends into the next over 3 seconds, and the cycle repeats while the view is attached.
 */
public class FlowingGradient extends View {

    private static final int[] PALETTE = {R.color.widget_flowing_gradient_1,
            R.color.widget_flowing_gradient_2, R.color.widget_flowing_gradient_3};
    private static final long STEP_DURATION = 3000L;

    private final int[] colors = new int[PALETTE.length];
    /**
     * applyPhase replaces the two empty colours in the constructor, before this becomes the
     * background.
     */
    private final GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[2]);
    private ValueAnimator animator;

    public FlowingGradient(Context context) {
        this(context, null);
    }

    public FlowingGradient(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowingGradient(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 0; i < PALETTE.length; i++) {
            colors[i] = ContextCompat.getColor(context, PALETTE[i]);
        }
        applyPhase(0f);
        setBackgroundDrawable(gradient);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With three colours, the phase runs from 0 to 3 over 9 seconds, one unit every 3 seconds.
        // Phase 3 gives the same colours as phase 0, so the repeat shows no jump. A new animator
        // is made on each attach.
        animator = ValueAnimator.ofFloat(0f, colors.length);
        animator.setDuration(STEP_DURATION * colors.length);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyPhase((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared after cancel so that a later attach starts a fresh animator.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * phase 1.5 puts the start halfway between colours 1 and 2 and the end halfway between 2 and 0.
     */
    private void applyPhase(float phase) {
        // The phase is never negative, so the cast floors it, and the modulo keeps indexes in
        // range, including at exactly n. Phase 2.5 with three colours puts the start halfway from
        // colour 2 to 0 and the end halfway from 0 to 1.
        int step = (int) phase;
        float fraction = phase - step;
        int n = colors.length;
        int start = ColorUtils.blendARGB(colors[step % n], colors[(step + 1) % n], fraction);
        int end = ColorUtils.blendARGB(colors[(step + 1) % n], colors[(step + 2) % n], fraction);
        gradient.setColors(new int[]{start, end});
    }
}
