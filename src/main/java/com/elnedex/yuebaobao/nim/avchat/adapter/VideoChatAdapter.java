/*
 * Binds call-time messages into one-line rows. Each row names the gift or red envelope and, for
 * received messages, who sent it, with the item's picture beside it when the attachment carries
 * one. New messages are added at the end through appendMessages, which keeps the adapter's list
 * and the RecyclerView's positions in step.
 */
package com.elnedex.yuebaobao.nim.avchat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.session.attachment.MoneyAttachment;
import com.elnedex.yuebaobao.nim.session.attachment.ScoreAttachment;
import com.elnedex.yuebaobao.nim.team.UserInfoCache;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.SparseViewHolder;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * The gifts and red envelopes sent during a call, one line each: who sent what.
 */
public class VideoChatAdapter extends BaseRecyclerAdapter<IMMessage, SparseViewHolder> {

    public VideoChatAdapter(Context context, List<IMMessage> messages) {
        super(context, messages);
    }

    /** Adds the messages at the end of the list it was given and shows them. */
    public void appendMessages(List<IMMessage> messages) {
        // The insert starts at the old size. With 3 rows and 2 new messages, positions 3 and 4 are
        // announced; an empty list announces nothing.
        int start = dataList.size();
        dataList.addAll(messages);
        notifyItemRangeInserted(start, messages.size());
    }

    @Override
    protected SparseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new SparseViewHolder(context, inflater.inflate(R.layout.item_avchat_message, parent, false));
    }

    @Override
    public void onBindViewHolder(SparseViewHolder holder, int position) {
        IMMessage message = getItem(position);
        String name;
        String image;
        // The attachment type decides where the name and picture come from. A message with neither
        // attachment shows its text content and no picture.
        if (message.getAttachment() instanceof MoneyAttachment) {
            MoneyAttachment money = (MoneyAttachment) message.getAttachment();
            // A plain red envelope has no present name.
            name = money.getPresentName() != null ? money.getPresentName() : "红包";
            image = money.getImagePath();
        } else if (message.getAttachment() instanceof ScoreAttachment) {
            ScoreAttachment score = (ScoreAttachment) message.getAttachment();
            name = score.getName();
            image = score.getImgPath();
        } else {
            name = message.getContent();
            image = null;
        }
        // Sent messages read "送出[name]". Received ones put the sender's display name from
        // UserInfoCache first, followed by " 送来[name]".
        if (message.getDirect() == MsgDirectionEnum.Out) {
            holder.setText(R.id.tv_content, "送出[" + name + "]");
        } else {
            holder.setText(R.id.tv_content,
                    UserInfoCache.getInstance().getDisplayName(message.getFromAccount()) + " 送来[" + name + "]");
        }
        ImageView imageView = holder.findView(R.id.iv_gift);
        // Visibility is set on both branches because rows are recycled and may still carry the
        // previous item's setting.
        if (image == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // The stored path is expanded to a URL at ImageSize.SIZE_100 and loaded with the gift
            // options.
            imageLoader.displayImage(ImageUrlUtils.getImageUrl(image, ImageSize.SIZE_100), imageView, ImageOptions.getGiftImageOptions());
        }
    }
}
