/*
 * Shows skill provider rows in a load-more RecyclerView, using a single row type.
 * createItemViewHolder inflates item_skill_details, and the public bindItemViewHolder casts the
 * holder and hands off to a private overload. That overload fills the head image, nickname,
 * shortened city, relative time, sex and age, discounted price with unit, level icon, order count
 * and verification badge. showOrderTimes controls whether the order count is shown on rows bound
 * after it is set.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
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
import com.elnedex.yuebaobao.net.bean.resp.RespSkillDetailsList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.List;

/**
 * 技能菜单列表
 *
 */
public class SkillDetailsListAdapter extends BaseLoadMoreAdapter<RespSkillDetailsList.ListEntity> {
    /**
     * Defaults to true, so the order count is visible unless setShowOrderTimes(false) is called.
     */
    private boolean showOrderTimes = true;

    public SkillDetailsListAdapter(Context context, List<RespSkillDetailsList.ListEntity> data) {
        super(context, data);
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    public void setShowOrderTimes(boolean showOrderTimes) {
        this.showOrderTimes = showOrderTimes;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, int itemType) {
        // The cast holds because createItemViewHolder only builds this ViewHolder. The call goes
        // to the private overload because the argument's static type is now ViewHolder.
        bindItemViewHolder((ViewHolder) holder, position, itemType);
    }

    private void bindItemViewHolder(ViewHolder holder, final int position, int itemType) {
        RespSkillDetailsList.ListEntity entity = getItem(position);

        imageLoader.displayImage(ImageUrlUtils.getResizedUrl(entity.headImg, ImageSize.SIZE_270), holder.mIvHeadView, ImageOptions.getHeadOptions());
        holder.mTvNickName.setText(entity.nickName);

        // A city longer than 6 characters is cut to its first 6 plus "...", so an 8-character city
        // shows 6 characters and the ellipsis. A null or empty city shows 隐身.
        if (!TextUtils.isEmpty(entity.city)) {
            if (entity.city.length() > 6) {
                String location = entity.city.substring(0, 6);
                holder.mTvLocation.setText(location + "...");
            } else {
                holder.mTvLocation.setText(entity.city);
            }
        } else {
            holder.mTvLocation.setText("隐身");
        }
        holder.mTvTime.setText(DateUtils.getRelativeTime(entity.latestTime));
        holder.mVSexAge.setSexAndAge(entity.sex, entity.age);
        // The price shown is price times discount, formatted with formatMoney's true flag. The
        // unit goes into mTvUnit separately.
        holder.mTvSkillPrice.setText(CommonUtils.formatMoney(entity.price * entity.discount, true));
        holder.mIvSkillLevel.setImageResource(ViewUtils.getSkillLevelIcon(entity.serviceLevel));
        // Visibility is set in both cases so recycled holders follow the current flag.
        if (!showOrderTimes) {
            holder.mTvOrderTimes.setVisibility(View.GONE);
        } else {
            holder.mTvOrderTimes.setVisibility(View.VISIBLE);
        }
        // The text is set even when the view is hidden, so turning the flag back on needs only a
        // rebind.
        holder.mTvOrderTimes.setText("接单" + entity.orderNum + "次");
        holder.mTvUnit.setText("/" + entity.serviceUnit);
        // Only the string "1" shows the identification badge; null or any other value hides it.
        if (TextUtils.equals(entity.isVeritified, "1")) {
            holder.mIvIdIdentification.setVisibility(View.VISIBLE);
        } else {
            holder.mIvIdIdentification.setVisibility(View.GONE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The null root and attachToRoot false let the RecyclerView attach the row itself.
        View v = getInflater().inflate(R.layout.item_skill_details, null, false);
        return new ViewHolder(v);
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
        @Bind(R.id.tv_location)
        TextView mTvLocation;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.layout_bottom)
        RelativeLayout mLayoutBottom;
        @Bind(R.id.v_sex_age)
        SexAndAgeView mVSexAge;
        @Bind(R.id.tv_skill_price)
        TextView mTvSkillPrice;
        @Bind(R.id.tv_vip_level)
        VipLevelView mTvVipLevel;
        @Bind(R.id.iv_skill_level)
        ImageView mIvSkillLevel;
        @Bind(R.id.tv_order_times)
        TextView mTvOrderTimes;
        @Bind(R.id.tv_unit)
        TextView mTvUnit;
        @Bind(R.id.iv_id_identification)
        ImageView mIvIdIdentification;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
