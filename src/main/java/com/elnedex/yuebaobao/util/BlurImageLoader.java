/*
 * enqueue first checks an in-memory cache and puts a hit straight onto the view. A miss goes to a
 * single worker thread, which blurs the bitmap, caches the result and posts it back to the main
 * thread for the view. blur shrinks the bitmap by SCALE, runs two box passes between two int
 * arrays and returns the small bitmap, which the view then scales up. getInstance hands out one
 * shared instance, so the whole app uses one queue and one cache.
 */
package com.elnedex.yuebaobao.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.elnedex.yuebaobao.model.BlurImageEntity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Blurs bitmaps off the main thread, one at a time in the order queued, and puts each result into
 * its entity's target view. Results are kept by image URI and radius, so a picture shown again is
 * not blurred again.
 */
public class BlurImageLoader {

    /** The blur runs on a copy this many times smaller, which is faster and blurs wider. */
    private static final int SCALE = 4;

    /**
     * Created on first use; getInstance is synchronized so two threads can't create two instances.
     */
    private static BlurImageLoader instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * LruCache without a sizeOf override counts entries, so it keeps the 8 most recently used
     * bitmaps whatever their size.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<>(8);

    public static synchronized BlurImageLoader getInstance() {
        if (instance == null) {
            instance = new BlurImageLoader();
        }
        return instance;
    }

    public void enqueue(final BlurImageEntity entity) {
        // Nothing happens when the bitmap or the view is missing; there is no callback to say so.
        if (entity.bitmap == null || entity.targetView == null) {
            return;
        }
        // Example key: "a.jpg#20". Two entities with the same uri and radius share one result,
        // even if their bitmaps differ.
        final String key = entity.imageUri + "#" + entity.radius;
        Bitmap cached = cache.get(key);
        // LruCache is thread-safe, so this read on the caller's thread can interleave with the
        // worker's put.
        if (cached != null) {
            entity.targetView.setImageBitmap(cached);
            return;
        }
        // The cache is checked only at enqueue, so the same key queued twice before its first blur
        // finishes is blurred twice.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap blurred = blur(entity.bitmap, entity.radius);
                cache.put(key, blurred);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the main looper because views may only be changed on the main
                        // thread.
                        entity.targetView.setImageBitmap(blurred);
                    }
                });
            }
        });
    }

    /** Box blur, a horizontal then a vertical pass, on the scaled-down copy. */
    static Bitmap blur(Bitmap source, int radius) {
        // Example: a 400x300 source with radius 20 becomes 100x75 with r = 5, a window of 11
        // pixels per pass. The max(1, ...) keeps very small bitmaps, and radii under 4, valid.
        int w = Math.max(1, source.getWidth() / SCALE);
        int h = Math.max(1, source.getHeight() / SCALE);
        int r = Math.max(1, radius / SCALE);
        // copy gives a mutable ARGB_8888 bitmap, which setPixels requires.
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // The horizontal pass goes from pixels into temp, and the vertical pass from temp back
        // into pixels, so the result ends up in pixels.
        boxPass(pixels, temp, w, h, r, true);
        boxPass(temp, pixels, w, h, r, false);
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return small;
    }

    /**
     * Each output pixel is the mean of 2r+1 samples along one axis. Indexes are clamped at the
     * edges, so edge pixels are counted more than once. Cost is w*h*(2r+1) per pass.
     */
    private static void boxPass(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, red = 0, green = 0, blue = 0, count = 0;
                for (int k = -r; k <= r; k++) {
                    int sx = horizontal ? Math.min(w - 1, Math.max(0, x + k)) : x;
                    int sy = horizontal ? y : Math.min(h - 1, Math.max(0, y + k));
                    int c = src[sy * w + sx];
                    // The unsigned shift keeps the alpha byte from carrying the sign bit; each
                    // channel is summed on its own.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                    count++;
                }
                // The integer division truncates: with r = 1 and reds of 0, 90 and 255, the output
                // red is 345 / 3 = 115.
                dst[y * w + x] = (a / count) << 24 | (red / count) << 16 | (green / count) << 8 | (blue / count);
            }
        }
    }
}
