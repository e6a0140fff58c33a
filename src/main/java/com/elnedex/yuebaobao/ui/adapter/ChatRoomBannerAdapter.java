package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * Pager adapter that shows each chat room activity entry as a full-page, center-cropped image
 * loaded through the shared image loader. Each page is a plain ImageView added to and removed from
 * the pager container. The view itself is the page key, and isViewFromObject compares it by
 * identity. Tapping an entry whose type is "1" opens its url in the in-app web view; taps on other
 * types do nothing.
 */
public class ChatRoomBannerAdapter extends PagerAdapter {

    private final Context context;
    private final List<RespSystemConfig.SysConfigEntity.ChatRoomActiveItemEntity> bannerItems;

    public ChatRoomBannerAdapter(Context context, List<RespSystemConfig.SysConfigEntity.ChatRoomActiveItemEntity> bannerItems) {
        this.context = context;
        this.bannerItems = bannerItems;
    }

    @Override
    public int getCount() {
        // The list is read directly, so it must not be null.
        return bannerItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final RespSystemConfig.SysConfigEntity.ChatRoomActiveItemEntity item = bannerItems.get(position);
        // The image URL is first turned into its SIZE_200 variant by ImageUrlUtils.
        ImageLoader.getInstance().displayImage(
                ImageUrlUtils.getSizedImageUrl(item.image, ImageSize.SIZE_200),
                imageView, ImageOptions.getDisplayOptions());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.equals treats a null type as not matching, so such entries ignore
                // taps.
                if (TextUtils.equals(item.type, "1")) {
                    ActivityRouter.openHtmlWebView(context, item.url, "");
                }
            }
        });
        // The view must be in the container before it is returned; destroyItem removes that same
        // view.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
