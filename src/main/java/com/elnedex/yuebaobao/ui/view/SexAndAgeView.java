/*
 * Shows an age on a badge coloured by sex. The constructor fixes the look: centred white text with
 * a 2dp gap after the icon. setSexAndAge picks the icon and background for the given sex code,
 * then writes the age as text.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.ViewUtils;

/**
 * 性别年龄标签: the age as white text beside a sex icon, on a blue (male) or pink (female) badge.
 * Visibility is left to the caller.
 */
public class SexAndAgeView extends TextView {

    public SexAndAgeView(Context context) {
        this(context, null);
    }

    public SexAndAgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SexAndAgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setCompoundDrawablePadding(ViewUtils.dipToPx(context, 2));
    }

    /**
     * sex "1" is male and "2" female; any other value shows the age alone, without icon or badge.
     */
    public void setSexAndAge(String sex, int age) {
        // 0 means no resource, so an unknown code clears the icon and background left by an
        // earlier call. This matters when one view is filled again with different data.
        int icon = 0;
        int background = 0;
        if (TextUtils.equals(sex, "1")) {
            icon = R.mipmap.view_ic_sex_male;
            background = R.drawable.view_sex_age_bg_male;
        } else if (TextUtils.equals(sex, "2")) {
            icon = R.mipmap.view_ic_sex_female;
            background = R.drawable.view_sex_age_bg_female;
        }
        // The icon goes in the left slot at its own intrinsic size; the other three slots are
        // cleared.
        setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        setBackgroundResource(background);
        // The age is shown as a bare number, e.g. 23 becomes "23". There is no range check, so a
        // negative value shows as given.
        setText(String.valueOf(age));
    }
}
