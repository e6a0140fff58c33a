/*
 * Fills a ListView of ranked pairs; each row shows a from-user and a to-user with avatars and
 * names, plus a rank number and a rank-change indicator. getView inflates a fresh row and a
 * ButterKnife-bound ViewHolder on every call, so convertView is never reused. A tap on either
 * avatar records an event and reports that user's id to the listener from setListener.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespCpRankList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class GuardBoardAdapter extends BaseListAdapter<RespCpRankList.CpRankListBean> {
    /**
     * Receives the id of whichever user's avatar was tapped.
     */
    public interface UserClickListener {
        public void onUserIdClick(String userId);
    }

    /**
     * Read when an avatar is clicked, not when the row is bound, so setting it after rows exist
     * still takes effect. If it is null at click time, the click throws NullPointerException.
     */
    public UserClickListener listener;

    public void setListener(UserClickListener listener) {
        this.listener = listener;
    }


    public GuardBoardAdapter(Context context, List<RespCpRankList.CpRankListBean> datas) {
        super(context, datas);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = getInflater().inflate(R.layout.item_guradboard_cp, null);
        ViewHolder viewHolder = new ViewHolder(view);
        // The shown rank starts at 4: position 0 displays 4 and position 5 displays 9.
        viewHolder.mTvNum.setText(position + 4 + "");
        // Declared final so both click listeners capture this row's item.
        final RespCpRankList.CpRankListBean item = getItem(position);
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(item.fromHeadImg, ImageSize.SIZE_200), viewHolder.mIvUserHeadView, ImageOptions.getAvatarOptions());
        // Tapping the from-user avatar reports fromUserId.
        viewHolder.mIvUserHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(getContext(), "WatchmenImageClick");
                listener.onUserIdClick(item.fromUserId);
            }
        });
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(item.toHeadImg, ImageSize.SIZE_200), viewHolder.mIvBabyHeadView, ImageOptions.getAvatarOptions());
        // Tapping the to-user avatar reports toUserId.
        viewHolder.mIvBabyHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(getContext(), "GuardianImageClick");
                listener.onUserIdClick(item.toUserId);
            }
        });
        viewHolder.mTvBabyName.setText(item.toNickName);
        viewHolder.mTvUserName.setText(item.fromNickName);
        // The three sign cases cover every value. A drop shows its absolute size, so a rankChange
        // of -2 shows the decline icon and 2.
        if (item.rankChange < 0) {
            viewHolder.mItNum.setImage(R.mipmap.ic_decline);
            viewHolder.mItNum.setText(Math.abs(item.rankChange) + "");
        } else if (item.rankChange == 0) {
            viewHolder.mItNum.setImage(R.mipmap.ic_stabilize);
            viewHolder.mItNum.setText("0");
        } else if (item.rankChange > 0) {
            viewHolder.mItNum.setImage(R.mipmap.ic_rise);
            viewHolder.mItNum.setText(item.rankChange + "");
        }
        return view;
    }

    /**
     * A plain holder, not a RecyclerView one, bound by ButterKnife through
     * GuardBoardAdapter$ViewHolder$$ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.tv_num)
        TextView mTvNum;
        @Bind(R.id.iv_user_head_view)
        CircleImageView mIvUserHeadView;
        @Bind(R.id.it_num)
        ImageTextView mItNum;
        @Bind(R.id.iv_baby_head_view)
        CircleImageView mIvBabyHeadView;
        @Bind(R.id.tv_baby_name)
        TextView mTvBabyName;
        @Bind(R.id.tv_user_name)
        TextView mTvUserName;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
