/*
 * Draws expanding ripple rings as a RelativeLayout holding count circle child views that grow and
 * fade in a loop. initAttrs reads the color, stroke width, radius, duration, count and scale from
 * XML, builds the shared Paint, and calls setupAnimators. setupAnimators adds the circles and one
 * AnimatorSet of staggered, endlessly repeating scale and alpha animators. start() shows the
 * circles and plays the set, stop() ends it, and scheduleStop() posts a delayed stop through a
 * Handler that a new start() can cancel. The running and pendingStop flags keep repeated calls
 * from restarting the animation or scheduling a second stop.
 */
package com.elnedex.yuebaobao.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.elnedex.yuebaobao.R;

import java.util.ArrayList;

/**
 * Ripple animated view
 */
public class RippleView extends RelativeLayout {

    private ArrayList<Animator> animators;      //动画集合，包含所有波纹的动画效果
    private int delay;                          //波纹延时
    private float radius;                       //波纹初始大小
    private int color;                          //波纹颜色
    private Paint paint;                        //画笔
    private int duration;                       //波纹效果时间
    private int count;                          //波纹效果数量
    private float strokeWidth;                  //波纹效果宽度
    private float scale;                        //波纹扩大最大倍数
    private AnimatorSet animatorSet;            //动画集合
    private LayoutParams layoutParams;        //波纹效果布局参数
    private int style;                          //波纹效果样式
    private boolean running = false;
    private ArrayList<CircleView2> circles;

    /**
     * Set while a delayed MSG_ID_STOP is queued; cleared when start() cancels it or when stop()
     * runs.
     */
    private boolean pendingStop= false;
    private static final int MSG_ID_STOP = 20002;

    /**
     * Bound to the Looper of the thread that creates the view; its only job is to turn MSG_ID_STOP
     * into a stop() call.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case MSG_ID_STOP:
                    stop();
                    break;
            }
        }
    };

    /**
     * This constructor skips initAttrs, so paint, circles and animatorSet stay null and start()
     * does nothing.
     */
    public RippleView(final Context context) {
        super(context);
    }

    public RippleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public RippleView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(final Context context, final AttributeSet attrs) {
        // In the layout editor no attributes are read and no animators are built.
        if (isInEditMode())
            return;
        if (attrs == null) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }

        // Attributes are read by position 0 to 6, with defaults where one is absent: white, 2400
        // ms, 3 rings and scale 1.2.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleView);

        color = typedArray.getColor(0, Color.WHITE);
        strokeWidth = (float) typedArray.getDimension(1, getResources().getDimension(R.dimen.rippleStrokeWidth));
        radius = typedArray.getDimension(2, getResources().getDimension(R.dimen.rippleRadius));
        duration = typedArray.getInt(3, 2400);
        count = typedArray.getInt(4, 3);
        scale = typedArray.getFloat(5, 1.2f);
        style = typedArray.getInt(6, 0);
        typedArray.recycle();

        // Spreads the rings evenly over one cycle: 2400 ms and 3 rings give 800 ms between ring
        // starts. A count of 0 throws ArithmeticException here.
        delay = duration / count;
        paint = new Paint();

        paint.setAntiAlias(true);
        style = 1;
        if (style == 0) {
            strokeWidth = 0;
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }
        paint.setColor(color);

        setupAnimators();       //设置各个动画
    }

    private void setupAnimators() {
        // Each circle is a centered square twice the radius wide, and scaling grows it up to scale
        // times that size; every circle shares this one params object.
        layoutParams = new LayoutParams((int) (radius * 2), (int) (radius * 2));//同时对宽和高设置
        layoutParams.addRule(CENTER_IN_PARENT, -1);//在父视图中居中
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());//波纹扩大的插值，先加速后减速
        animators = new ArrayList<Animator>();
        circles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            //指定数量每个添加一道视图动画
            final CircleView2 circleView = new CircleView2(getContext());//创建子视图
            addView(circleView, layoutParams);
            circles.add(circleView);

            final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(circleView, "ScaleX", 1.0f, scale);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);//无限重复
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);//动画结束后从头开始
            // Ring i starts i * delay ms after the set starts, for example 0, 800 and 1600 ms for
            // three rings, and then restarts straight after each cycle.
            scaleXAnimator.setStartDelay(i * delay);//延迟
            scaleXAnimator.setDuration(duration);//持续时间
            animators.add(scaleXAnimator);//横向放大动画
            final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(circleView, "ScaleY", 1.0f, scale);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setStartDelay(i * delay);
            scaleYAnimator.setDuration(duration);
            animators.add(scaleYAnimator);//纵向放大动画
            // Fading from opaque to transparent while growing makes each ring vanish at its
            // largest size.
            final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(circleView, "Alpha", 1.0f, 0f);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(i * delay);
            alphaAnimator.setDuration(duration);
            animators.add(alphaAnimator);//透明度渐变动画

        }
        // All animators start together, so the staggering comes only from their start delays.
        animatorSet.playTogether(animators);//一起播放
    }

    /**
     * If already running, a call only cancels a pending delayed stop, so the ripple keeps going
     * without restarting.
     */
    public synchronized void start() {
        if (!isRunning()) {
            if (circles != null) {
                running = true;
                for (final CircleView2 animatedView : circles)
                    animatedView.setVisibility(VISIBLE);
                animatorSet.start();
            }
        } else if (pendingStop) {
            handler.removeMessages(MSG_ID_STOP);
            pendingStop = false;
        }
    }

    /**
     * Stops after a fixed 2400 ms; a second call while a stop is already pending is ignored.
     */
    public synchronized void scheduleStop() {
        if (isRunning() && !pendingStop) {
            pendingStop = true;
            handler.sendEmptyMessageDelayed(MSG_ID_STOP, 2400L);
        }
    }

    /**
     * Ends the set at once and resets both flags, whether it is called directly or by the handler.
     */
    public void stop() {
        if (animatorSet != null && isRunning()) {
            animatorSet.end();
        }
        running = false;
        pendingStop = false;
    }

    public void setRippleRadius(float rippleRadius) {
        this.radius = rippleRadius;
        // The old circles and their animators give way to a fresh set, which takes over if running.
        if (animatorSet != null) {
            animatorSet.end();
            for (CircleView2 circle : circles) {
                removeView(circle);
            }
        }
        setupAnimators();//重新设置波纹动画
        // running is cleared first so that start() takes its not-running path and plays the new
        // set.
        if (isRunning()) {
            running = false;
            start();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void setRippleColor(int rippleColor) {
        // Only the paint changes; the circles use the new color the next time they are drawn.
        this.color = rippleColor;
        paint.setColor(rippleColor);
    }

    /**
     * One ring; it stays invisible until start() shows it.
     */
    private class CircleView2 extends View {
        public CircleView2(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Subtracting the stroke width keeps the ring inside the view: a 100 px square with a
            // 4 px stroke draws radius 46 around (50, 50).
            int radius = Math.min(getWidth(), getHeight()) / 2;
            //绘制动画圆
            canvas.drawCircle(radius, radius, radius - strokeWidth, paint);
        }


    }

}
