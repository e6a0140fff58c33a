/*
 * Binds a paged list of users into RecyclerView rows through the BaseLoadMoreAdapter hooks. Every
 * position reports item type 0. createItemViewHolder inflates item_active_user into a ViewHolder
 * that looks up the six views once. bindItemViewHolder then fills them from the bean at that
 * position. The adapter keeps no state of its own.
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
import com.elnedex.yuebaobao.net.bean.resp.RespActiveUserList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * Active or recommended users: avatar, name, sex and age, level, certified mark and when they were
 * last online. A row tap goes to the base item click listener.
 */
public class ActiveUserAdapter extends BaseLoadMoreAdapter<RespActiveUserList.ActiveUserListBean> {

    public ActiveUserAdapter(Activity activity, List<RespActiveUserList.ActiveUserListBean> list) {
        super(activity, list);
    }

    @Override
    protected int getItemType(int position) {
        // There is one row kind, so every position gets 0, and createItemViewHolder and
        // bindItemViewHolder both ignore viewType.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_active_user, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        ViewHolder holder = (ViewHolder) viewHolder;
        RespActiveUserList.ActiveUserListBean user = getItem(position);
        // The avatar is requested at the 200 size and handed to the shared imageLoader, which
        // loads it into the holder's image view.
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(user.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getHeadOptions());
        holder.mTvNickName.setText(user.nickName);
        holder.mVSexAge.setSexAndAge(user.sex, user.age);
        holder.mTvVipLevel.setVipLevel(user.costLevel);
        // "1" marks a certified provider.
        holder.mTvVerified.setVisibility(TextUtils.equals(user.isVeritified, "1") ? View.VISIBLE : View.GONE);
        // A latestLoginTime of 0 or less means there is no known login. The text is then set to
        // empty, so a recycled row does not keep showing another user's time.
        holder.mTvLoginTime.setText(user.latestLoginTime > 0 ? DateUtils.getRelativeTime(user.latestLoginTime) : "");
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        // The array is empty because no item type in this list spans the full width.
        return new int[0];
    }

    /**
     * Looks up the row's views once when the holder is created, so each bind only has to set
     * values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvHeadView;
        TextView mTvNickName;
        SexAndAgeView mVSexAge;
        VipLevelView mTvVipLevel;
        TextView mTvVerified;
        TextView mTvLoginTime;

        ViewHolder(View view) {
            super(view);
            mIvHeadView = (ImageView) view.findViewById(R.id.iv_head_view);
            mTvNickName = (TextView) view.findViewById(R.id.tv_nick_name);
            mVSexAge = (SexAndAgeView) view.findViewById(R.id.v_sex_age);
            mTvVipLevel = (VipLevelView) view.findViewById(R.id.tv_vip_level);
            mTvVerified = (TextView) view.findViewById(R.id.tv_verified);
            mTvLoginTime = (TextView) view.findViewById(R.id.tv_login_time);
        }
    }
}
