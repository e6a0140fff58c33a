/*
 * Fills a ScoreTaskTypeAdapter.ViewHolder with the category title view and the nested expandable
 * task list, looking each up as a required id; unbind nulls both fields.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ScoreTaskTypeAdapter$ViewHolder$$ViewBinder<T extends ScoreTaskTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_task_name, "field 'mTvTaskName'");
    target.mTvTaskName = finder.castView(view, R.id.tv_task_name, "field 'mTvTaskName'");
    view = finder.findRequiredView(source, R.id.lv_every_task, "field 'mLvEveryTask'");
    // The view is cast to ScrollExpandableListView, the type of the holder field.
    target.mLvEveryTask = finder.castView(view, R.id.lv_every_task, "field 'mLvEveryTask'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTaskName = null;
    target.mLvEveryTask = null;
  }
}
