/*
 * Binds the profile activity's view fields to their layout ids and wires its click handlers. bind
 * looks up each required view by id, casts it to the field's declared type and stores it on the
 * target. For ten of the views it also attaches a debounced click listener that forwards to
 * target.onViewClicked, which branches on the view id. unbind sets the same fields back to null in
 * the same order. bind must run before the activity reads any of these fields, and unbind must run
 * before the activity is dropped, so the views are not held past its lifetime.
 */
package com.elnedex.yuebaobao.ui.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.PersonIdView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.SystemBarPlaceHolder;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollableLayout;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;

/**
 * The type bound accepts the profile activity or any subclass of it, because the code only touches
 * fields and the onViewClicked method declared on that activity. The field names here must match
 * the activity's field names exactly, since they are assigned directly rather than looked up at
 * run time.
 */
public class OtherProfileNewActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.home.OtherProfileNewActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills every bound field from source, which is what finder searches, for example the
     * activity's content view. The steps run in a fixed sequence and stop at the first missing or
     * wrongly typed view, so a layout that lacks any one of these ids makes the whole screen fail
     * to bind. The target parameter is final so the anonymous click listeners below can capture
     * it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from the layout, and castView throws when
        // the view cannot be cast to the field's type. Both use the quoted description in the
        // error message, so it names the field that failed.
        target.mIvHeadView = finder.castView((View) finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'"), R.id.iv_head_view, "field 'mIvHeadView'");
        // A single local is reused for every view that needs both a field and a listener. This
        // lets the listener be attached to the same instance that was stored on the target.
        View view;
        // The description names both the field and the handler method because one lookup serves
        // both. A missing view is therefore reported against the click binding too.
        view = (View) finder.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention' and method 'onViewClicked'");
        target.mTvAttention = finder.castView(view, R.id.tv_attention, "field 'mTvAttention'");
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across every listener of
        // that kind. After one click, further clicks on any of these views are ignored until the
        // flag is re-enabled on the main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every clickable view forwards to the same handler. The handler uses view.getId()
                // to tell the clicks apart, so a new clickable id also needs a case there.
                target.onViewClicked(view);
            }
        });
        target.mVSexAge = finder.castView((View) finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'"), R.id.v_sex_age, "field 'mVSexAge'");
        target.mTvVipLevel = finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'"), R.id.tv_vip_level, "field 'mTvVipLevel'");
        target.mIvIdIdentification = finder.castView((View) finder.findRequiredView(source, R.id.iv_id_identification, "field 'mIvIdIdentification'"), R.id.iv_id_identification, "field 'mIvIdIdentification'");
        target.mLayoutProfile = finder.castView((View) finder.findRequiredView(source, R.id.layout_profile, "field 'mLayoutProfile'"), R.id.layout_profile, "field 'mLayoutProfile'");
        target.mTvNickName = finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'"), R.id.tv_nick_name, "field 'mTvNickName'");
        target.mLayoutProfileHeader = finder.castView((View) finder.findRequiredView(source, R.id.layout_profile_header, "field 'mLayoutProfileHeader'"), R.id.layout_profile_header, "field 'mLayoutProfileHeader'");
        target.mLayoutIndicatorTab = finder.castView((View) finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'"), R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
        target.mTvChatRoomLabel = finder.castView((View) finder.findRequiredView(source, R.id.tv_chat_room_label, "field 'mTvChatRoomLabel'"), R.id.tv_chat_room_label, "field 'mTvChatRoomLabel'");
        // Stored as an UnderlinePageIndicator. The activity later attaches it to the ViewPager
        // bound just after it, and it receives page-change events in place of the pager.
        target.mIndicator = finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'"), R.id.indicator, "field 'mIndicator'");
        target.mVp = finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'mVp'"), R.id.vp, "field 'mVp'");
        // The scroll root needs the header view and the status bar height before its scroll
        // callbacks are useful. The activity supplies both after binding.
        target.mLayoutScrollRoot = finder.castView((View) finder.findRequiredView(source, R.id.layout_scroll_root, "field 'mLayoutScrollRoot'"), R.id.layout_scroll_root, "field 'mLayoutScrollRoot'");
        target.mLayoutTitle = finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
        target.mVSystemHolder = finder.castView((View) finder.findRequiredView(source, R.id.v_system_holder, "field 'mVSystemHolder'"), R.id.v_system_holder, "field 'mVSystemHolder'");
        // The back arrow's click finishes the page. Its image is also swapped by the activity's
        // scroll listener, so the same field is written from two places.
        view = (View) finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew' and method 'onViewClicked'");
        target.mIvBackNew = finder.castView(view, R.id.iv_back_new, "field 'mIvBackNew'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The more button opens the share dialog, but only once a profile has been loaded. Before
        // that the click handler returns at once.
        view = (View) finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
        target.mIvMore = finder.castView(view, R.id.iv_more, "field 'mIvMore'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        // The chat button opens a message session with this user. Like the order button below, its
        // visibility is decided by bindProfile.
        view = (View) finder.findRequiredView(source, R.id.layout_chat_btn, "field 'mLayoutChatBtn' and method 'onViewClicked'");
        target.mLayoutChatBtn = finder.castView(view, R.id.layout_chat_btn, "field 'mLayoutChatBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Clicking the order button opens the order screen for the viewed user with an empty
        // second argument.
        view = (View) finder.findRequiredView(source, R.id.layout_order_btn, "field 'mLayoutOrderBtn' and method 'onViewClicked'");
        target.mLayoutOrderBtn = finder.castView(view, R.id.layout_order_btn, "field 'mLayoutOrderBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mLayoutProfileBottomSingle = finder.castView((View) finder.findRequiredView(source, R.id.layout_profile_bottom_single, "field 'mLayoutProfileBottomSingle'"), R.id.layout_profile_bottom_single, "field 'mLayoutProfileBottomSingle'");
        target.mTvLocation = finder.castView((View) finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'"), R.id.tv_location, "field 'mTvLocation'");
        target.mTvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
        target.mTvInServiceTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_in_service_tag, "field 'mTvInServiceTag'"), R.id.tv_in_service_tag, "field 'mTvInServiceTag'");
        target.mIvProfileInChatRoom = finder.castView((View) finder.findRequiredView(source, R.id.iv_profile_in_chat_room, "field 'mIvProfileInChatRoom'"), R.id.iv_profile_in_chat_room, "field 'mIvProfileInChatRoom'");
        target.mTvProfileInChatRoom = finder.castView((View) finder.findRequiredView(source, R.id.tv_profile_in_chat_room, "field 'mTvProfileInChatRoom'"), R.id.tv_profile_in_chat_room, "field 'mTvProfileInChatRoom'");
        // The whole chat-room row is clickable, not only its inner text and icon views bound just
        // above. A tap anywhere on it starts the room lookup.
        view = (View) finder.findRequiredView(source, R.id.layout_profile_in_chat_room, "field 'mLayoutProfileInChatRoom' and method 'onViewClicked'");
        target.mLayoutProfileInChatRoom = finder.castView(view, R.id.layout_profile_in_chat_room, "field 'mLayoutProfileInChatRoom'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mTvOtherServiceBtn = finder.castView((View) finder.findRequiredView(source, R.id.tv_other_service_btn, "field 'mTvOtherServiceBtn'"), R.id.tv_other_service_btn, "field 'mTvOtherServiceBtn'");
        target.mTvFreezeTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_freeze_tag, "field 'mTvFreezeTag'"), R.id.tv_freeze_tag, "field 'mTvFreezeTag'");
        target.mRlFreezeBg = finder.castView((View) finder.findRequiredView(source, R.id.rl_freeze_bg, "field 'mRlFreezeBg'"), R.id.rl_freeze_bg, "field 'mRlFreezeBg'");
        target.mLayoutLocationTime = finder.castView((View) finder.findRequiredView(source, R.id.layout_location_time, "field 'mLayoutLocationTime'"), R.id.layout_location_time, "field 'mLayoutLocationTime'");
        target.mIvOfficialTag = finder.castView((View) finder.findRequiredView(source, R.id.iv_official_tag, "field 'mIvOfficialTag'"), R.id.iv_official_tag, "field 'mIvOfficialTag'");
        // Both the follow-count text and its container at ll_attention_count get listeners. A tap
        // on the text is consumed by the text view with its own id.
        view = (View) finder.findRequiredView(source, R.id.tv_attention_count, "field 'mTvAttentionCount' and method 'onViewClicked'");
        target.mTvAttentionCount = finder.castView(view, R.id.tv_attention_count, "field 'mTvAttentionCount'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mTvFanceCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_fance_count, "field 'mTvFanceCount'"), R.id.tv_fance_count, "field 'mTvFanceCount'");
        target.mIvDefaultHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_default_head, "field 'mIvDefaultHead'"), R.id.iv_default_head, "field 'mIvDefaultHead'");
        target.mIvIsChatRoom = finder.castView((View) finder.findRequiredView(source, R.id.iv_ischatroom, "field 'mIvIsChatRoom'"), R.id.iv_ischatroom, "field 'mIvIsChatRoom'");
        target.mLlFanceAttention = finder.castView((View) finder.findRequiredView(source, R.id.ll_fance_attention, "field 'mLlFanceAttention'"), R.id.ll_fance_attention, "field 'mLlFanceAttention'");
        target.mPvNumber = finder.castView((View) finder.findRequiredView(source, R.id.pv_number, "field 'mPvNumber'"), R.id.pv_number, "field 'mPvNumber'");
        // The container for the follow count routes to the follow list. The fans container bound
        // next opens the same list screen by a different branch.
        view = (View) finder.findRequiredView(source, R.id.ll_attention_count, "field 'mLlAttentionCount' and method 'onViewClicked'");
        target.mLlAttentionCount = finder.castView(view, R.id.ll_attention_count, "field 'mLlAttentionCount'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_fance_count, "field 'mLlFanceCount' and method 'onViewClicked'");
        target.mLlFanceCount = finder.castView(view, R.id.ll_fance_count, "field 'mLlFanceCount'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mIvMoneyHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_money_head, "field 'mIvMoneyHead'"), R.id.iv_money_head, "field 'mIvMoneyHead'");
        target.mRlMoneyHead = finder.castView((View) finder.findRequiredView(source, R.id.rl_money_head, "field 'mRlMoneyHead'"), R.id.rl_money_head, "field 'mRlMoneyHead'");
        target.mIvDiamondHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_diamond_head, "field 'mIvDiamondHead'"), R.id.iv_diamond_head, "field 'mIvDiamondHead'");
        target.mRlRlDiamondHead = finder.castView((View) finder.findRequiredView(source, R.id.rl_rl_diamond_head, "field 'mRlRlDiamondHead'"), R.id.rl_rl_diamond_head, "field 'mRlRlDiamondHead'");
        target.mIvScoreHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_score_head, "field 'mIvScoreHead'"), R.id.iv_score_head, "field 'mIvScoreHead'");
        target.mRlRlScoreHead = finder.castView((View) finder.findRequiredView(source, R.id.rl_rl_score_head, "field 'mRlRlScoreHead'"), R.id.rl_rl_score_head, "field 'mRlRlScoreHead'");
        // The leaderboard row opens the ranking screen. The three head images bound after it sit
        // inside the row but have no listeners of their own.
        view = (View) finder.findRequiredView(source, R.id.ll_hot, "field 'mLlHot' and method 'onViewClicked'");
        target.mLlHot = finder.castView(view, R.id.ll_hot, "field 'mLlHot'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mIvMoneyHeadBg = finder.castView((View) finder.findRequiredView(source, R.id.iv_money_head_bg, "field 'mIvMoneyHeadBg'"), R.id.iv_money_head_bg, "field 'mIvMoneyHeadBg'");
        target.mIvDiamondHeadBg = finder.castView((View) finder.findRequiredView(source, R.id.iv_diamond_head_bg, "field 'mIvDiamondHeadBg'"), R.id.iv_diamond_head_bg, "field 'mIvDiamondHeadBg'");
        target.mIvScoreHeadBg = finder.castView((View) finder.findRequiredView(source, R.id.iv_score_head_bg, "field 'mIvScoreHeadBg'"), R.id.iv_score_head_bg, "field 'mIvScoreHeadBg'");
    }

    /**
     * Clears each field set by bind so the activity no longer holds the views. The click listeners
     * attached in bind are left on the views themselves.
     */
    @Override
    public void unbind(T target) {
        // Order and coverage mirror bind, so a field added to bind needs a matching line here.
        target.mIvHeadView = null;
        target.mTvAttention = null;
        target.mVSexAge = null;
        target.mTvVipLevel = null;
        target.mIvIdIdentification = null;
        target.mLayoutProfile = null;
        target.mTvNickName = null;
        target.mLayoutProfileHeader = null;
        target.mLayoutIndicatorTab = null;
        target.mTvChatRoomLabel = null;
        target.mIndicator = null;
        target.mVp = null;
        target.mLayoutScrollRoot = null;
        target.mLayoutTitle = null;
        target.mVSystemHolder = null;
        target.mIvBackNew = null;
        target.mIvMore = null;
        target.mTvTitle = null;
        target.mLayoutChatBtn = null;
        target.mLayoutOrderBtn = null;
        target.mLayoutProfileBottomSingle = null;
        target.mTvLocation = null;
        target.mTvTime = null;
        target.mTvInServiceTag = null;
        target.mIvProfileInChatRoom = null;
        target.mTvProfileInChatRoom = null;
        target.mLayoutProfileInChatRoom = null;
        target.mTvOtherServiceBtn = null;
        target.mTvFreezeTag = null;
        target.mRlFreezeBg = null;
        target.mLayoutLocationTime = null;
        target.mIvOfficialTag = null;
        target.mTvAttentionCount = null;
        target.mTvFanceCount = null;
        target.mIvDefaultHead = null;
        target.mIvIsChatRoom = null;
        target.mLlFanceAttention = null;
        target.mPvNumber = null;
        target.mLlAttentionCount = null;
        target.mLlFanceCount = null;
        target.mIvMoneyHead = null;
        target.mRlMoneyHead = null;
        target.mIvDiamondHead = null;
        target.mRlRlDiamondHead = null;
        target.mIvScoreHead = null;
        target.mRlRlScoreHead = null;
        target.mLlHot = null;
        target.mIvMoneyHeadBg = null;
        target.mIvDiamondHeadBg = null;
        target.mIvScoreHeadBg = null;
    }
}
