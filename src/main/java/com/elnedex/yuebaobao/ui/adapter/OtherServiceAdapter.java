/*
 * Shows a provider's services, one row per AllServicesEntity, all with a single row type and no
 * full-span types. Each bind loads the service picture and fills the name, price and order count.
 * The price and count wording lives in the disc_service_price and disc_service_orders string
 * resources, not in this code.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherProfile;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * A provider's services on their profile: picture, name, price per unit and orders taken. A row
 * tap goes to the base item click listener.
 */
public class OtherServiceAdapter extends BaseLoadMoreAdapter<RespOtherProfile.AllServicesEntity> {

    public OtherServiceAdapter(Activity activity, List<RespOtherProfile.AllServicesEntity> list) {
        super(activity, list);
    }

    @Override
    protected int getItemType(int position) {
        // Every position is type 0, so createItemViewHolder ignores viewType.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_other_service, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        ViewHolder holder = (ViewHolder) viewHolder;
        RespOtherProfile.AllServicesEntity service = getItem(position);
        // Service pictures use the default image options, not the head options the avatar lists
        // use.
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(service.img, ImageSize.SIZE_200), holder.mIvServiceImage, ImageOptions.getDefaultOptions());
        holder.mTvServiceName.setText(service.serviceName);
        // The shown price is price multiplied by discount, passed to formatMoney with true. A null
        // unit becomes an empty string so the resource never prints null.
        holder.mTvServicePrice.setText(context.getString(R.string.disc_service_price, CommonUtils.formatMoney(service.price * service.discount, true), service.serviceUnit == null ? "" : service.serviceUnit));
        // orderNum fills the count placeholder unchanged.
        holder.mTvOrderNum.setText(context.getString(R.string.disc_service_orders, service.orderNum));
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        return new int[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvServiceImage;
        TextView mTvServiceName;
        TextView mTvServicePrice;
        TextView mTvOrderNum;

        ViewHolder(View view) {
            super(view);
            mIvServiceImage = (ImageView) view.findViewById(R.id.iv_service_image);
            mTvServiceName = (TextView) view.findViewById(R.id.tv_service_name);
            mTvServicePrice = (TextView) view.findViewById(R.id.tv_service_price);
            mTvOrderNum = (TextView) view.findViewById(R.id.tv_order_num);
        }
    }
}
