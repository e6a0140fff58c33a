/*
 * Shows received gift messages, one row per ChatRoomMessage whose attachment must be a
 * GiftMessage. The gift configuration map is loaded once in the constructor. Each row looks up its
 * image, name and price there by the gift's score id. Gifts with no config entry fall back to
 * built-in images and labels chosen by isDiamond. Every row's image container is forced to the
 * height passed to the constructor.
 */
package com.elnedex.yuebaobao.nim.chatroom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.chatroom.constant.GiftType;
import com.elnedex.yuebaobao.nim.chatroom.message.GiftMessage;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.SparseViewHolder;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;
import java.util.Map;

public class GiftListAdapter extends BaseRecyclerAdapter {
    /**
     * Height in pixels applied to each row's image container on every bind.
     */
    int itemHeight;

    /**
     * Gift config keyed by score id, fetched once; gifts added to the config later are not seen by
     * this adapter.
     */
    private final Map<String, RespSystemConfig.SysConfigEntity.GiftInfoEntity> giftInfos;

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        return createGiftHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGift(((SparseViewHolder) holder), position);
    }

    public GiftListAdapter(Context context, List<ChatRoomMessage> dataList, int height) {
        super(context, dataList);
        itemHeight = height;
        giftInfos = AppSession.getGiftInfoMap(true);
    }


    protected SparseViewHolder createGiftHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent. SparseViewHolder then looks up its views by id.
        View view = View.inflate(context, R.layout.item_gift_list, null);
        SparseViewHolder holder = new SparseViewHolder(context, view);
        return holder;
    }

    public void bindGift(SparseViewHolder holder, int position) {
        RelativeLayout relativeLayout = holder.findView(R.id.rl_image);
        TextView moneyText = holder.findView(R.id.tv_money);
        // The cast requires the image container's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        params.height = itemHeight;
        relativeLayout.setLayoutParams(params);

        // Each item must be a ChatRoomMessage with a GiftMessage attachment, or these casts throw.
        ChatRoomMessage chatRoomMessage = (ChatRoomMessage) getItem(position);
        GiftMessage giftMessage = (GiftMessage) chatRoomMessage.getAttachment();

        GiftType giftType = giftMessage.getGift();
        RespSystemConfig.SysConfigEntity.GiftInfoEntity giftInfo = giftInfos.get(giftMessage.getScoreId());

        if (giftInfo != null) {
            imageLoader.displayImage(ImageUrlUtils.formatImageUrl(giftInfo.image, ImageSize.SIZE_200), ((ImageView) holder.findView(R.id.iv_red_envelope)),
                    ImageOptions.getGiftImageOptions());
            // For gift types other than red envelope and score gift, the money text is not set in
            // this branch.
            if (giftType.getValue() == GiftType.RED_ENVELOPE.getValue()) {
                // For a red envelope, the money text shows diamonds when paid in diamonds, else a ¥ amount.
                // Score gifts show the configured price in 积分.
                if (giftMessage.isDiamond()) {
                    moneyText.setText(giftMessage.getReceivedMoney() + "钻石");
                } else {
                    moneyText.setText("¥" + CommonUtils.formatMoney((double) giftMessage.getReceivedMoney()));
                }
            } else if (giftType.getValue() == GiftType.SCORE_GIFT.getValue()) {
                moneyText.setText(giftInfo.price + "积分");
            }
            holder.setText(R.id.tv_gift_name, giftInfo.name);

        } else {
            // Without config, the defaults are the diamond label and image with "<n>钻石". A
            // non-diamond gift switches to the money label and low-version image, with "¥" plus
            // the formatted amount.
            String giftName = "自定义钻石";
            int drawableImageId = R.mipmap.ic_red_backage;
            String moneyStr = giftMessage.getReceivedMoney() + "钻石";

            if (!giftMessage.isDiamond()) {
                giftName = "自定义金额";
                drawableImageId = R.mipmap.ic_red_backage_low_version;
                moneyStr = "¥" + CommonUtils.formatMoney((double) giftMessage.getReceivedMoney());

            }
            moneyText.setText(moneyStr);
            ((ImageView) holder.findView(R.id.iv_red_envelope)).setImageResource(drawableImageId);
            holder.setText(R.id.tv_gift_name, giftName);
        }
        // The sender's nickname is set on every row, whether or not a config entry was found.
        holder.setText(R.id.tv_from_user, giftMessage.getFromNickName());

    }
}
