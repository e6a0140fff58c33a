/*
 * Connects a HomeShowAipayDialog to its layout. bind stores the btn_start button and the iv_heart
 * image, failing with the quoted field text if either id is missing or has the wrong type. unbind
 * nulls both fields.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class HomeShowAipayDialog$$ViewBinder<T extends HomeShowAipayDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_start, "field 'mBtnStart'");
        target.mBtnStart = finder.castView(view, R.id.btn_start, "field 'mBtnStart'");
        view = finder.findRequiredView(source, R.id.iv_heart, "field 'mIvHeart'");
        target.mIvHeart = finder.castView(view, R.id.iv_heart, "field 'mIvHeart'");
    }

    /**
     * Called from the fragment's onDestroyView. Once it runs, mBtnStart and mIvHeart are null.
     */
    @Override
    public void unbind(T target) {
        target.mBtnStart = null;
        target.mIvHeart = null;
    }
}
