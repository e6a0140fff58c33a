/*
 * Renders call requests in a chat room pop-up, one row per CallInfo showing avatar, nickname, seat
 * number, sex and age, VIP level, a verified badge, an order tag and the link state. Rows are
 * reused through a ButterKnife holder, so each branch sets its view state both ways. A row is
 * clickable only while its request is not connecting, and a click passes the item to
 * OnApplyItemClickListener.
 */
package com.elnedex.yuebaobao.ui.widget.pop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.chatroom.constant.ConnectState;
import com.elnedex.yuebaobao.nim.chatroom.info.CallInfo;
import com.elnedex.yuebaobao.ui.adapter.BaseListAdapter;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class ChatRoomApplyListAdapter extends BaseListAdapter<CallInfo> {
    /**
     * Must be set before a row is tapped, since the click handler calls it without a null check.
     */
    public OnApplyItemClickListener listener;

    public void setListener(OnApplyItemClickListener listener) {
        this.listener = listener;
    }

    public ChatRoomApplyListAdapter(Context context, List<CallInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_chat_room_apply_info_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CallInfo item = getItem(position);
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(item.getHeadImg(), ImageSize.SIZE_ORIGINAL), holder.mIvHead, ImageOptions.getDefault());
        holder.mTvName.setText(item.getNick());
        // Seat numbers of 100 and above show as blank text.
        if (item.getSeatNum() < 100) {
            holder.mTvSeatNum.setText(item.getSeatNum() + "");
        } else {
            holder.mTvSeatNum.setText("");
        }
        // Channel carries the sex code ("1" or "2"). Token must be an integer string;
        // Integer.parseInt throws NumberFormatException otherwise, including on null.
        holder.mTvSexAndAge.setSexAndAge(item.getGender(), Integer.parseInt(item.getAge()));
        holder.mTvVipLevel.parseVipLevel(item.getVip());
        // A video request shows the selected seat icon; any other request shows the plain one.
        if (item.isVideo()) {
            holder.mIvSeatSelect.setImageResource(R.mipmap.ic_seat_selected);
        } else {
            holder.mIvSeatSelect.setImageResource(R.mipmap.ic_seat_on);
        }
        // 是否已认证
        if (TextUtils.equals(item.getIdentify(), "1")) {
            holder.mLlAttestation.setVisibility(View.VISIBLE);
        } else {
            holder.mLlAttestation.setVisibility(View.GONE);
        }
        // Clearing the listener matters because a recycled row may still hold the click handler
        // set for another item.
        if (item.getState() == ConnectState.CONNECTING) {
            holder.mTvState.setText("正在连接中...");
            holder.rlItem.setOnClickListener(null);
        } else {
            if (item.getCallType() == AVChatType.VIDEO) {
                holder.mTvState.setText(R.string.video_link);
            } else {
                holder.mTvState.setText(R.string.audio_link);
            }
            // position is final so the handler can capture it; the item is looked up again at
            // click time.
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(getItem(position));
                }
            });
        }
        // 是否显示接单标签
        if (TextUtils.equals(item.getIsOwnOrder(), "1")) {
            holder.mTvReceiveOrderTag.setVisibility(View.VISIBLE);
        } else {
            holder.mTvReceiveOrderTag.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_receive_order_tag)
        TextView mTvReceiveOrderTag;
        @Bind(R.id.iv_head)
        CircleImageView mIvHead;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_sex_and_age)
        SexAndAgeView mTvSexAndAge;
        @Bind(R.id.tv_vip_level)
        VipLevelView mTvVipLevel;
        @Bind(R.id.rl_item)
        RelativeLayout rlItem;
        @Bind(R.id.tv_state)
        TextView mTvState;
        @Bind(R.id.tv_seat_num)
        TextView mTvSeatNum;
        @Bind(R.id.iv_seat_select)
        ImageView mIvSeatSelect;
        @Bind(R.id.ll_attestation)
        LinearLayout mLlAttestation;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for a tap on a row that is not connecting; it gets the CallInfo at that row's
     * position.
     */
    public interface OnApplyItemClickListener {
        void onItemClick(CallInfo item);
    }
}
