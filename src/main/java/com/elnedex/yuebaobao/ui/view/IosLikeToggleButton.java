/*
 * Draws a two-state switch from the single toggleOn flag: onDraw paints a pill-shaped track and a
 * knob whose centre sits half the height in from the left or right end. The click listener set in
 * the constructor sends taps through setChecked, which is also the public way in. Taps and code
 * therefore share the same check, redraw and callback.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.elnedex.yuebaobao.R;

/**
 * iOS style switch: a rounded track (theme colour when on, grey when off) with a white knob at the
 * matching end. A tap flips it; every change of state, by tap or by setChecked, is reported.
 */
public class IosLikeToggleButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean toggleOn;
    private OnCheckedChangeListener listener;

    public IosLikeToggleButton(Context context) {
        this(context, null);
    }

    public IosLikeToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IosLikeToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // Another setOnClickListener call on this view would replace this listener, and taps would
        // then stop toggling.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!toggleOn);
            }
        });
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    public void setChecked(boolean checked) {
        // Setting the current state again does nothing, so the listener hears only real changes,
        // and a listener that sets the state itself does not loop.
        if (toggleOn == checked) {
            return;
        }
        toggleOn = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        track.set(0, 0, w, h);
        paint.setColor(toggleOn ? getResources().getColor(R.color.app_theme_color) : 0xFFDDDDDD);
        // A corner radius of half the height turns both ends into semicircles.
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        // The knob leaves a margin of h/16 inside the track; for example, h = 32 gives a radius of
        // 14 and a gap of 2 px.
        float knobRadius = h / 2 - h / 16;
        paint.setColor(0xFFFFFFFF);
        // With w = 60 and h = 32, the knob's centre is at x = 44 when on and x = 16 when off.
        canvas.drawCircle(toggleOn ? w - h / 2 : h / 2, h / 2, knobRadius, paint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(IosLikeToggleButton button, boolean checked);
    }
}
