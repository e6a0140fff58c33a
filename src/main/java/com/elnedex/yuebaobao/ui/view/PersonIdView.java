/*
 * Shows a user id as "ID: <id>", with a color and icon chosen from an auth level string, and
 * copies the raw id to the clipboard on a long press. setPersonId binds with level "0", which
 * falls through to the hidden default.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ViewUtils;

public class PersonIdView extends ImageTextView {

    private int from = 0;

    public PersonIdView(Context context) {
        super(context);
    }

    public PersonIdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonIdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setPersonId(String userId) {
        bindId(userId, "0", 0);
    }

    /**
     * Levels "2" to "4" pick the level_1 to level_3 color and icon. Level "1" keeps the colorres
     * argument and uses drawable 0. Any other value, null included, hides the view and uses the
     * item title color.
     */
    public void bindId(final String userId, String authLevel, int colorres) {
        String personIdStr = "ID: " + userId;
        int drawableres = 0;
        setVisibility(View.VISIBLE);
        if (TextUtils.equals(authLevel, "1")) {
            // level 1 keeps the given color and no icon
        } else if (TextUtils.equals(authLevel, "2")) {
            colorres = R.color.person_id_level_1;
            drawableres = R.mipmap.icon_id_level_1;
        } else if (TextUtils.equals(authLevel, "3")) {
            colorres = R.color.person_id_level_2;
            drawableres = R.mipmap.icon_id_level_2;
        } else if (TextUtils.equals(authLevel, "4")) {
            colorres = R.color.person_id_level_3;
            drawableres = R.mipmap.icon_id_level_3;
        } else {
            setVisibility(GONE);
            drawableres = 1;
            colorres = R.color.item_title_text_color;
        }


        setText(personIdStr);
        setImagePosition(3);
        setImageMargin(getResources().getDimensionPixelSize(R.dimen.view_base_margin_half));
        setImage(drawableres);
        setTextColor(getResources().getColor(colorres));


        // Copies userId without the "ID: " prefix and returns false, so the long press is not
        // consumed.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ViewUtils.copyToClipboard(getContext(), userId);
                EventTracker.track(activity, "IDCopy");
                return false;
            }
        });

    }

    public void setIdTextColor(int colorId) {


    }

    /**
     * The int overload forwards to TextView's float setTextSize, which reads the value as sp.
     */
    public void setTextSize(int size) {
        setTextSize((float) size);
    }
}
