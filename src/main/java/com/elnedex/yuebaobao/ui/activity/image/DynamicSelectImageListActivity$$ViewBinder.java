/*
 * Looks up four views of DynamicSelectImageListActivity by resource id and stores them in its
 * fields, then sets those fields back to null on unbind. Every lookup is required, so a layout
 * missing iv_show, rl_tailor, layout_title or v_progress stops binding with an error at that
 * lookup, and the later fields stay unset.
 */
package com.elnedex.yuebaobao.ui.activity.image;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class DynamicSelectImageListActivity$$ViewBinder<T extends DynamicSelectImageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mIvShow = finder.castView(finder.findRequiredView(source, R.id.iv_show, "field 'mIvShow'"), R.id.iv_show, "field 'mIvShow'");
    target.mRlTailor = finder.castView(finder.findRequiredView(source, R.id.rl_tailor, "field 'mRlTailor'"), R.id.rl_tailor, "field 'mRlTailor'");
    target.mLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    target.mVProgress = finder.castView(finder.findRequiredView(source, R.id.v_progress, "field 'mVProgress'"), R.id.v_progress, "field 'mVProgress'");
  }

  @Override
  public void unbind(T target) {
    target.mIvShow = null;
    target.mRlTailor = null;
    target.mLayoutTitle = null;
    target.mVProgress = null;
  }
}
