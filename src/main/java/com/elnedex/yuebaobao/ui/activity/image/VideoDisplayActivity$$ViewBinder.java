/*
 * Puts the view with id player_view into VideoDisplayActivity's mSimpleExoView on bind and clears
 * it on unbind. The field name differs from the id, so a rename on either side must be mirrored
 * here.
 */
package com.elnedex.yuebaobao.ui.activity.image;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class VideoDisplayActivity$$ViewBinder<T extends VideoDisplayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mSimpleExoView = finder.castView(finder.findRequiredView(source, R.id.player_view, "field 'mSimpleExoView'"), R.id.player_view, "field 'mSimpleExoView'");
  }

  @Override
  public void unbind(T target) {
    target.mSimpleExoView = null;
  }
}
