/*
 * Shows custom-service staff as RecyclerView rows, each with a head image, a nickname and a
 * description, on top of the load-more base adapter. The base class calls getItemType,
 * createItemViewHolder and bindItemViewHolder. Every row is type 0, so a single ViewHolder class
 * is inflated from item_guest_serve and filled from the bean at that position.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespCustomServiceList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.util.ImageLoader;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class GuestServeListAdapter extends BaseLoadMoreAdapter<RespCustomServiceList.CustomServiceListBean> {

    public GuestServeListAdapter(Activity context, List<RespCustomServiceList.CustomServiceListBean> customServiceList) {
        super(context, customServiceList);
    }

    @Override
    protected int getItemType(int position) {
        // There is a single row type, so neither create nor bind has to branch on viewType.
        return 0;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        RespCustomServiceList.CustomServiceListBean customServiceList = getItem(position);
        // The cast holds because createItemViewHolder only ever returns this ViewHolder.
        bindItem((ViewHolder) holder, customServiceList);
    }

    private void bindItem(ViewHolder holder, RespCustomServiceList.CustomServiceListBean customServiceList) {
        // The head URL is built for the 200 size before it is loaded into the rounded image view.
        ImageLoader.display(ImageUrlUtils.getHeadUrl(customServiceList.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getDefaultOptions());
        holder.mTvNickName.setText(customServiceList.nickName);
        holder.mTvDescribe.setText(customServiceList.descr);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so the row is not attached to the list here;
        // RecyclerView adds it itself.
        View view = getInflater().inflate(R.layout.item_guest_serve, null, false);
        return new ViewHolder(view);
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        // The array is empty, so no item type is listed as full-span.
        return new int[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head_view)
        RoundAngleImageView mIvHeadView;
        @Bind(R.id.tv_nick_name)
        ImageTextView mTvNickName;
        @Bind(R.id.tv_describe)
        TextView mTvDescribe;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
