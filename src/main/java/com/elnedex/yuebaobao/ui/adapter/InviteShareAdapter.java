/*
 * RecyclerView adapter for invite-share media, where each item is a video, an image or an add
 * button, chosen by imageType 2, 1 or any other value. An overlay shows the item's upload state.
 * Video thumbnails are decoded off the main thread at 200 by 200 and kept in bitmapCache by
 * imagePath, so later binds reuse them while the soft references survive. Delete taps go to the
 * listener set through setOnItemClickListener. Items must be InviteImageType, or binding throws
 * ClassCastException.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.model.InviteImageType;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ImageUtils;

import rx.Observable;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteShareAdapter extends BaseRecyclerAdapter {

    /**
     * Shared by all binds and keyed by imagePath. Soft references let the runtime reclaim
     * thumbnails under memory pressure, after which the next bind decodes them again.
     */
    private Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<>();

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rv_image)
        ImageView mRvImage;
        @Bind(R.id.iv_report_delete)
        ImageView mIvReportDelete;
        @Bind(R.id.iv_video_play)
        ImageView mIvVideoPlay;
        @Bind(R.id.iv_progress)
        ContentLoadingProgressBar mProgressBar;
        @Bind(R.id.tv_upload_state)
        TextView mTvUploadState;
        @Bind(R.id.layout_upload_cover)
        LinearLayout mLayoutUploadCover;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public InviteShareAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int type) {
        return this.createItemHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((ViewHolder) holder, position);
    }

    protected ViewHolder createItemHolder(ViewGroup parent, int type) {
        View view = this.getInflater().inflate(R.layout.item_gr_invite_share, null, false);
        return new ViewHolder(view);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final InviteImageType item = (InviteImageType) this.getItem(position);
        // The click listener is set again on every bind so it refers to the current item. With no
        // delete listener set, a tap does nothing. For a video, the play icon is hidden before the
        // listener is notified.
        holder.mIvReportDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InviteShareAdapter.this.deleteListener != null) {
                    if(item.imageType == 2){
                       holder.mIvVideoPlay.setVisibility(View.GONE);
                    }
                    InviteShareAdapter.this.deleteListener.onDelete(item);
                }
            }
        });
        // The delete icon appears for video and image items but never for the add button.
        if (item.imageType == 2) {
            holder.mIvReportDelete.setVisibility(View.VISIBLE);
            //视频
            SoftReference<Bitmap> reference = bitmapCache.get(item.imagePath);
            // Both checks are needed because the entry may be missing, or present but already
            // cleared by the garbage collector.
            if (reference != null && reference.get() != null) {
                Bitmap bitmap = reference.get();
                holder.mRvImage.setImageBitmap(bitmap);
            } else {
                // On a cache miss the thumbnail is decoded on a new thread and delivered on the
                // main thread. A null result is neither cached nor set, which leaves whatever the
                // image view already showed.
                Observable.just(item.imagePath)
                        .subscribeOn(rx.schedulers.Schedulers.newThread())
                        .map(new rx.functions.Func1() {
                            @Override
                            public Object call(Object o) {
                                return loadThumbnail((String) o);
                            }

                            public Bitmap loadThumbnail(String s) {
                                return ImageUtils.createThumbnail(s, 200, 200);
                            }
                        })
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1() {
                            @Override
                            public void call(Object o) {
                                showThumbnail((Bitmap) o);
                            }

                            public void showThumbnail(Bitmap bitmap) {
                                if (bitmap != null) {
                                    bitmapCache.put(item.imagePath, new SoftReference<>(bitmap));
                                    holder.mRvImage.setImageBitmap(bitmap);
                                }
                            }
                        });
            }
            // The play icon is shown right away, before any asynchronous thumbnail arrives.
            holder.mIvVideoPlay.setVisibility(View.VISIBLE);
        } else if (item.imageType == 1) {
            //普通的图片
            imageLoader.displayImage(ImageUrlUtils.buildUrl(item.imagePath, ImageSize.SIZE_ORIGINAL), holder.mRvImage);
            holder.mIvVideoPlay.setVisibility(View.GONE);
            holder.mIvReportDelete.setVisibility(View.VISIBLE);
        } else {
            //添加按钮
            holder.mRvImage.setImageResource(R.drawable.selector_invite_add);
            holder.mIvVideoPlay.setVisibility(View.GONE);
            holder.mIvReportDelete.setVisibility(View.GONE);
        }
        //显示上传状态
        if (item.uploadStatus == 3) {
            holder.mLayoutUploadCover.setVisibility(View.VISIBLE);
            holder.mTvUploadState.setText("等待上传...");
        } else if (item.uploadStatus == 4) {
            holder.mLayoutUploadCover.setVisibility(View.VISIBLE);
            holder.mTvUploadState.setText("正在上传...");
        }else if (item.uploadStatus == 5) {
            holder.mLayoutUploadCover.setVisibility(View.GONE);
        }else if (item.uploadStatus == 6) {
            holder.mLayoutUploadCover.setVisibility(View.VISIBLE);
            holder.mProgressBar.setVisibility(View.INVISIBLE);
            holder.mTvUploadState.setText("上传失败");
        } else {
            holder.mLayoutUploadCover.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the item whose delete icon was tapped.
     */
    public interface OnImageDeleteListener{
        void onDelete(InviteImageType imageType);
    }

    private OnImageDeleteListener deleteListener;

    /**
     * Despite its name, this sets the delete listener that the delete icon's click handler
     * notifies.
     */
    public void setOnItemClickListener(OnImageDeleteListener listener){
        this.deleteListener = listener;
    }
}
