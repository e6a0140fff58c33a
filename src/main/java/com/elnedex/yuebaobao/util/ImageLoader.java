/*
 * Wraps Universal Image Loader behind static display calls that fall back to one shared
 * DisplayImageOptions. The singleton holds the cache switch and the options built from it.
 * setCacheEnabled rebuilds the options, and getDefaultOptions builds them on first display if the
 * switch was never set. clearCache and display both go through UIL's own singleton, so they act on
 * the same caches.
 */
package com.elnedex.yuebaobao.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The app's front to Universal Image Loader: static display helpers for lists and screens, and a
 * singleton the IM layer uses to switch caching on and to empty the caches at logout.
 * UIL must have been initialised (AppApplication does it) before an image is displayed.
 */
public class ImageLoader {

    /**
     * Made on the first getInstance call. That method is synchronized, so two threads cannot each
     * make one.
     */
    private static ImageLoader instance;

    /**
     * Applies to calls that give no options: with it off, images are fetched again every time.
     */
    private boolean cacheEnabled = true;
    private DisplayImageOptions defaultOptions;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private ImageLoader() {
    }

    public void setCacheEnabled(boolean enabled) {
        // Rebuilds only when the value changes or nothing has been built yet. The null check is
        // what lets getDefaultOptions call this with the current value to build the first options.
        if (enabled != cacheEnabled || defaultOptions == null) {
            cacheEnabled = enabled;
            defaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(enabled)
                    .cacheOnDisk(enabled)
                    .build();
        }
    }

    /**
     * Empties UIL's memory and disk caches. Does nothing while UIL is not initialised.
     */
    public void clearCache() {
        com.nostra13.universalimageloader.core.ImageLoader uil = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (uil.isInited()) {
            uil.clearMemoryCache();
            uil.clearDiskCache();
        }
    }

    private DisplayImageOptions getDefaultOptions() {
        if (defaultOptions == null) {
            // Passing the unchanged value still reaches the builder, through the defaultOptions ==
            // null branch.
            setCacheEnabled(cacheEnabled);
        }
        return defaultOptions;
    }

    public static void displayImage(String url, ImageView imageView) {
        displayImage(url, imageView, null);
    }

    /**
     * A null options value means the default options, which follow setCacheEnabled.
     */
    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        // Options given by the caller are used as they are; the cache switch has no effect on
        // them.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView,
                options != null ? options : getInstance().getDefaultOptions());
    }

    public static void display(String url, ImageView imageView, DisplayImageOptions options) {
        displayImage(url, imageView, options);
    }
}
