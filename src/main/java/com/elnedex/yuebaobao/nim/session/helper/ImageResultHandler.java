/*
 * Turns the picker's result intent into one callback per picked image, choosing the original or
 * the scaled file for each.
 */
package com.elnedex.yuebaobao.nim.session.helper;

import android.content.Intent;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads the result of the image picker / camera preview: the list of scaled images, the list of
 * originals, and whether the user asked for originals.
 */
public class ImageResultHandler {

    public interface ImageCallback {
        void onImageReady(File imageFile, boolean isOriginal);
    }

    public static final String EXTRA_SCALED_IMAGE_LIST = "scaled_image_list";
    public static final String EXTRA_ORIG_IMAGE_LIST = "orig_image_list";
    public static final String EXTRA_IS_ORIGINAL = "is_original";

    /**
     * Hands each picked image to the callback in list order: the original when asked for and
     * present, else the scaled copy. Nothing happens without a list.
     */
    public static void handle(Intent data, ImageCallback callback) {
        ArrayList<String> scaled = data.getStringArrayListExtra(EXTRA_SCALED_IMAGE_LIST);
        if (scaled == null) {
            return;
        }
        ArrayList<String> originals = data.getStringArrayListExtra(EXTRA_ORIG_IMAGE_LIST);
        boolean isOriginal = data.getBooleanExtra(EXTRA_IS_ORIGINAL, false);
        for (int i = 0; i < scaled.size(); i++) {
            String path = scaled.get(i);
            // The originals list is matched by index and may be shorter: scaled [a, b, c],
            // originals [A, B] and isOriginal true give A, B, c, each reported with isOriginal
            // true.
            if (isOriginal && originals != null && i < originals.size()) {
                path = originals.get(i);
            }
            callback.onImageReady(new File(path), isOriginal);
        }
    }
}
