/*
 * Connects a GiftAnimDialogVip4 to its layout. bind finds the animation_view and rl_root views in
 * source and stores them in mAnimationView and mRlRoot, and unbind clears both fields.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.elnedex.yuebaobao.R;

public class GiftAnimDialogVip4$$ViewBinder<T extends GiftAnimDialogVip4> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup fails when its id is absent, and the quoted field text goes into the
     * error message, so a layout missing either view stops binding at once.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.animation_view, "field 'mAnimationView'");
        target.mAnimationView = finder.castView(view, R.id.animation_view, "field 'mAnimationView'");
        view = finder.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'");
        target.mRlRoot = finder.castView(view, R.id.rl_root, "field 'mRlRoot'");
    }

    /**
     * Nulls both view fields so the dialog no longer holds views from the bound layout.
     */
    @Override
    public void unbind(T target) {
        target.mAnimationView = null;
        target.mRlRoot = null;
    }
}
