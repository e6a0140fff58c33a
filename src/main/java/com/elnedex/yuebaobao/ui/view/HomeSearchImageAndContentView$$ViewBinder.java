/*
 * Assigns the head image, head container, title, description and dot fields of
 * HomeSearchImageAndContentView from the recommend item layout, and clears them in unbind.
 * findRequiredView fails when an id is absent. castView checks each view against the field's
 * declared type, so rl_head_view must be a RoundRelativeLayout.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class HomeSearchImageAndContentView$$ViewBinder<T extends HomeSearchImageAndContentView> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
		target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
		view = finder.findRequiredView(source, R.id.rl_head_view, "field 'mRlHeadView'");
		target.mRlHeadView = finder.castView(view, R.id.rl_head_view, "field 'mRlHeadView'");
		view = finder.findRequiredView(source, R.id.tv_title_name, "field 'mTvTitleName'");
		target.mTvTitleName = finder.castView(view, R.id.tv_title_name, "field 'mTvTitleName'");
		view = finder.findRequiredView(source, R.id.tv_describe, "field 'mTvDescribe'");
		target.mTvDescribe = finder.castView(view, R.id.tv_describe, "field 'mTvDescribe'");
		view = finder.findRequiredView(source, R.id.iv_dot, "field 'mIvDot'");
		target.mIvDot = finder.castView(view, R.id.iv_dot, "field 'mIvDot'");
	}

	@Override
	public void unbind(T target) {
		// Dropping the references lets the views be collected while the target object lives on.
		target.mIvHeadView = null;
		target.mRlHeadView = null;
		target.mTvTitleName = null;
		target.mTvDescribe = null;
		target.mIvDot = null;
	}
}
