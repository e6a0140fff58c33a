/*
 * Looks up HomeTabFragment's views by id into its fields and sends taps on the city label, the
 * rank strip and the search icon to the fragment's single onClick, which tells them apart by view
 * id. The search icon gets a listener but no field, so unbind clears only the seven stored
 * references. Every id must exist in the view tree passed as source, since findRequiredView fails
 * on a missing one.
 */
package com.elnedex.yuebaobao.ui.fragment.tab;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class HomeTabFragment$$ViewBinder<T extends HomeTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onClick'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    // The listener goes on the same view just stored in mTvCity, so the field and the click share
    // one lookup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'mLayoutRefresh'");
    target.mLayoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'mLayoutRefresh'");
    view = finder.findRequiredView(source, R.id.v_banner, "field 'mVBanner'");
    target.mVBanner = finder.castView(view, R.id.v_banner, "field 'mVBanner'");
    view = finder.findRequiredView(source, R.id.gv_skill_category, "field 'mGvSkillCategory'");
    target.mGvSkillCategory = finder.castView(view, R.id.gv_skill_category, "field 'mGvSkillCategory'");
    view = finder.findRequiredView(source, R.id.tv_order_ticker, "field 'mTvOrderTicker'");
    target.mTvOrderTicker = finder.castView(view, R.id.tv_order_ticker, "field 'mTvOrderTicker'");
    view = finder.findRequiredView(source, R.id.layout_rank, "field 'mLayoutRank' and method 'onClick'");
    target.mLayoutRank = finder.castView(view, R.id.layout_rank, "field 'mLayoutRank'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_service_list, "field 'mLayoutServiceList'");
    target.mLayoutServiceList = finder.castView(view, R.id.layout_service_list, "field 'mLayoutServiceList'");
    // Looked up only to attach the click listener; the fragment keeps no field for the search
    // icon.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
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
   * Nulls the fields once the view is gone so the fragment stops referencing it; the listeners
   * stay on the discarded views.
   */
  @Override public void unbind(T target) {
    target.mTvCity = null;
    target.mLayoutRefresh = null;
    target.mVBanner = null;
    target.mGvSkillCategory = null;
    target.mTvOrderTicker = null;
    target.mLayoutRank = null;
    target.mLayoutServiceList = null;
  }
}
