/*
 * Shows avatar images in a pager that loops without end once there are two or more images.
 * instantiateItem folds each virtual position onto a view index with getRealPosition, loads that
 * index's image into the view's CircleImageView and attaches the view only if it has no parent
 * yet. attachCount records how many live positions share each pooled view, so destroyItem detaches
 * a view only when the last of them goes. The views and headImgList lists are read with the same
 * index and must line up.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespQChatMatch;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * 头像Pager
 */
public class HeadImgPagerAdapter extends PagerAdapter{
    private final ImageLoader imageLoader;
    private List<RespQChatMatch.HeadImgListBean> headImgList;
    private Context context;
    private List<View> views;
    // Number of live pager positions currently showing each view index.
    private final SparseIntArray attachCount = new SparseIntArray();

    public HeadImgPagerAdapter(List<RespQChatMatch.HeadImgListBean> headImgList, List<View> views, Context context) {
        this.headImgList = headImgList;
        this.views = views;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        if (headImgList == null || headImgList.size() == 0) return 0;//没有图片
        if (headImgList.size() == 1) return 1;//1张图片，返回处理

        // With two or more images the count is effectively unbounded, so the pager keeps scrolling
        // and getRealPosition maps each position back into the lists.
        if (headImgList.size() > 1) return Integer.MAX_VALUE;//多张图片，返回最大值

        return 0;
    }



    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int newPosition = getRealPosition(position);
        View view = views.get(newPosition);
        // headImgList is read with the view index, so it needs at least as many entries as views.
        RespQChatMatch.HeadImgListBean headImgListBean = headImgList.get(newPosition);
        CircleImageView img = (CircleImageView) view.findViewById(R.id.civ);

        imageLoader.displayImage(ImageUrlUtils.getImageUrl(headImgListBean.headImg, ImageSize.SIZE_400), img, ImageOptions.getDefaultOptions());

        // With few views, nearby positions share a view: with two views, positions 4, 5 and 6 map
        // to 0, 1 and 0, so the view may already be attached, and adding it again would throw.
        if (view.getParent() == null) {
            container.addView(view);
        }
        // Counts one more live position on this view, so destroyItem can tell when the view is no
        // longer used.
        attachCount.put(newPosition, attachCount.get(newPosition) + 1);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //只移除有效位置上的View
        int newPosition = getRealPosition(position);
        int count = attachCount.get(newPosition) - 1;
        attachCount.put(newPosition, count);
        // With positions 4 and 6 both on view 0, destroying 4 drops the count from 2 to 1 and
        // keeps the view; destroying 6 then brings it to 0 and removes it.
        if (count <= 0 && newPosition >= 0 && newPosition <= views.size() - 1) {
            container.removeView(views.get(newPosition));
        }
    }


    public int getRealPosition(int position) {
        // For example, position 7 with three views gives index 1; pager positions are
        // non-negative, so the result lies from 0 to views.size() - 1.
        int realPosition = position % views.size();
        return realPosition;
    }


    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
