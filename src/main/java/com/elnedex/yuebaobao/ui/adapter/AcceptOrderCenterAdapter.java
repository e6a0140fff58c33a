/*
 * A RecyclerView adapter on BaseLoadMoreAdapter that shows order rows using one view type and no
 * full-span types. Each row is bound from an OrderListEntity: a sized avatar through imageLoader,
 * the service name, and a state label, color and accept controls chosen from robOrderState. It
 * also shows the formatted start time with quantity and unit, the order time and the tags. Holders
 * are recycled, so every branch sets the visibility of all three state views.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespAcceptOrderCenter;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class AcceptOrderCenterAdapter extends BaseLoadMoreAdapter<RespAcceptOrderCenter.OrderListEntity> {
    public AcceptOrderCenterAdapter(Activity activity, List<RespAcceptOrderCenter.OrderListEntity> stringList) {
        super(activity, stringList);
    }

    @Override
    protected int getItemType(int i) {
        // Every row is type 0, so createItemViewHolder always builds the same holder.
        return 0;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i, int overIndex) {
        // The cast holds because createItemViewHolder only ever returns this ViewHolder.
        ViewHolder holder = (ViewHolder) viewHolder;
        RespAcceptOrderCenter.OrderListEntity entity = getItem(i);
        bindOrderItem(holder, entity);
    }

    private void bindOrderItem(ViewHolder holder, RespAcceptOrderCenter.OrderListEntity orderEntity) {
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(orderEntity.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getDefault());

        holder.mTvSkillName.setText(orderEntity.serviceName);

        // Theme color is the default; only the fallback branch swaps it for the title text color.
        int color = context.getResources().getColor(R.color.app_theme_color);
        String status = "";
        // State "1" shows the accept layout and hides the arrow and result text.
        if (TextUtils.equals(orderEntity.robOrderState, "1")) {
            status = "待抢单";
            holder.mIvArrow.setVisibility(View.GONE);
            holder.mTvAcceptOrderSuccess.setVisibility(View.GONE);
            holder.mLayoutAcceptOrder.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(orderEntity.robOrderState, "2")) {
            status = "已抢单";
            holder.mIvArrow.setVisibility(View.VISIBLE);
            holder.mTvAcceptOrderSuccess.setVisibility(View.VISIBLE);
            holder.mTvAcceptOrderSuccess.setText("待选择");
            holder.mLayoutAcceptOrder.setVisibility(View.GONE);
            holder.mIvArrow.setVisibility(View.GONE);
        } else if (TextUtils.equals(orderEntity.robOrderState, "4")) {
            status = "已抢单";
            holder.mIvArrow.setVisibility(View.GONE);
            holder.mLayoutAcceptOrder.setVisibility(View.GONE);
            holder.mTvAcceptOrderSuccess.setVisibility(View.VISIBLE);
            holder.mTvAcceptOrderSuccess.setText(holder.mAcceptOrderSuccessText);
        } else {
            status = "已被抢";
            holder.mIvArrow.setVisibility(View.VISIBLE);
            holder.mTvAcceptOrderSuccess.setVisibility(View.GONE);
            holder.mLayoutAcceptOrder.setVisibility(View.GONE);
            color = context.getResources().getColor(R.color.item_title_text_color);
        }

        holder.mTvOrderState.setText(status);
        holder.mTvOrderState.setTextColor(color);

        String startTime = DateUtils.formatTime(orderEntity.startTime, "MM-dd HH:mm");
        // Two spaces separate the time from the quantity, and orderNum is joined directly to
        // serviceUnit with no space.
        holder.mTvTime.setText(startTime + "  " + orderEntity.orderNum + orderEntity.serviceUnit);
        String orderTime = DateUtils.formatTime(orderEntity.orderTime, "MM-dd HH:mm");
        holder.mTvOrderTimes.setText(orderTime);

        if (!TextUtils.isEmpty(orderEntity.serviceTagName)) {
            holder.mTvSkillTag.setVisibility(View.VISIBLE);
            // Commas become spaces and the result is written back to the entity, so later binds
            // see no commas and repeat the same text; "a,b,c" shows as "a b c".
            orderEntity.serviceTagName = orderEntity.serviceTagName.replaceAll(",", " ");
            holder.mTvSkillTag.setText(orderEntity.serviceTagName);
        } else {
            holder.mTvSkillTag.setVisibility(View.GONE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = getInflater();
        // Inflated without a parent, so the root's XML layout params are not applied and
        // RecyclerView supplies default ones.
        View itemView = inflater.inflate(R.layout.item_accept_order_center, null, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        // An empty array means no row spans the full width.
        return new int[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head_view)
        RoundAngleImageView mIvHeadView;
        @Bind(R.id.tv_skill_name)
        TextView mTvSkillName;
        @Bind(R.id.tv_order_state)
        TextView mTvOrderState;
        @Bind(R.id.iv_arrow)
        ImageView mIvArrow;
        @Bind(R.id.tv_time)
        ImageTextView mTvTime;
        @Bind(R.id.tv_skill_tag)
        ImageTextView mTvSkillTag;
        @Bind(R.id.tv_order_times)
        TextView mTvOrderTimes;
        @Bind(R.id.tv_accept_order_success)
        TextView mTvAcceptOrderSuccess;
        @Bind(R.id.layout_accept_order)
        RelativeLayout mLayoutAcceptOrder;
        /**
         * The result view's text from the layout, read once per holder before any bind changes it,
         * so state "4" can restore it.
         */
        final CharSequence mAcceptOrderSuccessText;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mAcceptOrderSuccessText = mTvAcceptOrderSuccess.getText();
        }
    }
}
