/*
 * Shows the comments on a video as rows of the load-more base adapter, using a single item type.
 * Each row is inflated from item_video_comment and bound from the comment entity at its position.
 * The avatar is loaded at SIZE_200 with the head image options, the time is shown relative to now,
 * and a reply gets the replied nickname in front of its text. Only the avatar gets a click handler
 * here: it passes the commenter's userId to the listener from setOnCommentChildClickListener,
 * through that listener's onDeleteComment method.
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
import com.elnedex.yuebaobao.net.bean.resp.RespVideoDetails;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * Comments under a video: avatar, nickname, time and text, with "回复 name：" before a reply. A tap
 * on the avatar reports the commenter's userId to the child click listener (the user info popup);
 * a long press on a row goes to the item long click listener (the comment menu).
 */
public class VideoCommentAdapter extends BaseLoadMoreAdapter<RespVideoDetails.VedioCommentListEntity> {

    /**
     * Null until set; avatar taps are then dropped.
     */
    private OnCommentChildClickListener childClickListener;

    public VideoCommentAdapter(Activity activity, List<RespVideoDetails.VedioCommentListEntity> list) {
        super(activity, list);
    }

    public void setOnCommentChildClickListener(OnCommentChildClickListener listener) {
        this.childClickListener = listener;
    }

    @Override
    protected int getItemType(int position) {
        // Every row has type 0, so createItemViewHolder always builds the same holder.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_video_comment, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position, int viewType) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Declared final so the avatar listener below captures this comment.
        final RespVideoDetails.VedioCommentListEntity entity = getItem(position);
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(entity.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getHeadOptions());
        holder.mTvNickName.setText(entity.nickName);
        holder.mTvTime.setText(DateUtils.getRelativeTime(entity.insdt));
        // For example, replyNickName "A" and content "hi" give "回复 A：hi". An empty or null
        // replyNickName shows the content alone.
        if (TextUtils.isEmpty(entity.replyNickName)) {
            holder.mTvContent.setText(entity.content);
        } else {
            holder.mTvContent.setText("回复 " + entity.replyNickName + "：" + entity.content);
        }
        // A new listener is set on every bind, so a recycled avatar reports the commenter now
        // bound to it.
        holder.mIvHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener != null) {
                    childClickListener.onDeleteComment(entity.userId);
                }
            }
        });
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        // No item type is listed as full span.
        return new int[0];
    }

    /**
     * Holds the four views of one row so that binding does not look them up again.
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

    public interface OnCommentChildClickListener {
        void onDeleteComment(String userId);
    }
}
