/*
 * Binds the four step views of a ChatRoomGameToolView and routes clicks on each one to
 * onViewClicked. ButterKnife's DebouncingOnClickListener drops extra clicks that arrive before it
 * re-enables itself, so a quick double tap sends one stage request. unbind nulls the four fields
 * but leaves the click listeners attached to the views.
 */
package com.elnedex.yuebaobao.nim.chatroom.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ChatRoomGameToolView$$ViewBinder<T extends ChatRoomGameToolView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_step1, "field 'mTvStep1' and method 'onViewClicked'");
    target.mTvStep1 = finder.castView(view, R.id.tv_step1, "field 'mTvStep1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_step2, "field 'mTvStep2' and method 'onViewClicked'");
    target.mTvStep2 = finder.castView(view, R.id.tv_step2, "field 'mTvStep2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_step3, "field 'mTvStep3' and method 'onViewClicked'");
    target.mTvStep3 = finder.castView(view, R.id.tv_step3, "field 'mTvStep3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_step4, "field 'mTvStep4' and method 'onViewClicked'");
    target.mTvStep4 = finder.castView(view, R.id.tv_step4, "field 'mTvStep4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvStep1 = null;
    target.mTvStep2 = null;
    target.mTvStep3 = null;
    target.mTvStep4 = null;
  }
}
