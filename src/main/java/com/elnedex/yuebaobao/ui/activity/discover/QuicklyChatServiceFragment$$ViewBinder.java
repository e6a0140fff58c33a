/*
 * Binds QuicklyChatServiceFragment's nine view fields from a layout and wires five of them to the
 * fragment's single onClick method. bind resolves each id through the ButterKnife Finder, casts
 * where the field has a narrower type, and stores the result on the target. unbind clears the same
 * nine fields, so it should run once the view hierarchy is gone.
 */
package com.elnedex.yuebaobao.ui.activity.discover;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class QuicklyChatServiceFragment$$ViewBinder<T extends QuicklyChatServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the most recent lookup so that the same view can be both cast into a field and given a
    // click listener.
    View view;
    // findRequiredView fails with the given description when the id is absent, so a missing view
    // breaks bind at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew' and method 'onClick'");
    target.mIvBackNew = finder.castView(view, R.id.iv_back_new, "field 'mIvBackNew'");
    // DebouncingOnClickListener guards against rapid repeat clicks; each of these listeners
    // forwards to target.onClick, where the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_order gets no listener here; the fragment attaches its own in initView.
    target.mTvOrder = finder.castView(finder.findRequiredView(source, R.id.tv_order, "field 'mTvOrder'"), R.id.tv_order, "field 'mTvOrder'");
    target.mRlTitlebar = finder.castView(finder.findRequiredView(source, R.id.rl_titlebar, "field 'mRlTitlebar'"), R.id.rl_titlebar, "field 'mRlTitlebar'");
    view = finder.findRequiredView(source, R.id.tv_filter, "field 'mTvFilter' and method 'onClick'");
    target.mTvFilter = finder.castView(view, R.id.tv_filter, "field 'mTvFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_start_chat, "field 'mBtnStartChat' and method 'onClick'");
    target.mBtnStartChat = finder.castView(view, R.id.btn_start_chat, "field 'mBtnStartChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_take_order, "field 'mBtnTakeOrder' and method 'onClick'");
    target.mBtnTakeOrder = finder.castView(view, R.id.btn_take_order, "field 'mBtnTakeOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'mTvIntroduce' and method 'onClick'");
    target.mTvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'mTvIntroduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvOnlineCount = finder.castView(finder.findRequiredView(source, R.id.tv_online_count, "field 'mTvOnlineCount'"), R.id.tv_online_count, "field 'mTvOnlineCount'");
    // Stored as a plain View, so no cast is needed.
    target.mVOrderReplyRedDot = finder.findRequiredView(source, R.id.v_order_reply_red_dot, "field 'mVOrderReplyRedDot'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind set, releasing the views once they are destroyed.
    target.mIvBackNew = null;
    target.mTvOrder = null;
    target.mRlTitlebar = null;
    target.mTvFilter = null;
    target.mBtnStartChat = null;
    target.mBtnTakeOrder = null;
    target.mTvIntroduce = null;
    target.mTvOnlineCount = null;
    target.mVOrderReplyRedDot = null;
  }
}
