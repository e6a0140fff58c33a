/*
 * Base for gift dialogs that play one Lottie animation from a raw resource and then close
 * themselves. The subclass supplies the resource and initView loads it into the bound Lottie view.
 * initData hooks the end of playback to a fade of the root, and dismiss follows the fade.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.annotation.RawRes;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.airbnb.lottie.LottieAnimationView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.elnedex.yuebaobao.R;

/**
 * Full-screen gift animation that closes itself, shared by the gift dialogs that differ only in
 * their Lottie animation (a raw resource). The animation plays once; when it ends, the root fades
 * from 1 to 0 in 600 ms and the dialog dismisses, so a dismiss listener sees the whole show.
 */
public abstract class BaseGiftAnimDialog extends BaseFullscreenDialog {

    /**
     * Package-private so that the generated binder can assign them.
     */
    @Bind(R.id.animation_view)
    LottieAnimationView mAnimationView;
    @Bind(R.id.rl_root)
    RelativeLayout mRlRoot;

    public BaseGiftAnimDialog(Context context) {
        super(context);
    }

    /**
     * The Lottie JSON this gift plays.
     */
    @RawRes
    protected abstract int getAnimationRes();

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gift_anim;
    }

    @Override
    protected void initView() {
        mAnimationView.setAnimation(getAnimationRes());
    }

    @Override
    protected void initData() {
        // Registered before playAnimation so that the end of playback is never missed.
        mAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fadeOutAndDismiss();
            }
        });
        mAnimationView.playAnimation();
    }

    private void fadeOutAndDismiss() {
        // Uses the nineoldandroids animator, so its listener type differs from the
        // android.animation listener used for Lottie above.
        ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(mRlRoot, "alpha", 1f, 0f);
        fadeOutAnim.setDuration(600L);
        fadeOutAnim.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                // Dismissed only once the root is fully transparent.
                dismiss();
            }
        });
        fadeOutAnim.start();
    }
}
