/*
 * Supplies a RecyclerView with chat room list entries, drawing either a room card or, for entries
 * flagged with isNull == 1, an empty placeholder with a follow-all button. getItemType picks the
 * type for each entry, createItemViewHolder inflates the matching layout and holder, and
 * bindItemViewHolder dispatches to the binder for that type. The category label and the follow
 * button depend on roomCategory and currentUserId, which callers set through their setters before
 * rows are bound. Taps on either button are logged with EventTracker and passed to the
 * OnItemActionListener, together with the position captured when the row was bound.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.ChatRoomIdView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.square_view.SquareRelativeLayout;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageLoader;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.List;

public class ChatRoomDetailsListAdapter extends BaseLoadMoreAdapter<RespChatRoomList.ChatRoomListEntity> {

    /**
     * Type codes returned by getItemType and switched on in both binding and creation; any other
     * code would reach createItemViewHolder and get a null holder back.
     */
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_EMPTY = 1;

    /**
     * When this is empty, binding leaves the follow button's visibility as it already is.
     */
    private String currentUserId;
    /**
     * Compared as a string; only "0" and "999" get the coloured type label.
     */
    private String roomCategory;

    public ChatRoomDetailsListAdapter(Context context, List<RespChatRoomList.ChatRoomListEntity> list) {
        super(context, list);
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * For example, an entry with isNull 1 gives TYPE_EMPTY (1), and any other value gives
     * TYPE_ITEM (2).
     */
    @Override
    protected int getItemType(int position) {
        RespChatRoomList.ChatRoomListEntity one = getItem(position);
        return one.isNull == 1 ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position, int itemType) {
        switch (itemType) {
            case TYPE_ITEM:
                bindItemViewHolder((ViewHolder) holder, position, itemType);
                break;
            case TYPE_EMPTY:
                bindEmptyItem((EmptyViewHolder) holder, position);
                break;
        }
    }

    /**
     * Fills a room card: the cover comes from the manager's head image at size 300, the online
     * count is the number followed by 人在线 (12 becomes "12人在线"), then the room name, category
     * label, id badge and follow button are set.
     */
    private void bindItemViewHolder(ViewHolder holder, final int position, int itemType) {
        RespChatRoomList.ChatRoomListEntity one = getItem(position);

        ImageLoader.displayImage(ImageUrlUtils.getSizedUrl(one.managerHeadImg, ImageSize.SIZE_300),
                holder.mIvRoomCover, ImageOptions.getDefaultOptions());

        holder.mTvOnlineCount.setText(one.onLineUser + "人在线");
        holder.mTvNickName.setText(one.roomName);

        if (TextUtils.equals(roomCategory, "0") || TextUtils.equals(roomCategory, "999")) {
            // typeColor is a decimal int printed as hex padded to at least six digits, e.g.
            // "16711680" -> "ff0000" -> #ff0000 and "255" -> "0000ff". Color.parseColor accepts
            // only 6 or 8 hex digits, so non-numeric text throws.
            int color = Color.parseColor(String.format("#%06x", Integer.valueOf(one.typeColor)));
            // The one parsed colour drives both the label background built by ViewUtils and the
            // label text colour.
            Drawable background = ViewUtils.createCheckableBackground(context, color, 8);
            holder.mTvCharroomLabel.setBackground(background);
            holder.mTvCharroomLabel.setTextColor(color);
            holder.mTvCharroomLabel.setText(one.typeName);
        } else {
            // Outside categories 0 and 999 the label is hidden instead of coloured.
            holder.mTvCharroomLabel.setVisibility(View.GONE);
        }


        //ID显示
        holder.mTvChatRoomIdShow.showIdInfo(one.identityId, one.idNoLevel);

        // An isAttention of "1" means the room is already followed, so the button is hidden; any
        // other value, null included, shows it.
        if (!TextUtils.isEmpty(currentUserId)) {
            if (TextUtils.equals(one.isAttention, "1")) {
                //已关注
                holder.mTvAttention.setVisibility(View.GONE);

            } else {
                //未关注
                holder.mTvAttention.setVisibility(View.VISIBLE);
            }
        }

        // The position is the final parameter captured at bind time, while the listener field is
        // read only when the tap happens.
        holder.mTvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击关注
                EventTracker.onEvent(context, "ChatroomListEmptyFollowClick");
                listener.onFollowClick(position);
            }
        });

    }

    /**
     * The placeholder needs only its follow-all click; the event is logged before the listener
     * receives the position.
     */
    private void bindEmptyItem(EmptyViewHolder holder, final int position) {
        holder.mTvAllAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //一键关注
                EventTracker.onEvent(context, "OneClickFollowClick");
                listener.onOneClickFollowClick(position);
            }
        });
    }

    /**
     * Room entries use item_discover_chat and placeholders use item_chat_room_empty; each holder's
     * constructor runs the generated ViewBinder for its fields.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (itemType == TYPE_ITEM) {
            View itemView = getInflater().inflate(R.layout.item_discover_chat, null, false);
            viewHolder = new ViewHolder(itemView);

        } else if (itemType == TYPE_EMPTY) {
            //视图
            View itemView = getInflater().inflate(R.layout.item_chat_room_empty, null, false);
            viewHolder = new EmptyViewHolder(itemView);

        }
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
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
        @Bind(R.id.tv_chatroom_id_show)
        ChatRoomIdView mTvChatRoomIdShow;
        @Bind(R.id.tv_attention)
        ImageView mTvAttention;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_all_attention)
        ImageView mTvAllAttention;
        @Bind(R.id.ll_empty)
        LinearLayout mLlEmpty;

        EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns only TYPE_EMPTY, so of this adapter's two types the placeholder is the one reported
     * to the base adapter as full-span.
     */
    @Override
    protected int[] getFullSpanItemTypes() {
        return new int[]{TYPE_EMPTY};//全屏占用的 类型
    }

    public void setRoomCategory(String roomCategory) {
        this.roomCategory = roomCategory;
    }

    /**
     * Callbacks for the two buttons; each one receives the position that was captured when its row
     * was bound.
     */
    public interface OnItemActionListener {
        /**
         * 关注
         */
        void onFollowClick(int position);

        /**
         * 一键关注
         */
        void onOneClickFollowClick(int position);
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * This field is public and is also assigned through setListener; the click handlers read it
     * when a tap happens, not when the row is bound.
     */
    public OnItemActionListener listener;
}
