/*
 * Draws the picture grid of a report form from ReportImageType items, recycling cells through the
 * tag holder. The adapter only reports which item's delete icon was tapped. Changing the list is
 * left to whoever implements OnImageRemoveListener.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.model.ReportImageType;
import com.elnedex.yuebaobao.nim.ImageOptions;

import java.util.List;

/**
 * Evidence images of a report. imageType 1 is the add button, which has no delete icon; any other
 * item is a picked local file, shown with a delete icon that reports it to the remove listener.
 */
public class ReportGridViewAdapter extends BaseListAdapter<ReportImageType> {

    /**
     * Null until set; taps on the delete icon are then ignored.
     */
    private OnImageRemoveListener imageRemoveListener;

    public ReportGridViewAdapter(Activity activity, List<ReportImageType> list) {
        super(activity, list);
    }

    public void setOnImageRemoveListener(OnImageRemoveListener listener) {
        this.imageRemoveListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_report_image, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ReportImageType item = getItem(position);
        if (item.imageType == 1) {
            holder.mRvImage.setImageResource(R.drawable.selector_invite_add);
            holder.mIvReportDelete.setVisibility(View.GONE);
            // The listener is cleared so a cell recycled from an image no longer reports that old
            // item.
            holder.mIvReportDelete.setOnClickListener(null);
        } else {
            imageLoader.displayImage("file://" + item.imagePath, holder.mRvImage, ImageOptions.getDefaultOptions());
            holder.mIvReportDelete.setVisibility(View.VISIBLE);
            holder.mIvReportDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item captured at bind is reported, not a position, so the receiver gets
                    // the object itself even if the list has shifted.
                    if (imageRemoveListener != null) {
                        imageRemoveListener.onImageRemove(item);
                    }
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView mRvImage;
        ImageView mIvReportDelete;

        ViewHolder(View view) {
            mRvImage = (ImageView) view.findViewById(R.id.rv_image);
            mIvReportDelete = (ImageView) view.findViewById(R.id.iv_report_delete);
        }
    }

    public interface OnImageRemoveListener {
        void onImageRemove(ReportImageType item);
    }
}
