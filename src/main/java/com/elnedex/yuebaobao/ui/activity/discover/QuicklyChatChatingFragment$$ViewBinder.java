/*
 * Connects QuicklyChatChatingFragment's view fields to the views in its layout, and later clears
 * them. bind looks up each id in source through the Finder, casts the view to the field's declared
 * type and stores it on the target. Four of the views (action button, report icon, send-gift
 * button, minimize icon) also get a click listener that forwards to the target's onClick, which
 * switches on the view id. unbind sets each of those fields back to null. bind must run before the
 * fragment touches any field, and unbind after its last use of them.
 */
package com.elnedex.yuebaobao.ui.activity.discover;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.AutoVerticalScrollTextView;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.QChatProgressBar;
import com.elnedex.yuebaobao.ui.view.RoundAngleFrameLayout;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.viewpager.ChatRoomViewPager;
import com.elnedex.yuebaobao.ui.widget.layout.SendGiftLayout;

/**
 * Writes straight into the target's fields and calls its onClick, so those members must stay
 * non-private and in this package. The type parameter lets subclasses of the fragment reuse the
 * same binder.
 */
public class QuicklyChatChatingFragment$$ViewBinder<T extends QuicklyChatChatingFragment> implements ButterKnife.ViewBinder<T> {
	/**
	 * Binding runs in layout-id order. The first id that is missing, or whose view has an
	 * unexpected type, stops binding with an exception and leaves the later fields unset. The
	 * quoted descriptions are used only in those error messages.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// view is reused for every lookup. The click listeners below capture target, not view, so
		// reassigning view does not change which fragment receives the clicks.
		View view;
		view = (View) finder.findRequiredView(source, R.id.tv_nick, "field 'mTvNick'");
		target.mTvNick = (TextView) finder.castView(view, R.id.tv_nick, "field 'mTvNick'");
		// The description also names method 'onClick' because this view gets a forwarding listener
		// just below.
		view = (View) finder.findRequiredView(source, R.id.btn_action, "field 'mBtnAction' and method 'onClick'");
		target.mBtnAction = (Button) finder.castView(view, R.id.btn_action, "field 'mBtnAction'");
		// DebouncingOnClickListener collapses rapid repeat taps into one doClick call, so a fast
		// double tap does not send two stop requests or two page changes.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// rb_sound and rb_mianti are CheckBoxes, so they toggle independently. The fragment
		// attaches their checked-change listeners itself in showChatPanel rather than through
		// onClick.
		view = (View) finder.findRequiredView(source, R.id.rb_sound, "field 'mRbSound'");
		target.mRbSound = (CheckBox) finder.castView(view, R.id.rb_sound, "field 'mRbSound'");
		view = (View) finder.findRequiredView(source, R.id.rb_gua, "field 'mRbGua'");
		// rb_gua is a RadioButton whose click the fragment handles directly in showChatPanel, so
		// no listener is set for it here.
		target.mRbGua = (RadioButton) finder.castView(view, R.id.rb_gua, "field 'mRbGua'");
		view = (View) finder.findRequiredView(source, R.id.rb_mianti, "field 'mRbMianti'");
		target.mRbMianti = (CheckBox) finder.castView(view, R.id.rb_mianti, "field 'mRbMianti'");
		view = (View) finder.findRequiredView(source, R.id.v_sex_age, "field 'mSexAndAgeView'");
		target.mSexAndAgeView = (SexAndAgeView) finder.castView(view, R.id.v_sex_age, "field 'mSexAndAgeView'");
		view = (View) finder.findRequiredView(source, R.id.ll_chat_controll, "field 'mLlChatContorll'");
		target.mLlChatContorll = (LinearLayout) finder.castView(view, R.id.ll_chat_controll, "field 'mLlChatContorll'");
		view = (View) finder.findRequiredView(source, R.id.ll_matching, "field 'mLlMatching'");
		target.mLlMatching = (LinearLayout) finder.castView(view, R.id.ll_matching, "field 'mLlMatching'");
		view = (View) finder.findRequiredView(source, R.id.ll_match_ok, "field 'mLlMatchOk'");
		target.mLlMatchOk = (LinearLayout) finder.castView(view, R.id.ll_match_ok, "field 'mLlMatchOk'");
		view = (View) finder.findRequiredView(source, R.id.tv_matching_time, "field 'mTvMatchingTime'");
		target.mTvMatchingTime = (TextView) finder.castView(view, R.id.tv_matching_time, "field 'mTvMatchingTime'");
		// castView only checks that the view is a ChatRoomViewPager. Changing the view type in the
		// layout therefore fails at bind time rather than later in the fragment.
		view = (View) finder.findRequiredView(source, R.id.vp_user, "field 'mVpUser'");
		target.mVpUser = (ChatRoomViewPager) finder.castView(view, R.id.vp_user, "field 'mVpUser'");
		view = (View) finder.findRequiredView(source, R.id.qchat_progress, "field 'mQChatProgress'");
		target.mQChatProgress = (QChatProgressBar) finder.castView(view, R.id.qchat_progress, "field 'mQChatProgress'");
		view = (View) finder.findRequiredView(source, R.id.tv_chat_timer, "field 'mTvChatTimer'");
		target.mTvChatTimer = (TextView) finder.castView(view, R.id.tv_chat_timer, "field 'mTvChatTimer'");
		view = (View) finder.findRequiredView(source, R.id.ll_chat_timer, "field 'mLlChatTimer'");
		target.mLlChatTimer = (LinearLayout) finder.castView(view, R.id.ll_chat_timer, "field 'mLlChatTimer'");
		view = (View) finder.findRequiredView(source, R.id.tv_scoll_desc, "field 'mTvSrollDesc'");
		target.mTvSrollDesc = (AutoVerticalScrollTextView) finder.castView(view, R.id.tv_scoll_desc, "field 'mTvSrollDesc'");
		view = (View) finder.findRequiredView(source, R.id.tv_chat_timer_min, "field 'mTvChatTimerMin'");
		target.mTvChatTimerMin = (TextView) finder.castView(view, R.id.tv_chat_timer_min, "field 'mTvChatTimerMin'");
		view = (View) finder.findRequiredView(source, R.id.tv_text_min, "field 'mTvTextMin'");
		target.mTvTextMin = (TextView) finder.castView(view, R.id.tv_text_min, "field 'mTvTextMin'");
		// The report icon forwards to the same onClick as the action button; the fragment tells
		// them apart by view id.
		view = (View) finder.findRequiredView(source, R.id.iv_report, "field 'mIvReport' and method 'onClick'");
		target.mIvReport = (ImageView) finder.castView(view, R.id.iv_report, "field 'mIvReport'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// mBtnSendGift is an ImageTextView bound under the btn_send_gift id. Its taps open the
		// gift panel through onClick.
		view = (View) finder.findRequiredView(source, R.id.btn_send_gift, "field 'mBtnSendGift' and method 'onClick'");
		target.mBtnSendGift = (ImageTextView) finder.castView(view, R.id.btn_send_gift, "field 'mBtnSendGift'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// No listener is set on mGiftLayout here. The fragment wires its gift callbacks when the
		// chat panel opens.
		view = (View) finder.findRequiredView(source, R.id.layout_gift_view, "field 'mGiftLayout'");
		target.mGiftLayout = (SendGiftLayout) finder.castView(view, R.id.layout_gift_view, "field 'mGiftLayout'");
		view = (View) finder.findRequiredView(source, R.id.rrl_video, "field 'mRrlVideo'");
		target.mRrlVideo = (RoundAngleFrameLayout) finder.castView(view, R.id.rrl_video, "field 'mRrlVideo'");
		view = (View) finder.findRequiredView(source, R.id.civ_icon, "field 'mCivIcon'");
		target.mCivIcon = (CircleImageView) finder.castView(view, R.id.civ_icon, "field 'mCivIcon'");
		view = (View) finder.findRequiredView(source, R.id.tv_action_type, "field 'mTvActionType'");
		target.mTvActionType = (TextView) finder.castView(view, R.id.tv_action_type, "field 'mTvActionType'");
		view = (View) finder.findRequiredView(source, R.id.tv_gift_name, "field 'mTvGiftName'");
		target.mTvGiftName = (TextView) finder.castView(view, R.id.tv_gift_name, "field 'mTvGiftName'");
		view = (View) finder.findRequiredView(source, R.id.ll_gift_content, "field 'mLlGiftContent'");
		target.mLlGiftContent = (LinearLayout) finder.castView(view, R.id.ll_gift_content, "field 'mLlGiftContent'");
		view = (View) finder.findRequiredView(source, R.id.iv_gift_img, "field 'mIvGiftImg'");
		target.mIvGiftImg = (ImageView) finder.castView(view, R.id.iv_gift_img, "field 'mIvGiftImg'");
		view = (View) finder.findRequiredView(source, R.id.iv_star, "field 'mIvStar'");
		target.mIvStar = (ImageView) finder.castView(view, R.id.iv_star, "field 'mIvStar'");
		view = (View) finder.findRequiredView(source, R.id.rl_root_anim, "field 'mRlRootAnim'");
		target.mRlRootAnim = (RelativeLayout) finder.castView(view, R.id.rl_root_anim, "field 'mRlRootAnim'");
		view = (View) finder.findRequiredView(source, R.id.tv_connect_state, "field 'mTvConnectState'");
		target.mTvConnectState = (AutoVerticalScrollTextView) finder.castView(view, R.id.tv_connect_state, "field 'mTvConnectState'");
		view = (View) finder.findRequiredView(source, R.id.tv_pay_tip, "field 'mTvPayTip'");
		target.mTvPayTip = (TextView) finder.castView(view, R.id.tv_pay_tip, "field 'mTvPayTip'");
		view = (View) finder.findRequiredView(source, R.id.iv_pay_tip, "field 'mIvPayTip'");
		target.mIvPayTip = (ImageView) finder.castView(view, R.id.iv_pay_tip, "field 'mIvPayTip'");
		view = (View) finder.findRequiredView(source, R.id.rl_pay_tip, "field 'mRlPayTip'");
		target.mRlPayTip = (RelativeLayout) finder.castView(view, R.id.rl_pay_tip, "field 'mRlPayTip'");
		view = (View) finder.findRequiredView(source, R.id.civ_bg, "field 'mCivHeadImg'");
		target.mCivHeadImg = (CircleImageView) finder.castView(view, R.id.civ_bg, "field 'mCivHeadImg'");
		// The minimize icon is the last view bound. If any earlier lookup fails, it gets no
		// listener.
		view = (View) finder.findRequiredView(source, R.id.iv_mini_size, "field 'mIvMiniSize' and method 'onClick'");
		target.mIvMiniSize = (ImageView) finder.castView(view, R.id.iv_mini_size, "field 'mIvMiniSize'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	/**
	 * Clears references only: the views keep the listeners set in bind. Fragment code that runs
	 * after this, such as delayed callbacks, sees null fields, which is why several of those
	 * callbacks check for null first.
	 */
	@Override
	public void unbind(T target) {
		target.mTvNick = null;
		target.mBtnAction = null;
		target.mRbSound = null;
		target.mRbGua = null;
		target.mRbMianti = null;
		target.mSexAndAgeView = null;
		target.mLlChatContorll = null;
		target.mLlMatching = null;
		target.mLlMatchOk = null;
		target.mTvMatchingTime = null;
		target.mVpUser = null;
		target.mQChatProgress = null;
		target.mTvChatTimer = null;
		target.mLlChatTimer = null;
		target.mTvSrollDesc = null;
		target.mTvChatTimerMin = null;
		target.mTvTextMin = null;
		target.mIvReport = null;
		target.mBtnSendGift = null;
		target.mGiftLayout = null;
		target.mRrlVideo = null;
		target.mCivIcon = null;
		target.mTvActionType = null;
		target.mTvGiftName = null;
		target.mLlGiftContent = null;
		target.mIvGiftImg = null;
		target.mIvStar = null;
		target.mRlRootAnim = null;
		target.mTvConnectState = null;
		target.mTvPayTip = null;
		target.mIvPayTip = null;
		target.mRlPayTip = null;
		target.mCivHeadImg = null;
		target.mIvMiniSize = null;
	}
}
