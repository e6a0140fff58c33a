/*
 * Binds the gender page. The title and the two check images are stored in fields, and the male and
 * female rows are stored and made clickable. Both rows forward to the activity's single onClick
 * through debouncing listeners, so that method must tell the two apart by the view it receives.
 * unbind clears all five fields.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class SelectGenderActivity$$ViewBinder<T extends SelectGenderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused only for the two clickable rows; the first three lookups pass their result
    // straight to castView.
    View view;
    target.mLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    target.mIvMaleSelect = finder.castView(finder.findRequiredView(source, R.id.iv_male_select, "field 'mIvMaleSelect'"), R.id.iv_male_select, "field 'mIvMaleSelect'");
    target.mIvFemaleSelect = finder.castView(finder.findRequiredView(source, R.id.iv_female_select, "field 'mIvFemaleSelect'"), R.id.iv_female_select, "field 'mIvFemaleSelect'");
    view = finder.findRequiredView(source, R.id.layout_gender_male, "field 'mLayoutGenderMale' and method 'onClick'");
    target.mLayoutGenderMale = finder.castView(view, R.id.layout_gender_male, "field 'mLayoutGenderMale'");
    // The debouncing listener ignores further taps until the main thread has handled the current
    // one, so quick repeated taps on either row reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gender_female, "field 'mLayoutGenderFemale' and method 'onClick'");
    target.mLayoutGenderFemale = finder.castView(view, R.id.layout_gender_female, "field 'mLayoutGenderFemale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mIvMaleSelect = null;
    target.mIvFemaleSelect = null;
    target.mLayoutGenderMale = null;
    target.mLayoutGenderFemale = null;
  }
}
