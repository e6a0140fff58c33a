/*
 * Fills the five view fields of MsgImageAdapter.ViewHolder from the item layout by id. bind looks
 * up each id in source and casts it to the field's type, and fails when an id is missing from the
 * layout. unbind nulls the same fields, so the holder stops referencing the views. A new field
 * needs a matching line in both methods.
 */
package com.elnedex.yuebaobao.nim.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class MsgImageAdapter$ViewHolder$$ViewBinder<T extends MsgImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the field in the error raised when the view is missing.
    target.mIvSelectImage = finder.castView(finder.findRequiredView(source, R.id.iv_select_image, "field 'mIvSelectImage'"), R.id.iv_select_image, "field 'mIvSelectImage'");
    target.mVSelectAbove = finder.castView(finder.findRequiredView(source, R.id.v_select_above, "field 'mVSelectAbove'"), R.id.v_select_above, "field 'mVSelectAbove'");
    target.mTvImageSelect = finder.castView(finder.findRequiredView(source, R.id.tv_image_select, "field 'mTvImageSelect'"), R.id.tv_image_select, "field 'mTvImageSelect'");
    target.mTvMsgPanelVideoTime = finder.castView(finder.findRequiredView(source, R.id.tv_msg_panel_video_time, "field 'mTvMsgPanelVideoTime'"), R.id.tv_msg_panel_video_time, "field 'mTvMsgPanelVideoTime'");
    target.mIvVideoTextBg = finder.castView(finder.findRequiredView(source, R.id.iv_video_text_bg, "field 'mIvVideoTextBg'"), R.id.iv_video_text_bg, "field 'mIvVideoTextBg'");
  }

  @Override
  public void unbind(T target) {
    // Cleared in the same set as bind, so no field keeps a view after unbind.
    target.mIvSelectImage = null;
    target.mVSelectAbove = null;
    target.mTvImageSelect = null;
    target.mTvMsgPanelVideoTime = null;
    target.mIvVideoTextBg = null;
  }
}
