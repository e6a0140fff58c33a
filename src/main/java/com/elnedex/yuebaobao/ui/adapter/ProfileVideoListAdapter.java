/*
 * Binds a profile's video feed in which one header object sits at the front of dataList, ahead of
 * the VideoListEntity items. getItemType and bindItemViewHolder both read dataList as List<?> by
 * position and test instanceof, so the header never has to be a VideoListEntity. The header type
 * is listed in getFullSpanItemTypes so it spans the row. Each video row sets up its
 * StandardGSYVideoPlayer with the video URL and title, then tags it with PLAY_TAG and its position
 * so the screen can match a playing player to its row.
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
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.video.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's videos under a header row. The screen puts the owner's RespVideoList.UserInfoEntity at
 * index 0 of the data, ahead of the videos, so items are read as Object and typed by instanceof:
 * a VideoListEntity is a video row (type 0), anything else the header (type 1). Each video row
 * carries a list player tagged PLAY_TAG with its row position.
 */
public class ProfileVideoListAdapter extends BaseLoadMoreAdapter<VideoListEntity> {

    /**
     * Public so the screen can compare a player's tag against it.
     */
    public static final String PLAY_TAG = "ProfileVideoListAdapter";
    private static final int TYPE_VIDEO = 0;
    private static final int TYPE_USER = 1;

    public ProfileVideoListAdapter(Activity activity, ArrayList<VideoListEntity> list) {
        super(activity, list);
    }

    @Override
    protected int getItemType(int position) {
        // Anything that is not a VideoListEntity is typed as the header.
        Object item = ((List<?>) dataList).get(position);
        return item instanceof VideoListEntity ? TYPE_VIDEO : TYPE_USER;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemType, so header rows and video rows never share a holder.
        if (viewType == TYPE_USER) {
            return new UserViewHolder(getInflater().inflate(R.layout.item_profile_video_user, parent, false));
        }
        return new ViewHolder(getInflater().inflate(R.layout.item_profile_video, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        Object item = ((List<?>) dataList).get(position);
        if (viewType == TYPE_USER) {
            UserViewHolder holder = (UserViewHolder) viewHolder;
            // This cast holds only while every non-video item is a UserInfoEntity; any other
            // object here throws ClassCastException.
            RespVideoList.UserInfoEntity user = (RespVideoList.UserInfoEntity) item;
            imageLoader.displayImage(ImageUrlUtils.getSizedUrl(user.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getHeadOptions());
            holder.mTvNickName.setText(user.nickName);
            // Returning here keeps the header out of the video binding below.
            return;
        }
        ViewHolder holder = (ViewHolder) viewHolder;
        VideoListEntity video = (VideoListEntity) item;
        String url = ImageUrlUtils.getVideoUrl(video.vedioName);
        holder.mVideoItemPlayer.setUp(url, true, null, video.title);
        // Tag and position let the screen tell which row the shared player is playing.
        holder.mVideoItemPlayer.setPlayTag(PLAY_TAG);
        // The position counts the header, so the first video is at position 1.
        holder.mVideoItemPlayer.setPlayPosition(position);
        holder.mTvTitle.setText(video.title);
        holder.mTvHeartCount.setText(String.valueOf(video.heartNum));
        // Only "1" marks the heart; null or "0" leave it unselected, and a recycled holder is
        // reset either way.
        holder.mTvHeartCount.setSelected("1".equals(video.isHeart));
        holder.mTvCommentCount.setText(String.valueOf(video.commentNum));
        // A viewCount of 120 shows 120次播放.
        holder.mTvViewCount.setText(video.viewCount + "次播放");
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        return new int[]{TYPE_USER};
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Public, like the holder class, so the screen can reach the player of a visible row.
         */
        public StandardGSYVideoPlayer mVideoItemPlayer;
        TextView mTvTitle;
        TextView mTvHeartCount;
        TextView mTvCommentCount;
        TextView mTvViewCount;

        ViewHolder(View view) {
            super(view);
            mVideoItemPlayer = (StandardGSYVideoPlayer) view.findViewById(R.id.video_item_player);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvHeartCount = (TextView) view.findViewById(R.id.tv_heart_count);
            mTvCommentCount = (TextView) view.findViewById(R.id.tv_comment_count);
            mTvViewCount = (TextView) view.findViewById(R.id.tv_view_count);
        }
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvHeadView;
        TextView mTvNickName;

        UserViewHolder(View view) {
            super(view);
            mIvHeadView = (ImageView) view.findViewById(R.id.iv_head_view);
            mTvNickName = (TextView) view.findViewById(R.id.tv_nick_name);
        }
    }
}
