/*
 * Full-screen dialog that plays the Lottie animation from dialog_gift_birthday_6, then fades the
 * root layout out over 600 ms and dismisses itself. initData registers an end listener on
 * mAnimationView. That listener calls fadeOutAndDismiss, which animates mRlRoot's alpha and calls
 * dismiss from the fade's own end callback. Both views must already be bound when initData runs,
 * because it uses mAnimationView directly.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.animation.Animator;
import android.content.Context;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.airbnb.lottie.LottieAnimationView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.elnedex.yuebaobao.R;

public class GiftAnimDialogBirthday6 extends BaseFullscreenDialog {

    /**
     * Bound to animation_view; its end event is what starts the fade-out.
     */
    @Bind(R.id.animation_view)
    LottieAnimationView mAnimationView;
    /**
     * Root layout bound to rl_root, whose alpha goes from 1 to 0 before the dialog closes.
     */
    @Bind(R.id.rl_root)
    RelativeLayout mRlRoot;

    public GiftAnimDialogBirthday6(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gift_birthday_6;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The listener uses the platform Animator interface that Lottie's view reports through,
        // while the fade below uses the nineoldandroids types. If the Lottie animation is set to
        // repeat forever, its end event never comes and the dialog stays open.
        mAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                fadeOutAndDismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * dismiss() runs inside the onAnimationEnd callback rather than right away, so the dialog stays open until
     * that callback fires on mRlRoot's "alpha" animation.
     */
    private void fadeOutAndDismiss() {
        // The property is addressed by the name "alpha", so the dialog closes about 600 ms after
        // the Lottie animation ends.
        ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(mRlRoot, "alpha", 1f, 0f);
        fadeOutAnim.setDuration(600L);
        fadeOutAnim.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

            }
        });
        fadeOutAnim.start();
    }
}
