/*
 * Connects a ReportActivity to its layout with ButterKnife. bind looks up each required view under
 * source, checks its type and stores it in the matching field, then hands clicks on two more views
 * to target.onClick through debouncing listeners. unbind clears the same seven fields so the
 * activity stops holding its views, and the listeners stay on the views.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, when the id is missing from source, and castView
    // fails on a wrong view type, so a layout change breaks here at bind time.
    target.mLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mEtInput = finder.castView(finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'"), R.id.et_input, "field 'mEtInput'");
    target.mTvCount = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'"), R.id.tv_count, "field 'mTvCount'");
    target.mScGr = finder.castView(finder.findRequiredView(source, R.id.sc_gr, "field 'mScGr'"), R.id.sc_gr, "field 'mScGr'");
    target.mLv = finder.castView(finder.findRequiredView(source, R.id.lv, "field 'mLv'"), R.id.lv, "field 'mLv'");
    target.mBtnCommit = finder.castView(finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit'"), R.id.btn_commit, "field 'mBtnCommit'");
    // These two views are looked up by raw id and kept in no field; they only get listeners into
    // the shared onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, 2131755043, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755012, "method 'onClick'");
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
    target.mTvName = null;
    target.mEtInput = null;
    target.mTvCount = null;
    target.mScGr = null;
    target.mLv = null;
    target.mBtnCommit = null;
  }
}
