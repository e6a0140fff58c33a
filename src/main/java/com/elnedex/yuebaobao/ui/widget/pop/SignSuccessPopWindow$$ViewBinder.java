/*
 * Connects the fields of a SignSuccessPopWindow to the views in a given source. bind finds five
 * required views by ID and casts each into its field. unbind nulls all five.
 * SignSuccessPopWindow.dismiss triggers unbind through ButterKnife.unbind.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RichTextView;

public class SignSuccessPopWindow$$ViewBinder<T extends SignSuccessPopWindow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing ID makes findRequiredView fail. The quoted field name appears in that error.
        view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
        target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
        view = finder.findRequiredView(source, R.id.tv_describe, "field 'mTvDescribe'");
        target.mTvDescribe = finder.castView(view, R.id.tv_describe, "field 'mTvDescribe'");
        view = finder.findRequiredView(source, R.id.rl_sign_sunday, "field 'mRlSignSunday'");
        target.mRlSignSunday = finder.castView(view, R.id.rl_sign_sunday, "field 'mRlSignSunday'");
        view = finder.findRequiredView(source, R.id.tv_get_score, "field 'mTvGetScore'");
        target.mTvGetScore = finder.castView(view, R.id.tv_get_score, "field 'mTvGetScore'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
        target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    }

    @Override
    public void unbind(T target) {
        // This releases the views. The popup's fields are unusable until bind is called again.
        target.mTvScore = null;
        target.mTvDescribe = null;
        target.mRlSignSunday = null;
        target.mTvGetScore = null;
        target.mIvClose = null;
    }
}
