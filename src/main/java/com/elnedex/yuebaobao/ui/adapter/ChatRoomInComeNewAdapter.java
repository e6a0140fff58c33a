/*
 * Shows a ranking of chat room spenders in a RecyclerView, where each item is either a CostTopBean
 * or a CostListBean. A CostTopBean is drawn as a podium block for up to the first three spenders,
 * and a CostListBean as a numbered row. getItemType maps the item's class to view type 1 or 2,
 * createItemViewHolder inflates the matching layout and holder, and bindItemViewHolder casts the
 * item back and fills the views. Tapping any head image passes that user's id to the
 * OnUserClickListener stored in userClickListener.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.BaseResponseEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomInComeList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * 语音房收入版适配器
 */
public class ChatRoomInComeNewAdapter extends BaseLoadMoreAdapter<BaseResponseEntity> {


    /**
     * Receives the userId of the spender whose head image was tapped, from either the podium or a
     * list row.
     */
    public interface OnUserClickListener {
        void onUserClick(String userId);
    }
    public ChatRoomInComeNewAdapter(Context context, List<BaseResponseEntity> dataList) {
        super(context, dataList);
    }

    /**
     * The type comes from the item's runtime class: a CostTopBean gives 1, a CostListBean gives 2,
     * and anything else gives 0. These numbers must match the cases in createItemViewHolder and
     * bindItemViewHolder.
     */
    @Override
    protected int getItemType(int position) {
        //判断item的类型
        BaseResponseEntity item = getItem(position);

        if (item instanceof RespChatRoomInComeList.CostTopBean) {
            return 1;
        } else if (item instanceof RespChatRoomInComeList.CostListBean) {
            return 2;
        }
        // Type 0 has no layout in createItemViewHolder, which returns null for it.
        return 0;
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        // An empty array means no view type is marked as full span.
        return new int[0];
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        //初始化布局和ViewHolder
        View view = null;
        // Inflating with a null parent means the layout_ attributes on the XML root are not
        // applied to the item view.
        if (viewType == 1) {
            view = getInflater().inflate(R.layout.item_chat_room_hot_top, null);
            holder = new TopViewHolder(view);
        } else if (viewType == 2) {
            view = getInflater().inflate(R.layout.item_chatroom_income, null);
            holder = new ItemViewHolder(view);
        }
        return holder;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        BaseResponseEntity item = getItem(position);
        switch (viewType) {
            case 1:
                // These casts hold only while getItemType and this switch agree on which class
                // goes with which number.
                bindTopViewHolder(((TopViewHolder)holder), (RespChatRoomInComeList.CostTopBean)item, position);
                break;
            case 2:
                bindItemViewHolder(((ItemViewHolder) holder), (RespChatRoomInComeList.CostListBean) item, position);
                break;
        }
    }

