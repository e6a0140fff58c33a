/*
 * Adds two things to LineView: a status tag shown in statusView and a switch for the arrow.
 * updateStatus acts on the row passed in rather than on this one, so it can be called on any row
 * to update another.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Profile edit row: label, value and arrow, plus a review tag for values that need approval.
 */
public class LineViewProfile extends LineView {

    public LineViewProfile(Context context) {
        this(context, null);
    }

    public LineViewProfile(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineViewProfile(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Review status of view's value: "3" tags it 审核中 (under review), "2" 未通过 (rejected); any
     * other status removes the tag.
     */
    public void updateStatus(String status, LineViewProfile view) {
        // TextUtils.equals accepts null, so a null status falls through to the last branch and
        // removes the tag.
        if (TextUtils.equals(status, "3")) {
            view.statusView.setText("审核中");
            view.statusView.setVisibility(VISIBLE);
        } else if (TextUtils.equals(status, "2")) {
            view.statusView.setText("未通过");
            view.statusView.setVisibility(VISIBLE);
        } else {
            view.statusView.setVisibility(GONE);
        }
    }

    public void setArrowVisible(boolean visible) {
        arrowView.setVisibility(visible ? VISIBLE : GONE);
    }
}
