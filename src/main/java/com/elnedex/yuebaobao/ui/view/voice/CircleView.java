/*
 * Draws a circular 15-second recording timer and drives it with an RxJava one-second interval.
 * startRecording, stopRecording and reset move `state` among 0 (idle), 1 (running), 2 (finished)
 * and 3 (stopped) and change elapsedSeconds, then call invalidate. onDraw then paints a shadow
 * disc, a grey track with a red arc of 24 degrees per second, a dot at the arc's end and a white
 * center disc. Drawing also writes the seconds into the attached TextView, updates audioLength
 * and, once state reaches 2, tells the TimerListener a single time, so setSecondView must be
 * called before the first draw.
 */
package com.elnedex.yuebaobao.ui.view.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.elnedex.yuebaobao.util.ViewUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class CircleView extends View {

    private final static String TAG = CircleView.class.getSimpleName();
    private int margin;             // 间隔
    private int unit = 1;                   // 像素密度因子
    private int strokeWidth;        // 边界线宽度
    private Paint progressPaint;    // 进度画笔
    private Paint centerPaint;      // 中心圆画笔
    private Paint dotPaint;         // 指示图画笔
    private Paint dotBorderPaint;   // 指示图的边框画笔
    private Paint dotHaloPaint;     // 指示图的光晕画笔
    private Paint shadowPaint;
    private Subscription subscription;
    /**
     * Set once onRecordFinished has been sent for the current run; startRecording clears it.
     */
    private boolean finishNotified = false;
    private Context context;
    private TimerListener timerListener;
    /**
     * Counted up by the interval subscriber on the main thread; only reset() sets it back to zero,
     * so startRecording after stopRecording continues from the old count.
     */
    int elapsedSeconds = 0;//已经计时的秒数
    /**
     * Written in drawProgress and read in drawDot, so drawProgress must run first in onDraw for
     * the dot to sit at the arc's end.
     */
    float sweepAngle = 0;//已经完成的角度
    /**
     * Whole view area, refreshed on each size change; every center and radius below is taken from
     * it.
     */
    private Rect bounds = new Rect();
    private TextView secondView;
    /**
     * Copied from elapsedSeconds on every draw, so it holds the value shown at the last redraw
     * rather than a live count.
     */
    private int audioLength = 0;

    /**
     * 录音状态 0：初始状态，1：录音中，2：录音完成，3：录音中断
     */
    public int state = 0;

    public CircleView(Context context) {
        super(context);
        initPaints(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * Converts the fixed dp sizes to pixels for this display and builds all six paints; each
     * constructor calls it, so drawing never meets a null paint.
     */
    private void initPaints(Context context) {
        this.context = context;
        margin = ViewUtils.dipToPx(context, 10);
        strokeWidth = ViewUtils.dipToPx(context, 3);
        unit = ViewUtils.dipToPx(context, 1);

        progressPaint = new Paint();
        progressPaint.setColor(0xFFFF6B6B);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);

        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(0xFFFFFFFF);
        centerPaint.setStrokeWidth(unit);
        centerPaint.setStrokeCap(Paint.Cap.ROUND);
        centerPaint.setStrokeJoin(Paint.Join.ROUND);

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(0xFFFFE3E3);
        shadowPaint.setStrokeWidth(unit);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(0xFFFFFFFF);

        dotBorderPaint = new Paint();
        dotBorderPaint.setAntiAlias(true);
        dotBorderPaint.setStyle(Paint.Style.STROKE);
        dotBorderPaint.setColor(0xFFFF6B6B);
        dotBorderPaint.setStrokeWidth(unit);

        dotHaloPaint = new Paint();
        dotHaloPaint.setAntiAlias(true);
        dotHaloPaint.setStyle(Paint.Style.FILL);
        dotHaloPaint.setColor(0x99FF6B6B);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each shape covers the ones before it; the center disc is smaller than the track, so the
        // ring and dot stay visible around it.
        drawShadowCircle(canvas);
        drawProgress(canvas);
        drawDot(canvas);
        drawCenterCircle(canvas);
    }

    /**
     * 绘制阴影
     */
    private void drawShadowCircle(Canvas canvas) {
        //将控件设置为软件层以显示阴影
        shadowPaint.setShadowLayer(unit, 0, 0, 0xFFFFE3E3);
        // The shadow colour was set just above, so the disc itself is painted white and only its
        // blurred edge shows the pale pink.
        shadowPaint.setColor(0xFFFFFFFF);
        setLayerType(View.LAYER_TYPE_SOFTWARE, centerPaint);
        // Radius is half the width minus one unit, leaving room for the blur; only the width is
        // used, so the disc is sized by width even when the view is taller.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2 - unit, shadowPaint);
    }

    /**
     * 绘制进度
     */
    private void drawProgress(Canvas canvas) {
        // The track is inset margin+unit on every side, giving its stroke a center radius of
        // width/2 - margin - unit, the same radius drawDot uses.
        RectF rect = new RectF(margin + unit, margin + unit, bounds.width() - margin - unit, bounds.height() - margin - unit);
        progressPaint.setColor(0xFFE9E9EC);
        canvas.drawOval(rect, progressPaint);

        progressPaint.setColor(0xFFFF6B6B);
        int secondIndex = elapsedSeconds;
        audioLength = secondIndex;
        if (state == 1) {
            // Start angle 270 is the top of the oval and a positive sweep runs clockwise; 24
            // degrees per second means 15 seconds fill 360, e.g. 5 seconds gives a 120-degree arc.
            sweepAngle = 24 * elapsedSeconds;
            canvas.drawArc(rect, 270, sweepAngle, false, progressPaint);
            this.secondView.setText(" " + secondIndex + "''");
        }else if (state == 2 || state == 3) {
            sweepAngle = 24 * elapsedSeconds;
            canvas.drawArc(rect, 270, sweepAngle, false, progressPaint);
            this.secondView.setText(" " + secondIndex + "''");
            // This runs from drawing; the flag keeps the listener from being told again on later
            // redraws while state stays 2.
            if(state == 2 && !finishNotified && timerListener != null) {
                finishNotified = true;
                timerListener.onRecordFinished();
            }
        }else if (state == 0) {
            // A zero sweep draws nothing visible; sweepAngle itself is left as it was, which
            // reset() has already set to 0.
            canvas.drawArc(rect, 270, 0, false, progressPaint);
            this.secondView.setText(" 0''");
        }
    }

    /**
     * 绘制游标
     */
    private void drawDot(Canvas canvas) {
        // Subtracting 90 turns the angle so a sweep of 0 points at the top, matching the arc's
        // start; e.g. a sweep of 90 gives 0 radians and puts the dot at the right edge of the
        // track.
        float myAngle = (float) ((sweepAngle - 90) * Math.PI / 180);
        float x = (float) (bounds.width() / 2 + (bounds.width() / 2 - margin - unit) * Math.cos(myAngle));
        float y = (float) (bounds.height() / 2 + (bounds.height() / 2 - margin - unit) * Math.sin(myAngle));
        // Three concentric circles: a 6dp translucent halo, a 3dp red ring and a 2dp white core.
        canvas.drawCircle(x, y, ViewUtils.dipToPx(context, 6), dotHaloPaint);
        canvas.drawCircle(x, y, ViewUtils.dipToPx(context, 3), dotBorderPaint);
        canvas.drawCircle(x, y, ViewUtils.dipToPx(context, 2), dotPaint);
    }

    private void drawCenterCircle(Canvas canvas) {
        centerPaint.setShadowLayer(margin / 2, 0, 0, 0xFFFFE3E3);
        setLayerType(View.LAYER_TYPE_SOFTWARE, centerPaint);
        // Radius is width/2 - 2*margin - 2*unit; with unit 3 and margin 30 on a 300-pixel view it
        // is 84 against the track's 117, so the disc sits inside the ring.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2 - margin * 2 - unit * 2, centerPaint);
    }

    /**
     * 手动停止录音
     */
    public void stopRecording() {
        // State 3 keeps the arc at the seconds reached so far. The timer is cancelled whether or
        // not a listener is set.
        state = 3;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if(timerListener != null) {
            // The listener gets the seconds reached at the stop.
            timerListener.onSecondChanged(elapsedSeconds);
        }
    }

    /**
     * 开始录音
     */
    public void startRecording() {
        // A second call while running is ignored, so two intervals never count into the same
        // timer.
        if(state == 1) {
            return;
        }
        state = 1;
        finishNotified = false;
        // take(15) ends the stream after the 15th tick, and observeOn puts every callback on the
        // main thread, so fields and invalidate are touched only there. The Subscriber is raw, so
        // items arrive as Object and are cast to Long.
        subscription = Observable.interval(1L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).take(15).subscribe(new Subscriber() {
            @Override
            public void onNext(Object aLong) {
                this.onTick((Long) aLong);
            }

            public void onTick(Long aLong) {
                // Ticks are numbered 0 to 14: ticks 0 to 13 add one second each (14 in all) and
                // tick 14 adds nothing, because onCompleted follows it and adds the fifteenth, so
                // from zero the count reaches 15 and the arc 360 degrees.
                if (aLong < 14) {
                    state = 1;
                    elapsedSeconds++;
                    invalidate();
                }
            }

            @Override
            public void onCompleted() {
                // State 2 makes the next draw send onRecordFinished once.
                state = 2;
                elapsedSeconds++;
                invalidate();
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
        if (timerListener != null) {
            timerListener.onRecordStarted();
        }
    }

    /**
     * 重置状态
     */
    public void reset() {
        // Cancels a running timer so no later tick moves the count; finishNotified stays as it is
        // until the next startRecording.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        state = 0;
        elapsedSeconds = 0;
        sweepAngle = 0;
        invalidate();
    }

    public void setSecondView(TextView secondView) {
        this.secondView = secondView;
    }

    public void setTimerChangeListener(TimerListener timerListener) {
        this.timerListener = timerListener;
    }

    /**
     * 返回录音结束后的时长
     */
    public int getAudioLength() {
        return audioLength;
    }

    /**
     * onRecordStarted follows startRecording's subscribe, onSecondChanged comes from
     * stopRecording, and onRecordFinished comes from the first draw after the timer completes.
     */
    public interface TimerListener {
        void onSecondChanged(int seconds);
        void onRecordStarted();
        void onRecordFinished();
    }
}
