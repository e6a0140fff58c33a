/*
 * Shows the latest comments on my videos, bound from a video list's comment beans into the same
 * item_video_comment rows as the video comments. The time uses the short relative format. A reply
 * is formatted through the disc_reply_content string resource, with the replied nickname and then
 * the content as its arguments. No click handler is set here, so any tap handling comes from the
 * base adapter.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * Comments on my videos, in the row layout of the video comments. A row tap goes to the base item
 * click listener.
 */
public class VideoMessageAdapter extends BaseLoadMoreAdapter<RespVideoList.LatestCommentListBean> {

    public VideoMessageAdapter(Context context, List<RespVideoList.LatestCommentListBean> list) {
        super(context, list);
    }

    @Override
    protected int getItemType(int position) {
        // A single item type, 0, for every row.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Reuses item_video_comment, so the holder looks up the same view ids as
        // VideoCommentAdapter's holder.
        return new ViewHolder(getInflater().inflate(R.layout.item_video_comment, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        ViewHolder holder = (ViewHolder) viewHolder;
        RespVideoList.LatestCommentListBean message = getItem(position);
        // Each bind starts a new avatar load into the reused image view, sized SIZE_200.
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(message.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getHeadOptions());
        holder.mTvNickName.setText(message.nickName);
        holder.mTvTime.setText(DateUtils.getRelativeTimeShort(message.timeStamp));
        // An empty or null replyNickName shows the bare content. Otherwise the resource string
        // receives replyNickName as its first argument and content as its second.
        if (TextUtils.isEmpty(message.replyNickName)) {
            holder.mTvContent.setText(message.content);
        } else {
            holder.mTvContent.setText(context.getString(R.string.disc_reply_content, message.replyNickName, message.content));
        }
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        // No item type is listed as full span.
        return new int[0];
    }

    /**
     * Holds the row's avatar, nickname, time and content views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvHeadView;
        TextView mTvNickName;
        TextView mTvTime;
        TextView mTvContent;

        ViewHolder(View view) {
            super(view);
            mIvHeadView = (ImageView) view.findViewById(R.id.iv_head_view);
            mTvNickName = (TextView) view.findViewById(R.id.tv_nick_name);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
