/*
 * Binds the gift dialog's thirteen view fields from its layout and routes clicks on five of them
 * to the dialog's onViewClicked. The dialog triggers bind through ButterKnife.bind when its view
 * is inflated, and unbind clears every field again when the view is destroyed.
 */
package com.elnedex.yuebaobao.nim.chatroom.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

/**
 * ButterKnife picks this class by the name of the dialog class it is paired with, so it must stay
 * in the same package and keep the matching name.
 */
public class ChatRoomSendGiftDialog$$ViewBinder<T extends com.elnedex.yuebaobao.nim.chatroom.fragment.ChatRoomSendGiftDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, and the quoted text
    // names the field in that error, so a layout without any of these ids fails at bind time
    // rather than later.
    view = finder.findRequiredView(source, R.id.rv_tab, "field 'mRvTab'");
    // castView casts the found view to the declared field type, so changing a field's type in the
    // dialog requires the layout element to match.
    target.mRvTab = finder.castView(view, R.id.rv_tab, "field 'mRvTab'");
    view = finder.findRequiredView(source, R.id.rv_gift, "field 'mRvGift'");
    target.mRvGift = finder.castView(view, R.id.rv_gift, "field 'mRvGift'");
    view = finder.findRequiredView(source, R.id.tv_current_balance, "field 'mTvCurrentBalance'");
    target.mTvCurrentBalance = finder.castView(view, R.id.tv_current_balance, "field 'mTvCurrentBalance'");
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onViewClicked'");
    target.mTvRecharge = finder.castView(view, R.id.tv_recharge, "field 'mTvRecharge'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a fast double tap on the recharge text does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_custom_count_inner, "field 'mTvCustomCountInner' and method 'onViewClicked'");
    target.mTvCustomCountInner = finder.castView(view, R.id.tv_custom_count_inner, "field 'mTvCustomCountInner'");
    // The same debounce applies here, so a quick double tap opens the count input only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_image_inner, "field 'mTvSendImageInner' and method 'onViewClicked'");
    target.mTvSendImageInner = finder.castView(view, R.id.tv_send_image_inner, "field 'mTvSendImageInner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift_input_inner, "field 'mLayoutGiftInputInner'");
    target.mLayoutGiftInputInner = finder.castView(view, R.id.layout_gift_input_inner, "field 'mLayoutGiftInputInner'");
    view = finder.findRequiredView(source, R.id.tv_send_gift_continue, "field 'mTvSendGiftContinue' and method 'onViewClicked'");
    target.mTvSendGiftContinue = finder.castView(view, R.id.tv_send_gift_continue, "field 'mTvSendGiftContinue'");
    // Each accepted tap on the continue button reaches onViewClicked, which increments the running
    // count, so debouncing also limits how fast the count can climb.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift_list, "field 'mLayoutGiftList'");
    target.mLayoutGiftList = finder.castView(view, R.id.layout_gift_list, "field 'mLayoutGiftList'");
    view = finder.findRequiredView(source, R.id.tv_custom_count, "field 'mTvCustomCount'");
    target.mTvCustomCount = finder.castView(view, R.id.tv_custom_count, "field 'mTvCustomCount'");
    view = finder.findRequiredView(source, R.id.tv_send_image, "field 'mTvSendImage' and method 'onViewClicked'");
    target.mTvSendImage = finder.castView(view, R.id.tv_send_image, "field 'mTvSendImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift_input, "field 'mLayoutGiftInput'");
    target.mLayoutGiftInput = finder.castView(view, R.id.layout_gift_input, "field 'mLayoutGiftInput'");
    view = finder.findRequiredView(source, R.id.rl_gift_content, "field 'mRlGiftContent'");
    target.mRlGiftContent = finder.castView(view, R.id.rl_gift_content, "field 'mRlGiftContent'");
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mRvTab = null;
    target.mRvGift = null;
    target.mTvCurrentBalance = null;
    target.mTvRecharge = null;
    target.mTvCustomCountInner = null;
    target.mTvSendImageInner = null;
    target.mLayoutGiftInputInner = null;
    target.mTvSendGiftContinue = null;
    target.mLayoutGiftList = null;
    target.mTvCustomCount = null;
    target.mTvSendImage = null;
    target.mLayoutGiftInput = null;
    target.mRlGiftContent = null;
  }
}
