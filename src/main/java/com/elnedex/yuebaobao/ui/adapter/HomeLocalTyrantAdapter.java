/*
 * Shows the spending ranking as a RecyclerView list. The first row is a fixed icon header; each
 * later row shows a user's head image and nickname, and rows 1 to 3 also show a first, second or
 * third badge. getItemType maps position 0 to type 0 and every other position to type 1.
 * createItemViewHolder inflates a matching layout for each type, and bindItemViewHolder casts the
 * holder back by the same type, so these three methods must stay in agreement.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespCostRankList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.util.ImageLoader;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

public class HomeLocalTyrantAdapter extends BaseLoadMoreAdapter<RespCostRankList.CostRankListBean> {
    @Override
    protected int getItemType(int position) {
        // Example: position 0 gives 0 for the icon header, while positions 1, 2 and 5 give 1 for
        // rank rows.
        return 0 == position ? 0 : 1;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        RespCostRankList.CostRankListBean costRankListBean = getItem(position);
        // Type 1 gets a ViewHolder and type 0 a ViewHolderIcon, matching what createItemViewHolder
        // built for each type.
        if (viewType == 1) {
            bindRankHolder((ViewHolder) holder, costRankListBean, position);
        } else {
            bindIconHolder((ViewHolderIcon) holder, costRankListBean, position);
        }
    }


    public void bindIconHolder(ViewHolderIcon holder, RespCostRankList.CostRankListBean costRankListBean, int position) {
        // The header always shows the same mipmap icon, whatever the data.
        holder.mIcIcon.setImageResource(R.mipmap.ic_localtyrant_to);
    }

    /**
     * Rows are recycled, so each branch sets all three badges; if only the visible one were set, a
     * reused row could keep an old badge. Example: position 2 shows the second badge and hides the
     * first and third, while position 4 hides all three.
     */
    public void bindRankHolder(ViewHolder holder, RespCostRankList.CostRankListBean costRankListBean, int position) {
        //bindRankTag
        if (position == 1) {
            holder.mIvHomeLocaltyrantFirst.setVisibility(View.VISIBLE);
            holder.mIvHomeLocaltyrantThird.setVisibility(View.GONE);
            holder.mIvHomeLocaltyrantSecond.setVisibility(View.GONE);
        } else if (position == 2) {
            holder.mIvHomeLocaltyrantSecond.setVisibility(View.VISIBLE);
            holder.mIvHomeLocaltyrantFirst.setVisibility(View.GONE);
            holder.mIvHomeLocaltyrantThird.setVisibility(View.GONE);
        } else if (position == 3) {
            holder.mIvHomeLocaltyrantThird.setVisibility(View.VISIBLE);
            holder.mIvHomeLocaltyrantFirst.setVisibility(View.GONE);
            holder.mIvHomeLocaltyrantSecond.setVisibility(View.GONE);
        } else {
            holder.mIvHomeLocaltyrantFirst.setVisibility(View.GONE);
            holder.mIvHomeLocaltyrantThird.setVisibility(View.GONE);
            holder.mIvHomeLocaltyrantSecond.setVisibility(View.GONE);
        }

        holder.mTvName.setText(costRankListBean.nickName);
        // Uses the rank variant of the head URL at the 200 size.
        ImageLoader.display(ImageUrlUtils.getRankHeadUrl(costRankListBean.headImg, ImageSize.SIZE_200),
                holder.mIvHeadView, ImageOptions.getDefaultOptions());
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 0 inflates the icon layout, and any other type gets the rank row layout.
        if (viewType == 0) {
            View view = getInflater().inflate(R.layout.item_home_localtyrant_icon, null, false);
            viewHolder = new ViewHolderIcon(view);
        } else {
            View view = getInflater().inflate(R.layout.item_home_localtyrant, null, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        return new int[0];
    }

    protected HomeLocalTyrantAdapter() {
        super(null, null);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head_view)
        CircleImageView mIvHeadView;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.iv_home_localtyrant_first)
        ImageView mIvHomeLocaltyrantFirst;
        @Bind(R.id.iv_home_localtyrant_second)
        ImageView mIvHomeLocaltyrantSecond;
        @Bind(R.id.iv_home_localtyrant_third)
        ImageView mIvHomeLocaltyrantThird;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderIcon extends RecyclerView.ViewHolder {
        @Bind(R.id.ic_icon)
        ImageView mIcIcon;

        ViewHolderIcon(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
