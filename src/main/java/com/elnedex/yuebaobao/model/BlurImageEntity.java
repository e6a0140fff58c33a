/*
 * Groups a bitmap, an image URI, an int blur radius that defaults to zero, and the ImageView to
 * show the result.
 */
package com.elnedex.yuebaobao.model;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BlurImageEntity {
    public Bitmap bitmap;
    public String imageUri;
    /**
     * 模糊半径
     */
    public int radius;
    public ImageView targetView;
}
