/*
 * Binds every annotated view field of FriendSeatPopupWindow to the views inside an inflated
 * layout, and routes the clickable ones to the popup's single onClick method. bind looks up each
 * id in source, casts the view to the field's declared type, and stores it on the target; unbind
 * clears the same fields. The popup calls ButterKnife.bind(this, view) each time it builds a fresh
 * layout, so bind runs once per show and replaces all earlier references. Views listed in the
 * popup's @OnClick get a listener here; all other fields are only assigned.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class FriendSeatPopupWindow$$ViewBinder<T extends FriendSeatPopupWindow> implements ButterKnife.ViewBinder<T> {

    /**
     * The quoted strings only describe the field or method in the error raised when a required id
     * is missing from source, so the layout must contain every id used below or binding fails at
     * the first missing one.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each plain field follows the same two steps: findRequiredView fetches the view by id,
        // then castView casts it to the field type, naming the field if the cast fails.
        target.mIvHeadView = finder.castView((View) finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'"), R.id.iv_head_view, "field 'mIvHeadView'");
        target.mTvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
        target.mTvSexAndAge = finder.castView((View) finder.findRequiredView(source, R.id.tv_sex_and_age, "field 'mTvSexAndAge'"), R.id.tv_sex_and_age, "field 'mTvSexAndAge'");
        target.mIvVipLevel = finder.castView((View) finder.findRequiredView(source, R.id.iv_vip_level, "field 'mIvVipLevel'"), R.id.iv_vip_level, "field 'mIvVipLevel'");
        target.mLlAttestation = finder.castView((View) finder.findRequiredView(source, R.id.ll_attestation, "field 'mLlAttestation'"), R.id.ll_attestation, "field 'mLlAttestation'");
        target.mLv = finder.castView((View) finder.findRequiredView(source, R.id.lv, "field 'mLv'"), R.id.lv, "field 'mLv'");
        // The view is kept in a local because it is needed twice: once cast into the field and
        // once to attach the click listener.
        View view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
        target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, then hands the view to target.onClick, which tells the actions apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlService = finder.castView((View) finder.findRequiredView(source, R.id.ll_service, "field 'mLlService'"), R.id.ll_service, "field 'mLlService'");
        target.mLlVisitors = finder.castView((View) finder.findRequiredView(source, R.id.ll_visitors, "field 'mLlVisitors'"), R.id.ll_visitors, "field 'mLlVisitors'");
        View view2 = (View) finder.findRequiredView(source, R.id.ll_open_microphone, "field 'mLlOpenMicrophone' and method 'onClick'");
        target.mLlOpenMicrophone = finder.castView(view2, R.id.ll_open_microphone, "field 'mLlOpenMicrophone'");
        view2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = (View) finder.findRequiredView(source, R.id.ll_close_room, "field 'mLlCloseRoom' and method 'onClick'");
        target.mLlCloseRoom = finder.castView(view3, R.id.ll_close_room, "field 'mLlCloseRoom'");
        view3.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = (View) finder.findRequiredView(source, R.id.ll_close_microphone, "field 'mLlCloseMicrophone' and method 'onClick'");
        target.mLlCloseMicrophone = finder.castView(view4, R.id.ll_close_microphone, "field 'mLlCloseMicrophone'");
        view4.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field name and the id differ here: mLlCloseSeat is bound to ll_seat_state, and
        // onClick matches on that id.
        View view5 = (View) finder.findRequiredView(source, R.id.ll_seat_state, "field 'mLlCloseSeat' and method 'onClick'");
        target.mLlCloseSeat = finder.castView(view5, R.id.ll_seat_state, "field 'mLlCloseSeat'");
        view5.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view6 = (View) finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onClick'");
        target.mTvPay = finder.castView(view6, R.id.tv_pay, "field 'mTvPay'");
        view6.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view7 = (View) finder.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention' and method 'onClick'");
        target.mTvAttention = finder.castView(view7, R.id.tv_attention, "field 'mTvAttention'");
        view7.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The divider fields are declared as plain View, so no cast is needed and the found view
        // is assigned directly.
        target.mVAttentionDivider = (View) finder.findRequiredView(source, R.id.v_attention_divider, "field 'mVAttentionDivider'");
        target.mVPayDivider = (View) finder.findRequiredView(source, R.id.v_pay_divider, "field 'mVPayDivider'");
        View view8 = (View) finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo' and method 'onClick'");
        target.mTvInfo = finder.castView(view8, R.id.tv_info, "field 'mTvInfo'");
        view8.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvUserSign = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_sign, "field 'mTvUserSign'"), R.id.tv_user_sign, "field 'mTvUserSign'");
        target.mLlSkill = finder.castView((View) finder.findRequiredView(source, R.id.ll_skill, "field 'mLlSkill'"), R.id.ll_skill, "field 'mLlSkill'");
        target.mLlOuter = finder.castView((View) finder.findRequiredView(source, R.id.ll_outer, "field 'mLlOuter'"), R.id.ll_outer, "field 'mLlOuter'");
        target.mTvPersonIdShow = finder.castView((View) finder.findRequiredView(source, R.id.tv_person_id_show, "field 'mTvPersonIdShow'"), R.id.tv_person_id_show, "field 'mTvPersonIdShow'");
        target.mTvAttentionCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_attention_count, "field 'mTvAttentionCount'"), R.id.tv_attention_count, "field 'mTvAttentionCount'");
        target.mTvFansCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_fans_count, "field 'mTvFansCount'"), R.id.tv_fans_count, "field 'mTvFansCount'");
        target.mLlCount = finder.castView((View) finder.findRequiredView(source, R.id.ll_count, "field 'mLlCount'"), R.id.ll_count, "field 'mLlCount'");
    }

    /**
     * Clears every field set in bind, in the same order, so the target holds no references into
     * the layout after unbinding.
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
