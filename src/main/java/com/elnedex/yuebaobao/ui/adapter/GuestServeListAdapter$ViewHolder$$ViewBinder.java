/*
 * Binds the three views of a guest-service row to the holder's fields through ButterKnife's
 * Finder, and clears them again on unbind; the holder constructor's ButterKnife.bind call leads
 * here.
 */
package com.elnedex.yuebaobao.ui.adapter;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class GuestServeListAdapter$ViewHolder$$ViewBinder<T extends GuestServeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if the layout has no view with this id, and castView casts the
        // view to the field's declared type; the quoted field name is used in those error
        // messages.
        target.mIvHeadView = finder.castView(finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'"), R.id.iv_head_view, "field 'mIvHeadView'");
        target.mTvNickName = finder.castView(finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'"), R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvDescribe = finder.castView(finder.findRequiredView(source, R.id.tv_describe, "field 'mTvDescribe'"), R.id.tv_describe, "field 'mTvDescribe'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.mIvHeadView = null;
        target.mTvNickName = null;
        target.mTvDescribe = null;
    }
}
