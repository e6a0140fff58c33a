/*
 * Binds the two views of the empty-list placeholder row into an EmptyViewHolder and clears them
 * again; the holder's constructor triggers bind through ButterKnife.bind, and unbind drops the
 * references.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChatRoomDetailsListAdapter$EmptyViewHolder$$ViewBinder<T extends ChatRoomDetailsListAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is absent from the
        // inflated layout, and castView fails if the view is not of the declared type.
        target.mTvAllAttention = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tv_all_attention, "field 'mTvAllAttention'"), R.id.tv_all_attention, "field 'mTvAllAttention'");
        target.mLlEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'mLlEmpty'"), R.id.ll_empty, "field 'mLlEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.mTvAllAttention = null;
        target.mLlEmpty = null;
    }
}
