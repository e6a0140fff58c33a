/*
 * Lists a user's services in a chat info pop-up, one row each with the service name, the
 * discounted price per unit and an icon. Icons are loaded by the inherited image loader, and row
 * views are reused through a ButterKnife-bound holder.
 */
package com.elnedex.yuebaobao.ui.widget.pop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespChatInfo;
import com.elnedex.yuebaobao.ui.adapter.BaseListAdapter;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class ChatInfoSkillAdapter extends BaseListAdapter<RespChatInfo.AllServicesBean> {
    /**
     * Cached in memory and on disk. RGB_565 stores each pixel in two bytes without alpha, and
     * EXACTLY sizes the decoded image to the target view.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
            .build();

    public ChatInfoSkillAdapter(Context context, List<RespChatInfo.AllServicesBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, so binding runs once per row view
        // instead of once per call.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_chat_info_skill, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RespChatInfo.AllServicesBean item = getItem(position);
        holder.mTvName.setText(item.serviceName);
        // The view bound to tv_time gets the price: the ¥ sign, discount times price formatted by
        // CommonUtils.formatMoney, a slash and the unit. For example, price 100 with discount 0.8
        // passes 80 to formatMoney.
        holder.mTvTime.setText("\u00a5" + CommonUtils.formatMoney(item.discount * item.price) + "/" + item.serviceUnit);
        // The icon URL is built for the original image size.
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(item.service_icon, ImageSize.SIZE_ORIGINAL), holder.mIvImage, imageOptions);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.iv_image)
        ImageView mIvImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
