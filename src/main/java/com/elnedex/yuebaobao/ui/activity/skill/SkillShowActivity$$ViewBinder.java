/*
 * Binds SkillShowActivity's title bar and list plus three bottom controls for ButterKnife. Each of
 * the three controls is both stored in a field and wired to the activity's onClick, which tells
 * them apart by view id. unbind clears all five fields but leaves the listeners on the views.
 */
package com.elnedex.yuebaobao.ui.activity.skill;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class SkillShowActivity$$ViewBinder<T extends SkillShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    target.mRv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'mRv'"), R.id.rv, "field 'mRv'");
    // The description names both the field and the method, so a failure message points at both
    // uses of this id.
    view = finder.findRequiredView(source, R.id.layout_profile_bottom_single, "field 'mLayoutBottomSingle' and method 'onClick'");
    target.mLayoutBottomSingle = finder.castView(view, R.id.layout_profile_bottom_single, "field 'mLayoutBottomSingle'");
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a rapid double tap
    // on the chat or order button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_chat_btn, "field 'mLayoutChatBtn' and method 'onClick'");
    target.mLayoutChatBtn = finder.castView(view, R.id.layout_chat_btn, "field 'mLayoutChatBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_order_btn, "field 'mLayoutOrderBtn' and method 'onClick'");
    target.mLayoutOrderBtn = finder.castView(view, R.id.layout_order_btn, "field 'mLayoutOrderBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mRv = null;
    target.mLayoutBottomSingle = null;
    target.mLayoutChatBtn = null;
    target.mLayoutOrderBtn = null;
  }
}
