/*
 * Binds the holder's single search-text view by id through ButterKnife's Finder, failing if the
 * layout lacks that view, and nulls it on unbind.
 */
package com.elnedex.yuebaobao.ui.adapter;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class HomeIdHistoryAdapter$ViewHolder$$ViewBinder<T extends HomeIdHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvSearch = finder.castView(finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch'"), R.id.tv_search, "field 'mTvSearch'");
    }

    @Override
    public void unbind(T target) {
        target.mTvSearch = null;
    }
}
