/*
 * Attaches EvaluateAddActivity's eight view fields to its layout and sends submit-button clicks to
 * onClick; unbind clears the fields again. Every lookup is required, so a missing id or a view of
 * the wrong type fails during bind rather than later.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class EvaluateAddActivity$$ViewBinder<T extends EvaluateAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines finds a view by id and then casts it into its field, reusing the one
        // local view variable.
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
        target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
        view = finder.findRequiredView(source, R.id.tv_service, "field 'mTvService'");
        target.mTvService = finder.castView(view, R.id.tv_service, "field 'mTvService'");
        view = finder.findRequiredView(source, R.id.rb_score, "field 'mRbScore'");
        target.mRbScore = finder.castView(view, R.id.rb_score, "field 'mRbScore'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
        target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
        view = finder.findRequiredView(source, R.id.cb_anonymous, "field 'mCbAnonymous'");
        target.mCbAnonymous = finder.castView(view, R.id.cb_anonymous, "field 'mCbAnonymous'");
        // The submit button is both stored and clickable, since the activity disables it while a
        // request runs.
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
        // The debouncing listener ignores a tap that arrives before the previous click is
        // dispatched, so a quick double tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mIvHeadView = null;
        target.mTvNickName = null;
        target.mTvService = null;
        target.mRbScore = null;
        target.mEtContent = null;
        target.mCbAnonymous = null;
        target.mBtnSubmit = null;
    }
}
