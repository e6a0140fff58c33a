/*
 * ButterKnife binder for SigninInfoTaskAdapter.ViewHolder: bind finds the title and arrow views in
 * the source and casts them into the holder's fields, and unbind clears both fields.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SigninInfoTaskAdapter$ViewHolder$$ViewBinder<T extends SigninInfoTaskAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent, so the layout ids
    // and the holder's fields must stay in step.
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mIvArrow = finder.castView(finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'"), R.id.iv_arrow, "field 'mIvArrow'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvArrow = null;
  }
}
