/*
 * Binds gift entries from the system config to a RecyclerView grid through BaseRecyclerAdapter,
 * which builds holders via createHolder and supplies inflater and imageLoader. Two flags shape
 * every bind: selectable gates the selected highlight, and showPrice gates the price line. Both
 * flags are read only in onBindViewHolder, so after changing either one the caller has to rebind
 * the items before the change shows.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * Gifts of the chosen package in a grid: image, name and price. While selectable, the gift whose
 * isSelect the screen set is drawn selected; the price line can be hidden.
 */
public class SendGiftAdapter extends BaseRecyclerAdapter<RespSystemConfig.SysConfigEntity.GiftInfoEntity, SendGiftAdapter.ViewHolder> {

    /**
     * When false, no gift is highlighted even if its isSelect is set; the flag never changes
     * isSelect on the entities.
     */
    private boolean selectable = true;
    private boolean showPrice = true;

    public SendGiftAdapter(Context context, List<RespSystemConfig.SysConfigEntity.GiftInfoEntity> list) {
        super(context, list);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_send_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RespSystemConfig.SysConfigEntity.GiftInfoEntity gift = getItem(position);
        // The image address is built from the gift's image field at ImageSize.SIZE_ORIGINAL and
        // loaded into the gift view with giftOptions.
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(gift.image, ImageSize.SIZE_ORIGINAL), holder.mIvGift, ImageOptions.giftOptions());
        holder.mTvGiftName.setText(gift.name);
        holder.mTvGiftPrice.setVisibility(showPrice ? View.VISIBLE : View.GONE);
        // The price is always written, even while hidden; for example, a price of 100 reads
        // "100钻石".
        holder.mTvGiftPrice.setText(gift.price + "钻石");
        // Both conditions must hold, so a gift with isSelect true in a non-selectable grid is
        // drawn unselected. Setting this on every bind also clears a highlight left on a recycled
        // holder.
        holder.itemView.setSelected(selectable && gift.isSelect);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvGift;
        TextView mTvGiftName;
        TextView mTvGiftPrice;

        ViewHolder(View view) {
            super(view);
            mIvGift = (ImageView) view.findViewById(R.id.iv_gift);
            mTvGiftName = (TextView) view.findViewById(R.id.tv_gift_name);
            mTvGiftPrice = (TextView) view.findViewById(R.id.tv_gift_price);
        }
    }
}
