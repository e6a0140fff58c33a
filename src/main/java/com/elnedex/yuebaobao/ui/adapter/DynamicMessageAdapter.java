/*
 * Binds each entry of a dynamic's latest comment list to one item_dynamic_message row in a
 * load-more RecyclerView. createItemViewHolder inflates the row, and bindItemViewHolder passes the
 * data index on to bindMessage. An entry with tag 1 shows only the "more earlier" label. Any other
 * entry gets its avatar, time, nickname and thumbnail through the shared imageLoader, and its
 * content text is then chosen by commentState and type. Each branch sets the visibility of every
 * view it touches, because holders are reused across entries.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class DynamicMessageAdapter extends BaseLoadMoreAdapter<RespDynamicList.LatestCommentListBean> {
    private final com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config
            .RGB_565)
            .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();

    public DynamicMessageAdapter(Context context, List<RespDynamicList.LatestCommentListBean> datas) {
        super(context, datas);
    }

    /**
     * A single row layout serves every entry, so every position reports type 0.
     */
    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected void bindItemViewHolder(final RecyclerView.ViewHolder viewHolder, int datasPosition, final int holderPosition) {
        bindMessage(((ViewHolder) viewHolder), datasPosition, holderPosition);
    }

    /**
     * Reads the entry at datasPosition, the index into the data list. It resets every view whose
     * state differs between branches, so a reused holder shows nothing from its previous entry.
     */
    private void bindMessage(final ViewHolder viewHolder, int datasPosition, final int holderPosition) {
        RespDynamicList.LatestCommentListBean message = getItem(datasPosition);
        // Entries with tag 1 act as a divider: only the earlier-messages label is shown, and the
        // message body and separator line are hidden.
        if (message.tag == 1) {
            viewHolder.mTvMoreEarLier.setVisibility(View.VISIBLE);
            viewHolder.mRlMessage.setVisibility(View.GONE);
            viewHolder.mIvLine.setVisibility(View.GONE);
        } else {
            viewHolder.mRlMessage.setVisibility(View.VISIBLE);
            viewHolder.mTvMoreEarLier.setVisibility(View.GONE);
            viewHolder.mIvLine.setVisibility(View.VISIBLE);
            // Both images go through getResizedImageUrl at SIZE_200 and share the message display
            // options.
            imageLoader.displayImage(ImageUrlUtils.getResizedImageUrl(message.headImg, ImageSize.SIZE_200), viewHolder.mIvMessageHead, ImageOptions.getMessageOptions());
            viewHolder.mTvTime.setText(DateUtils.getRelativeTimeShort(message.timeStamp));
            viewHolder.mTvNickName.setText(message.nickName);
            imageLoader.displayImage(ImageUrlUtils.getResizedImageUrl(message.dynamicImage, ImageSize.SIZE_200), viewHolder.mIvMessageImage, ImageOptions.getMessageOptions());
            // A commentState of 1 keeps the type-based text below; any other value goes to the
            // deleted branch, which uses the dynamic_delete_bg background.
            if (message.commentState == 1) {//无删除
                if (message.type == 3) {
                    viewHolder.mIvAttention.setVisibility(View.GONE);
                    // For type 3, content must hold a number, because parseDouble throws on null
                    // or non-numeric text.
                    String money = CommonUtils.formatMoney(Double.parseDouble(message.content));
                    viewHolder.mTvContent.setText("支付 \u00A5" + money + "，查看了您的动态");
                    // The span runs from the yen sign at offset 3 to just past the amount. If
                    // money is "8.00", the text starts "支付 ¥8.00" and the span is 3..8.
                    viewHolder.mTvContent.setColorSpan(3, money.length() + 4, context.getResources().getColor(R.color.app_theme_color));
                    viewHolder.mIvAttention.setVisibility(View.GONE);
                    viewHolder.mTvContent.setVisibility(View.VISIBLE);
                } else if (message.type == 13) {
                    viewHolder.mIvAttention.setVisibility(View.GONE);
                    String money =  message.content;
                    // Type 13 shows content as it is, with no number parsing, followed by the unit
                    // text.
                    viewHolder.mTvContent.setText("支付 " + money + "钻石，查看了您的动态");
                    // Here the amount starts at offset 3 because there is no yen sign, so content
                    // "50" gives the span 3..5.
                    viewHolder.mTvContent.setColorSpan(3, money.length() + 3, context.getResources().getColor(R.color.app_theme_color));
                    viewHolder.mIvAttention.setVisibility(View.GONE);
                    viewHolder.mTvContent.setVisibility(View.VISIBLE);
                } else if (message.type == 1) {
                    // Type 1 shows only the attention icon and hides the text.
                    viewHolder.mIvAttention.setVisibility(View.VISIBLE);
                    viewHolder.mTvContent.setVisibility(View.GONE);
                } else {
                    viewHolder.mTvContent.setVisibility(View.VISIBLE);
                    viewHolder.mIvAttention.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(message.replyUserId)) {//是回复
                        viewHolder.mTvContent.setText("回复:" + message.content);
                        // The span 0..3 covers exactly the three-character reply prefix.
                        viewHolder.mTvContent.setColorSpan(0, 3, context.getResources().getColor(R.color.dynamic_comment_reply));
                    } else {//不是回复
                        viewHolder.mTvContent.setText(message.content);
                    }
                }
                // The background is reset to white here because the deleted branch sets a
                // different background on the same reused view.
                viewHolder.mTvContent.setBackgroundColor(context.getResources().getColor(R.color.app_background_color_white));
            } else {//已删除
                // Deleted comments show their raw content on the dynamic_delete_bg background,
                // with no reply prefix and no color span.
                viewHolder.mIvAttention.setVisibility(View.GONE);
                viewHolder.mTvContent.setVisibility(View.VISIBLE);
                viewHolder.mTvContent.setBackgroundColor(context.getResources().getColor(R.color.dynamic_delete_bg));
                viewHolder.mTvContent.setText(message.content);
            }
        }
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the XML root's layout_ attributes are not resolved
        // against the parent.
        View view = getInflater().inflate(R.layout.item_dynamic_message, null, false);
        return new ViewHolder(view);
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        return new int[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_message_head)
        CircleImageView mIvMessageHead;
        @Bind(R.id.iv_message_image)
        ImageView mIvMessageImage;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.tv_content)
        RichTextView mTvContent;
        @Bind(R.id.iv_attention)
        ImageView mIvAttention;
        @Bind(R.id.tv_more_earlier)
        TextView mTvMoreEarLier;
        @Bind(R.id.rl_message)
        RelativeLayout mRlMessage;
        @Bind(R.id.iv_line)
        View mIvLine;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
