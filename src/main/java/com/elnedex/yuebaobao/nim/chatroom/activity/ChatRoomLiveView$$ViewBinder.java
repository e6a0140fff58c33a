/*
 * Connects the 39 fields of a ChatRoomLiveView to views in its layout and sends clicks on nine of
 * them to the target's onClick. For each field, bind finds the required view by id, naming the
 * field when the view is absent, and casts it to the field's type. For the clickable views it also
 * installs a DebouncingOnClickListener that calls target.onClick(view), so that one method has to
 * tell the nine views apart. unbind sets every field back to null in the same order; it does not
 * remove the listeners set on the views.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ChatRoomLiveView$$ViewBinder<T extends ChatRoomLiveView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each clickable id, so the one view found is both cast into the field and given
    // the listener without a second lookup.
    View view;

    target.mVSeatLayout = finder.castView((View) finder.findRequiredView(source, R.id.v_seat_layout, "field 'mVSeatLayout'"), R.id.v_seat_layout, "field 'mVSeatLayout'");
    target.mAudioModeBackground = finder.castView((View) finder.findRequiredView(source, R.id.audio_mode_background, "field 'mAudioModeBackground'"), R.id.audio_mode_background, "field 'mAudioModeBackground'");
    // The description names both the field and the onClick method, so an error for a missing view
    // shows that the click binding depends on this id too.
    view = finder.findRequiredView(source, R.id.iv_send_text, "field 'mIvSendText' and method 'onClick'");
    target.mIvSendText = finder.castView(view, R.id.iv_send_text, "field 'mIvSendText'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // clicks after handling one, so a fast double tap here or on any other debounced view reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        // Passes the clicked view itself, so onClick has to branch on that view's id to know which
        // of the nine buttons was pressed.
        target.onClick(view);
      }
    });
    // The interaction button follows the same lookup, cast and listener steps; its clicks reach
    // the same onClick as the send-text icon.
    view = finder.findRequiredView(source, R.id.interaction_btn, "field 'mInteractionBtn' and method 'onClick'");
    target.mInteractionBtn = finder.castView(view, R.id.interaction_btn, "field 'mInteractionBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sound_speaker, "field 'mIvSoundSpeaker' and method 'onClick'");
    target.mIvSoundSpeaker = finder.castView(view, R.id.iv_sound_speaker, "field 'mIvSoundSpeaker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The mic-state icon has no handler of its own: muting or unmuting is decided inside the
    // shared onClick by this view's id.
    view = finder.findRequiredView(source, R.id.iv_mic_state, "field 'mIvMicState' and method 'onClick'");
    target.mIvMicState = finder.castView(view, R.id.iv_mic_state, "field 'mIvMicState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_send_gift, "field 'mIvSendGift' and method 'onClick'");
    target.mIvSendGift = finder.castView(view, R.id.iv_send_gift, "field 'mIvSendGift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The orders icon is the last of the first group of six clickable views; the plain fields that
    // follow get only a lookup and a cast.
    view = finder.findRequiredView(source, R.id.iv_send_orders, "field 'mIvSendOrders' and method 'onClick'");
    target.mIvSendOrders = finder.castView(view, R.id.iv_send_orders, "field 'mIvSendOrders'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mLayoutActionBar = finder.castView((View) finder.findRequiredView(source, R.id.layout_action_bar, "field 'mLayoutActionBar'"), R.id.layout_action_bar, "field 'mLayoutActionBar'");
    // A radio group followed by its three buttons; each is bound separately, so all four ids must
    // exist in the layout.
    target.mRgDanmuPrise = finder.castView((View) finder.findRequiredView(source, R.id.rg_danmu_prise, "field 'mRgDanmuPrise'"), R.id.rg_danmu_prise, "field 'mRgDanmuPrise'");
    target.mRb1 = finder.castView((View) finder.findRequiredView(source, R.id.rb_1, "field 'mRb1'"), R.id.rb_1, "field 'mRb1'");
    target.mRb2 = finder.castView((View) finder.findRequiredView(source, R.id.rb_2, "field 'mRb2'"), R.id.rb_2, "field 'mRb2'");
    target.mRb3 = finder.castView((View) finder.findRequiredView(source, R.id.rb_3, "field 'mRb3'"), R.id.rb_3, "field 'mRb3'");
    // The field name differs from the id btn_open_danmaku; only the id decides which view is bound
    // to it.
    target.mSwitchBtnDanmu = finder.castView((View) finder.findRequiredView(source, R.id.btn_open_danmaku, "field 'mSwitchBtnDanmu'"), R.id.btn_open_danmaku, "field 'mSwitchBtnDanmu'");
    target.mLayoutActionBarOut = finder.castView((View) finder.findRequiredView(source, R.id.layout_action_bar_out, "field 'mLayoutActionBarOut'"), R.id.layout_action_bar_out, "field 'mLayoutActionBarOut'");
    target.mEditTextMessage = finder.castView((View) finder.findRequiredView(source, R.id.editTextMessage, "field 'mEditTextMessage'"), R.id.editTextMessage, "field 'mEditTextMessage'");
    target.mTvNewComing = finder.castView((View) finder.findRequiredView(source, R.id.tv_new_coming, "field 'mTvNewComing'"), R.id.tv_new_coming, "field 'mTvNewComing'");
    target.mTvChatGiftMessage = finder.castView((View) finder.findRequiredView(source, R.id.tv_chat_gift_message, "field 'mTvChatGiftMessage'"), R.id.tv_chat_gift_message, "field 'mTvChatGiftMessage'");
    target.mIvRedImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_red_image, "field 'mIvRedImage'"), R.id.iv_red_image, "field 'mIvRedImage'");
    target.mTvMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
    target.mRlRedBackage = finder.castView((View) finder.findRequiredView(source, R.id.rl_red_backage, "field 'mRlRedBackage'"), R.id.rl_red_backage, "field 'mRlRedBackage'");
    target.mRvChatRoomMsg = finder.castView((View) finder.findRequiredView(source, R.id.rv_chat_room_msg, "field 'mRvChatRoomMsg'"), R.id.rv_chat_room_msg, "field 'mRvChatRoomMsg'");
    target.mMessageListViewLayout = finder.castView((View) finder.findRequiredView(source, R.id.message_list_view_layout, "field 'mMessageListViewLayout'"), R.id.message_list_view_layout, "field 'mMessageListViewLayout'");
    target.mMessageActivityBottomLayout = finder.castView((View) finder.findRequiredView(source, R.id.messageActivityBottomLayout, "field 'mMessageActivityBottomLayout'"), R.id.messageActivityBottomLayout, "field 'mMessageActivityBottomLayout'");
    target.mLiveLayout = finder.castView((View) finder.findRequiredView(source, R.id.live_layout, "field 'mLiveLayout'"), R.id.live_layout, "field 'mLiveLayout'");
    // Assigned the found View directly without castView, so mVRedDot must be declared as View or a
    // supertype, and no type check happens here.
    target.mVRedDot = finder.findRequiredView(source, R.id.v_red_dot, "field 'mVRedDot'");
    // The send-message text is clickable as well, so besides the icons the shared onClick also
    // receives this text view.
    view = finder.findRequiredView(source, R.id.tv_send_msg, "field 'mTvSendMsg' and method 'onClick'");
    target.mTvSendMsg = finder.castView(view, R.id.tv_send_msg, "field 'mTvSendMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mLayoutChatMsgInput = finder.castView((View) finder.findRequiredView(source, R.id.layout_chat_msg_input, "field 'mLayoutChatMsgInput'"), R.id.layout_chat_msg_input, "field 'mLayoutChatMsgInput'");
    target.mLayoutChatRoomInCome = finder.castView((View) finder.findRequiredView(source, R.id.layout_chat_room_income, "field 'mLayoutChatRoomInCome'"), R.id.layout_chat_room_income, "field 'mLayoutChatRoomInCome'");
    // The ranking icon is clickable, while its surrounding layout, bound just above, is only
    // referenced.
    view = finder.findRequiredView(source, R.id.iv_chat_room_income, "field 'mIvChatRoomInCome' and method 'onClick'");
    target.mIvChatRoomInCome = finder.castView(view, R.id.iv_chat_room_income, "field 'mIvChatRoomInCome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The introduction icon is the ninth and last view whose clicks are routed to the target.
    view = finder.findRequiredView(source, R.id.iv_chat_room_introduce, "field 'mIvChatRoomIntroduce' and method 'onClick'");
    target.mIvChatRoomIntroduce = finder.castView(view, R.id.iv_chat_room_introduce, "field 'mIvChatRoomIntroduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The remaining fields, down to the VIP play view, are plain lookups and casts with no click
    // handling.
    target.mLayoutGiftTop = finder.castView((View) finder.findRequiredView(source, R.id.layout_gift_top, "field 'mLayoutGiftTop'"), R.id.layout_gift_top, "field 'mLayoutGiftTop'");
    target.mVipUserComingView = finder.castView((View) finder.findRequiredView(source, R.id.v_vip_coming, "field 'mVipUserComingView'"), R.id.v_vip_coming, "field 'mVipUserComingView'");
    target.mOfficialComingView = finder.castView((View) finder.findRequiredView(source, R.id.v_official_coming_view, "field 'mOfficialComingView'"), R.id.v_official_coming_view, "field 'mOfficialComingView'");
    target.mVDanmaku = finder.castView((View) finder.findRequiredView(source, R.id.v_danmaku, "field 'mVDanmaku'"), R.id.v_danmaku, "field 'mVDanmaku'");
    // The party pager and its indicator are bound as separate fields, so any pairing between them
    // is left to the target.
    target.mVpChatRoomParty = finder.castView((View) finder.findRequiredView(source, R.id.vp_chat_room_party, "field 'mVpChatRoomParty'"), R.id.vp_chat_room_party, "field 'mVpChatRoomParty'");
    target.mVChatRoomPartyIndicator = finder.castView((View) finder.findRequiredView(source, R.id.v_chat_room_party_indicator, "field 'mVChatRoomPartyIndicator'"), R.id.v_chat_room_party_indicator, "field 'mVChatRoomPartyIndicator'");
    target.mLayoutChatRoomParty = finder.castView((View) finder.findRequiredView(source, R.id.layout_chat_room_party, "field 'mLayoutChatRoomParty'"), R.id.layout_chat_room_party, "field 'mLayoutChatRoomParty'");
    // The id vipplayView is mixed-case, unlike most ids here, and has to match the layout exactly
    // for the lookup to succeed.
    target.mVipPlayView = finder.castView((View) finder.findRequiredView(source, R.id.vipplayView, "field 'mVipPlayView'"), R.id.vipplayView, "field 'mVipPlayView'");
  }

  /**
   * Clears each of the 39 fields in bind order. The DebouncingOnClickListeners stay on their
   * views, and each still holds the target through its call to onClick.
   */
  @Override public void unbind(T target) {
    target.mVSeatLayout = null;
    target.mAudioModeBackground = null;
    target.mIvSendText = null;
    target.mInteractionBtn = null;
    target.mIvSoundSpeaker = null;
    target.mIvMicState = null;
    target.mIvSendGift = null;
    target.mIvSendOrders = null;
    target.mLayoutActionBar = null;
    target.mRgDanmuPrise = null;
    target.mRb1 = null;
    target.mRb2 = null;
    target.mRb3 = null;
    target.mSwitchBtnDanmu = null;
    target.mLayoutActionBarOut = null;
    target.mEditTextMessage = null;
    target.mTvNewComing = null;
    target.mTvChatGiftMessage = null;
    target.mIvRedImage = null;
    target.mTvMoney = null;
    target.mRlRedBackage = null;
    target.mRvChatRoomMsg = null;
    target.mMessageListViewLayout = null;
    target.mMessageActivityBottomLayout = null;
    target.mLiveLayout = null;
    target.mVRedDot = null;
    target.mTvSendMsg = null;
    target.mLayoutChatMsgInput = null;
    target.mLayoutChatRoomInCome = null;
    target.mIvChatRoomInCome = null;
    target.mIvChatRoomIntroduce = null;
    target.mLayoutGiftTop = null;
    target.mVipUserComingView = null;
    target.mOfficialComingView = null;
    target.mVDanmaku = null;
    target.mVpChatRoomParty = null;
    target.mVChatRoomPartyIndicator = null;
    target.mLayoutChatRoomParty = null;
    target.mVipPlayView = null;
  }
}
