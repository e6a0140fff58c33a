/*
 * Fills the target screen's view fields by id from its layout and wires four of those views to the
 * screen's onViewClicked. bind must run once the layout is in place, because every lookup is
 * required. unbind clears the same fields, so the screen no longer holds its views.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ApplyChatRoomActivity$$ViewBinder<T extends ApplyChatRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable, reused for each view that needs a click listener in addition to its
    // field.
    View view;
    // findRequiredView throws when the id is absent from the layout; the text names the field and
    // method, so the error says which binding failed.
    view = finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew' and method 'onViewClicked'");
    target.mIvBackNew = finder.castView(view, R.id.iv_back_new, "field 'mIvBackNew'");
    // The debouncing listener drops a click that follows too soon after the previous one, so one
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    target.mEtInput = finder.castView(finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'"), R.id.et_input, "field 'mEtInput'");
    target.mTvCount = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'"), R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.tv_chat_room_type, "field 'mTvChatRoomType' and method 'onViewClicked'");
    target.mTvChatRoomType = finder.castView(view, R.id.tv_chat_room_type, "field 'mTvChatRoomType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtChatRoomWelcome = finder.castView(finder.findRequiredView(source, R.id.et_chat_room_welcome, "field 'mEtChatRoomWelcome'"), R.id.et_chat_room_welcome, "field 'mEtChatRoomWelcome'");
    target.mTvWelcomeCount = finder.castView(finder.findRequiredView(source, R.id.tv_welcome_count, "field 'mTvWelcomeCount'"), R.id.tv_welcome_count, "field 'mTvWelcomeCount'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = finder.castView(view, R.id.btn_send, "field 'mBtnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets every field bound above back to null; the click listeners on the views are not removed.
   */
  @Override
  public void unbind(T target) {
    target.mIvBackNew = null;
    target.mTvTitle = null;
    target.mIvClose = null;
    target.mLayoutTitle = null;
    target.mEtInput = null;
    target.mTvCount = null;
    target.mTvChatRoomType = null;
    target.mEtChatRoomWelcome = null;
    target.mTvWelcomeCount = null;
    target.mBtnSend = null;
  }
}
