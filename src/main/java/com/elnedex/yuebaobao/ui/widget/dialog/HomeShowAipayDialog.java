/*
 * Full-screen promotional dialog fragment with a pulsing start button and a heart image that rises
 * and fades, both looping until the view is destroyed. onCreateDialog supplies the fullscreen
 * dialog, onCreateView inflates dialog_home_alipay and binds the views, and onViewCreated starts
 * both animations and wires the button. onDestroyView cancels the animations and unbinds. Tapping
 * the button opens a skill-details screen through ActivityRouter with fixed arguments and closes
 * the dialog.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.ObjectAnimator;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;

public class HomeShowAipayDialog extends AppCompatDialogFragment {

    @Bind(R.id.btn_start)
    Button mBtnStart;
    @Bind(R.id.iv_heart)
    ImageView mIvHeart;

    /**
     * Kept so onDestroyView can cancel the endlessly repeating animations. Each is null before
     * onViewCreated and again after destruction.
     */
    private com.nineoldandroids.animation.AnimatorSet mHeartSet;
    private com.nineoldandroids.animation.AnimatorSet mButtonSet;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen);
        // Touching outside the content closes the dialog.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_home_alipay, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 按钮缩放动画
        animateButton();

        // 爱心浮动
        animateHeart();

        mBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openSkillDetails(getActivity(), "11002", "王者-陪玩");
                dismiss();
            }
        });

    }

    private void animateHeart() {
        // Repeat mode 1 is restart and repeat count -1 is infinite. Each 1600 ms cycle rises 220
        // px while fading out, then jumps back to opaque at translationY 0.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(mIvHeart, "alpha", 1, 0);
        alphaAnim.setRepeatMode(1);
        alphaAnim.setRepeatCount(-1);
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(mIvHeart, "translationY", 0, -220);
        translationAnim.setRepeatMode(1);
        translationAnim.setRepeatCount(-1);
        com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();
        set.playTogether(alphaAnim, translationAnim);
        set.setDuration(1600);
        set.start();
        mHeartSet = set;
    }

    private void animateButton() {
        // Scales the button up to 1.2 and back within each 1200 ms cycle, restarting forever. The
        // set's duration is applied to both child animators.
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(mBtnStart, "scaleX", 1, 1.2f, 1);
        scaleX1.setRepeatMode(1);
        scaleX1.setRepeatCount(-1);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(mBtnStart, "scaleY", 1, 1.2f, 1);
        scaleY1.setRepeatMode(1);
        scaleY1.setRepeatCount(-1);
        com.nineoldandroids.animation.AnimatorSet set1 = new com.nineoldandroids.animation.AnimatorSet();
        set1.playTogether(scaleX1, scaleY1);
        set1.setDuration(1200);
        set1.start();
        mButtonSet = set1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops the infinite animators from running on views that have left the screen.
        // The views are cleared before ButterKnife.unbind because unbind sets mBtnStart and
        // mIvHeart to null.
        if (mButtonSet != null) {
            mButtonSet.cancel();
            mButtonSet = null;
        }
        if (mHeartSet != null) {
            mHeartSet.cancel();
            mHeartSet = null;
        }
        mBtnStart.clearAnimation();
        mIvHeart.clearAnimation();
        ButterKnife.unbind(this);
    }
}
