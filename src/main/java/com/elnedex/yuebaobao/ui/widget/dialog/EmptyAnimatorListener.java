/*
 * Gives the nineoldandroids animator listener empty start, cancel and repeat callbacks, so
 * subclasses only need to implement onAnimationEnd.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import com.nineoldandroids.animation.Animator;

/**
 * 空动画监听
 */

public abstract class EmptyAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
        //空实现
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        //空实现
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        //空实现
    }
}
