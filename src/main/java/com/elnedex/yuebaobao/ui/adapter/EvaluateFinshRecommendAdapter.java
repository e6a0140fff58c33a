/*
 * Shows recommended service providers after an evaluation, one item_evaluate_finsh_recommend row
 * each, in a load-more RecyclerView. bindItemViewHolder forwards the data index to bindRecommend.
 * That method fills the avatar, name, sex and age, level icon, verification badge, skill name and
 * price. The shown price is price times discount, and a struck-through original price appears only
 * when discount is not exactly 1.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespEvaluateAdd;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.List;

public class EvaluateFinshRecommendAdapter extends BaseLoadMoreAdapter<RespEvaluateAdd.ServiceUserListBean> {


    public EvaluateFinshRecommendAdapter(Context context, List<RespEvaluateAdd.ServiceUserListBean> datas) {
        super(context, datas);
    }

    /**
     * Every row uses the same layout, so the type is always 0.
     */
    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected void bindItemViewHolder(final RecyclerView.ViewHolder viewHolder, int datasPosition, final int holderPosition) {
        bindRecommend(((ViewHolder) viewHolder), datasPosition, holderPosition);
    }

    private void bindRecommend(final ViewHolder viewHolder, int datasPosition, final int holderPosition) {
        RespEvaluateAdd.ServiceUserListBean userListBean = getItem(datasPosition);
        imageLoader.displayImage(ImageUrlUtils.getResizedImageUrl(userListBean.headImg, ImageSize.SIZE_270), viewHolder.mIvHeadView, ImageOptions.getAvatarOptions());
        viewHolder.mTvNickName.setText(userListBean.nickName);
        viewHolder.mVSexAge.setSexAndAge(userListBean.sex, userListBean.age);
        // The displayed price is the discounted one: price 100 with discount 0.8 passes 80.0 to
        // formatMoney.
        viewHolder.mTvSkillPrice.setText(CommonUtils.formatMoney(userListBean.price * userListBean.discount));

        viewHolder.mIvSkillLevel.setImageResource(ViewUtils.getSkillLevelIcon(userListBean.serviceLevel));
        // The unit label gets a slash prefix, so service_unit "hour" shows "/hour".
        viewHolder.mTvUnit.setText("/" + userListBean.service_unit);
        // TextUtils.equals is null-safe, so a missing isVeritified just hides the badge; only the
        // exact string "1" shows it.
        if (TextUtils.equals(userListBean.isVeritified, "1")) {
            viewHolder.mIvIdIdentification.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIvIdIdentification.setVisibility(View.GONE);
        }
        viewHolder.mTvSkillName.setText(userListBean.serviceName);
        // Only a discount of exactly 1 hides the original price; any other value shows it.
        if (userListBean.discount == 1) {
            viewHolder.mTvOriginalPrice.setVisibility(View.GONE);
        } else {
            viewHolder.mTvOriginalPrice.setVisibility(View.VISIBLE);
            // The original price repeats the unit: price 100 and unit "hour" give the yen sign,
            // formatMoney(100.0) and "/hour".
            viewHolder.mTvOriginalPrice.setText("\u00A5" + CommonUtils.formatMoney(userListBean.price) + "/" + userListBean.service_unit);
            // setFlags replaces the paint's whole flag set with strike-through. The flag stays on
            // this reused view, while the discount-1 branch only hides the view.
            viewHolder.mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout root's layout_ attributes are not resolved
        // against the parent.
        View view = getInflater().inflate(R.layout.item_evaluate_finsh_recommend, null, false);
        return new ViewHolder(view);
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        return new int[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head_view)
        ImageView mIvHeadView;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.v_sex_age)
        SexAndAgeView mVSexAge;
        @Bind(R.id.tv_skill_price)
        TextView mTvSkillPrice;
        @Bind(R.id.iv_skill_level)
        ImageView mIvSkillLevel;
        @Bind(R.id.iv_id_identification)
        ImageView mIvIdIdentification;
        @Bind(R.id.tv_skill_name)
        TextView mTvSkillName;
        @Bind(R.id.tv_original_price)
        TextView mTvOriginalPrice;
        @Bind(R.id.tv_money_unit)
        TextView mTvMoneyUnit;
        @Bind(R.id.tv_unit)
        TextView mTvUnit;
        @Bind(R.id.layout_bottom)
        RelativeLayout mLayoutBottom;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
