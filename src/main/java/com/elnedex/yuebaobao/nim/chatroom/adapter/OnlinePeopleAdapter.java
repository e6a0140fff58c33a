/*
 * Lists online chat-room members in a single row type. Each row's VIP level, sex/age badge,
 * attestation marker and avatar id come from the member's extension map, read through asString and
 * ImageUrlUtils.parseInt. The nickname comes from the member itself. Avatars load through the
 * inherited imageLoader at size 200, using this adapter's own DisplayImageOptions.
 */
package com.elnedex.yuebaobao.nim.chatroom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class OnlinePeopleAdapter extends BaseLoadMoreAdapter<ChatRoomMember> {

    public OnlinePeopleAdapter(Context context, List<ChatRoomMember> dataList) {
        super(context, dataList);
    }

    @Override
    protected int getItemType(int position) {
        // Every position uses type 0, so createItemViewHolder always inflates the same layout.
        return 0;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, int itemType) {
        ChatRoomMember member = getItem(position);
        bindMember(((ViewHolder) holder), member);
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        return new int[0];
    }

    private void bindMember(OnlinePeopleAdapter.ViewHolder holder, ChatRoomMember member) {
        // When the member has no extension map, the row is bound as if the map were empty.
        Map<String, Object> extension = member.getExtension();
        if (extension == null) {
            extension = Collections.emptyMap();
        }
        if (extension != null) {
            String vip = asString(extension.get("vip"));
            String headId = asString(extension.get("headImg"));

            // The sex/age view gets values only when both keys exist; if either is missing it is
            // hidden.
            if (extension.containsKey("age") && extension.containsKey("gender")) {
                int ageInt = ImageUrlUtils.parseInt(extension.get("age"));
                String sex = asString(extension.get("gender"));
                holder.mVSexAge.setSexAndAge(sex, ageInt);

            } else {
                holder.mVSexAge.setVisibility(View.GONE);
            }

            // The attestation marker shows only for an "identify" value equal to the String "1". A
            // missing key, a non-String value or any other text hides it.
            if(extension.containsKey("identify")){
                String identify = asString(extension.get("identify"));
                if(!TextUtils.equals(identify,"1")){
                    holder.mLlAttestation.setVisibility(View.GONE);
                } else {
                    holder.mLlAttestation.setVisibility(View.VISIBLE);
                }
            }else{
                holder.mLlAttestation.setVisibility(View.GONE);
            }



            holder.mTvName.setText(member.getNick());
            // vip and headId are null when their keys are missing or hold non-String values, and
            // they are passed on as null.
            holder.mTvVipLevel.parseVipLevel(vip);
            imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(headId, ImageSize.SIZE_200), holder.mIvHeadView, imageOptions);
        }
    }

    /**
     * Only String values pass through; numbers, other types and null all become null.
     */
    private static String asString(Object value) {
        return value instanceof String ? (String) value : null;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        View view = getInflater().inflate(R.layout.item_online_people, null, false);
        return new OnlinePeopleAdapter.ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head_view)
        CircleImageView mIvHeadView;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_vip_level)
        VipLevelView mTvVipLevel;
        @Bind(R.id.v_sex_age)
        SexAndAgeView mVSexAge;
        @Bind(R.id.ll_attestation)
        LinearLayout mLlAttestation;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Avatars are cached in memory and on disc, decoded as RGB_565 and scaled exactly to the
     * target view.
     */
    private final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();
}
