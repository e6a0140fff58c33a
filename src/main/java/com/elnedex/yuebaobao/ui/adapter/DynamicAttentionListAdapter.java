/*
 * Binds dynamics into RecyclerView rows through the BaseLoadMoreAdapter hooks, using one item type
 * and the shared DynamicViewHolder. bindItemViewHolder leaves all display to
 * DynamicViewHolder.bind with ownDynamic false. It then attaches two click listeners that capture
 * the bound item and the first image that bind returned. Those listeners turn taps into requests
 * on the OnDynamicItemClickListener set by the screen. The adapter never changes the item, so the
 * heart and lock only change when the screen updates the data and the row is bound again.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * Dynamics of the users I follow: author, text, the first image and the heart, comment and view
 * counts. A paid image stays locked until it is open ("1"); tapping the lock asks to pay its price.
 * Tapping the heart of a dynamic not yet hearted asks to heart it. A row tap goes to the base item
 * click listener.
 */
public class DynamicAttentionListAdapter extends BaseLoadMoreAdapter<RespDynamicList.DynamicListBean> {

    /**
     * Stays null until setOnDynamicItemClickListener is called. Both tap handlers check it and
     * drop the tap while it is null.
     */
    private OnDynamicItemClickListener dynamicItemClickListener;

    public DynamicAttentionListAdapter(Activity activity, List<RespDynamicList.DynamicListBean> list) {
        super(activity, list);
    }

    public void setOnDynamicItemClickListener(OnDynamicItemClickListener listener) {
        this.dynamicItemClickListener = listener;
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new DynamicViewHolder(getInflater().inflate(R.layout.item_dynamic, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        DynamicViewHolder holder = (DynamicViewHolder) viewHolder;
        final RespDynamicList.DynamicListBean item = getItem(position);
        // false because these are other users' dynamics, so a paid image stays locked until its
        // isOpen is "1". The returned image is null when the dynamic has none.
        final RespDynamicList.DynamicListBean.DynamicImageInfoBean image = holder.bind(imageLoader, item, false);
        // Both listeners are replaced on every bind, so a recycled holder never reports the
        // previous item. They capture item and image as final locals.
        holder.mTvHeartCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on an already hearted dynamic ("1") are ignored here, so no second request
                // goes out from this row.
                if (dynamicItemClickListener != null && !TextUtils.equals(item.isHeart, "1")) {
                    dynamicItemClickListener.requestAttention(item.dynamicId);
                }
            }
        });
        holder.mTvImageLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // image is null when the dynamic has no pictures, and the lock is then GONE
                // anyway. The lock is also GONE for an open image, so taps only arrive for a
                // locked one.
                if (dynamicItemClickListener != null && image != null) {
                    dynamicItemClickListener.requestAttentionAction(item.dynamicId, image.price);
                }
            }
        });
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        return new int[0];
    }

    /**
     * One dynamic row; MineDynamicListAdapter uses the same layout and holder.
     */
    static class DynamicViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvHeadView;
        TextView mTvNickName;
        SexAndAgeView mVSexAge;
        VipLevelView mTvVipLevel;
        TextView mTvContent;
        ImageView mIvDynamicImage;
        TextView mTvImageLock;
        TextView mTvHeartCount;
        TextView mTvCommentCount;
        TextView mTvViewCount;

        DynamicViewHolder(View view) {
            super(view);
            mIvHeadView = (ImageView) view.findViewById(R.id.iv_head_view);
            mTvNickName = (TextView) view.findViewById(R.id.tv_nick_name);
            mVSexAge = (SexAndAgeView) view.findViewById(R.id.v_sex_age);
            mTvVipLevel = (VipLevelView) view.findViewById(R.id.tv_vip_level);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            mIvDynamicImage = (ImageView) view.findViewById(R.id.iv_dynamic_image);
            mTvImageLock = (TextView) view.findViewById(R.id.tv_image_lock);
            mTvHeartCount = (TextView) view.findViewById(R.id.tv_heart_count);
            mTvCommentCount = (TextView) view.findViewById(R.id.tv_comment_count);
            mTvViewCount = (TextView) view.findViewById(R.id.tv_view_count);
        }

        /**
         * Shows the dynamic and returns its first image, or null when it has none. ownDynamic
         * shows the image even while it is locked for others.
         */
        RespDynamicList.DynamicListBean.DynamicImageInfoBean bind(com.nostra13.universalimageloader.core.ImageLoader imageLoader,
                                                                 RespDynamicList.DynamicListBean item, boolean ownDynamic) {
            // Every view, including its GONE or VISIBLE state, is set on each call, so nothing
            // from a recycled row's last dynamic survives.
            imageLoader.displayImage(ImageUrlUtils.getSizedUrl(item.headImg, ImageSize.SIZE_200), mIvHeadView, ImageOptions.getHeadOptions());
            mTvNickName.setText(item.nickName);
            // age comes as a string here.
            mVSexAge.setSexAndAge(item.sex, ImageUrlUtils.toInt(item.age));
            mTvVipLevel.setVipLevel(item.costLevel);
            // Null or empty content hides the text view, so it takes no space.
            mTvContent.setVisibility(TextUtils.isEmpty(item.content) ? View.GONE : View.VISIBLE);
            mTvContent.setText(item.content);
            mTvHeartCount.setText(String.valueOf(item.heartCount));
            mTvHeartCount.setSelected(TextUtils.equals(item.isHeart, "1"));
            mTvCommentCount.setText(String.valueOf(item.commentCount));
            // For example, a viewCount of 12 shows as 12人看过.
            mTvViewCount.setText(item.viewCount + "人看过");

            // With no images, both image views are hidden and the return value is null, which
            // tells the caller there is no lock to tap.
            if (CollectionUtils.isEmpty(item.dynamicImageInfo)) {
                mIvDynamicImage.setVisibility(View.GONE);
                mTvImageLock.setVisibility(View.GONE);
                return null;
            }
            // Only the first image is shown, however many the list holds.
            RespDynamicList.DynamicListBean.DynamicImageInfoBean image = item.dynamicImageInfo.get(0);
            mIvDynamicImage.setVisibility(View.VISIBLE);
            // ownDynamic takes precedence over isOpen, so an own paid image is loaded at the 600
            // size just like an opened one.
            if (ownDynamic || TextUtils.equals(image.isOpen, "1")) {
                mTvImageLock.setVisibility(View.GONE);
                imageLoader.displayImage(ImageUrlUtils.getImageUrl(image.imageName, ImageSize.SIZE_600), mIvDynamicImage, ImageOptions.getDefaultOptions());
            } else {
                // The picture is not loaded until paid for; the lock shows the price in diamonds.
                mIvDynamicImage.setImageResource(R.drawable.shape_dynamic_image_locked);
                mTvImageLock.setVisibility(View.VISIBLE);
                mTvImageLock.setText(image.price + "钻石查看");
            }
            // The first image is returned whether it is locked or open; the caller uses its price
            // for the lock tap.
            return image;
        }
    }

    /**
     * Implemented by the screen. The adapter only reports taps and never updates the item itself.
     */
    public interface OnDynamicItemClickListener {
        /**
         * The heart of a dynamic not yet hearted was tapped.
         */
        void requestAttention(String dynamicId);

        /**
         * The lock of a paid image was tapped; price is what opening it costs, in diamonds.
         */
        void requestAttentionAction(String dynamicId, int price);
    }
}
