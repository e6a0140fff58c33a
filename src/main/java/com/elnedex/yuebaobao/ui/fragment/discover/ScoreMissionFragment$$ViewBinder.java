/*
 * Binds the ListView with id lv into the fragment's mLv field in bind, and clears that field in
 * unbind so the fragment drops its view reference after teardown.
 */
package com.elnedex.yuebaobao.ui.fragment.discover;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ScoreMissionFragment$$ViewBinder<T extends ScoreMissionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
  }

  @Override public void unbind(T target) {
    target.mLv = null;
  }
}
