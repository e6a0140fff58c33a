/*
 * Connects the fields of a SignGetScorePopWindow to the views in a given source. bind looks up
 * four required views by ID and casts each into the matching field. unbind nulls the same four
 * fields so they no longer hold onto the views.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RichTextView;

public class SignGetScorePopWindow$$ViewBinder<T extends SignGetScorePopWindow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the ID is missing from the source. The string only names the
        // field in that failure message.
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
        target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
        target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
        view = finder.findRequiredView(source, R.id.tv_describe, "field 'mTvDescribe'");
        target.mTvDescribe = finder.castView(view, R.id.tv_describe, "field 'mTvDescribe'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
        target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    }

    @Override
    public void unbind(T target) {
        // After this runs, any use of these fields before the next bind would hit null.
        target.mIvBg = null;
        target.mTvScore = null;
        target.mTvDescribe = null;
        target.mIvClose = null;
    }
}
