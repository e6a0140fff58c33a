/*
 * Fills the twenty-one view fields of ChatRoomInComeNewAdapter.TopViewHolder from the podium
 * layout and nulls them again on unbind. Each field is looked up by its own resource id and cast
 * to the field's declared type, so the views in that layout must have those ids and compatible
 * types. The adapter's bindTopViewHolder reads these fields, so bind must run first, which the
 * holder's constructor ensures.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChatRoomInComeNewAdapter$TopViewHolder$$ViewBinder<T extends ChatRoomInComeNewAdapter.TopViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * The order of lookups carries no meaning because each one is independent. A missing id stops
     * binding at that line with an exception naming the field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The second-place block is bound first, then first place, the diamond total, third place,
        // and the two outer containers.
        target.mIvSecondHead = finder.castView(finder.<View>findRequiredView(source, R.id.iv_second_head, "field 'mIvSecondHead'"), R.id.iv_second_head, "field 'mIvSecondHead'");
        target.mTvSecondName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_second_name, "field 'mTvSecondName'"), R.id.tv_second_name, "field 'mTvSecondName'");
        target.mTvSecondSexAndAge = finder.castView(finder.<View>findRequiredView(source, R.id.tv_second_sex_and_age, "field 'mTvSecondSexAndAge'"), R.id.tv_second_sex_and_age, "field 'mTvSecondSexAndAge'");
        target.mIvSecondVipLevel = finder.castView(finder.<View>findRequiredView(source, R.id.iv_second_vip_level, "field 'mIvSecondVipLevel'"), R.id.iv_second_vip_level, "field 'mIvSecondVipLevel'");
        target.mTvSecondMoney = finder.castView(finder.<View>findRequiredView(source, R.id.tv_second_money, "field 'mTvSecondMoney'"), R.id.tv_second_money, "field 'mTvSecondMoney'");
        // mLlSecond, mLlFirst and mLlThirdBg are the per-rank containers. bindTopViewHolder makes
        // first visible once the ranking has one entry, second at two and third at three.
        target.mLlSecond = finder.castView(finder.<View>findRequiredView(source, R.id.ll_second, "field 'mLlSecond'"), R.id.ll_second, "field 'mLlSecond'");
        // iv_first_head is also the id that ItemViewHolder binds. The lookups never collide
        // because each holder searches only its own inflated view.
        target.mIvFirstHead = finder.castView(finder.<View>findRequiredView(source, R.id.iv_first_head, "field 'mIvFirstHead'"), R.id.iv_first_head, "field 'mIvFirstHead'");
        target.mTvFirstName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_first_name, "field 'mTvFirstName'"), R.id.tv_first_name, "field 'mTvFirstName'");
        target.mTvFirstSexAndAge = finder.castView(finder.<View>findRequiredView(source, R.id.tv_first_sex_and_age, "field 'mTvFirstSexAndAge'"), R.id.tv_first_sex_and_age, "field 'mTvFirstSexAndAge'");
        target.mIvFirstVipLevel = finder.castView(finder.<View>findRequiredView(source, R.id.iv_first_vip_level, "field 'mIvFirstVipLevel'"), R.id.iv_first_vip_level, "field 'mIvFirstVipLevel'");
        target.mTvFirstMoney = finder.castView(finder.<View>findRequiredView(source, R.id.tv_first_money, "field 'mTvFirstMoney'"), R.id.tv_first_money, "field 'mTvFirstMoney'");
        target.mLlFirst = finder.castView(finder.<View>findRequiredView(source, R.id.ll_first, "field 'mLlFirst'"), R.id.ll_first, "field 'mLlFirst'");
        // castView throws here if tv_diamond_count is not an ImageTextView, since the cast targets
        // the field's type.
        target.mTvDiamondCount = finder.castView(finder.<View>findRequiredView(source, R.id.tv_diamond_count, "field 'mTvDiamondCount'"), R.id.tv_diamond_count, "field 'mTvDiamondCount'");
        target.mIvThirdHead = finder.castView(finder.<View>findRequiredView(source, R.id.iv_third_head, "field 'mIvThirdHead'"), R.id.iv_third_head, "field 'mIvThirdHead'");
        target.mTvThirdName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_third_name, "field 'mTvThirdName'"), R.id.tv_third_name, "field 'mTvThirdName'");
        target.mTvThirdSexAndAge = finder.castView(finder.<View>findRequiredView(source, R.id.tv_third_sex_and_age, "field 'mTvThirdSexAndAge'"), R.id.tv_third_sex_and_age, "field 'mTvThirdSexAndAge'");
        target.mIvThirdVipLevel = finder.castView(finder.<View>findRequiredView(source, R.id.iv_third_vip_level, "field 'mIvThirdVipLevel'"), R.id.iv_third_vip_level, "field 'mIvThirdVipLevel'");
        target.mTvThirdMoney = finder.castView(finder.<View>findRequiredView(source, R.id.tv_third_money, "field 'mTvThirdMoney'"), R.id.tv_third_money, "field 'mTvThirdMoney'");
        target.mLlThirdBg = finder.castView(finder.<View>findRequiredView(source, R.id.ll_third_bg, "field 'mLlThirdBg'"), R.id.ll_third_bg, "field 'mLlThirdBg'");
        target.mLayoutSvContent = finder.castView(finder.<View>findRequiredView(source, R.id.layout_sv_content, "field 'mLayoutSvContent'"), R.id.layout_sv_content, "field 'mLayoutSvContent'");
        // The rl_top view is stored in the field named mLltop. It wraps the whole podium, and
        // bindTopViewHolder hides it when the top list is empty.
        target.mLltop = finder.castView(finder.<View>findRequiredView(source, R.id.rl_top, "field 'mLltop'"), R.id.rl_top, "field 'mLltop'");
    }

    /**
     * Clearing every field drops the holder's references to the views, so reading a field after
     * unbind gives null.
     */
    @Override
    public void unbind(T target) {
        target.mIvSecondHead = null;
        target.mTvSecondName = null;
        target.mTvSecondSexAndAge = null;
        target.mIvSecondVipLevel = null;
        target.mTvSecondMoney = null;
        target.mLlSecond = null;
        target.mIvFirstHead = null;
        target.mTvFirstName = null;
        target.mTvFirstSexAndAge = null;
        target.mIvFirstVipLevel = null;
        target.mTvFirstMoney = null;
        target.mLlFirst = null;
        target.mTvDiamondCount = null;
        target.mIvThirdHead = null;
        target.mTvThirdName = null;
        target.mTvThirdSexAndAge = null;
        target.mIvThirdVipLevel = null;
        target.mTvThirdMoney = null;
        target.mLlThirdBg = null;
        target.mLayoutSvContent = null;
        target.mLltop = null;
    }
}
