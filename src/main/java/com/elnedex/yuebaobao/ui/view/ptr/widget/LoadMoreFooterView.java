/*
 * A footer row for lists that shows a turning loading icon and a line of text. The LoadMoreView
 * calls switch it between loading and error. showLoading and hideLoading set only the icon's
 * visibility and the text. The turning is started separately by startAnimation and stopped by
 * hideLoading.
 */
package com.elnedex.yuebaobao.ui.view.ptr.widget;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.widget.LoadMoreView;
import com.elnedex.yuebaobao.util.ViewUtils;

/**
 * Standard load-more footer of the lists: a turning loading mark with 正在加载 while a page loads,
 * 没有更多了 in its error state. It spans the whole row, also in staggered grids.
 */
public class LoadMoreFooterView extends LinearLayout implements LoadMoreView {
    private final ImageView loadingView;
    private final TextView textView;

    public LoadMoreFooterView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = ViewUtils.dipToPx(context, 12);
        setPadding(0, padding, 0, padding);
        // These params are valid for any RecyclerView layout manager; the full-span flag only
        // matters in a staggered grid, where the footer then takes the whole row.
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setFullSpan(true);
        setLayoutParams(params);
        loadingView = new ImageView(context);
        loadingView.setImageResource(R.mipmap.view_ic_loading);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The gap between icon and text is half the 12 dp padding, i.e. 6 dp.
        iconParams.rightMargin = padding / 2;
        addView(loadingView, iconParams);
        textView = new TextView(context);
        textView.setTextColor(getResources().getColor(R.color.item_content_text_color));
        textView.setTextSize(13);
        addView(textView);
        // A new footer starts in the loading state, with the icon shown but not turning.
        showLoading();
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        textView.setText("正在加载...");
    }

    @Override
    public void startAnimation() {
        // Turns around the icon's own center.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // One turn every 800 ms, repeated without end and at a steady speed, until hideLoading
        // clears it.
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        loadingView.startAnimation(rotate);
    }

    @Override
    public void hideLoading() {
        // Cleared before hiding, so the endless animation does not keep going on a hidden view.
        loadingView.clearAnimation();
        loadingView.setVisibility(GONE);
    }

    @Override
    public void setErrorState(boolean error) {
        if (error) {
            hideLoading();
            textView.setText("没有更多了");
        } else {
            // Leaving the error state shows the icon and text again, but the turning waits for
            // another startAnimation call.
            showLoading();
        }
    }
}
