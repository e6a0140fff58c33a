/*
 * Shows video cover images as an endless banner. getCount is unbounded, and each position is
 * folded by modulo onto a fixed pool of ImageViews built once in the constructor and onto the
 * video list. instantiateItem attaches the pooled view for a position and loads that video's cover
 * into it, and destroyItem detaches the same pooled view. The pool size chosen in initImageViews
 * keeps the views and videos aligned and stops one view from being needed twice at the same time.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoBannerAdapter extends PagerAdapter {

	private List<ImageView> imageViews;
	private List<VideoListEntity> videos = new ArrayList<>();
	private Context context;
	private ImageLoader imageLoader;
	private int pageMargin;
	private final DisplayImageOptions displayOptions;

	public VideoBannerAdapter(List<VideoListEntity> videos, Context context) {
		this.context = context;
		this.videos.addAll(videos);
		// After this line the field is the caller's own list, so the banner reads whatever that
		// list holds at bind time.
		this.videos = videos;
		imageViews = new ArrayList<ImageView>();
		imageLoader = ImageLoader.getInstance();
		pageMargin = ViewUtils.dipToPx(context, 10); // page间隔

		// Covers are cached in memory and on disk, show the default placeholder while loading, on
		// failure or for an empty URI, and are decoded as RGB_565 (two bytes per pixel instead of
		// four for ARGB_8888).
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.icon_image_load_default)
				.showImageOnFail(R.drawable.icon_image_load_default)
				.showImageOnLoading(R.drawable.icon_image_load_default)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		initImageViews();
	}

	/**
	 * 用来初始化imageviews，每个视频只创建一个ImageView，pager循环显示时复用
	 */
	private void initImageViews() {
		imageViews.clear();

		// The pager holds three pages at once: one or two videos get four views in total, so no view is shown twice.
		for (int i = 0; i < ((videos.size() == 1 || videos.size() == 2) ? 4 : videos.size()); i++) {
			ImageView imageView = new ImageView(context);
			ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
			layoutParams.height = ViewPager.LayoutParams.MATCH_PARENT;
			layoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;
			imageView.setLayoutParams(layoutParams);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

			imageViews.add(imageView);
		}
	}



	@Override
	public int getCount() {
		// Unbounded even for a single video, so swiping never reaches an end; positions are folded
		// back by getImageView and getVideo.
		return Integer.MAX_VALUE;
	}


	public ImageView getImageView(int position) {
		// With two videos and four views, position 6 gives view 2 and video 0, and position 7
		// gives view 3 and video 1.
		int realPosition = position % imageViews.size();
		return imageViews.get(realPosition);
	}

	public VideoListEntity getVideo(int position){
		// A multiple of the video count of views is built, so view and video indexes agree.
		int realPosition = position % videos.size();
		return videos.get(realPosition);
	}


	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the pooled view for this position, which is the same object that instantiateItem
		// returned for it.
		container.removeView(getImageView(position));
	}


	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = getImageView(position);
		VideoListEntity video = getVideo(position);
		// addView throws if the view already has a parent, so the live positions must use
		// different views; with three videos, positions 2, 3 and 4 use views 2, 0 and 1.
		container.addView(imageView);

		imageLoader.displayImage(
				ImageUrlUtils.getImageUrl(video.vedioImage, ImageSize.SIZE_300),
				imageView,
				displayOptions);

		return imageView;
	}
}
