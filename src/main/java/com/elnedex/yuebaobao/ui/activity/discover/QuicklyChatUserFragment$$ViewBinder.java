/*
 * Wires the quick-chat user fragment to its layout: each bound view is looked up in the given
 * source by resource id, cast to its field type and stored on the target, and five of them also
 * get a click listener that forwards to the fragment's single onClick switch. unbind reverses the
 * field assignments. So bind must run before any bound field is read, and unbind only after the
 * views are no longer used; the fragment calls them from initView and onDestroyView.
 */
package com.elnedex.yuebaobao.ui.activity.discover;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.RichTextView;

public class QuicklyChatUserFragment$$ViewBinder<T extends QuicklyChatUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each field is assigned from it right after its
    // lookup, so each lookup-then-assign pair must stay together.
    View view;
    // findRequiredView fails, with the quoted description in its message, when the source has no
    // view with this id, so a layout missing any of these ids cannot be bound at all.
    view = finder.findRequiredView(source, R.id.rl_titlebar, "field 'mRlTitleBar'");
    target.mRlTitleBar = finder.castView(view, R.id.rl_titlebar, "field 'mRlTitleBar'");
    view = finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew' and method 'onClick'");
    target.mIvBackNew = finder.castView(view, R.id.iv_back_new, "field 'mIvBackNew'");
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
    // re-enabled clicks after the previous one. The clicked view is passed through so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_fiter, "field 'mTvFiter' and method 'onClick'");
    target.mTvFiter = finder.castView(view, R.id.tv_fiter, "field 'mTvFiter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order, "field 'mTvOrder' and method 'onClick'");
    target.mTvOrder = finder.castView(view, R.id.tv_order, "field 'mTvOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tip1, "field 'mIvTip1'");
    target.mIvTip1 = finder.castView(view, R.id.iv_tip1, "field 'mIvTip1'");
    view = finder.findRequiredView(source, R.id.tv_online_count, "field 'mTvOnlineCount'");
    target.mTvOnlineCount = finder.castView(view, R.id.tv_online_count, "field 'mTvOnlineCount'");
    view = finder.findRequiredView(source, R.id.btn_start_chat, "field 'mBtnStartChat' and method 'onClick'");
    target.mBtnStartChat = finder.castView(view, R.id.btn_start_chat, "field 'mBtnStartChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'mTvIntroduce' and method 'onClick'");
    target.mTvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'mTvIntroduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vp_user, "field 'mVpUser'");
    target.mVpUser = finder.castView(view, R.id.vp_user, "field 'mVpUser'");
    view = finder.findRequiredView(source, R.id.v_order_reply_red_dot, "field 'mVOrderReplyRedDot'");
    // The red dot field is a plain View, so it is stored without a cast.
    target.mVOrderReplyRedDot = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the fragment's references to the destroyed view tree; any bound
    // field read after this point is null.
    target.mRlTitleBar = null;
    target.mIvBackNew = null;
    target.mTvTitle = null;
    target.mTvFiter = null;
    target.mTvOrder = null;
    target.mIvTip1 = null;
    target.mTvOnlineCount = null;
    target.mBtnStartChat = null;
    target.mTvIntroduce = null;
    target.mVpUser = null;
    target.mVOrderReplyRedDot = null;
  }
}
