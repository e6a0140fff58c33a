/*
 * Shows gift package tabs in a RecyclerView, one view_send_gift_tab row per entry. createHolder
 * builds the holder through createTabViewHolder. onBindViewHolder sends each position to bindTab,
 * which sets the title, an optional icon and a selected or unselected text color. The list is
 * untyped, so every item must be a PackageConfigEntity or the cast in bindTab throws
 * ClassCastException.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class GiftTabAdapter extends BaseRecyclerAdapter {

    public GiftTabAdapter(Context context, List datas) {
        super(context, datas);
    }

    /**
     * One layout serves every tab, inflated with a null root so the XML root's layout_ attributes
     * are not resolved against the parent.
     */
    protected ViewHolder createTabViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.view_send_gift_tab, null, false);
        return new ViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        return createTabViewHolder(parent, viewType);
    }

    public void bindTab(ViewHolder viewHolder, int position) {
        RespSystemConfig.SysConfigEntity.PackageConfigEntity typeEntity = (RespSystemConfig.SysConfigEntity.PackageConfigEntity) getItem(position);
        viewHolder.mTvTabTitle.setText(typeEntity.typeName);
        // An empty or null typeIcon hides the icon, so a reused holder does not keep the previous
        // tab's image.
        if (!TextUtils.isEmpty(typeEntity.typeIcon)) {
            // The icon is loaded at original size with the icon display options.
            imageLoader.displayImage(ImageUrlUtils.getImageUrl(typeEntity.typeIcon, ImageSize.SIZE_ORIGINAL),
                    viewHolder.mIvSendGiftTabTag, ImageOptions.getIconOptions());
            viewHolder.mIvSendGiftTabTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIvSendGiftTabTag.setVisibility(View.GONE);
        }
        // isSelect picks the title color; both branches set it so a reused holder never keeps a
        // stale color.
        if (typeEntity.isSelect) {
            viewHolder.mTvTabTitle.setTextColor(context.getResources().getColor(R.color.app_theme_press_color));

        } else {
            viewHolder.mTvTabTitle.setTextColor(context.getResources().getColor(R.color.send_gift_tab_text_color));

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindTab(((ViewHolder) viewHolder), position);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_send_gift_tab_tag)
        ImageView mIvSendGiftTabTag;
        @Bind(R.id.tv_tab_title)
        TextView mTvTabTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
