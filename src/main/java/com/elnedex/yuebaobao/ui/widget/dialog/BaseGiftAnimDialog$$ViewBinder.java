/*
 * Finds the Lottie view and the root layout in source and assigns them to the dialog's fields;
 * unbind clears both.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

/**
 * Binds the two views of dialog_gift_anim for every BaseGiftAnimDialog subclass (ButterKnife falls
 * back to the superclass binder).
 */
public class BaseGiftAnimDialog$$ViewBinder<T extends BaseGiftAnimDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the id is absent, and castView does
        // the same when the view's type doesn't fit the field.
        view = finder.findRequiredView(source, R.id.animation_view, "field 'mAnimationView'");
        target.mAnimationView = finder.castView(view, R.id.animation_view, "field 'mAnimationView'");
        view = finder.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'");
        target.mRlRoot = finder.castView(view, R.id.rl_root, "field 'mRlRoot'");
    }

    @Override
    public void unbind(T target) {
        target.mAnimationView = null;
        target.mRlRoot = null;
    }
}
