/*
 * Binds video entries into a load-more RecyclerView list, one card per video, built on
 * BaseLoadMoreAdapter. Each card shows an optional title, the author's nickname and circular
 * avatar, and a cover whose height follows the video's aspect ratio at a column width computed
 * once from the screen width. Tapping the user info row opens that user's profile. Every data item
 * uses one layout, and when a holder is attached to a staggered grid, setFullSpanIfNeeded
 * stretches it across all columns only if its view type is 20822.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.RoundLinearLayout;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.List;

/**
 * 视频推荐列表Adapter
 */
public class VideoRecommendAdapter extends BaseLoadMoreAdapter<VideoListEntity> {

	private DisplayImageOptions imageOptions;

	/**
	 * item的图片宽度
	 */
	private final int itemImageWidth;

	public VideoRecommendAdapter(Context context, List<VideoListEntity> dataList, RecyclerView rev) {
		super(context, dataList);
		// Avatar options: draws the image as a circle, passing white to the displayer, with
		// default placeholders and memory and disk caching.
		imageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.displayer(new CircleBitmapDisplayer(Color.WHITE))
				.showImageForEmptyUri(R.drawable.icon_image_load_default)
				.showImageOnFail(R.drawable.icon_image_load_default)
				.showImageOnLoading(R.drawable.icon_image_load_default).cacheOnDisk(true)
				.build();

		int itemSpace = context.getResources().getDimensionPixelSize(R.dimen.space_new_discover_itemdecoration);
		int screenWidth = ViewUtils.getScreenRect(context).width();
		// Two columns share the screen width after six item spaces are taken off; a 1080 px screen
		// with 10 px spacing gives (1080 - 60) / 2 = 510 px.
		itemImageWidth = (screenWidth - itemSpace * 6) / 2;
	}


	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	protected int getItemType(int position) {
		// Every data item is type 0, so createItemViewHolder and bindItemViewHolder ignore their
		// type argument.
		return 0;
	}

	@Override
	protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, int type) {
		VideoViewHolder typeHolder = (VideoViewHolder) holder;
		final VideoListEntity entity = dataList.get(position);
		final TextView titleTxt = typeHolder.titleText;
		// A null or empty title hides the view with GONE, so the card collapses instead of leaving
		// a blank line.
		if (!TextUtils.isEmpty(entity.title)) {
			titleTxt.setVisibility(View.VISIBLE);
			titleTxt.setText(entity.title);
		} else {
			titleTxt.setVisibility(View.GONE);
		}

		typeHolder.nickText.setText(entity.nickName);
		ImageView iconImage = typeHolder.iconImage;
		// imageLoader, dataList, context and inflater are inherited from BaseLoadMoreAdapter.
		imageLoader.displayImage(ImageUrlUtils.getImageUrl(entity.headImg, ImageSize.SIZE_100), iconImage, imageOptions);

		bindVideo(typeHolder, entity, position);
	}

	private void bindVideo(VideoViewHolder typeHolder, final VideoListEntity entity, int position) {
		final ImageView videoImage = typeHolder.videoImage;

		// 根据原图比例设置ImageView的高度
		float scale = entity.vedioHeight * 1.0f / entity.vedioWidth;
		ViewGroup.LayoutParams layoutParams = videoImage.getLayoutParams();
		// A 720x1280 video gives scale 1.78, so a 510 px wide cover becomes 906 px tall; a
		// vedioWidth of 0 makes scale infinite (or NaN if the height is also 0), and the int cast
		// turns that into Integer.MAX_VALUE (or 0).
		layoutParams.height = (int) (itemImageWidth * scale);
		videoImage.setLayoutParams(layoutParams);


		// The listener is set again on every bind, so a recycled holder opens the profile of the
		// entity it now shows.
		typeHolder.userInfoLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivityRouter.openOtherProfile(context, entity.userId);
			}
		});

		imageLoader.displayImage(ImageUrlUtils.getImageUrl(entity.vedioImage, ImageSize.SIZE_ORIGINAL),
				videoImage, ImageOptions.getDefaultOptions());
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
		// With a null root, the item root's layout_ attributes from XML are not applied, and
		// RecyclerView assigns its layout manager's default params when it adds the view.
		View view = inflater.inflate(R.layout.item_new_dicover_recommend, null, false);
		return new VideoViewHolder(view);
	}

	@Override
	protected int[] getFullSpanItemTypes() {
		return new int[0];
	}


	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		// Full span only exists in StaggeredGridLayoutManager params, so holders under other
		// layout managers are left alone.
		if (isStaggeredItem(holder)) {
			int position = holder.getLayoutPosition();
			setFullSpanIfNeeded(holder, position);
		}
	}

	private boolean isStaggeredItem(RecyclerView.ViewHolder holder) {
		ViewGroup.LayoutParams p = holder.itemView.getLayoutParams();
		if (p != null && p instanceof StaggeredGridLayoutManager.LayoutParams) {
			return true;
		}
		return false;
	}

	protected void setFullSpanIfNeeded(RecyclerView.ViewHolder holder, int position) {
		int spanType = getItemViewType(position);
		// Only view type 20822 is stretched across all columns; items of every other type keep a
		// single column.
		if (spanType == 20822) {
			StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
			layoutParams.setFullSpan(true);
		}
	}


	/**
	 * Looks up the card's child views once per holder, so each bind avoids calling findViewById.
	 */
	static class VideoViewHolder extends RecyclerView.ViewHolder {

		TextView titleText;
		TextView nickText;

		ImageView iconImage;
		ImageView videoImage;
		LinearLayout userInfoLayout;
		RoundLinearLayout cardView;

		public VideoViewHolder(View itemView) {
			super(itemView);

			nickText = (TextView) itemView.findViewById(R.id.tv_nick);
			titleText = (TextView) itemView.findViewById(R.id.tv_title);
			iconImage = (ImageView) itemView.findViewById(R.id.iv_icon);
			videoImage = (ImageView) itemView.findViewById(R.id.iv_video);
			userInfoLayout = (LinearLayout) itemView.findViewById(R.id.ll_user_info);
			cardView = (RoundLinearLayout) itemView.findViewById(R.id.cardView);


			/**
			 * Lollipop或以上的Material Design的阴影
			 */
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// setElevation exists only from API 21, hence the version check; the value is in
				// pixels.
				cardView.setElevation(1);
			}
		}
	}
}