    /**
     * Holds the views of the podium layout. ButterKnife.bind in the constructor fills the fields.
     */
    static class TopViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_second_head)
        CircleImageView mIvSecondHead;
        @Bind(R.id.tv_second_name)
        TextView mTvSecondName;
        @Bind(R.id.tv_second_sex_and_age)
        SexAndAgeView mTvSecondSexAndAge;
        @Bind(R.id.iv_second_vip_level)
        VipLevelView mIvSecondVipLevel;
        @Bind(R.id.tv_second_money)
        ImageTextView mTvSecondMoney;
        @Bind(R.id.ll_second)
        LinearLayout mLlSecond;
        @Bind(R.id.iv_first_head)
        CircleImageView mIvFirstHead;
        @Bind(R.id.tv_first_name)
        TextView mTvFirstName;
        @Bind(R.id.tv_first_sex_and_age)
        SexAndAgeView mTvFirstSexAndAge;
        @Bind(R.id.iv_first_vip_level)
        VipLevelView mIvFirstVipLevel;
        @Bind(R.id.tv_first_money)
        ImageTextView mTvFirstMoney;
        @Bind(R.id.ll_first)
        LinearLayout mLlFirst;
        @Bind(R.id.tv_diamond_count)
        ImageTextView mTvDiamondCount;
        @Bind(R.id.iv_third_head)
        CircleImageView mIvThirdHead;
        @Bind(R.id.tv_third_name)
        TextView mTvThirdName;
        @Bind(R.id.tv_third_sex_and_age)
        SexAndAgeView mTvThirdSexAndAge;
        @Bind(R.id.iv_third_vip_level)
        VipLevelView mIvThirdVipLevel;
        @Bind(R.id.tv_third_money)
        ImageTextView mTvThirdMoney;
        @Bind(R.id.ll_third_bg)
        LinearLayout mLlThirdBg;
        @Bind(R.id.layout_sv_content)
        LinearLayout mLayoutSvContent;
        @Bind(R.id.rl_top)
        RelativeLayout mLltop;

        TopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.v_sex_age)
        SexAndAgeView vSexAge;
        @Bind(R.id.tv_vip_level)
        VipLevelView tvVipLevel;
        @Bind(R.id.tv_money)
        ImageTextView tvMoney;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.iv_first_head)
        CircleImageView ivFirstHead;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Must be set before a head image is tapped, because the click handlers call it directly.
     */
    public OnUserClickListener userClickListener;

    public void setUserClickListener(OnUserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }


    /**
     * Shows the podium only when topList has entries, then binds indexes 0, 1 and 2 to the first,
     * second and third slots; entries past index 2 are ignored. With two entries, the first and
     * second slots become visible and the third slot keeps whatever visibility it already had.
     */
    private void bindTopViewHolder(TopViewHolder holder, RespChatRoomInComeList.CostTopBean costTopBean, int position) {
        if (CollectionUtils.isEmpty(costTopBean.topList)) {
            holder.mLltop.setVisibility(View.GONE);
        } else {
            holder.mLltop.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < costTopBean.topList.size(); i++) {
            if (i == 0) {
                RespChatRoomInComeList.CostListBean bean = costTopBean.topList.get(i);
                // The diamond total shows totalCostMoney of the first entry, while each slot's
                // money line shows that entry's costMoney.
                holder.mTvDiamondCount.setText("" + bean.totalCostMoney);
                bindTopUser(bean, holder.mTvFirstName, holder.mIvFirstHead, holder.mTvFirstSexAndAge, holder.mIvFirstVipLevel, holder.mTvFirstMoney);
                holder.mLlFirst.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                RespChatRoomInComeList.CostListBean bean = costTopBean.topList.get(i);
                bindTopUser(bean, holder.mTvSecondName, holder.mIvSecondHead, holder.mTvSecondSexAndAge, holder.mIvSecondVipLevel, holder.mTvSecondMoney);
                holder.mLlSecond.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                RespChatRoomInComeList.CostListBean bean = costTopBean.topList.get(i);
                bindTopUser(bean, holder.mTvThirdName, holder.mIvThirdHead, holder.mTvThirdSexAndAge, holder.mIvThirdVipLevel, holder.mTvThirdMoney);
                holder.mLlThirdBg.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Fills one podium slot from bean. The parameter names say First, but the method serves all
     * three slots.
     */
    private void bindTopUser(final RespChatRoomInComeList.CostListBean bean, TextView mTvFirstName, ImageView mIvFirstHead, SexAndAgeView mTvFirstSexAndAge, VipLevelView mIvFirstVipLevel, ImageTextView mTvFirstMoney) {
        mTvFirstName.setText(bean.nickName);
        // Podium heads load the full URL at size 200 with default options. List rows instead use
        // the thumbnail URL with circle options.
        imageLoader.displayImage(ImageUrlUtils.getUrl(bean.headImg, ImageSize.SIZE_200), mIvFirstHead, ImageOptions.defaultOptions());
        // Each bind replaces the previous listener with one that captures this bean, so a recycled
        // view reports the user it currently shows.
        mIvFirstHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userClickListener.onUserClick(bean.userId);
            }
        });
        mTvFirstSexAndAge.setSexAndAge(bean.sex, bean.age);
        mIvFirstVipLevel.setVipLevel(bean.cost_level);
        mTvFirstMoney.setText("" + bean.costMoney);
    }

    /**
     * Fills one ranked row. position is the adapter position passed on from bindItemViewHolder.
     */
    private void bindItemViewHolder(ItemViewHolder holder, final RespChatRoomInComeList.CostListBean bean, int position) {
        holder.tvName.setText(bean.nickName);
        //设置年龄性别
        holder.vSexAge.setSexAndAge(bean.sex,bean.age);
        holder.tvMoney.setText(String.valueOf(bean.costMoney));
        holder.tvVipLevel.setVipLevel(bean.cost_level);
        imageLoader.displayImage(ImageUrlUtils.getThumbUrl(bean.headImg, ImageSize.SIZE_200), holder.ivFirstHead, ImageOptions.circleOptions());
        holder.ivFirstHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userClickListener.onUserClick(bean.userId);
            }
        });
        // The rank label adds 3 to the position, so a row at position 1 shows 4, following the
        // three podium ranks.
        holder.tvNum.setText("" + (position + 3));

        // The white diamond icon is set on the money view at every bind.
        holder.tvMoney.setImage(R.mipmap.ic_chatroom_diamond_white);
    }


}
