/*
 * Computes thumbnail display sizes. calculate fits a known source size between a minimum and a
 * maximum edge. getThumbSize reads a drawable's size from its header and can scale it so that its
 * longer edge is exactly maxEdge.
 */
package com.elnedex.yuebaobao.nim.common.util.media;

import android.graphics.BitmapFactory;

import com.elnedex.yuebaobao.nim.NimUIKit;

/**
 * Display sizes of image thumbnails in the message list.
 */
public class ImageSizeCalculator {

    public static class ThumbSize {
        public final int width;
        public final int height;

        public ThumbSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Scales an image of srcWidth x srcHeight so its shorter edge is at least minEdge and its
     * longer edge at most maxEdge, keeping the aspect ratio where both limits allow. An unknown
     * size (0 or less) gives a minEdge square.
     */
    public static ThumbSize calculate(float srcWidth, float srcHeight, float maxEdge, float minEdge) {
        if (srcWidth <= 0 || srcHeight <= 0) {
            return new ThumbSize((int) minEdge, (int) minEdge);
        }
        // A square counts as width-shorter; either way the edges are swapped back at the end.
        boolean widthIsShorter = srcWidth <= srcHeight;
        float shorter = widthIsShorter ? srcWidth : srcHeight;
        float longer = widthIsShorter ? srcHeight : srcWidth;
        // Too-thin images are widened first, which may break the ratio: 100x400 with minEdge 150
        // and maxEdge 300 gives scale 1.5, shorter 150 and longer min(600, 300) = 300, so 150x300.
        if (shorter < minEdge) {
            float scale = minEdge / shorter;
            shorter = minEdge;
            longer = Math.min(longer * scale, maxEdge);
        } else if (longer > maxEdge) {
            float scale = maxEdge / longer;
            longer = maxEdge;
            shorter = Math.max(shorter * scale, minEdge);
        }
        return widthIsShorter ? new ThumbSize((int) shorter, (int) longer) : new ThumbSize((int) longer, (int) shorter);
    }

    /**
     * {width, height} of the drawable resId. With resize, its longer edge is scaled to maxEdge and
     * the other keeps the ratio; an undecodable resource gives a maxEdge square.
     */
    public static int[] getThumbSize(int maxEdge, int resId, boolean resize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(NimUIKit.getAppContext().getResources(), resId, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return new int[]{maxEdge, maxEdge};
        }
        // Resizing also enlarges small drawables: 200x100 with maxEdge 120 gives 120x60, and a
        // square takes the else branch to maxEdge x maxEdge.
        if (resize) {
            if (width > height) {
                height = (int) (maxEdge * ((float) height / width));
                width = maxEdge;
            } else {
                width = (int) (maxEdge * ((float) width / height));
                height = maxEdge;
            }
        }
        return new int[]{width, height};
    }
}
