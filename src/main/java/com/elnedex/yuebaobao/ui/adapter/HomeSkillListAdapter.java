/*
 * RecyclerView adapter for the home skill list, where each item shows a provider's avatar,
 * nickname, skill level icon and discounted price per service unit. createHolder and
 * onBindViewHolder forward to newViewHolder and bindHolder. bindHolder casts the untyped list item
 * to ServiceListEntity, so the list passed to the constructor must hold only that type, or binding
 * throws ClassCastException.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespHomeTab;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.RoundRelativeLayout;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.List;

/**
 * Description: 首页技能列表的adapter
 */
public class HomeSkillListAdapter extends BaseRecyclerAdapter {

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head_view)
        ImageView mIvHeadView;
        @Bind(R.id.layout_skill)
        RoundRelativeLayout mLayoutSkill;
        @Bind(R.id.tv_skill_price)
        TextView mTvSkillPrice;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.iv_skill_level)
        ImageView mIvSkillLevel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public HomeSkillListAdapter(Context context, List data) {
        super(context, data);
    }

    protected ViewHolder newViewHolder(ViewGroup parent, int type) {
        // parent is unused, and inflating with a null parent drops the item root's layout params.
        View view = inflater.inflate(R.layout.item_home_skill_list, null);
        return new ViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int type) {
        return this.newViewHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder came from createHolder, which only ever builds this
        // ViewHolder type.
        this.bindHolder((ViewHolder) holder, position);
    }

    public void bindHolder(ViewHolder holder, int position) {
        RespHomeTab.ServiceListEntityX.ServiceListEntity data = (RespHomeTab.ServiceListEntityX.ServiceListEntity) getItem(position);

        // The shown price is price times discount, passed to formatMoney with the true flag. For
        // example, price 100 and discount 0.8 give 80 before formatting, and the label then reads
        // "¥" plus the formatted amount, "/" and serviceUnit.
        String price = CommonUtils.formatMoney(data.price * data.discount, true);
        holder.mTvSkillPrice.setText("¥" + price + "/" + data.serviceUnit);

        holder.mTvNickName.setText(data.nickName);
        holder.mIvSkillLevel.setImageResource(ViewUtils.getSkillLevelIcon(data.serviceLevel));
        // The avatar is requested at SIZE_200 with avatar options, not at original size.
        this.imageLoader.displayImage(ImageUrlUtils.buildSizedUrl(data.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.avatarOptions());

        // Asks the rounded container to redraw after its child views' content has been set for
        // this position.
        holder.mLayoutSkill.invalidate();
    }
}
