/*
 * Connects each field of FriendsSeatView marked with Bind to the view with the matching id, and
 * later clears those fields. bind runs when ButterKnife.bind is called on the seat in initView,
 * after the seat layout has been inflated. Every lookup is required, so an id missing from the
 * inflated layout makes binding fail instead of leaving a field null.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class FriendsSeatView$$ViewBinder<T extends FriendsSeatView> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted text names the field and appears in the error raised when the view is missing
		// or has the wrong type.
		view = finder.findRequiredView(source, R.id.v_ripple_view, "field 'mVRippleView'");
		// castView casts to the declared field type, so this id must belong to a RippleView. Each
		// following pair does the same for its own field.
		target.mVRippleView = finder.castView(view, R.id.v_ripple_view, "field 'mVRippleView'");
		view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
		target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
		view = finder.findRequiredView(source, R.id.layout_ripple_out, "field 'mLayoutRippleOut'");
		target.mLayoutRippleOut = finder.castView(view, R.id.layout_ripple_out, "field 'mLayoutRippleOut'");
		view = finder.findRequiredView(source, R.id.tv_charm_value, "field 'mTvCharmValue'");
		target.mTvCharmValue = finder.castView(view, R.id.tv_charm_value, "field 'mTvCharmValue'");
		view = finder.findRequiredView(source, R.id.ll_charm, "field 'mLlCharm'");
		target.mLlCharm = finder.castView(view, R.id.ll_charm, "field 'mLlCharm'");
		view = finder.findRequiredView(source, R.id.rl_no_choose, "field 'mRlNoChoose'");
		target.mRlNoChoose = finder.castView(view, R.id.rl_no_choose, "field 'mRlNoChoose'");
		view = finder.findRequiredView(source, R.id.tv_choose_index, "field 'mTvChooseIndex'");
		target.mTvChooseIndex = finder.castView(view, R.id.tv_choose_index, "field 'mTvChooseIndex'");
		view = finder.findRequiredView(source, R.id.rl_choose_state, "field 'mRlChooseState'");
		target.mRlChooseState = finder.castView(view, R.id.rl_choose_state, "field 'mRlChooseState'");
		view = finder.findRequiredView(source, R.id.iv_cap, "field 'mIvCap'");
		target.mIvCap = finder.castView(view, R.id.iv_cap, "field 'mIvCap'");
		view = finder.findRequiredView(source, R.id.v_seat_emoji, "field 'mVSeatEmoji'");
		target.mVSeatEmoji = finder.castView(view, R.id.v_seat_emoji, "field 'mVSeatEmoji'");
		view = finder.findRequiredView(source, R.id.iv_choose, "field 'mIvChoose'");
		target.mIvChoose = finder.castView(view, R.id.iv_choose, "field 'mIvChoose'");
	}

	@Override
	public void unbind(T target) {
		// Nulls all eleven bound fields. After this, any seat method that touches them would throw
		// NullPointerException.
		target.mVRippleView = null;
		target.mIvHeadView = null;
		target.mLayoutRippleOut = null;
		target.mTvCharmValue = null;
		target.mLlCharm = null;
		target.mRlNoChoose = null;
		target.mTvChooseIndex = null;
		target.mRlChooseState = null;
		target.mIvCap = null;
		target.mVSeatEmoji = null;
		target.mIvChoose = null;
	}
}
