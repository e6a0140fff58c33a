/*
 * A CircleView that adds no drawing or state of its own; its constructors only pass their
 * arguments on to CircleView. It also declares the TimerChangeListener callback, which receives a
 * finished recording's file path and its length in seconds.
 */
package com.elnedex.yuebaobao.ui.activity.attestation;

import android.content.Context;
import android.util.AttributeSet;

import com.elnedex.yuebaobao.ui.view.voice.CircleView;

/**
 * The recording timer circle of the skill attestation voice prompt. Its TimerChangeListener is
 * what PromptDialog hands a finished recording to.
 */
public class CircleTimerView extends CircleView {

    public CircleTimerView(Context context) {
        super(context);
    }

    public CircleTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface TimerChangeListener {
        /**
         * A recording was accepted: its file path and its length in seconds.
         */
        void onComplete(String audioPath, int length);
    }
}
