/*
 * Shows gifts from the system config as grid items: each row shows the name, a price with a unit
 * label, a thumbnail loaded through the inherited imageLoader, and a selected state taken from the
 * entity's isSelect flag. Selection is only read here, so whoever changes isSelect must also
 * refresh the adapter.
 */
package com.elnedex.yuebaobao.nim.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.SparseViewHolder;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * 礼物
 */
public class GiftAdapter extends BaseRecyclerAdapter {
    /**
     * Caches gift thumbnails in memory and on disk and decodes them as RGB_565, which uses two
     * bytes per pixel instead of four, keeping many small icons cheap to hold.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
            .build();

    public GiftAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected SparseViewHolder createHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with no parent, so the layout_* attributes on the item's root are
        // not applied.
        View view = getInflater().inflate(R.layout.item_msg_panel_red_envelope, null, false);
        return new SparseViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SparseViewHolder) holder, position);
    }

    public void bindViewHolder(SparseViewHolder holder, int position) {
        RespSystemConfig.SysConfigEntity.GiftInfoEntity entity = (RespSystemConfig.SysConfigEntity.GiftInfoEntity) getItem(position);

        //标题
        TextView tv = holder.findView(R.id.tv_gift_name);
        tv.setText(entity.name);

        //价格
        String type = TextUtils.equals(entity.isMoney, "1") ? "钻石" : "积分";
        holder.setText(R.id.tv_msg_gift_price, entity.price + type);

        //礼物
        ImageView ivGift = holder.findView(R.id.iv_gift);
        ivGift.setTag(entity.image);
        if (entity.image.equals(ivGift.getTag())) {
            // Requests a thumbnail URL sized by ImageSize.SIZE_200 rather than the full image;
            // entity.image must be non-null because equals is called on it above.
            String url = ImageUrlUtils.getThumbUrl(entity.image, ImageSize.SIZE_200);
            imageLoader.displayImage(url, ivGift, imageOptions);
        }

        // Sets the selected state on the outer layout so its drawable state can mark the chosen
        // gift; it is set on every bind so a recycled row never keeps a previous gift's state.
        holder.findView(R.id.layout_msg_panel_red_outer).setSelected(entity.isSelect);
    }
}
