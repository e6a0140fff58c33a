/*
 * Connects the six view fields of MineVipLevelActivity to views found in a source. bind looks up
 * each id with findRequiredView, which takes the field description for its error message, and
 * castView then converts the view to the declared field type. unbind clears every field to null. A
 * new bound field in the activity needs a matching pair of lines here and a null assignment in
 * unbind.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class MineVipLevelActivity$$ViewBinder<T extends MineVipLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.v_vip_level, "field 'mVVipLevel'");
    target.mVVipLevel = finder.castView(view, R.id.v_vip_level, "field 'mVVipLevel'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'mTvLevel'");
    target.mTvLevel = finder.castView(view, R.id.tv_level, "field 'mTvLevel'");
    view = finder.findRequiredView(source, R.id.tv_cost_total, "field 'mTvCostTotal'");
    target.mTvCostTotal = finder.castView(view, R.id.tv_cost_total, "field 'mTvCostTotal'");
    view = finder.findRequiredView(source, R.id.pb_level, "field 'mPbLevel'");
    target.mPbLevel = finder.castView(view, R.id.pb_level, "field 'mPbLevel'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext'");
    target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'");
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mVVipLevel = null;
    target.mTvLevel = null;
    target.mTvCostTotal = null;
    target.mPbLevel = null;
    target.mTvNext = null;
  }
}
