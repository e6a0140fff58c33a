/*
 * A PopupWindow whose only content is one heart image. Each showAtLocation call builds and starts
 * a new animation on that image, and the end of the animation closes the window. The window's size
 * follows the drawable, because width and height wrap their content.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.elnedex.yuebaobao.R;

/**
 * 点赞动画: a heart that pops up where it is shown (scales 0.3 -> 1.2 -> 1 in 400 ms), stays a
 * moment, fades out in 400 ms and closes itself. It takes no touches.
 */
public class VideoHeartAnimPop extends PopupWindow {

    private final ImageView heartView;

    public VideoHeartAnimPop(Context context) {
        super(context);
        heartView = new ImageView(context);
        heartView.setImageResource(R.drawable.widget_ic_video_heart);
        setContentView(heartView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Because the window is not touchable, taps pass through to whatever lies beneath it while
        // the heart plays.
        setTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Timeline: scale from 0 to 400 ms; the fade waits 300 ms after that, so it runs from 700
        // to 1100 ms.
        AnimatorSet popIn = new AnimatorSet();
        popIn.playTogether(ObjectAnimator.ofFloat(heartView, "scaleX", 0.3f, 1.2f, 1f),
                ObjectAnimator.ofFloat(heartView, "scaleY", 0.3f, 1.2f, 1f));
        popIn.setDuration(400L);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(heartView, "alpha", 1f, 0f);
        fadeOut.setDuration(400L);
        fadeOut.setStartDelay(300L);
        AnimatorSet all = new AnimatorSet();
        all.playSequentially(popIn, fadeOut);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The owner may already have closed the window while the animation ran, so dismiss
                // is called only while it is still showing.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        all.start();
    }
}
