/*
 * Looks up the grid and the blur layout by id in the given source and assigns them to the
 * ShareDialog's fields, failing if either view is absent. Unbind clears both fields so the dialog
 * stops holding those views.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ShareDialog$$ViewBinder<T extends ShareDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv, "field 'mGv'");
    target.mGv = finder.castView(view, R.id.gv, "field 'mGv'");
    view = finder.findRequiredView(source, R.id.layout_blur, "field 'mLayoutBlur'");
    target.mLayoutBlur = finder.castView(view, R.id.layout_blur, "field 'mLayoutBlur'");
  }

  @Override
  public void unbind(T target) {
    target.mGv = null;
    target.mLayoutBlur = null;
  }
}
