/*
 * Binds the customer-service list page's title bar, recycler view and empty-state text to the
 * activity's fields, and sends taps on the empty text to the activity's onClick; unbind drops the
 * same three fields.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class GuestServeListActivity$$ViewBinder<T extends GuestServeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so all three ids
    // must be in the layout the activity set before binding.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.rv_guest_serve, "field 'mRvGuestServe'");
    target.mRvGuestServe = finder.castView(view, R.id.rv_guest_serve, "field 'mRvGuestServe'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty' and method 'onClick'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    // DebouncingOnClickListener ignores close repeat taps, so a quick double tap on the empty text
    // calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mRvGuestServe = null;
    target.mTvEmpty = null;
  }
}
