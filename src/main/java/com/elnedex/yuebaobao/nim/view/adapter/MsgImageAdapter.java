/*
 * Backs the photo and video picker grid in the message panel. Each row shows a thumbnail; video
 * rows also show an overlay and a mm:ss duration. Selection is held twice: in selectedImages, in
 * the order items were picked, and in each Image's isSelected flag, which is the only thing
 * bindViewHolder reads. toggleSelection and clearSelection keep the two in step, and the number of
 * selections is capped by maxSelectCount, which must be set before anything can be selected.
 */
package com.elnedex.yuebaobao.nim.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import me.nereo.multi_image_selector.utils.ImageLoaderUtils;
import me.nereo.multi_image_selector.bean.Image;

/**
 * 照片选择适配器
 */
public class MsgImageAdapter extends BaseRecyclerAdapter {

    /**
     * The capacity of 6 only sizes the list at the start; the real limit is maxSelectCount.
     */
    private ArrayList<Image> selectedImages = new ArrayList<>(6);
    /**
     * Defaults to 0, so until setMaxSelectCount runs, toggleSelection refuses every new pick
     * because 0 >= 0.
     */
    private int maxSelectCount;

    public MsgImageAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_msg_image, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }


    public void bindViewHolder(ViewHolder holder, int position) {
        Image image = (Image) getItem(position);

        // Both branches load the thumbnail the same way; only video rows show the overlay and the
        // duration, and photo rows hide both so recycled video rows do not leak them.
        if (!image.isVideo) { //图片预览
            ImageLoaderUtils.getInstance().displayImage(image, holder.mIvSelectImage);
            holder.mIvVideoTextBg.setVisibility(View.GONE);
            holder.mTvMsgPanelVideoTime.setVisibility(View.GONE);
        } else { //视频预览

            //加载缩略图
            ImageLoaderUtils.getInstance().displayImage(image, holder.mIvSelectImage);

            holder.mIvVideoTextBg.setVisibility(View.VISIBLE);

            holder.mTvMsgPanelVideoTime.setVisibility(View.VISIBLE);
            //格式化时长
            int minute = (int) (image.duration / 1000 / 60);
            // Example: image.duration = 125000 gives minute 2 and second 5, shown as "02:05". %02d only
            // pads, so 100 or more minutes prints three digits.
            int second;
            // When minute is 0 the duration is under 60000 ms, so both branches give the same
            // seconds value.
            if (minute == 0) {
                second = (int) (image.duration / 1000);
            } else {
                second = (int) (image.duration / 1000 % 60);
            }
            // Locale.CHINA fixes how the digits are formatted whatever the device locale is.
            holder.mTvMsgPanelVideoTime.setText(String.format(Locale.CHINA, "%02d:%02d", (minute), (second)));
        }


        // The row state comes from image.isSelected, not from selectedImages, so code that changes
        // one must also change the other.
        if (image.isSelected) {
            holder.mVSelectAbove.setVisibility(View.VISIBLE);
            holder.mTvImageSelect.setSelected(true);
            holder.mTvImageSelect.setBackgroundResource(R.drawable.shape_image_select_selected);
        } else {
            holder.mVSelectAbove.setVisibility(View.GONE);
            holder.mTvImageSelect.setSelected(false);
            holder.mTvImageSelect.setBackgroundResource(R.drawable.shape_image_select_normal);
        }
    }

    /**
     * Flips one item's selection and keeps image.isSelected in step with selectedImages. It does not notify
     * the adapter, so the caller must redraw.
     */
    public void toggleSelection(Image image) {
        //如果该缩略图在选择列表中，则取消选中，返回
        if (isSelected(image)) {
            image.isSelected = false;
            deselect(image);
            return;
        }

        //如果选择大于规定数目，则取消选中
        if (selectedImages.size() >= maxSelectCount) {
            if (maxSelectCount == 1) {
                ToastUtils.show("最多只能选择1个视频");
            } else {
                ToastUtils.show("最多只能选择" + maxSelectCount + "张照片");
            }
            return;
        }

        //选中该缩略图
        image.isSelected = true;
        selectedImages.add(image);
    }

    public void deselect(Image image) {
        // Removes by equals and does nothing if the image is absent. It does not clear image.isSelected;
        // toggleSelection does that itself.
        selectedImages.remove(image);
    }

    public boolean isSelected(Image image) {
        return selectedImages.contains(image);
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it bypasses the isSelected flags
     * and the cap.
     */
    public ArrayList<Image> getSelectedImages() {
        return selectedImages;
    }

    /**
     * Lowering the cap below the current selection count keeps the existing picks; it only blocks
     * new ones.
     */
    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    /**
     * ButterKnife fills the annotated fields in the constructor, so the ids must exist in
     * item_msg_image.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_select_image)
        ImageView mIvSelectImage;
        @Bind(R.id.v_select_above)
        View mVSelectAbove;
        @Bind(R.id.tv_image_select)
        TextView mTvImageSelect;
        @Bind(R.id.tv_msg_panel_video_time)
        ImageTextView mTvMsgPanelVideoTime;
        @Bind(R.id.iv_video_text_bg)
        ImageView mIvVideoTextBg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Resets image.isSelected on every selected item before emptying the list, then redraws all rows so no
     * row stays checked.
     */
    public void clearSelection() {
        // Flags are cleared before the list is emptied, because once clear() runs the selected
        // items can no longer be reached from here.
        Iterator<Image> iterator = selectedImages.iterator();
        while (iterator.hasNext()) {
            iterator.next().isSelected = false;
        }
        selectedImages.clear();
        notifyDataSetChanged();
    }
}
