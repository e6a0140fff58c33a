/*
 * ButterKnife binder for MainActivity. bind stores the pager, the five tab labels, the unread
 * label and the discover dot on the target. It then attaches a debounced listener to each of the
 * five tab containers, each forwarding to onTabClick(View). unbind clears only the eight fields.
 * The containers are not kept as fields, so onTabClick must tell them apart by the clicked view's
 * id.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws with its description if the layout lacks the id, so a layout
    // missing any of these views fails here rather than later.
    view = finder.findRequiredView(source, R.id.vp_main, "field 'mVpMain'");
    target.mVpMain = finder.castView(view, R.id.vp_main, "field 'mVpMain'");
    view = finder.findRequiredView(source, R.id.tv_tab_home, "field 'mTvTabHome'");
    target.mTvTabHome = finder.castView(view, R.id.tv_tab_home, "field 'mTvTabHome'");
    view = finder.findRequiredView(source, R.id.tv_tab_chat_room, "field 'mTvTabChatRoom'");
    target.mTvTabChatRoom = finder.castView(view, R.id.tv_tab_chat_room, "field 'mTvTabChatRoom'");
    view = finder.findRequiredView(source, R.id.tv_tab_discover, "field 'mTvTabDiscover'");
    target.mTvTabDiscover = finder.castView(view, R.id.tv_tab_discover, "field 'mTvTabDiscover'");
    view = finder.findRequiredView(source, R.id.tv_tab_message, "field 'mTvTabMessage'");
    target.mTvTabMessage = finder.castView(view, R.id.tv_tab_message, "field 'mTvTabMessage'");
    view = finder.findRequiredView(source, R.id.tv_tab_mine, "field 'mTvTabMine'");
    target.mTvTabMine = finder.castView(view, R.id.tv_tab_mine, "field 'mTvTabMine'");
    view = finder.findRequiredView(source, R.id.tv_message_unread, "field 'mTvMessageUnread'");
    target.mTvMessageUnread = finder.castView(view, R.id.tv_message_unread, "field 'mTvMessageUnread'");
    view = finder.findRequiredView(source, R.id.iv_discover_dot, "field 'mIvDiscoverDot'");
    target.mIvDiscoverDot = finder.castView(view, R.id.iv_discover_dot, "field 'mIvDiscoverDot'");
    // The tab containers are looked up only to attach clicks, which is why the description names
    // the method alone.
    view = finder.findRequiredView(source, R.id.layout_tab_home, "method 'onTabClick'");
    // Each container gets its own listener object, but all of them call the same method with the
    // clicked view. The debouncing ignores a second tap that arrives before the main thread runs
    // the re-enable posted after the first.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_tab_chat_room, "method 'onTabClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_tab_discover, "method 'onTabClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_tab_message, "method 'onTabClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_tab_mine, "method 'onTabClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
  }

  /**
   * The click listeners stay on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mVpMain = null;
    target.mTvTabHome = null;
    target.mTvTabChatRoom = null;
    target.mTvTabDiscover = null;
    target.mTvTabMessage = null;
    target.mTvTabMine = null;
    target.mTvMessageUnread = null;
    target.mIvDiscoverDot = null;
  }
}
