/*
 * Fills DiscoverHelpPopWindow's three fields from iv_discover_get, iv_discover and
 * layout_discover, and sets them back to null on unbind.
 */
package com.elnedex.yuebaobao.ui.widget.pop.newhelp;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class DiscoverHelpPopWindow$$ViewBinder<T extends DiscoverHelpPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mIvDiscoverGet = finder.castView(finder.findRequiredView(source, R.id.iv_discover_get, "field 'mIvDiscoverGet'"), R.id.iv_discover_get, "field 'mIvDiscoverGet'");
    target.mIvDiscover = finder.castView(finder.findRequiredView(source, R.id.iv_discover, "field 'mIvDiscover'"), R.id.iv_discover, "field 'mIvDiscover'");
    // The view is cast to whatever type mLayoutDiscover declares, so the layout's view with this
    // id must be of that type, or bind fails here.
    target.mLayoutDiscover = finder.castView(finder.findRequiredView(source, R.id.layout_discover, "field 'mLayoutDiscover'"), R.id.layout_discover, "field 'mLayoutDiscover'");
  }

  @Override
  public void unbind(T target) {
    target.mIvDiscoverGet = null;
    target.mIvDiscover = null;
    target.mLayoutDiscover = null;
  }
}
