/*
 * Shows one picture from a URL at original size, in either the large or the small ratio container
 * of the item layout. The constructor inflates the layout into this view, binds the fields, and
 * picks the container from mode. No method changes the picture afterwards.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;

public class HomeSearchBigImageView extends LinearLayout {

    @Bind(R.id.iv_small_image)
    ImageView mIvSmallImage;
    @Bind(R.id.iv_image)
    ImageView mIvImage;
    @Bind(R.id.rl_big_image)
    RatioRelativeLayout mRlBigImage;
    @Bind(R.id.rl_small_image)
    RatioRelativeLayout mRlSmallImage;
    private View itemView;
    private Context context;
    private int mode;

    public HomeSearchBigImageView(Context context, String picUrl, int mode) {
        super(context);
        this.context = context;
        this.mode = mode;
        // Inflating with this view as the parent attaches the layout and returns this view, so
        // itemView is this view itself and serves as the binding source.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_show_big_image, this);
        ButterKnife.bind(this, itemView);
        setImageView(picUrl);
    }

    private void setImageView(String picUrl) {
        // Mode 1 loads into the big container and makes it visible, and any other value uses the
        // small one. The container not chosen keeps whatever visibility the layout gives it.
        if (mode == 1) {
            ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(picUrl, ImageSize.SIZE_ORIGINAL), mIvImage, ImageOptions.getImageOptions());
            mRlBigImage.setVisibility(View.VISIBLE);
        } else {
            ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(picUrl, ImageSize.SIZE_ORIGINAL), mIvSmallImage, ImageOptions.getImageOptions());
            mRlSmallImage.setVisibility(View.VISIBLE);
        }
    }
}
