/*
 * Shows skill search results in a RecyclerView through BaseLoadMoreAdapter, with a single item
 * type and holder. Each bind loads the provider's avatar and fills in the nickname and the
 * sex-and-age view. It also maps serviceLevel to a level icon through ViewUtils and shows the
 * discounted price, with the service unit after a slash. Every field is set on every bind, so a
 * recycled holder never keeps another provider's data.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespFilterServiceList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.List;

/**
 * Providers found for a skill: avatar, nickname, sex and age, skill level and the discounted price
 * per unit.
 */
public class SkillSearchResultAdapter extends BaseLoadMoreAdapter<RespFilterServiceList.ListBean> {

    public SkillSearchResultAdapter(Activity activity, List<RespFilterServiceList.ListBean> list) {
        super(activity, list);
    }

    @Override
    protected int getItemType(int position) {
        // Every result uses the same layout, so the only type returned is 0.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_skill_search_result, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        ViewHolder holder = (ViewHolder) viewHolder;
        RespFilterServiceList.ListBean entity = getItem(position);
        // The avatar address is built from headImg at ImageSize.SIZE_270 and loaded into the head
        // view with the shared head options.
        imageLoader.displayImage(ImageUrlUtils.getResizedUrl(entity.headImg, ImageSize.SIZE_270), holder.mIvHeadView, ImageOptions.getHeadOptions());
        holder.mTvNickName.setText(entity.nickName);
        holder.mVSexAge.setSexAndAge(entity.sex, entity.age);
        // The level icon is a drawable resource id that ViewUtils picks from serviceLevel.
        holder.mIvSkillLevel.setImageResource(ViewUtils.getSkillLevelIcon(entity.serviceLevel));
        // Price in fen times the discount, as the skill list shows it: 5000 at 0.9 gives "45".
        holder.mTvSkillPrice.setText(CommonUtils.formatMoney(entity.price * entity.discount, true));
        // The unit follows a slash, so a unit of "小时" makes this view read "/小时".
        holder.mTvUnit.setText("/" + entity.serviceUnit);
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        // The array is empty, so no result row is marked to span the full width.
        return new int[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvHeadView;
        TextView mTvNickName;
        SexAndAgeView mVSexAge;
        ImageView mIvSkillLevel;
        TextView mTvSkillPrice;
        TextView mTvUnit;

        ViewHolder(View view) {
            super(view);
            mIvHeadView = (ImageView) view.findViewById(R.id.iv_head_view);
            mTvNickName = (TextView) view.findViewById(R.id.tv_nick_name);
            mVSexAge = (SexAndAgeView) view.findViewById(R.id.v_sex_age);
            mIvSkillLevel = (ImageView) view.findViewById(R.id.iv_skill_level);
            mTvSkillPrice = (TextView) view.findViewById(R.id.tv_skill_price);
            mTvUnit = (TextView) view.findViewById(R.id.tv_unit);
        }
    }
}
