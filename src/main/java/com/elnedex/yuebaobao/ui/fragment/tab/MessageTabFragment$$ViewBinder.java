/*
 * Looks up the four unread badges, the session list and its empty view into MessageTabFragment's
 * fields, and attaches a debouncing click listener to each of the seven entry views, the notice
 * rows, order rows and the contacts icon, all forwarding to the fragment's one onClick, which
 * branches on view id. The entry views get listeners but no fields, so unbind clears just the six
 * stored references. A missing id in the inflated layout makes findRequiredView fail at bind time.
 */
package com.elnedex.yuebaobao.ui.fragment.tab;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class MessageTabFragment$$ViewBinder<T extends MessageTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The badges are stored so the fragment can show or hide each account's unread count.
    view = finder.findRequiredView(source, R.id.tv_official_unread, "field 'mTvOfficialUnread'");
    target.mTvOfficialUnread = finder.castView(view, R.id.tv_official_unread, "field 'mTvOfficialUnread'");
    view = finder.findRequiredView(source, R.id.tv_system_unread, "field 'mTvSystemUnread'");
    target.mTvSystemUnread = finder.castView(view, R.id.tv_system_unread, "field 'mTvSystemUnread'");
    view = finder.findRequiredView(source, R.id.tv_rob_unread, "field 'mTvRobUnread'");
    target.mTvRobUnread = finder.castView(view, R.id.tv_rob_unread, "field 'mTvRobUnread'");
    view = finder.findRequiredView(source, R.id.tv_order_unread, "field 'mTvOrderUnread'");
    target.mTvOrderUnread = finder.castView(view, R.id.tv_order_unread, "field 'mTvOrderUnread'");
    // The fragment pairs lv_sessions with tv_empty through setEmptyView, so both are taken from
    // the same source tree.
    view = finder.findRequiredView(source, R.id.lv_sessions, "field 'mLvSessions'");
    target.mLvSessions = finder.castView(view, R.id.lv_sessions, "field 'mLvSessions'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    // From here on each id has only a listener; tapping a notice row lets the fragment hide its
    // badge.
    view = finder.findRequiredView(source, R.id.layout_official_notice, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_system_notice, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_rob_notice, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_order_msg, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_send_orders, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_accept_order, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_contacts, "method 'onClick'");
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
   * Only the six field references are cleared; the listeners remain on the discarded views.
   */
  @Override public void unbind(T target) {
    target.mTvOfficialUnread = null;
    target.mTvSystemUnread = null;
    target.mTvRobUnread = null;
    target.mTvOrderUnread = null;
    target.mLvSessions = null;
    target.mTvEmpty = null;
  }
}
