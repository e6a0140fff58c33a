/*
 * Sets HomeHelpPopWindow's mIvHomeGet from iv_home_get, and clears it on unbind.
 */
package com.elnedex.yuebaobao.ui.widget.pop.newhelp;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class HomeHelpPopWindow$$ViewBinder<T extends HomeHelpPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails at bind time if iv_home_get is absent or not castable.
    target.mIvHomeGet = finder.castView(finder.findRequiredView(source, R.id.iv_home_get, "field 'mIvHomeGet'"), R.id.iv_home_get, "field 'mIvHomeGet'");
  }

  @Override
  public void unbind(T target) {
    target.mIvHomeGet = null;
  }
}
