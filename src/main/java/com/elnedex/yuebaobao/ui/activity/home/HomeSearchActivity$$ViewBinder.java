/*
 * Wires HomeSearchActivity's annotated fields to views in its layout and routes clicks on four of
 * those views to its onViewClicked method. bind looks each view up by id in the given source,
 * casts it to the field's type and stores it on the target. unbind later clears every field that
 * bind set. bind must run before the activity touches any bound field, since the fields hold
 * nothing until then.
 */
package com.elnedex.yuebaobao.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

/**
 * T is bounded by HomeSearchActivity so the binder can write the activity's package-private view
 * fields directly.
 */
public class HomeSearchActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.home.HomeSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id makes findRequiredView throw, and the quoted
   * description names the field or method in that error. castView uses the same description if the
   * view is not of the field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Views are bound in declaration order, so a failure partway leaves every later field unset.
    view = finder.findRequiredView(source, R.id.tv_home_search, "field 'mTvHomeSearch'");
    target.mTvHomeSearch = finder.castView(view, R.id.tv_home_search, "field 'mTvHomeSearch'");
    view = finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew' and method 'onViewClicked'");
    target.mIvBackNew = finder.castView(view, R.id.iv_back_new, "field 'mIvBackNew'");
    // Clicks go through ButterKnife's debouncing listener, which drops a second click that arrives
    // before the first has been handled. The listener then hands the clicked view to
    // onViewClicked, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = finder.castView(view, R.id.iv_delete, "field 'mIvDelete'");
    // Same forwarding as the back button; onViewClicked tells the views apart by id, so all four
    // can share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_empty_image, "field 'mIvEmptyImage'");
    target.mIvEmptyImage = finder.castView(view, R.id.iv_empty_image, "field 'mIvEmptyImage'");
    view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'");
    target.mTvEmptyText = finder.castView(view, R.id.tv_empty_text, "field 'mTvEmptyText'");
    view = finder.findRequiredView(source, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
    target.mBtnNetworkRefresh = finder.castView(view, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
    view = finder.findRequiredView(source, R.id.layout_network_error, "field 'mLayoutNetworkError'");
    target.mLayoutNetworkError = finder.castView(view, R.id.layout_network_error, "field 'mLayoutNetworkError'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clears the stored search history through onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_delete_history, "field 'mIvDeleteHistory' and method 'onViewClicked'");
    target.mIvDeleteHistory = finder.castView(view, R.id.iv_delete_history, "field 'mIvDeleteHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_recommend, "field 'mRvRecommend'");
    target.mRvRecommend = finder.castView(view, R.id.rv_recommend, "field 'mRvRecommend'");
    view = finder.findRequiredView(source, R.id.layout_search_history, "field 'mLayoutSearchHistory'");
    target.mLayoutSearchHistory = finder.castView(view, R.id.layout_search_history, "field 'mLayoutSearchHistory'");
    view = finder.findRequiredView(source, R.id.sv_home, "field 'mSvHome'");
    target.mSvHome = finder.castView(view, R.id.sv_home, "field 'mSvHome'");
    view = finder.findRequiredView(source, R.id.ll_search_history, "field 'mLlSearchHistory'");
    target.mLlSearchHistory = finder.castView(view, R.id.ll_search_history, "field 'mLlSearchHistory'");
    view = finder.findRequiredView(source, R.id.rv_history, "field 'mRvHistory'");
    target.mRvHistory = finder.castView(view, R.id.rv_history, "field 'mRvHistory'");
    view = finder.findRequiredView(source, R.id.ll_home_search, "field 'mLlHomeSearch'");
    target.mLlHomeSearch = finder.castView(view, R.id.ll_home_search, "field 'mLlHomeSearch'");
  }

  /**
   * Sets each of the seventeen fields bound above back to null, so the activity holds no view
   * references after unbind; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTvHomeSearch = null;
    target.mIvBackNew = null;
    target.mLayoutTitle = null;
    target.mRv = null;
    target.mIvDelete = null;
    target.mIvEmptyImage = null;
    target.mTvEmptyText = null;
    target.mBtnNetworkRefresh = null;
    target.mLayoutNetworkError = null;
    target.mTvSearch = null;
    target.mIvDeleteHistory = null;
    target.mRvRecommend = null;
    target.mLayoutSearchHistory = null;
    target.mSvHome = null;
    target.mLlSearchHistory = null;
    target.mRvHistory = null;
    target.mLlHomeSearch = null;
  }
}
