/*
 * Binds the rank number, avatar, name, sex-and-age view, VIP level and collect icon of a ranking
 * row to LocalTyrantAdapter.ViewHolder. unbind releases the same six fields.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class LocalTyrantAdapter$ViewHolder$$ViewBinder<T extends LocalTyrantAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each nested call finds the view by id and casts it to the field's type. If either step
    // fails, bind stops and the message names the quoted field.
    target.mTvNum = finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'"), R.id.tv_num, "field 'mTvNum'");
    target.mIvHeadView = finder.castView(finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'"), R.id.iv_head_view, "field 'mIvHeadView'");
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    // mVSexAge and mTvVipLevel take whatever view types the holder declares. A layout that uses
    // other view classes for these ids fails in castView.
    target.mVSexAge = finder.castView(finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'"), R.id.v_sex_age, "field 'mVSexAge'");
    target.mTvVipLevel = finder.castView(finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'"), R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.mIvCollect = finder.castView(finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect'"), R.id.iv_collect, "field 'mIvCollect'");
  }

  @Override
  public void unbind(T target) {
    // Clears all six fields so the holder stops keeping the row's views.
    target.mTvNum = null;
    target.mIvHeadView = null;
    target.mTvName = null;
    target.mVSexAge = null;
    target.mTvVipLevel = null;
    target.mIvCollect = null;
  }
}
