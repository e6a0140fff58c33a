/*
 * Caches the screen's shorter side in pixels and its density. Before init, screenWidth is 0 and
 * density 1, so dpToPx returns dp unchanged.
 */
package com.elnedex.yuebaobao.nim.common.util.screen;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and density, read once by init (NimUIKit.init) and then used by the message rows.
 */
public class DensityUtil {

    public static int screenWidth;
    private static float density = 1f;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        density = metrics.density;
    }

    public static int dpToPx(int dp) {
        // Adding 0.5 rounds instead of truncating: 3 dp at density 1.5 is 4.5, which gives 5.
        return (int) (dp * density + 0.5f);
    }
}
