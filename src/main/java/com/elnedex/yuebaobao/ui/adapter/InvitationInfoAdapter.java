/*
 * Shows the invitation list as a paged RecyclerView list built on BaseLoadMoreAdapter.
 * createItemViewHolder inflates one row layout and finds its three views directly.
 * bindItemViewHolder then fills them from the bean at that position.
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
import com.elnedex.yuebaobao.net.bean.resp.RespInvitationInfo;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * Users who signed up through my invitation: avatar, nickname and the day they joined.
 */
public class InvitationInfoAdapter extends BaseLoadMoreAdapter<RespInvitationInfo.InviteListBean> {

    public InvitationInfoAdapter(Activity activity, List<RespInvitationInfo.InviteListBean> list) {
        super(activity, list);
    }

    @Override
    protected int getItemType(int position) {
        // Every row has the same type, 0, so all rows share a single layout and holder class.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for its layout params, and false leaves the attaching of the row to
        // the RecyclerView.
        return new ViewHolder(getInflater().inflate(R.layout.item_invitation_info, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        ViewHolder holder = (ViewHolder) viewHolder;
        RespInvitationInfo.InviteListBean data = getItem(position);
        // The avatar is requested at the URL that ImageUrlUtils builds for SIZE_200 and is drawn
        // with the head image options.
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(data.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getHeadOptions());
        holder.mTvNickName.setText(data.nickName);
        // insdt is formatted with the pattern yyyy-MM-dd, so only the year, month and day are
        // shown and the time of day is dropped.
        holder.mTvTime.setText(DateUtils.formatTime(data.insdt, "yyyy-MM-dd"));
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        // An empty array means that no item type is listed as full span.
        return new int[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvHeadView;
        TextView mTvNickName;
        TextView mTvTime;

        ViewHolder(View view) {
            super(view);
            // Each view is found once, when the holder is created, and is reused for every item
            // later bound to this row.
            mIvHeadView = (ImageView) view.findViewById(R.id.iv_head_view);
            mTvNickName = (TextView) view.findViewById(R.id.tv_nick_name);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
