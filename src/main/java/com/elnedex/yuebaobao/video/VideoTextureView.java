/*
 * Sizes a TextureView for video playback from the video dimensions held by the VideoInfo
 * singleton. onMeasure first fits the video into the parent's measure specs while keeping its
 * aspect ratio. When the view is rotated by a multiple of 90 degrees, it then rescales so the
 * turned picture fills the default area. Finally it may force a 16:9 or 4:3 shape chosen by
 * RatioConfig. The measured size is also kept in fields that getSizeW and getSizeH return.
 */
package com.elnedex.yuebaobao.video;

import android.content.Context;
import android.view.TextureView;

import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.video.config.RatioConfig;

public class VideoTextureView extends TextureView {

    private int videoHeight;
    private int videoWidth;
    private int screenWidth;

    public VideoTextureView(Context context) {
        super(context);
        screenWidth = ViewUtils.getScreenRect(context).width();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The video size is read again on every measure; if either value is 0 or less, the aspect
        // fitting below is skipped and the getDefaultSize results stay.
        int width = VideoInfo.getInstance().getVideoWidth();
        int height = VideoInfo.getInstance().getVideoHeight();

        //TextureView的默认测量，按照等比例缩放视频
        int tempWidth = getDefaultSize(width, widthMeasureSpec);
        int tempHeight = getDefaultSize(height, heightMeasureSpec);

        // baseWidth and baseHeight keep the unfitted default size as the reference for the
        // rotation step; baseWidth later becomes the final width.
        int baseWidth = getDefaultSize(width, widthMeasureSpec);
        int baseHeight = getDefaultSize(height, heightMeasureSpec);

        if (width > 0 && height > 0) {

            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

            // When both sizes are fixed, ratios are compared by cross-multiplying instead of
            // dividing. For example, a 1920x1080 video in an exact 1080x1080 spec gives 2073600 >
            // 1166400, so the height shrinks to 1080*1080/1920 = 607.
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // the size is fixed
                tempWidth = widthSpecSize;
                tempHeight = heightSpecSize;
                // for compatibility, we adjust size based on aspect ratio
                if (width * tempHeight < tempWidth * height) {
                    tempWidth = tempHeight * width / height;
                } else if (width * tempHeight > tempWidth * height) {
                    tempHeight = tempWidth * height / width;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                tempWidth = widthSpecSize;
                tempHeight = tempWidth * height / width;
                if (heightSpecMode == MeasureSpec.AT_MOST && tempHeight > heightSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    tempHeight = heightSpecSize;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                tempHeight = heightSpecSize;
                tempWidth = tempHeight * width / height;
                if (widthSpecMode == MeasureSpec.AT_MOST && tempWidth > widthSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    tempWidth = widthSpecSize;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                tempWidth = width;
                tempHeight = height;
                if (heightSpecMode == MeasureSpec.AT_MOST && tempHeight > heightSpecSize) {
                    // too tall, decrease both width and height
                    tempHeight = heightSpecSize;
                    tempWidth = tempHeight * width / height;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && tempWidth > widthSpecSize) {
                    // too wide, decrease both width and height
                    tempWidth = widthSpecSize;
                    tempHeight = widthSpecSize * height / width;
                }
            }
        }
        // getRotation returns a float, so this holds for any non-zero multiple of 90, including
        // 180 and negative angles.
        if (getRotation() != 0 && getRotation() % 90 == 0) {//有旋转
            if (baseWidth < baseHeight) {//竖屏
                // For a portrait area with a landscape fit, e.g. base 1080x1920 and fit 1080x607,
                // the width becomes 1080*1080/607 = 1921 and the height becomes 1080. Once turned
                // by 90 degrees, that shows as 1080 wide by 1921 tall.
                if (tempWidth > tempHeight) {
                    int tmp = baseWidth;
                    baseWidth = (int) ((float) tempWidth * baseWidth / tempHeight);
                    tempHeight = tmp;
                } else {
                    tempHeight = (int) ((float) tempHeight * baseWidth / tempWidth);
                }
            } else {
                if (tempWidth > tempHeight) {
                    tempHeight = (int) ((float) tempHeight * baseWidth / tempWidth);
                } else {
                    int tmp = baseWidth;
                    baseWidth = (int) ((float) tempWidth * baseWidth / tempHeight);
                    tempHeight = tmp;
                }

            }
        } else {
            // Without rotation, the final width is simply the aspect-fitted width.
            baseWidth = tempWidth;
        }

        //外部调整视频填充屏幕的比例
        if (RatioConfig.getRatioMode() == 1) {
            // Mode 1 keeps the larger of height and width and derives the other at 9/16. For
            // example, width 1080 and height 607 gives height 1080*9/16 = 607. Mode 2 uses 3/4 the
            // same way, and any other mode leaves the size unchanged.
            if (tempHeight > baseWidth) {
                baseWidth = tempHeight * 9 / 16;
            } else {
                tempHeight = baseWidth * 9 / 16;
            }
        } else if (RatioConfig.getRatioMode() == 2) {
            if (tempHeight > baseWidth) {
                baseWidth = tempHeight * 3 / 4;
            } else {
                tempHeight = baseWidth * 3 / 4;
            }
        }


        // The cached values always equal the measured dimensions passed to setMeasuredDimension
        // below.
        videoHeight = tempHeight;
        videoWidth = baseWidth;

        setMeasuredDimension(baseWidth, tempHeight);

    }


    /**
     * Returns 0 until onMeasure has run at least once.
     */
    public int getSizeH() {
        return videoHeight;
    }

    public int getSizeW() {
        return videoWidth;
    }
}
