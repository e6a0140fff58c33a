/*
 * Fills the four image and container fields of HomeSearchBigImageView from the item layout when
 * ButterKnife.bind runs in its constructor, and nulls them in unbind. Each lookup is required, so
 * an id missing from the inflated layout fails binding rather than leaving a field null.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class HomeSearchBigImageView$$ViewBinder<T extends HomeSearchBigImageView> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
		target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
		view = finder.findRequiredView(source, R.id.iv_small_image, "field 'mIvSmallImage'");
		target.mIvSmallImage = finder.castView(view, R.id.iv_small_image, "field 'mIvSmallImage'");
		view = finder.findRequiredView(source, R.id.rl_big_image, "field 'mRlBigImage'");
		target.mRlBigImage = finder.castView(view, R.id.rl_big_image, "field 'mRlBigImage'");
		view = finder.findRequiredView(source, R.id.rl_small_image, "field 'mRlSmallImage'");
		target.mRlSmallImage = finder.castView(view, R.id.rl_small_image, "field 'mRlSmallImage'");
	}

	@Override
	public void unbind(T target) {
		// Clears the references so the target stops holding the views.
		target.mIvImage = null;
		target.mIvSmallImage = null;
		target.mRlBigImage = null;
		target.mRlSmallImage = null;
	}
}
