/*
 * Fills the nine view fields of a ScoreTaskAdapter.GroupViewHolder from a task-type row. bind
 * looks each id up in the source view, casts it to the field's declared type and stores it, and
 * unbind sets every field back to null. The GroupViewHolder constructor starts this binding
 * through ButterKnife.bind, and ScoreTaskAdapter reads these fields only after that, when it
 * styles the row.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ScoreTaskAdapter$GroupViewHolder$$ViewBinder<T extends ScoreTaskAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so the row layout must contain every one of these ids. The
    // description string names the field in the error raised when an id is missing.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
    view = finder.findRequiredView(source, R.id.iv_info_more, "field 'mIvInfoMore'");
    target.mIvInfoMore = finder.castView(view, R.id.iv_info_more, "field 'mIvInfoMore'");
    view = finder.findRequiredView(source, R.id.ll_arrow, "field 'mLlArrow'");
    target.mLlArrow = finder.castView(view, R.id.ll_arrow, "field 'mLlArrow'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
    view = finder.findRequiredView(source, R.id.rl_info, "field 'mRlInfo'");
    target.mRlInfo = finder.castView(view, R.id.rl_info, "field 'mRlInfo'");
    // mLv is cast to the holder's ScrollListView type, so the view with id lv must be that class
    // or a subclass of it.
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.rl_task_content, "field 'mRlTaskContent'");
    target.mRlTaskContent = finder.castView(view, R.id.rl_task_content, "field 'mRlTaskContent'");
  }

  @Override
  public void unbind(T target) {
    target.mIvIcon = null;
    target.mIvArrow = null;
    target.mIvInfoMore = null;
    target.mLlArrow = null;
    target.mTvTitle = null;
    target.mTvScore = null;
    target.mRlInfo = null;
    target.mLv = null;
    target.mRlTaskContent = null;
  }
}
