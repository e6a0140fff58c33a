/*
 * Binds the banner ImageView of a BannerFragment's layout to mIvBanner, failing when the id is
 * absent or of another type, and nulls the field on unbind.
 */
package com.elnedex.yuebaobao.ui.fragment.image;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class BannerFragment$$ViewBinder<T extends BannerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mIvBanner = finder.castView(finder.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner'"), R.id.iv_banner, "field 'mIvBanner'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBanner = null;
  }
}
