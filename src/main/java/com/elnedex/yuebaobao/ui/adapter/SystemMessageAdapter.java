/*
 * Shows system notices as rows: onBindViewHolder fills each inflated item_system_message row from
 * the entity at its position. The picture is loaded through the base adapter's imageLoader only
 * when the notice has one. Taps go to the listener set by setOnMessageClickListener, which is read
 * at tap time, so it may be set or replaced after rows are bound.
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
import com.elnedex.yuebaobao.model.SystemMessageEntity;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * Notices of a system account: time, title, optional picture and text. A tap hands the notice's
 * jump type, its value (a link or a user id, by type) and its title to the click listener.
 */
public class SystemMessageAdapter extends BaseRecyclerAdapter<SystemMessageEntity, SystemMessageAdapter.ViewHolder> {

    /**
     * May stay null; taps on rows are then ignored.
     */
    private OnMessageClickListener messageClickListener;

    public SystemMessageAdapter(Activity activity, List<SystemMessageEntity> list) {
        super(activity, list);
    }

    public void setOnMessageClickListener(OnMessageClickListener listener) {
        this.messageClickListener = listener;
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the RecyclerView adds the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_system_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click listener created below captures this row's entity. Each bind
        // installs a new listener, so a recycled row always reports the notice it shows now, not
        // one it showed before.
        final SystemMessageEntity message = getItem(position);
        holder.mTvTime.setText(DateUtils.getTimeShowString(message.timestamp, false));
        holder.mTvTitle.setText(message.title);
        holder.mTvContent.setText(message.content);
        // Visibility is set on both branches because holders are recycled: a row without a picture
        // that reuses the holder of a row with one must hide the image view again.
        if (TextUtils.isEmpty(message.image)) {
            holder.mIvImage.setVisibility(View.GONE);
        } else {
            holder.mIvImage.setVisibility(View.VISIBLE);
            // Requests SIZE_ORIGINAL rather than a reduced size.
            imageLoader.displayImage(ImageUrlUtils.getImageUrl(message.image, ImageSize.SIZE_ORIGINAL), holder.mIvImage, ImageOptions.getDefaultOptions());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked when the tap happens, not when the row is bound.
                if (messageClickListener != null) {
                    messageClickListener.onClick(message.type, message.value, message.title);
                }
            }
        });
    }

    /**
     * Looks up the row's four views once per inflated row so that binding does not search the view
     * tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTime;
        TextView mTvTitle;
        TextView mTvContent;
        ImageView mIvImage;

        ViewHolder(View view) {
            super(view);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            mIvImage = (ImageView) view.findViewById(R.id.iv_image);
        }
    }

    public interface OnMessageClickListener {
        void onClick(String type, String value, String title);
    }
}
