/*
 * Adds one tint view to the activity's decor view when constructed, then lets the screen show it
 * and set its colour. The view starts hidden, so setStatusBarTintEnabled(true) must be called
 * before any colour appears. Each instance adds its own view, so constructing two for one activity
 * stacks two views.
 */
package com.elnedex.yuebaobao.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the status bar on a window made translucent (FLAG_TRANSLUCENT_STATUS, API 19-22), where
 * the system draws no colour of its own: a view of the status bar's height is laid over the top of
 * the window's decor view.
 */
public class StatusBarHelper {

    private final View tintView;

    public StatusBarHelper(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        tintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.getStatusBarHeight(activity));
        params.gravity = Gravity.TOP;
        tintView.setVisibility(View.GONE);
        // An activity's decor view is a FrameLayout, so FrameLayout params with Gravity.TOP pin
        // the view to the top edge over the content.
        decorView.addView(tintView, params);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int colorRes) {
        // colorRes is a colour resource id, looked up through the view's own resources; it is not
        // an ARGB value.
        tintView.setBackgroundColor(tintView.getResources().getColor(colorRes));
    }
}
