/*
 * Shows message thumbnails over a mask background: loadAsResource puts a fixed drawable in at
 * once, and loadAsPath hands a local file to the shared ImageLoader. The view's tag holds tag +
 * path of the file last requested, and loadAsPath uses it to skip a repeat. loadAsResource cancels
 * any pending file load and clears that tag, so a later loadAsPath always starts a fresh load.
 */
package com.elnedex.yuebaobao.nim.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.nim.ImageOptions;

/**
 * Thumbnail of a picture, video or location message, drawn on the bubble-shaped background given
 * as mask.
 */
public class MsgThumbImageView extends ImageView {

    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadAsResource(int resId, int maskResId) {
        ImageLoader.getInstance().cancelDisplayTask(this);
        setTag(null);
        setBackgroundResource(maskResId);
        setImageResource(resId);
    }

    /**
     * Shows the local file at path, decoded to about width x height. A row rebound to the same
     * message (tag) does not reload it. Files here are always local, so loadOriginOnWiFi makes no
     * difference.
     */
    public void loadAsPath(boolean loadOriginOnWiFi, String path, String tag, int width, int height, int maskResId) {
        // Set before the early return, so the mask is applied even when the current image is kept.
        setBackgroundResource(maskResId);
        String key = tag + path;
        if (key.equals(getTag())) {
            return;
        }
        setTag(key);
        setMaxWidth(width);
        setMaxHeight(height);
        ImageLoader.getInstance().displayImage("file://" + path, this, ImageOptions.getDefaultOptions());
    }
}
