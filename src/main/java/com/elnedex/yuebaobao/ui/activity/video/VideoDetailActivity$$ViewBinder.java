/*
 * Wires VideoDetailActivity's title bar, comment list and comment box to their views by id, and
 * sends taps on btn_send to onSendClick. bind finds each view in source, fails with an error
 * naming the field or method when the id is missing, and casts it into the target field. unbind
 * nulls those fields again so the activity stops holding the views. The send listener is
 * debouncing, so taps in quick succession are collapsed.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = (View) finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        view = (View) finder.findRequiredView(source, R.id.et_comment, "field 'mEtComment'");
        target.mEtComment = finder.castView(view, R.id.et_comment, "field 'mEtComment'");
        // The send button is looked up only to attach its listener; no field keeps it, so unbind
        // has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.btn_send, "method 'onSendClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mRv = null;
        target.mEtComment = null;
    }
}
