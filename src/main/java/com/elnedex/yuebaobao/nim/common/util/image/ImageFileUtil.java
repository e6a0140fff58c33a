/*
 * Reads image sizes from file headers and creates missing video thumbnails on disk. The two
 * methods are independent; both report failure by their return value, null or false.
 */
package com.elnedex.yuebaobao.nim.common.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.elnedex.yuebaobao.util.ImageUtils;

import java.io.File;

/**
 * Local image files of chat messages.
 */
public class ImageFileUtil {

    /**
     * {width, height} of an image file, read from its header only; null when the file is missing or
     * not an image.
     */
    public static int[] getImageSize(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: no pixels are allocated, only outWidth and outHeight are filled in,
        // and decodeFile returns null here even when it succeeds.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // An undecodable file leaves these at 0 or below, which is the not-an-image case.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Makes sure the thumbnail of a video exists: when thumbPath is not there yet, the first frame
     * of videoPath is saved to it as JPEG. False when that fails.
     */
    public static boolean isThumbValid(String videoPath, String thumbPath) {
        if (thumbPath == null) {
            return false;
        }
        File thumb = new File(thumbPath);
        // An existing file counts as valid without being opened.
        if (thumb.exists()) {
            return true;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) {
                return false;
            }
            File parent = thumb.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            boolean saved = ImageUtils.saveBitmap(frame, Bitmap.CompressFormat.JPEG, thumb);
            frame.recycle();
            return saved;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                // In finally, so the retriever is released on every path, including the early
                // return for a null frame and the caught exception.
                retriever.release();
            } catch (Exception e) {
                // Nothing is left to free when releasing fails.
            }
        }
    }
}
