/*
 * Binds a SendGiftLayout's tab and gift lists, balance text, count and send controls, and three
 * container layouts to its fields. The recharge, inner custom count, send-continue, inner
 * send-image and send-image views each get a debounced listener. All of them call the same
 * onClick(View), so the layout tells the five apart by the view alone. Views come in outer and
 * inner pairs (tv_custom_count and tv_custom_count_inner, tv_send_image and tv_send_image_inner,
 * layout_gift_input and layout_gift_input_inner). Only some members of each pair get a listener,
 * as marked below. bind throws on any missing id; unbind nulls all twelve fields.
 */
package com.elnedex.yuebaobao.ui.widget.layout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class SendGiftLayout$$ViewBinder<T extends SendGiftLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The two lists are only bound here; their adapters and contents are set by the layout itself.
    target.mRvTab = finder.castView(finder.findRequiredView(source, R.id.rv_tab, "field 'mRvTab'"), R.id.rv_tab, "field 'mRvTab'");
    target.mRvGift = finder.castView(finder.findRequiredView(source, R.id.rv_gift, "field 'mRvGift'"), R.id.rv_gift, "field 'mRvGift'");
    target.mTvCurrentBalance = finder.castView(finder.findRequiredView(source, R.id.tv_current_balance, "field 'mTvCurrentBalance'"), R.id.tv_current_balance, "field 'mTvCurrentBalance'");
    // The recharge text is the first of five views whose taps all end in the same onClick.
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onClick'");
    target.mTvRecharge = finder.castView(view, R.id.tv_recharge, "field 'mTvRecharge'");
    // A debounced tap on any of the five blocks the others until the main loop has run once, so
    // two controls cannot fire together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Of the custom-count pair, only this inner view is clickable; tv_custom_count is bound
    // without a listener.
    view = finder.findRequiredView(source, R.id.tv_custom_count_inner, "field 'mTvCustomCountInner' and method 'onClick'");
    target.mTvCustomCountInner = finder.castView(view, R.id.tv_custom_count_inner, "field 'mTvCustomCountInner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Send-continue has no inner twin and shares the common onClick.
    view = finder.findRequiredView(source, R.id.tv_send_gift_continue, "field 'mTvSendGiftContinue' and method 'onClick'");
    target.mTvSendGiftContinue = finder.castView(view, R.id.tv_send_gift_continue, "field 'mTvSendGiftContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both send-image views get listeners, and both lead to the same onClick, so the layout must
    // compare the view to know which one was tapped.
    view = finder.findRequiredView(source, R.id.tv_send_image_inner, "field 'mTvSendImageInner' and method 'onClick'");
    target.mTvSendImageInner = finder.castView(view, R.id.tv_send_image_inner, "field 'mTvSendImageInner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The inner input container is bound as a plain field with no listener.
    target.mLayoutGiftInputInner = finder.castView(finder.findRequiredView(source, R.id.layout_gift_input_inner, "field 'mLayoutGiftInputInner'"), R.id.layout_gift_input_inner, "field 'mLayoutGiftInputInner'");
    // This outer send-image view is bound after the inner one. The order does not matter, because
    // each lookup is independent.
    view = finder.findRequiredView(source, R.id.tv_send_image, "field 'mTvSendImage' and method 'onClick'");
    target.mTvSendImage = finder.castView(view, R.id.tv_send_image, "field 'mTvSendImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The outer custom-count text is display only here: it is bound with no listener, unlike its
    // inner twin.
    target.mTvCustomCount = finder.castView(finder.findRequiredView(source, R.id.tv_custom_count, "field 'mTvCustomCount'"), R.id.tv_custom_count, "field 'mTvCustomCount'");
    // Both containers are bound without listeners, so showing or hiding them is left to the
    // layout's code.
    target.mLayoutGiftInput = finder.castView(finder.findRequiredView(source, R.id.layout_gift_input, "field 'mLayoutGiftInput'"), R.id.layout_gift_input, "field 'mLayoutGiftInput'");
    target.mLayoutGiftList = finder.castView(finder.findRequiredView(source, R.id.layout_gift_list, "field 'mLayoutGiftList'"), R.id.layout_gift_list, "field 'mLayoutGiftList'");
  }

  /**
   * Clears every field set in bind, including those bound without listeners.
   */
  @Override
  public void unbind(T target) {
    target.mRvTab = null;
    target.mRvGift = null;
    target.mTvCurrentBalance = null;
    target.mTvRecharge = null;
    target.mTvCustomCountInner = null;
    target.mTvSendGiftContinue = null;
    target.mTvSendImageInner = null;
    target.mLayoutGiftInputInner = null;
    target.mTvSendImage = null;
    target.mTvCustomCount = null;
    target.mLayoutGiftInput = null;
    target.mLayoutGiftList = null;
  }
}
