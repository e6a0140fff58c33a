/*
 * Binds a dynamic's comments into RecyclerView rows through the BaseLoadMoreAdapter hooks, with a
 * single item type and a ViewHolder that caches the avatar, name and text views. Each bind loads
 * the commenter's avatar at the 200 size and sets the name. It then picks the form of the text by
 * whether the comment answers someone.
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
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicDetail;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * The comments under a dynamic, in the row layout of the video comments. Taps and long taps go to
 * the base item listeners.
 */
public class DynamicCommentAdapter extends BaseLoadMoreAdapter<RespDynamicDetail.DynamicCommentBean> {

    public DynamicCommentAdapter(Activity activity, List<RespDynamicDetail.DynamicCommentBean> list) {
        super(activity, list);
    }

    @Override
    protected int getItemType(int position) {
        // There is one row kind, so every comment gets type 0.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_video_comment, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        ViewHolder holder = (ViewHolder) viewHolder;
        RespDynamicDetail.DynamicCommentBean comment = getItem(position);
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(comment.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getHeadOptions());
        holder.mTvNickName.setText(comment.nickName);
        // A null or empty replyNickName means a top-level comment, which is shown as its bare
        // content.
        if (TextUtils.isEmpty(comment.replyNickName)) {
            holder.mTvContent.setText(comment.content);
        } else {
            // A reply fills the disc_reply_content string with the replied-to name as the first
            // argument and the content as the second. The wording around them lives in that
            // resource.
            holder.mTvContent.setText(context.getString(R.string.disc_reply_content, comment.replyNickName, comment.content));
        }
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        // No item type spans the full width.
        return new int[0];
    }

    /**
     * Looks up the three views once per holder, so binding only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvHeadView;
        TextView mTvNickName;
        TextView mTvContent;

        ViewHolder(View view) {
            super(view);
            mIvHeadView = (ImageView) view.findViewById(R.id.iv_head_view);
            mTvNickName = (TextView) view.findViewById(R.id.tv_nick_name);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
