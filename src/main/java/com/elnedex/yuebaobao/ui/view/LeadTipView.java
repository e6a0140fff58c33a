/*
 * Styles a plain TextView entirely in code. It gets 10 dp padding at the sides and half that at
 * top and bottom, a single line centred vertically, a tinted background, theme-coloured text, and
 * the close mark as a right compound drawable at its intrinsic size. Nothing here reacts to taps;
 * hiding the bar is left to the page.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.ViewUtils;

/**
 * 引导提示条: a one-line hint (its android:text) on a tinted bar with a close mark at the end. The
 * page hides it once the hint is acted on or dismissed.
 */
public class LeadTipView extends TextView {

    public LeadTipView(Context context) {
        this(context, null);
    }

    public LeadTipView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LeadTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = ViewUtils.dipToPx(context, 10);
        setPadding(padding, padding / 2, padding, padding / 2);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine(true);
        setBackgroundResource(R.color.view_lead_tip_bg);
        setTextColor(getResources().getColor(R.color.app_theme_color));
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.view_ic_tip_close, 0);
    }
}
