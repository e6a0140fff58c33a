/*
 * Attaches the views of a MasterSeatPopupWindow's inflated layout to its fields, and detaches them
 * again. bind looks up each id in the source through the ButterKnife Finder, casts the view to the
 * field's type and stores it on the target. The eight clickable views also get a listener that
 * forwards every click to target.onClick(v), where the view id picks the action. unbind sets all
 * twenty-five fields back to null, so the window no longer holds the layout's views.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.MaxHeightListView;
import com.elnedex.yuebaobao.ui.view.PersonIdView;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;

/**
 * The binder is generic on T so it serves MasterSeatPopupWindow and any subclass. It reaches their
 * fields directly because those fields are package-private in the same package.
 */
public class MasterSeatPopupWindow$$ViewBinder<T extends MasterSeatPopupWindow> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. A missing id makes findRequiredView fail, and castView fails when
     * the view is not of the field's type; the quoted text names the field in the error. A layout
     * change that drops or retypes a view therefore breaks the bind instead of leaving a null
     * field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each view keeps the custom type declared on its field, so the window can call setImage,
        // setSexAndAge, setVipLevel and similar methods without casting again.
        target.mIvHeadView = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'"), R.id.iv_head_view, "field 'mIvHeadView'");
        target.mTvName = (ImageTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
        target.mTvSexAndAge = (SexAndAgeView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sex_and_age, "field 'mTvSexAndAge'"), R.id.tv_sex_and_age, "field 'mTvSexAndAge'");
        target.mIvVipLevel = (VipLevelView) finder.castView((View) finder.findRequiredView(source, R.id.iv_vip_level, "field 'mIvVipLevel'"), R.id.iv_vip_level, "field 'mIvVipLevel'");
        target.mLlAttestation = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_attestation, "field 'mLlAttestation'"), R.id.ll_attestation, "field 'mLlAttestation'");
        // The list is typed as MaxHeightListView because the window later calls setListViewHeight
        // on it, which a plain ListView lacks.
        target.mLv = (MaxHeightListView) finder.castView((View) finder.findRequiredView(source, R.id.lv, "field 'mLv'"), R.id.lv, "field 'mLv'");
        // The one local view is reused for each clickable id, so the same found view receives both
        // the field assignment and the click listener.
        View view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
        target.mIvClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'mIvClose'");
        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // handled, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlService = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_service, "field 'mLlService'"), R.id.ll_service, "field 'mLlService'");
        target.mLlVisitors = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_visitors, "field 'mLlVisitors'"), R.id.ll_visitors, "field 'mLlVisitors'");
        // The microphone, close-room, kick and seat-state items all forward to the same onClick.
        // The tag that onClick sets on the view tells the menu listener which action ran.
        view = (View) finder.findRequiredView(source, R.id.ll_open_microphone, "field 'mLlOpenMicrophone' and method 'onClick'");
        target.mLlOpenMicrophone = (ImageTextView) finder.castView(view, R.id.ll_open_microphone, "field 'mLlOpenMicrophone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_close_room, "field 'mLlCloseRoom' and method 'onClick'");
        target.mLlCloseRoom = (ImageTextView) finder.castView(view, R.id.ll_close_room, "field 'mLlCloseRoom'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_close_microphone, "field 'mLlCloseMicrophone' and method 'onClick'");
        target.mLlCloseMicrophone = (ImageTextView) finder.castView(view, R.id.ll_close_microphone, "field 'mLlCloseMicrophone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The ll_seat_state id is stored in the field mLlCloseSeat, and onClick branches on that
        // same id.
        view = (View) finder.findRequiredView(source, R.id.ll_seat_state, "field 'mLlCloseSeat' and method 'onClick'");
        target.mLlCloseSeat = (ImageTextView) finder.castView(view, R.id.ll_seat_state, "field 'mLlCloseSeat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onClick'");
        target.mTvPay = (TextView) finder.castView(view, R.id.tv_pay, "field 'mTvPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention' and method 'onClick'");
        target.mTvAttention = (TextView) finder.castView(view, R.id.tv_attention, "field 'mTvAttention'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two dividers are plain View fields, so they are assigned straight from the lookup
        // without a castView step.
        target.mVAttentionDivider = (View) finder.findRequiredView(source, R.id.v_attention_divider, "field 'mVAttentionDivider'");
        target.mVPayDivider = (View) finder.findRequiredView(source, R.id.v_pay_divider, "field 'mVPayDivider'");
        view = (View) finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo' and method 'onClick'");
        target.mTvInfo = (TextView) finder.castView(view, R.id.tv_info, "field 'mTvInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvUserSign = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_sign, "field 'mTvUserSign'"), R.id.tv_user_sign, "field 'mTvUserSign'");
        target.mLlSkill = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_skill, "field 'mLlSkill'"), R.id.ll_skill, "field 'mLlSkill'");
        // mLlOuter gets no listener here. initView gives it its own click listener, which
        // dismisses the window.
        target.mLlOuter = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_outer, "field 'mLlOuter'"), R.id.ll_outer, "field 'mLlOuter'");
        target.mTvPersonIdShow = (PersonIdView) finder.castView((View) finder.findRequiredView(source, R.id.tv_person_id_show, "field 'mTvPersonIdShow'"), R.id.tv_person_id_show, "field 'mTvPersonIdShow'");
        target.mTvAttentionCount = (RichTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_attention_count, "field 'mTvAttentionCount'"), R.id.tv_attention_count, "field 'mTvAttentionCount'");
        target.mTvFansCount = (RichTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fans_count, "field 'mTvFansCount'"), R.id.tv_fans_count, "field 'mTvFansCount'");
        target.mLlCount = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_count, "field 'mLlCount'"), R.id.ll_count, "field 'mLlCount'");
    }

    /**
     * Nulls every field bound above, including the eight click targets. The listeners stay on the
     * views themselves, but the target no longer reaches those views once the fields are cleared.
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
