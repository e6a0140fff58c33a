/*
 * Connects FriendsChatRoomActivity's annotated fields to the views of its inflated layout and
 * wires its back and more buttons to onViewClicked. bind looks up each id with findRequiredView,
 * casts the result into the matching field, and gives the two buttons debouncing click listeners.
 * unbind later sets all nine fields back to null, so the activity no longer holds those views.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.chatroom.activity.ChatRoomPeopleView;
import com.elnedex.yuebaobao.ui.view.SystemBarPlaceHolder;
import com.elnedex.yuebaobao.ui.view.viewpager.ChatRoomViewPager;

public class FriendsChatRoomActivity$$ViewBinder<T extends com.elnedex.yuebaobao.nim.chatroom.friends.FriendsChatRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field in that error. castView then casts to the field's declared type, so a layout view of
    // another class fails here.
    view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
    view = finder.findRequiredView(source, R.id.v_system_holder, "field 'mVSystemHolder'");
    target.mVSystemHolder = finder.castView(view, R.id.v_system_holder, "field 'mVSystemHolder'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'mRlContent'");
    target.mRlContent = finder.castView(view, R.id.rl_content, "field 'mRlContent'");
    view = finder.findRequiredView(source, R.id.layout_online_people, "field 'mRcvOnline'");
    target.mRcvOnline = finder.castView(view, R.id.layout_online_people, "field 'mRcvOnline'");
    // The message names both the field and the click method, because this one lookup serves both
    // the mIvBackNew field and its listener.
    view = finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew' and method 'onViewClicked'");
    target.mIvBackNew = finder.castView(view, R.id.iv_back_new, "field 'mIvBackNew'");
    // DebouncingOnClickListener drops taps that come too quickly after one it has just handled, so
    // a double tap reaches onViewClicked once. iv_more uses the same pattern below.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_desc, "field 'mTvTitleDesc'");
    target.mTvTitleDesc = finder.castView(view, R.id.tv_title_desc, "field 'mTvTitleDesc'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = finder.castView(view, R.id.iv_more, "field 'mIvMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
  }

  /**
   * Clears exactly the fields that bind set. The click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mVp = null;
    target.mVSystemHolder = null;
    target.mRlContent = null;
    target.mRcvOnline = null;
    target.mIvBackNew = null;
    target.mTvTitle = null;
    target.mTvTitleDesc = null;
    target.mIvMore = null;
    target.mLayoutTitle = null;
  }
}
