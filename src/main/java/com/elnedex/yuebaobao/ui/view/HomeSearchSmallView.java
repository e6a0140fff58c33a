/*
 * Builds a horizontal row of three square cells, each given zero width and weight 1 so that they
 * split the width equally. There is a 4 dp gap between cells and above and below the row. Each of
 * the first imgs.length cells gets a centre-cropped ImageView, loaded through ImageLoader from a
 * size-400 URL; entries past the third are ignored.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.ui.view.square_view.SquareRelativeLayout;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

/**
 * 三格 recommendation tile: up to three square images side by side. Fewer images leave their cells
 * empty, so the cells keep one size.
 */
public class HomeSearchSmallView extends LinearLayout {
    private static final int CELLS = 3;

    public HomeSearchSmallView(Context context, String[] imgs) {
        super(context);
        setOrientation(HORIZONTAL);
        int gap = ViewUtils.dipToPx(context, 4);
        setPadding(0, gap, 0, gap);
        for (int i = 0; i < CELLS; i++) {
            SquareRelativeLayout cell = new SquareRelativeLayout(context);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            // The first cell gets no left margin, so gaps fall only between cells: two 4 dp gaps
            // for three cells.
            params.leftMargin = i == 0 ? 0 : gap;
            addView(cell, params);
            // An empty array still gives three empty cells, keeping the row's height.
            if (i < imgs.length) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new SquareRelativeLayout.LayoutParams(
                        SquareRelativeLayout.LayoutParams.MATCH_PARENT, SquareRelativeLayout.LayoutParams.MATCH_PARENT));
                ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(imgs[i], ImageSize.SIZE_400), image);
            }
        }
    }
}
