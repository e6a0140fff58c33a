/*
 * Keeps two image names and two views. setImages and every flip load the names into the views
 * through the image loader at SIZE_100, and a flip first swaps the names so each view shows the
 * other's picture. setViews must come before setImages, start or reset, because these use the
 * views without a null check.
 */
package com.elnedex.yuebaobao.util;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.elnedex.yuebaobao.constant.ImageSize;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows the heads of the two latest dynamics on the discover tab and, while started, lets the two
 * image views swap their pictures every FLIP_MILLIS with a flip.
 */
public class DynamicFlipper {

    private static final long FLIP_MILLIS = 3000;
    private static final long FLIP_ANIM_MILLIS = 400;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            flip();
            // flipTask reposts itself, so once started it repeats every FLIP_MILLIS until stop
            // removes it.
            handler.postDelayed(this, FLIP_MILLIS);
        }
    };

    private ImageView topView;
    private ImageView bottomView;
    private String topImage;
    private String bottomImage;

    public void setViews(ImageView topView, ImageView bottomView) {
        this.topView = topView;
        this.bottomView = bottomView;
    }

    /** Head image names (or URLs) of the two dynamics; shown at once. */
    public void setImages(String topImage, String bottomImage) {
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        display();
    }

    public void start() {
        // Removing first means start called twice still gives one chain, one flip per 3000 ms, and
        // restarts the wait.
        handler.removeCallbacks(flipTask);
        handler.postDelayed(flipTask, FLIP_MILLIS);
    }

    public void stop() {
        handler.removeCallbacks(flipTask);
    }

    /** Stops and ends a flip in progress. */
    public void reset() {
        stop();
        // clearAnimation ends a running turn, so both views are back at full width at once.
        topView.clearAnimation();
        bottomView.clearAnimation();
    }

    private void flip() {
        // Swap: top "a" and bottom "b" become top "b" and bottom "a".
        String image = topImage;
        topImage = bottomImage;
        bottomImage = image;
        display();
        animate(topView);
        animate(bottomView);
    }

    private void display() {
        ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(topImage, ImageSize.SIZE_100), topView);
        ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(bottomImage, ImageSize.SIZE_100), bottomView);
    }

    private static void animate(ImageView view) {
        // X scales from 0 to 1 around the centre while Y stays at 1, so the picture grows from a
        // vertical line to full width over FLIP_ANIM_MILLIS, which looks like a card turning.
        ScaleAnimation turn = new ScaleAnimation(0f, 1f, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(FLIP_ANIM_MILLIS);
        view.startAnimation(turn);
    }
}
