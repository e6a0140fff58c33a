/*
 * Looks up tv_name, tv_time and iv_image in the source, stores them in the holder's fields, and
 * clears those fields again on unbind.
 */
package com.elnedex.yuebaobao.ui.widget.pop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChatInfoSkillAdapter$ViewHolder$$ViewBinder<T extends ChatInfoSkillAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field text if the id is absent, and castView fails if
    // the view is not of the field's type, so a layout mismatch shows up at bind time.
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
    target.mIvImage = finder.castView(finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'"), R.id.iv_image, "field 'mIvImage'");
  }

  @Override
  public void unbind(T target) {
    target.mTvName = null;
    target.mTvTime = null;
    target.mIvImage = null;
  }
}
