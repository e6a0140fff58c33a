/*
 * Binds the avatar, the name and three ranked images of a home-page row to
 * HomeLocalTyrantAdapter.ViewHolder. bind looks up and casts each view in one nested call per
 * field, and unbind clears the fields in the same order.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class HomeLocalTyrantAdapter$ViewHolder$$ViewBinder<T extends HomeLocalTyrantAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mIvHeadView = finder.castView(finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'"), R.id.iv_head_view, "field 'mIvHeadView'");
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    // All three ranked image views are required, so the layout must always contain the first,
    // second and third slots, even when fewer images are shown.
    target.mIvHomeLocaltyrantFirst = finder.castView(finder.findRequiredView(source, R.id.iv_home_localtyrant_first, "field 'mIvHomeLocaltyrantFirst'"), R.id.iv_home_localtyrant_first, "field 'mIvHomeLocaltyrantFirst'");
    target.mIvHomeLocaltyrantSecond = finder.castView(finder.findRequiredView(source, R.id.iv_home_localtyrant_second, "field 'mIvHomeLocaltyrantSecond'"), R.id.iv_home_localtyrant_second, "field 'mIvHomeLocaltyrantSecond'");
    target.mIvHomeLocaltyrantThird = finder.castView(finder.findRequiredView(source, R.id.iv_home_localtyrant_third, "field 'mIvHomeLocaltyrantThird'"), R.id.iv_home_localtyrant_third, "field 'mIvHomeLocaltyrantThird'");
  }

  @Override
  public void unbind(T target) {
    // The five fields set in bind are cleared here. Keep the two lists matching when a view is
    // added or removed.
    target.mIvHeadView = null;
    target.mTvName = null;
    target.mIvHomeLocaltyrantFirst = null;
    target.mIvHomeLocaltyrantSecond = null;
    target.mIvHomeLocaltyrantThird = null;
  }
}
