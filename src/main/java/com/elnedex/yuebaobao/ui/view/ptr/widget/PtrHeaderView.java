/*
 * Header that changes its spinner and text as the PtrFrame reports the pull. The usual order of
 * calls is position changes while dragging, then refresh begin, refresh complete, and reset once
 * the header has slid away.
 */
package com.elnedex.yuebaobao.ui.view.ptr.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ptr.PtrFrame;
import com.elnedex.yuebaobao.util.ViewUtils;

/**
 * Standard pull-to-refresh header: a line of text telling the user to pull or release, and a
 * spinner beside it while refreshing.
 */
public class PtrHeaderView extends LinearLayout implements PtrFrame.PtrUIHandler {
    private final ProgressBar progressBar;
    private final TextView textView;

    public PtrHeaderView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = ViewUtils.dipToPx(context, 15);
        setPadding(0, padding, 0, padding);
        // A small spinner, hidden until a refresh begins.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The gap between spinner and text is half the 15 dp padding.
        params.rightMargin = padding / 2;
        addView(progressBar, params);
        textView = new TextView(context);
        textView.setTextColor(getResources().getColor(R.color.item_content_text_color));
        textView.setTextSize(13);
        textView.setText("下拉刷新");
        addView(textView);
    }

    @Override
    public void onUIReset(PtrFrame frame) {
        progressBar.setVisibility(GONE);
        textView.setText("下拉刷新");
    }

    @Override
    public void onUIPositionChange(PtrFrame frame, boolean overThreshold) {
        // The text changes on the frame's threshold check, offset >= header height.
        textView.setText(overThreshold ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrame frame) {
        progressBar.setVisibility(VISIBLE);
        textView.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrame frame) {
        // The finished text stays while the header slides away; onUIReset brings back the pull
        // text when it reaches 0.
        progressBar.setVisibility(View.GONE);
        textView.setText("刷新完成");
    }
}
