/*
 * Binds ten views of SendOrdersFragment. Five of them are routed to the fragment's single
 * onViewClicked(View), which receives the clicked view to tell them apart: the category, sex and
 * label rows, the order button and the send row. Every click passes through ButterKnife's
 * DebouncingOnClickListener, which ignores a second click that arrives before it re-enables clicks
 * on the next main-thread pass. A quick double tap therefore reaches onViewClicked once. unbind
 * clears the fields only.
 */
package com.elnedex.yuebaobao.nim.chatroom.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class SendOrdersFragment$$ViewBinder<T extends SendOrdersFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is held in a local so that one lookup serves both the field and its click listener.
    view = finder.findRequiredView(source, R.id.layout_send_orders_category, "field 'mLayoutSendOrdersCategory' and method 'onViewClicked'");
    target.mLayoutSendOrdersCategory = finder.castView(view, R.id.layout_send_orders_category, "field 'mLayoutSendOrdersCategory'");
    // target is final so the anonymous listener can capture it. The listener keeps a reference to
    // the fragment for as long as the view holds the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_send_orders_sex, "field 'mLayoutSendOrdersSex' and method 'onViewClicked'");
    target.mLayoutSendOrdersSex = finder.castView(view, R.id.layout_send_orders_sex, "field 'mLayoutSendOrdersSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_send_orders_label, "field 'mLayoutSendOrdersLabel' and method 'onViewClicked'");
    target.mLayoutSendOrdersLabel = finder.castView(view, R.id.layout_send_orders_label, "field 'mLayoutSendOrdersLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The label container, the input field and the counter are bound without click handlers.
    target.mLlLabel = finder.castView(finder.findRequiredView(source, R.id.ll_label, "field 'mLlLabel'"), R.id.ll_label, "field 'mLlLabel'");
    target.mEtInput = finder.castView(finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'"), R.id.et_input, "field 'mEtInput'");
    target.mTvCount = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'"), R.id.tv_count, "field 'mTvCount'");
    // The order button reports to the same onViewClicked as the three rows above.
    view = finder.findRequiredView(source, R.id.layout_order_btn, "field 'mLayoutOrderBtn' and method 'onViewClicked'");
    target.mLayoutOrderBtn = finder.castView(view, R.id.layout_order_btn, "field 'mLayoutOrderBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The send row is the last of the five clickable views, and it uses the same handler.
    view = finder.findRequiredView(source, R.id.ll_send_order, "field 'mLlSendOrder' and method 'onViewClicked'");
    target.mLlSendOrder = finder.castView(view, R.id.ll_send_order, "field 'mLlSendOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two text views are plain fields and get no listener.
    target.mTvSendOrderCategory = finder.castView(finder.findRequiredView(source, R.id.tv_send_order_category, "field 'mTvSendOrderCategory'"), R.id.tv_send_order_category, "field 'mTvSendOrderCategory'");
    target.mTvSendOrderSex = finder.castView(finder.findRequiredView(source, R.id.tv_send_order_sex, "field 'mTvSendOrderSex'"), R.id.tv_send_order_sex, "field 'mTvSendOrderSex'");
  }

  /**
   * Only the field references are cleared here. The five listeners set in bind stay on their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mLayoutSendOrdersCategory = null;
    target.mLayoutSendOrdersSex = null;
    target.mLayoutSendOrdersLabel = null;
    target.mLlLabel = null;
    target.mEtInput = null;
    target.mTvCount = null;
    target.mLayoutOrderBtn = null;
    target.mLlSendOrder = null;
    target.mTvSendOrderCategory = null;
    target.mTvSendOrderSex = null;
  }
}
