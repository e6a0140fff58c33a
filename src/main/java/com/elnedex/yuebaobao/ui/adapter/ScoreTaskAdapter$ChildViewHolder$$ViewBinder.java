/*
 * Fills a ScoreTaskAdapter.ChildViewHolder's title and status-label fields by looking each view up
 * by id in the subtask row and casting it to the field's declared type.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ScoreTaskAdapter$ChildViewHolder$$ViewBinder<T extends ScoreTaskAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields means the holder no longer references the row's views after unbind.
    target.mTvTitle = null;
    target.mIvArrow = null;
  }
}
