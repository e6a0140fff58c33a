/*
 * Connects each view field of ChatSeatInfoPopWindow to the view with the matching id inside a
 * given source, and removes those links again. bind looks up every id, casts it to the field's
 * declared type and stores it on the target. For the eight clickable ids it also installs a
 * debounced listener that forwards the click to target.onClick, which tells the views apart by id.
 * unbind only clears the fields back to null; the listeners stay on the views.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

/**
 * The type parameter lets the same binder fill subclasses of the popup, since only fields declared
 * on ChatSeatInfoPopWindow are touched.
 */
public class ChatSeatInfoPopWindow$$ViewBinder<T extends ChatSeatInfoPopWindow> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
     * at once with the quoted description in the error, instead of leaving a null field that fails
     * later.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView checks the found view against the field's type, for example a CircleImageView
        // here; a layout that puts a different widget under this id fails binding with the same
        // field description.
        target.mIvHeadView = finder.castView((View) finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'"), R.id
                .iv_head_view, "field 'mIvHeadView'");
        target.mTvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id
                .tv_name, "field 'mTvName'");
        target.mTvSexAndAge = finder.castView((View) finder.findRequiredView(source, R.id.tv_sex_and_age, "field 'mTvSexAndAge'"), R.id
                .tv_sex_and_age, "field 'mTvSexAndAge'");
        target.mIvVipLevel = finder.castView((View) finder.findRequiredView(source, R.id.iv_vip_level, "field 'mIvVipLevel'"), R.id
                .iv_vip_level, "field 'mIvVipLevel'");
        target.mLlAttestation = finder.castView((View) finder.findRequiredView(source, R.id.ll_attestation, "field 'mLlAttestation'"), R.id
                .ll_attestation, "field 'mLlAttestation'");
        target.mLv = finder.castView((View) finder.findRequiredView(source, R.id.lv, "field 'mLv'"), R.id
                .lv, "field 'mLv'");
        // One local holds each clickable view while it is both stored in its field and given a
        // listener, so the lookup happens once per id.
        View view;
        // The description names both the field and onClick because a missing view would break both
        // bindings.
        view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
        target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so a double tap does not send the same menu action to target.onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mLlService = finder.castView((View) finder.findRequiredView(source, R.id.ll_service, "field 'mLlService'"), R.id
                .ll_service, "field 'mLlService'");
        target.mLlVisitors = finder.castView((View) finder.findRequiredView(source, R.id.ll_visitors, "field 'mLlVisitors'"), R.id
                .ll_visitors, "field 'mLlVisitors'");
        view = (View) finder.findRequiredView(source, R.id.ll_open_microphone, "field 'mLlOpenMicrophone' and method 'onClick'");
        target.mLlOpenMicrophone = finder.castView(view, R.id.ll_open_microphone, "field 'mLlOpenMicrophone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_close_room, "field 'mLlCloseRoom' and method 'onClick'");
        target.mLlCloseRoom = finder.castView(view, R.id.ll_close_room, "field 'mLlCloseRoom'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_close_microphone, "field 'mLlCloseMicrophone' and method 'onClick'");
        target.mLlCloseMicrophone = finder.castView(view, R.id.ll_close_microphone, "field 'mLlCloseMicrophone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The id ll_seat_state feeds the field mLlCloseSeat; the field name and the id differ, so
        // search by id when tracing the seat button.
        view = (View) finder.findRequiredView(source, R.id.ll_seat_state, "field 'mLlCloseSeat' and method 'onClick'");
        target.mLlCloseSeat = finder.castView(view, R.id.ll_seat_state, "field 'mLlCloseSeat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onClick'");
        target.mTvPay = finder.castView(view, R.id.tv_pay, "field 'mTvPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention' and method 'onClick'");
        target.mTvAttention = finder.castView(view, R.id.tv_attention, "field 'mTvAttention'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Both dividers are declared as plain View, so no cast to a narrower type is needed.
        target.mVAttentionDivider = (View) finder.findRequiredView(source, R.id.v_attention_divider, "field 'mVAttentionDivider'");
        target.mVPayDivider = (View) finder.findRequiredView(source, R.id.v_pay_divider, "field 'mVPayDivider'");
        view = (View) finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo' and method 'onClick'");
        target.mTvInfo = finder.castView(view, R.id.tv_info, "field 'mTvInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvUserSign = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_sign, "field 'mTvUserSign'"), R.id
                .tv_user_sign, "field 'mTvUserSign'");
        target.mLlSkill = finder.castView((View) finder.findRequiredView(source, R.id.ll_skill, "field 'mLlSkill'"), R.id
                .ll_skill, "field 'mLlSkill'");
        target.mLlOuter = finder.castView((View) finder.findRequiredView(source, R.id.ll_outer, "field 'mLlOuter'"), R.id
                .ll_outer, "field 'mLlOuter'");
        // The remaining fields are display-only and get no listener.
        target.mTvPersonIdShow = finder.castView((View) finder.findRequiredView(source, R.id.tv_person_id_show, "field 'mTvPersonIdShow'"),
                R.id.tv_person_id_show, "field 'mTvPersonIdShow'");

        target.mTvAttentionCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_attention_count, "field 'mTvAttentionCount'"),
                R.id.tv_attention_count, "field 'mTvAttentionCount'");
        target.mTvFansCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_fans_count, "field 'mTvFansCount'"),
                R.id.tv_fans_count, "field 'mTvFansCount'");
        target.mLlCount = finder.castView((View) finder.findRequiredView(source, R.id.ll_count, "field 'mLlCount'"),
                R.id.ll_count, "field 'mLlCount'");
    }

    /**
     * Nulling every field lets the popup drop its view references; any call into the popup that
     * reads these fields after unbind will find null.
     */
    @Override
    public void unbind(T target) {
        target.mIvHeadView = null;
        target.mTvName = null;
        target.mTvSexAndAge = null;
        target.mIvVipLevel = null;
        target.mLlAttestation = null;
        target.mLv = null;
        target.mIvClose = null;
        target.mLlService = null;
        target.mLlVisitors = null;
        target.mLlOpenMicrophone = null;
        target.mLlCloseRoom = null;
        target.mLlCloseMicrophone = null;
        target.mLlCloseSeat = null;
        target.mTvPay = null;
        target.mTvAttention = null;
        target.mVAttentionDivider = null;
        target.mVPayDivider = null;
        target.mTvInfo = null;
        target.mTvUserSign = null;
        target.mLlSkill = null;
        target.mLlOuter = null;
        target.mTvPersonIdShow = null;
        target.mTvAttentionCount = null;
        target.mTvFansCount = null;
        target.mLlCount = null;
    }
}
