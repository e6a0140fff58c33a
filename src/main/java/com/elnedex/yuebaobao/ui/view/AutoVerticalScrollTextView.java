/*
 * A TextSwitcher that cycles through a list of strings, sliding the old line out and the new one
 * in vertically with a camera-based Animation. The constructor reads size, timings, interpolator
 * and colour from XML. It then builds the two animations and, through setFactory, the TextViews
 * the switcher alternates between. scrollToNext advances a running index and sets the next string.
 * When the outgoing animation ends, the listener gets the index and, in mode 1, the next scroll is
 * posted after delayTime, so one call starts a loop that clearAnimation stops.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.BaseInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.elnedex.yuebaobao.R;

import java.util.List;

/**
 * 自动上下滚动播放文字.
 */
public class AutoVerticalScrollTextView extends TextSwitcher implements
        ViewSwitcher.ViewFactory {
    private Context context;
    /**
     * With 1 the text advances by itself after each animation; any other value leaves advancing to
     * explicit scrollToNext calls.
     */
    private int mode = 1;
    private int delayTime = 2000;
    /**
     * Keeps growing; the list position is taken from it modulo the list size.
     */
    private int index = 0;
    private int textSize = 15;
    private int textColor;
    private int animTime = 800;
    private String interpolatorName;
    private List<String> texts;
    private ScrollAnimation inAnimation;
    private ScrollAnimation outAnimation;
    public OnNextEndListener onNextEndListener;
    private Runnable scrollRunnable;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes are read by index in the styleable array: 0 delay, 1 animation time, 2 text
        // size, 3 interpolator name, 4 colour. The 280 ms defaults here replace the 2000 and 800
        // set on the fields.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoVerticalScrollTextView);
        textSize = array.getInteger(2, 15);
        animTime = array.getInteger(1, 280);
        delayTime = array.getInteger(0, 280);
        interpolatorName = array.getString(3);
        textColor = array.getColor(4, Color.WHITE);
        // Must come after the attribute reads, because the animations copy animTime when they are
        // built and setFactory creates the TextViews with the current textSize and textColor.
        initAnimations();
    }

    // 初始化动画
    private void initAnimations() {
        setFactory(this);
        inAnimation = createAnimation(true, true);
        outAnimation = createAnimation(false, true);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (onNextEndListener != null)
                    onNextEndListener.onNextEnd(index);
                if (mode == 1) {
                    scrollRunnable = new Runnable() {
                        @Override
                        public void run() {
                            scrollToNext();
                        }
                    };
                    // Only the latest runnable is kept in scrollRunnable, and that is the one
                    // clearAnimation removes.
                    postDelayed(scrollRunnable, delayTime);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    /**
     * texts must be set and hold at least one string, since its size is the divisor. With 3
     * strings, index runs 1, 2, 3, 4 and shows items 1, 2, 0, 1. resetAnimations first puts back
     * this view's own animations if they were replaced.
     */
    public void scrollToNext() {
        resetAnimations();
        index++;
        int tmpIndex = index % texts.size();
        String nextText = texts.get(tmpIndex);
        setText(nextText);
    }

    // 创建动画
    private ScrollAnimation createAnimation(boolean entering, boolean upward) {
        ScrollAnimation animation = new ScrollAnimation(entering, upward);
        // animTime is read only here, so setAnimTime after construction does not change the two
        // animations already built.
        animation.setDuration(animTime);
        animation.setFillAfter(true);
        BaseInterpolator interpolator = new AccelerateInterpolator();
        // An empty or unknown name falls back to the accelerate interpolator; only "Linear"
        // changes it.
        if (TextUtils.isEmpty(interpolatorName)) {
            interpolator = new AccelerateInterpolator();
        } else if (TextUtils.equals(interpolatorName, "Accelerate")) {
            interpolator = new AccelerateInterpolator();
        } else if (TextUtils.equals(interpolatorName, "Linear")) {
            interpolator = new LinearInterpolator();
        }
        animation.setInterpolator(interpolator);
        return animation;
    }


    /**
     * Moves a line by one view height over the animation: an entering line goes from offset
     * -height to 0 and a leaving line from 0 to +height, with isUpward flipping the sign.
     */
    class ScrollAnimation extends Animation {
        private final boolean isEntering;
        private final boolean isUpward;
        private Camera camera;
        private float startHeight;
        private float startWidth;

        public ScrollAnimation(boolean isEntering, boolean isUpward) {
            this.isEntering = isEntering;
            this.isUpward = isUpward;
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // getHeight and getWidth resolve to the enclosing switcher view, not to the initialize
            // arguments, and are captured once per initialize.
            startHeight = getHeight();
            startWidth = getWidth();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            float width = startWidth;
            float height = startHeight;
            Camera cam = camera;
            int direction = isUpward ? 1 : -1;
            Matrix matrix = transformation.getMatrix();
            cam.save();
            if (isEntering) {
                // With height 40 and interpolatedTime 0.5, the entering line is at -20 and the
                // leaving one at +20, so both move by the same amount.
                cam.translate(0.0F, direction * startHeight * (interpolatedTime - 1.0F), 0.0F);
            } else {
                cam.translate(0.0F, direction * startHeight * interpolatedTime, 0.0F);
            }
            cam.getMatrix(matrix);
            cam.restore();
            // These two translations make the camera transform act around the point (width,
            // height) instead of the top-left origin.
            matrix.preTranslate(-width, -height);
            matrix.postTranslate(width, height);
        }
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        textView.setTextSize(textSize);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(textColor);
        return textView;
    }

    public void resetAnimations() {
        // Compares references and restores this view's own animations only where something else
        // has replaced them.
        if (getInAnimation() != inAnimation)
            setInAnimation(inAnimation);
        if (getOutAnimation() != outAnimation)
            setOutAnimation(outAnimation);
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setAnimTime(int animTime) {
        this.animTime = animTime;
    }

    public void setTextData(List<String> texts) {
        this.texts = texts;
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if (scrollRunnable != null)
            removeCallbacks(scrollRunnable);
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnNextEndListener(OnNextEndListener listener) {
        this.onNextEndListener = listener;
    }

    public interface OnNextEndListener {
        void onNextEnd(int index);
    }
}
