/*
 * Forwards back-key releases to an optional listener from onKeyPreIme, which runs before the input
 * method handles the key. The event still goes to super afterwards, so the keyboard closes as
 * usual and the listener only observes it.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/**
 * EditText that reports the back key pressed while the soft keyboard is up, before the keyboard
 * consumes it.
 */
public class EventEditText extends EditText {
    private BackListener backListener;

    public EventEditText(Context context) {
        super(context);
    }

    public EventEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP triggers the callback, so one press gives one call instead of one for
        // down and one for up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && backListener != null) {
            backListener.onBack(this);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface BackListener {
        void onBack(TextView textView);
    }
}
