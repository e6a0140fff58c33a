/*
 * Connects the views of the mine-tab layout to the fields of a MineTabFragment and routes their
 * clicks to it. bind looks up each id under the given source with the ButterKnife Finder, casts
 * the view to the field's declared type and stores it on the target. For ids that also carry the
 * click method, bind attaches a debouncing listener that hands the clicked view to target.onClick,
 * which switches on the view id. unbind clears the same fields, so bind must run first and unbind
 * only once the view is torn down. Lookups happen one at a time in a fixed order, and a missing or
 * mistyped view stops binding at that point.
 */
package com.elnedex.yuebaobao.ui.fragment.tab;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

/**
 * Typed on T so it can reach the fields and onClick that MineTabFragment declares without access
 * modifiers. The binder has no fields of its own, so one instance can serve any number of targets.
 */
public class MineTabFragment$$ViewBinder<T extends com.elnedex.yuebaobao.ui.fragment.tab.MineTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each block overwrites it. A listener attached
    // below therefore always belongs to the view found just before it.
    View view;
    // findRequiredView throws instead of returning null. Every id below must exist in the inflated
    // layout, or bind fails at the first gap and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    // castView needs no explicit cast because its return type is inferred from the field, here a
    // CircleImageView. A view of another class fails at this call.
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.tv_sex_and_age, "field 'mTvSexAndAge'");
    target.mTvSexAndAge = finder.castView(view, R.id.tv_sex_and_age, "field 'mTvSexAndAge'");
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.mTvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
    // This id carries both a field and the click method, so the same view is stored first and then
    // given a listener. The description string names both bindings, so an error points at either
    // one.
    view = finder.findRequiredView(source, R.id.layout_profile, "field 'mLayoutProfile' and method 'onClick'");
    target.mLayoutProfile = finder.castView(view, R.id.layout_profile, "field 'mLayoutProfile'");
    // The debouncing listener suppresses clicks that arrive in quick succession before it calls
    // doClick. Repeated taps are therefore less likely to run the handler twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          // Every listener passes the clicked view itself, so the one onClick in the fragment
          // tells the sources apart only by view.getId().
          target.onClick(v);
        }
      });
    // Same pattern as the profile layout: the field and the listener share one lookup. The pattern
    // repeats for every clickable id that also has a stored field.
    view = finder.findRequiredView(source, R.id.v_order, "field 'mVOrder' and method 'onClick'");
    target.mVOrder = finder.castView(view, R.id.v_order, "field 'mVOrder'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.v_apply_baobao, "field 'mVApplyBaobao' and method 'onClick'");
    target.mVApplyBaobao = finder.castView(view, R.id.v_apply_baobao, "field 'mVApplyBaobao'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.v_contribute, "field 'mVContribute' and method 'onClick'");
    target.mVContribute = finder.castView(view, R.id.v_contribute, "field 'mVContribute'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // ll_attestation binds a field only, so taps on it never reach onClick; the fragment only
    // toggles its visibility.
    view = finder.findRequiredView(source, R.id.ll_attestation, "field 'llAttestation'");
    target.llAttestation = finder.castView(view, R.id.ll_attestation, "field 'llAttestation'");
    view = finder.findRequiredView(source, R.id.rl_header, "field 'mRlHeader'");
    target.mRlHeader = finder.castView(view, R.id.rl_header, "field 'mRlHeader'");
    view = finder.findRequiredView(source, R.id.v_bind_phone, "field 'mVBindPhone' and method 'onClick'");
    target.mVBindPhone = finder.castView(view, R.id.v_bind_phone, "field 'mVBindPhone'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_income_top, "field 'mLayoutIncomeTop'");
    target.mLayoutIncomeTop = finder.castView(view, R.id.layout_income_top, "field 'mLayoutIncomeTop'");
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onClick'");
    target.mIvSetting = finder.castView(view, R.id.iv_setting, "field 'mIvSetting'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // The fragment's handler for this id hides this same view.
    view = finder.findRequiredView(source, R.id.v_header_hint, "field 'mVHeaderHint' and method 'onClick'");
    target.mVHeaderHint = finder.castView(view, R.id.v_header_hint, "field 'mVHeaderHint'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // mVRedDot is declared as a plain View, so the found view is stored directly without castView.
    // The income and invitation red dots further down are handled the same way.
    view = finder.findRequiredView(source, R.id.v_red_dot, "field 'mVRedDot'");
    target.mVRedDot = view;
    view = finder.findRequiredView(source, R.id.v_mine_chatroom, "field 'mVMineChatroom' and method 'onClick'");
    target.mVMineChatroom = finder.castView(view, R.id.v_mine_chatroom, "field 'mVMineChatroom'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.v_mine_video, "field 'mVMineVideo' and method 'onClick'");
    target.mVMineVideo = finder.castView(view, R.id.v_mine_video, "field 'mVMineVideo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // Field only. The fragment shows or hides this section depending on the login record's
    // isService value.
    view = finder.findRequiredView(source, R.id.ll_mine_baby, "field 'mLlMineBaby'");
    target.mLlMineBaby = finder.castView(view, R.id.ll_mine_baby, "field 'mLlMineBaby'");
    view = finder.findRequiredView(source, R.id.layout_wallet_info, "field 'mLayoutWalletInfo'");
    target.mLayoutWalletInfo = finder.castView(view, R.id.layout_wallet_info, "field 'mLayoutWalletInfo'");
    view = finder.findRequiredView(source, R.id.v_income_red_dot, "field 'mVIncomeRedDot'");
    target.mVIncomeRedDot = view;
    view = finder.findRequiredView(source, R.id.v_invitation_red_dot, "field 'mInvitationRedDot'");
    target.mInvitationRedDot = view;
    // The id is tv_baobao_invite while the field is mVMineInvitationFriend. The description names
    // the field, so an error message reports the field name rather than the id.
    view = finder.findRequiredView(source, R.id.tv_baobao_invite, "field 'mVMineInvitationFriend' and method 'onClick'");
    target.mVMineInvitationFriend = finder.castView(view, R.id.tv_baobao_invite, "field 'mVMineInvitationFriend'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.v_vip_level, "field 'mVVipLevel' and method 'onClick'");
    target.mVVipLevel = finder.castView(view, R.id.v_vip_level, "field 'mVVipLevel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.v_mine_integral, "field 'mMineIntegral' and method 'onClick'");
    target.mMineIntegral = finder.castView(view, R.id.v_mine_integral, "field 'mMineIntegral'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.v_mine_gift, "field 'mVMineGift' and method 'onClick'");
    target.mVMineGift = finder.castView(view, R.id.v_mine_gift, "field 'mVMineGift'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.v_mine_family, "field 'mVMineFamily' and method 'onClick'");
    target.mVMineFamily = finder.castView(view, R.id.v_mine_family, "field 'mVMineFamily'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.v_system_holder, "field 'mSystemHolder'");
    target.mSystemHolder = finder.castView(view, R.id.v_system_holder, "field 'mSystemHolder'");
    view = finder.findRequiredView(source, R.id.tv_person_id_show, "field 'mTvPersonIdShow'");
    target.mTvPersonIdShow = finder.castView(view, R.id.tv_person_id_show, "field 'mTvPersonIdShow'");
    view = finder.findRequiredView(source, R.id.rt_attention_count, "field 'mRtAttentionCount' and method 'onClick'");
    target.mRtAttentionCount = finder.castView(view, R.id.rt_attention_count, "field 'mRtAttentionCount'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rt_fans_count, "field 'mRtFansCount' and method 'onClick'");
    target.mRtFansCount = finder.castView(view, R.id.rt_fans_count, "field 'mRtFansCount'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // Field only. The fragment adds its own offset listener to this bar in initData to fade the
    // toolbar and profile block.
    view = finder.findRequiredView(source, R.id.app_bar_mine_tab, "field 'mAppBarMineTab'");
    target.mAppBarMineTab = finder.castView(view, R.id.app_bar_mine_tab, "field 'mAppBarMineTab'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_nick, "field 'mTvToolbarNick'");
    target.mTvToolbarNick = finder.castView(view, R.id.tv_toolbar_nick, "field 'mTvToolbarNick'");
    view = finder.findRequiredView(source, R.id.tb_mine_tab, "field 'mTbMineTab'");
    target.mTbMineTab = finder.castView(view, R.id.tb_mine_tab, "field 'mTbMineTab'");
    view = finder.findRequiredView(source, R.id.layout_profile_info, "field 'mLayoutProfileInfo'");
    target.mLayoutProfileInfo = finder.castView(view, R.id.layout_profile_info, "field 'mLayoutProfileInfo'");
    view = finder.findRequiredView(source, R.id.iv_to_active_vip, "field 'mIvActiveVip' and method 'onClick'");
    target.mIvActiveVip = finder.castView(view, R.id.iv_to_active_vip, "field 'mIvActiveVip'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rt_friend_count, "field 'mRtFriendCount' and method 'onClick'");
    target.mRtFriendCount = finder.castView(view, R.id.rt_friend_count, "field 'mRtFriendCount'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_qchat_push_setting, "field 'mTvQChatPushSetting' and method 'onClick'");
    target.mTvQChatPushSetting = finder.castView(view, R.id.tv_qchat_push_setting, "field 'mTvQChatPushSetting'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // From here to the end of bind, seven ids bind only the click method. No field receives these
    // views, none of them appears in unbind, and each is reached only through its listener.
    view = finder.findRequiredView(source, R.id.tv_my_balance, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_my_voucher, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_baobao_setting, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_baobao_receive_record, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.v_mine_dynamic, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_my_income, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // This is the last binding. When bind returns without throwing, every field cleared in unbind
    // holds a view.
    view = finder.findRequiredView(source, R.id.tv_my_diamond, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls each stored field so the fragment stops referring to the destroyed views. It leaves the
   * click listeners in place on the views themselves.
   */
  @Override
  public void unbind(T target) {
    // The assignments match the field bindings in bind one for one and in the same order. The
    // click-only ids have no entry here.
    target.mIvHeadView = null;
    target.mTvNickName = null;
    target.mTvSexAndAge = null;
    target.mTvVipLevel = null;
    target.mLayoutProfile = null;
    target.mVOrder = null;
    target.mVApplyBaobao = null;
    target.mVContribute = null;
    target.llAttestation = null;
    target.mRlHeader = null;
    target.mVBindPhone = null;
    target.mLayoutIncomeTop = null;
    target.mIvSetting = null;
    target.mVHeaderHint = null;
    // The three plain-View red dots are cleared like the cast fields.
    target.mVRedDot = null;
    target.mVMineChatroom = null;
    target.mVMineVideo = null;
    target.mLlMineBaby = null;
    target.mLayoutWalletInfo = null;
    target.mVIncomeRedDot = null;
    target.mInvitationRedDot = null;
    target.mVMineInvitationFriend = null;
    target.mVVipLevel = null;
    target.mMineIntegral = null;
    target.mVMineGift = null;
    target.mVMineFamily = null;
    target.mSystemHolder = null;
    target.mTvPersonIdShow = null;
    target.mRtAttentionCount = null;
    target.mRtFansCount = null;
    target.mAppBarMineTab = null;
    target.mTvToolbarNick = null;
    target.mTbMineTab = null;
    target.mLayoutProfileInfo = null;
    target.mIvActiveVip = null;
    target.mRtFriendCount = null;
    // This is the last field. After this call, any use of a bound field in the fragment throws
    // NullPointerException until bind runs again.
    target.mTvQChatPushSetting = null;
  }
}
