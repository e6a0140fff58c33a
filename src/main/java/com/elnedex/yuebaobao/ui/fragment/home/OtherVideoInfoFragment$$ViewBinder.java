/*
 * Finds rv and tv_empty_text in the source and casts them into the videos tab's mRv and
 * mTvEmptyText. Both ids are required. unbind nulls both fields.
 */
package com.elnedex.yuebaobao.ui.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class OtherVideoInfoFragment$$ViewBinder<T extends OtherVideoInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookup result is kept in view and then cast into the field.
        view = (View) finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        view = (View) finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'");
        target.mTvEmptyText = finder.castView(view, R.id.tv_empty_text, "field 'mTvEmptyText'");
    }

    @Override
    public void unbind(T target) {
        target.mRv = null;
        target.mTvEmptyText = null;
    }
}
