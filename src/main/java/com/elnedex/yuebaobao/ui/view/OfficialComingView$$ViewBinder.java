/*
 * Binds nine child views of an OfficialComingView to its fields by id through ButterKnife's
 * Finder, and clears the same fields on unbind. bind looks up each view from source;
 * findRequiredView throws if one is missing, and the quoted string names the field in that error.
 * The view is then cast to the field's type. Each id must exist in the inflated layout, and each
 * field must exist on the target with a matching type.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class OfficialComingView$$ViewBinder<T extends OfficialComingView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mLlContent = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'"), R.id.ll_content, "field 'mLlContent'");
    target.mLlBg = finder.castView(finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBg'"), R.id.ll_bg, "field 'mLlBg'");
    target.mIvLight = finder.castView(finder.findRequiredView(source, R.id.iv_light, "field 'mIvLight'"), R.id.iv_light, "field 'mIvLight'");
    target.mIvBound = finder.castView(finder.findRequiredView(source, R.id.iv_bound, "field 'mIvBound'"), R.id.iv_bound, "field 'mIvBound'");
    target.mTvNick = finder.castView(finder.findRequiredView(source, R.id.tv_nick, "field 'mTvNick'"), R.id.tv_nick, "field 'mTvNick'");
    target.mVBgLeft = finder.castView(finder.findRequiredView(source, R.id.v_bg_left, "field 'mVBgLeft'"), R.id.v_bg_left, "field 'mVBgLeft'");
    target.mVBgRight = finder.castView(finder.findRequiredView(source, R.id.v_bg_right, "field 'mVBgRight'"), R.id.v_bg_right, "field 'mVBgRight'");
    target.mRlRoot = finder.castView(finder.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'"), R.id.rl_root, "field 'mRlRoot'");
    target.mVBgGuanfang = finder.castView(finder.findRequiredView(source, R.id.v_bg_guanfang, "field 'mVBgGuanfang'"), R.id.v_bg_guanfang, "field 'mVBgGuanfang'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order as bind, so the target no longer refers to the views
    // until bind runs again.
    target.mLlContent = null;
    target.mLlBg = null;
    target.mIvLight = null;
    target.mIvBound = null;
    target.mTvNick = null;
    target.mVBgLeft = null;
    target.mVBgRight = null;
    target.mRlRoot = null;
    target.mVBgGuanfang = null;
  }
}
