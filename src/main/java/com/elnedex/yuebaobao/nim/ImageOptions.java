/*
 * Sets up Universal Image Loader once and hands out shared DisplayImageOptions built on first use.
 * getCachedBitmap and clear do nothing while UIL is not initialised, so the constructor or the
 * app's own init must run first. The three option objects are built on first request under the
 * class lock, then reused. circleOptions copies the avatar options and adds CircleBitmapDisplayer.
 * The many alias getters add nothing: each returns one of the two shared objects, so changing a
 * factory changes every screen that calls any of its aliases.
 */
package com.elnedex.yuebaobao.nim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.List;

/**
 * Display options for Universal Image Loader, shared by every screen, and the IM layer's access to
 * UIL's memory cache. One instance is kept by NimUIKit; the option factories are static.
 * Two kinds of options: plain images (cached in memory and on disk, RGB_565 to halve the bitmap
 * size) and avatars (the same, ARGB_8888 so the round edge stays smooth); circleOptions draws the
 * bitmap round itself for plain ImageViews.
 */
public class ImageOptions {

    /**
     * Built on first request by the synchronized getters below, then shared; nothing in this class
     * resets them.
     */
    private static DisplayImageOptions imageOptions;
    private static DisplayImageOptions avatarOptions;
    private static DisplayImageOptions circleOptions;

    /**
     * Initialises UIL with the given configuration, or with UIL's default one when none is given
     * and nobody has initialised it yet (AppApplication normally has).
     */
    public ImageOptions(Context context, ImageLoaderConfiguration config) {
        // UIL keeps only the first configuration: if it is already initialised, this one is
        // ignored with a warning.
        if (config != null) {
            ImageLoader.getInstance().init(config);
        } else if (!ImageLoader.getInstance().isInited()) {
            // Uses the application context so the loader does not keep an Activity passed in
            // alive.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    /**
     * Empties the memory cache, so bitmaps of an earlier account are not shown again.
     */
    public void clear() {
        // The guard is needed because UIL throws when the cache is cleared before init.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    /**
     * A bitmap of this url already in UIL's memory cache, in any size; null when there is none.
     * It never loads, so it is safe where blocking is not (notification avatars).
     */
    public static Bitmap getCachedBitmap(String url) {
        if (TextUtils.isEmpty(url) || !ImageLoader.getInstance().isInited()) {
            return null;
        }
        // UIL keys the memory cache by uri plus target size, so one url can match several bitmaps
        // of different sizes.
        List<Bitmap> bitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache());
        // Takes the first match, so a 100x100 copy may come back even when a larger view is
        // waiting for it.
        return bitmaps.isEmpty() ? null : bitmaps.get(0);
    }

    /**
     * synchronized so two threads asking at the same time still build the options only once.
     */
    public static synchronized DisplayImageOptions getDefaultOptions() {
        if (imageOptions == null) {
            // considerExifParams rotates photos by their EXIF orientation; RGB_565 has no alpha,
            // so transparent images lose their transparency.
            imageOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return imageOptions;
    }

    public static synchronized DisplayImageOptions getAvatarOptions() {
        if (avatarOptions == null) {
            // Unlike the plain options, these do not apply EXIF orientation.
            avatarOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();
        }
        return avatarOptions;
    }

    /**
     * This calls getAvatarOptions while holding the same class lock, which the thread re-enters
     * without blocking.
     */
    public static synchronized DisplayImageOptions circleOptions() {
        if (circleOptions == null) {
            circleOptions = new DisplayImageOptions.Builder()
                    .cloneFrom(getAvatarOptions())
                    .displayer(new CircleBitmapDisplayer(Color.WHITE))
                    .build();
        }
        return circleOptions;
    }

    // Names the callers use for the plain image options.
    public static DisplayImageOptions getDisplayOptions() { return getDefaultOptions(); }

    public static DisplayImageOptions defaultOptions() { return getDefaultOptions(); }

    public static DisplayImageOptions getDefault() { return getDefaultOptions(); }

    public static DisplayImageOptions getOptions() { return getDefaultOptions(); }

    public static DisplayImageOptions getImageOptions() { return getDefaultOptions(); }

    public static DisplayImageOptions getThumbnailOptions() { return getDefaultOptions(); }

    public static DisplayImageOptions thumbOptions() { return getDefaultOptions(); }

    public static DisplayImageOptions getMessageOptions() { return getDefaultOptions(); }

    public static DisplayImageOptions getCategoryOptions() { return getDefaultOptions(); }

    public static DisplayImageOptions getIconOptions() { return getDefaultOptions(); }

    public static DisplayImageOptions iconOptions() { return getDefaultOptions(); }

    public static DisplayImageOptions giftOptions() { return getDefaultOptions(); }

    public static DisplayImageOptions getGiftImageOptions() { return getDefaultOptions(); }

    // Names the callers use for the avatar options.
    public static DisplayImageOptions avatarOptions() { return getAvatarOptions(); }

    public static DisplayImageOptions getHeadOptions() { return getAvatarOptions(); }

    public static DisplayImageOptions headOptions() { return getAvatarOptions(); }

    public static DisplayImageOptions getHeadImageOptions() { return getAvatarOptions(); }

    public static DisplayImageOptions getSmallHeadOptions() { return getAvatarOptions(); }
}
