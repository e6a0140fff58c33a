/*
 * Shows a paged RecyclerView list of contacts, using a holder whose bind also serves
 * OtherFanceOrAttentionAdapter. bindItemViewHolder fills the shared fields and then works out the
 * follow button and the avatar tap from selectMode and the item. Both actions go to the optional
 * ContactAdapterListener, and nothing is sent while that listener is null. selectMode is read at
 * bind time, so a change only reaches rows bound afterwards.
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
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespMyContactList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * My contacts (friends, follows or fans): avatar, nickname, sex and age, VIP level and signature.
 * A row tap goes to the base item click listener. With row actions on (the default), a tap on the
 * avatar asks for the profile and users I don't follow yet get a follow button; setSelectMode(false)
 * turns both off for lists that only pick a contact.
 */
public class MyContactAdapter extends BaseLoadMoreAdapter<RespMyContactList.FriendEntity> {

    /**
     * Optional; both row actions check it before calling.
     */
    private ContactAdapterListener contactListener;
    /**
     * Starts as true, so the row actions are on unless setSelectMode(false) is called.
     */
    private boolean selectMode = true;

    public MyContactAdapter(Activity activity, List<RespMyContactList.FriendEntity> list) {
        super(activity, list);
    }

    public void setContactAdapterListener(ContactAdapterListener listener) {
        this.contactListener = listener;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * false stops the list from asking for further pages; true lets it ask again.
     */
    public void setLoadMoreAllowed(boolean allowed) {
        if (allowed) {
            enableLoadMore();
        } else {
            disableLoadMore();
        }
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(getInflater().inflate(R.layout.item_my_contact, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position, int viewType) {
        ContactViewHolder holder = (ContactViewHolder) viewHolder;
        final RespMyContactList.FriendEntity item = getItem(position);
        holder.bind(imageLoader, item.headImg, item.nickName, item.sex, item.age, item.costLevel, item.descr);
        // Example: with selectMode on, isAttention "0" and another user's id, the button shows.
        // The same row for my own userId, or with isAttention "1", hides it. Either string may be
        // null, because TextUtils.equals accepts null.
        boolean canFollow = selectMode && !TextUtils.equals(item.isAttention, "1")
                && !TextUtils.equals(item.userId, AppSession.getUserId());
        holder.mTvAttention.setVisibility(canFollow ? View.VISIBLE : View.GONE);
        // The listener is set even when the button is hidden; a view that is gone gets no taps.
        holder.mTvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound.
                if (contactListener != null) {
                    // The list index, then the row's adapter position (one more with a header).
                    contactListener.onAttentionRequest(position, headerView == null ? position : position + 1);
                }
            }
        });
        // With selectMode off, no listener is set, so the avatar tap does nothing.
        holder.mIvHeadView.setOnClickListener(!selectMode ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactListener != null) {
                    contactListener.onContactInfoClick(item);
                }
            }
        });
        // Setting a null listener does not make a view non-clickable. This line makes sure a
        // reused avatar stops taking taps once selectMode is off, so they reach the row instead.
        holder.mIvHeadView.setClickable(selectMode);
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        return new int[0];
    }

    /**
     * A contact row; OtherFanceOrAttentionAdapter uses the same layout and holder.
     */
    static class ContactViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvHeadView;
        TextView mTvNickName;
        SexAndAgeView mVSexAge;
        VipLevelView mTvVipLevel;
        TextView mTvDescr;
        TextView mTvAttention;

        ContactViewHolder(View view) {
            super(view);
            mIvHeadView = (ImageView) view.findViewById(R.id.iv_head_view);
            mTvNickName = (TextView) view.findViewById(R.id.tv_nick_name);
            mVSexAge = (SexAndAgeView) view.findViewById(R.id.v_sex_age);
            mTvVipLevel = (VipLevelView) view.findViewById(R.id.tv_vip_level);
            mTvDescr = (TextView) view.findViewById(R.id.tv_descr);
            mTvAttention = (TextView) view.findViewById(R.id.tv_attention);
        }

        void bind(com.nostra13.universalimageloader.core.ImageLoader imageLoader, String headImg, String nickName,
                  String sex, int age, int costLevel, String descr) {
            // Every argument comes from the caller, so this holder has no tie to any one bean
            // type.
            imageLoader.displayImage(ImageUrlUtils.getSizedUrl(headImg, ImageSize.SIZE_200), mIvHeadView, ImageOptions.getHeadOptions());
            mTvNickName.setText(nickName);
            // Sex and age are handed to the custom view, which draws them itself.
            mVSexAge.setSexAndAge(sex, age);
            mTvVipLevel.setVipLevel(costLevel);
            // An empty signature hides the line instead of leaving a blank one.
            mTvDescr.setVisibility(TextUtils.isEmpty(descr) ? View.GONE : View.VISIBLE);
            // The text is set even when the line is hidden, so the view always holds the current
            // item's value.
            mTvDescr.setText(descr);
        }
    }

    /**
     * Row actions besides the row tap.
     */
    public interface ContactAdapterListener {
        /**
         * Sent with the row's item when the avatar is tapped while selectMode is on.
         */
        void onContactInfoClick(RespMyContactList.FriendEntity item);

        /**
         * position is the index into the list. attentionPosition is the row's adapter position,
         * which is one more than position when headerView is set.
         */
        void onAttentionRequest(int position, int attentionPosition);
    }
}
