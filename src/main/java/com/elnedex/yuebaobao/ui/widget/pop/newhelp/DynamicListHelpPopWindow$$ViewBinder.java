/*
 * Sets DynamicListHelpPopWindow's single field mIvDynamicChoicenessNewGet from
 * iv_dynamic_choiceness_new_get, and clears it on unbind.
 */
package com.elnedex.yuebaobao.ui.widget.pop.newhelp;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class DynamicListHelpPopWindow$$ViewBinder<T extends DynamicListHelpPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup: a missing id or a wrong view type stops bind with the field name.
    target.mIvDynamicChoicenessNewGet = finder.castView(finder.findRequiredView(source, R.id.iv_dynamic_choiceness_new_get, "field 'mIvDynamicChoicenessNewGet'"), R.id.iv_dynamic_choiceness_new_get, "field 'mIvDynamicChoicenessNewGet'");
  }

  @Override
  public void unbind(T target) {
    target.mIvDynamicChoicenessNewGet = null;
  }
}
