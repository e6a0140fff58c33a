/*
 * Shows recommended chat rooms as cards in a RecyclerView, all of one item type and each inflated
 * from item_chatroom_end_recommend. Binding loads the manager's head image at size 300 as the
 * cover and writes the online count and room name. It then maps roomType "1" to "8" to a label,
 * each with its own text, background drawable and colour resource. Unknown room types hide the
 * label, and no item type is declared full-span.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.square_view.SquareRelativeLayout;
import com.elnedex.yuebaobao.util.ImageLoader;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class ChatRoomEndAdapter extends BaseLoadMoreAdapter<RespChatRoomList.ChatRoomListEntity> {

    public ChatRoomEndAdapter(Context context, List<RespChatRoomList.ChatRoomListEntity> list) {
        super(context, list);
    }

    /**
     * Every position returns the same type, so createItemViewHolder can ignore itemType and always
     * build the one ViewHolder.
     */
    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, int itemType) {
        // The cast holds because createItemViewHolder only ever returns this adapter's ViewHolder.
        bindItemViewHolder((ViewHolder) holder, position, itemType);
    }

    /**
     * Uses the same cover, count and name steps as the room card in ChatRoomDetailsListAdapter,
     * but picks the label from roomType and resources instead of a colour sent with the entry.
     */
    private void bindItemViewHolder(ViewHolder holder, int position, int itemType) {
        RespChatRoomList.ChatRoomListEntity one = getItem(position);
        ImageLoader.displayImage(ImageUrlUtils.getSizedUrl(one.managerHeadImg, ImageSize.SIZE_300),
                holder.mIvRoomCover, ImageOptions.getDefaultOptions());

        holder.mTvOnlineCount.setText(one.onLineUser + "人在线");
        holder.mTvNickName.setText(one.roomName);


        // This is set first because a recycled holder may have had its label hidden by the final
        // else for an earlier row; without it, a known type could be bound with an invisible
        // label.
        holder.mTvCharroomLabel.setVisibility(View.VISIBLE);
        // TextUtils.equals compares without failing on null, so a null roomType falls through
        // every branch to the hidden case. For example, roomType "3" gives the 交友 label with the
        // friend drawable and colour.
        if (TextUtils.equals(one.roomType, "1")) {
            //派单
            holder.mTvCharroomLabel.setBackgroundResource(R.drawable.shape_discover_send_order_label);
            holder.mTvCharroomLabel.setText("派单");
            holder.mTvCharroomLabel.setTextColor(context.getResources().getColor(R.color.app_theme_color));

        } else if (TextUtils.equals(one.roomType, "2")) {
            //娱乐
            holder.mTvCharroomLabel.setBackgroundResource(R.drawable.shape_discover_fun_label);
            holder.mTvCharroomLabel.setText("娱乐");
            holder.mTvCharroomLabel.setTextColor(context.getResources().getColor(R.color.discover_fun_label));

        } else if (TextUtils.equals(one.roomType, "3")) {
            //交友
            holder.mTvCharroomLabel.setBackgroundResource(R.drawable.shape_discover_friend_label);
            holder.mTvCharroomLabel.setText("交友");
            holder.mTvCharroomLabel.setTextColor(context.getResources().getColor(R.color.discover_friend_label));

        } else if (TextUtils.equals(one.roomType, "4")) {
            //音乐
            holder.mTvCharroomLabel.setBackgroundResource(R.drawable.shape_discover_song_label);
            holder.mTvCharroomLabel.setText("音乐");
            holder.mTvCharroomLabel.setTextColor(context.getResources().getColor(R.color.discover_song_label));

        } else if (TextUtils.equals(one.roomType, "5")) {
            //麦序
            holder.mTvCharroomLabel.setBackgroundResource(R.drawable.shape_discover_queue_label);
            holder.mTvCharroomLabel.setText("麦序");
            holder.mTvCharroomLabel.setTextColor(context.getResources().getColor(R.color.discover_queue_label));

        } else if (TextUtils.equals(one.roomType, "6")) {
            //情感
            holder.mTvCharroomLabel.setBackgroundResource(R.drawable.shape_discover_emotion_label);
            holder.mTvCharroomLabel.setText("情感");
            holder.mTvCharroomLabel.setTextColor(context.getResources().getColor(R.color.discover_emotion_label));

        } else if (TextUtils.equals(one.roomType, "7")) {
            //相亲
            holder.mTvCharroomLabel.setBackgroundResource(R.drawable.shape_discover_date_label);
            holder.mTvCharroomLabel.setText("相亲");
            holder.mTvCharroomLabel.setTextColor(context.getResources().getColor(R.color.discover_date_label));

        } else if (TextUtils.equals(one.roomType, "8")) {
            //审核
            holder.mTvCharroomLabel.setBackgroundResource(R.drawable.shape_discover_apply_label);
            holder.mTvCharroomLabel.setText("审核");
            holder.mTvCharroomLabel.setTextColor(context.getResources().getColor(R.color.discover_apply_label));
        } else {
            // Any roomType outside "1" to "8", such as "9" or an empty string, leaves the label
            // hidden.
            holder.mTvCharroomLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the single kind of holder for every row; its constructor binds the five card views by
     * id.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        View itemView = getInflater().inflate(R.layout.item_chatroom_end_recommend, null, false);
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_room_cover)
        RoundAngleImageView mIvRoomCover;
        @Bind(R.id.tv_online_count)
        ImageTextView mTvOnlineCount;
        @Bind(R.id.layout_chat_room_enter_round)
        SquareRelativeLayout mLayoutChatRoomEnterRound;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.tv_charroom_label)
        TextView mTvCharroomLabel;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * An empty array means no item type of this adapter is reported as full-span, unlike the
     * placeholder type in ChatRoomDetailsListAdapter.
     */
    @Override
    protected int[] getFullSpanItemTypes() {
        return new int[0];//全屏占用的 类型
    }
}
