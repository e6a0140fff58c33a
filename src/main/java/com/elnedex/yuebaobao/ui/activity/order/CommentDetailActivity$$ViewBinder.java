/*
 * Attaches CommentDetailActivity's view fields and its send-button click to the inflated layout.
 * bind looks up each id in source through the finder, casts the view to the field's type and
 * stores it on the target. unbind clears those fields again. Every lookup is required, so a
 * missing id fails during bind instead of leaving a null field for later.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class CommentDetailActivity$$ViewBinder<T extends CommentDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description, naming the field, when the id is
        // absent. castView then converts the view to the field's declared type and fails the same
        // way on a type mismatch.
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
        target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
        target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount'");
        target.mTvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'mTvCommentCount'");
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.et_comment, "field 'mEtComment'");
        target.mEtComment = finder.castView(view, R.id.et_comment, "field 'mEtComment'");
        // The send button is looked up only for its click and no field keeps it, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_send, "method 'onClick'");
        // The debouncing listener ignores a tap that arrives before the previous click has been
        // dispatched, so a quick double tap on send reaches onClick once.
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
        target.mTvScore = null;
        target.mTvContent = null;
        target.mTvCommentCount = null;
        target.mRv = null;
        target.mEtComment = null;
    }
}
