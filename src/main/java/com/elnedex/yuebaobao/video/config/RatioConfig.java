/*
 * Holds one process-wide ratio mode in a static field. setRatioMode stores any int without
 * checking it, and every later read sees the change.
 */
package com.elnedex.yuebaobao.video.config;

/**
 * How VideoTextureView fills its box: RATIO_DEFAULT keeps the video's own ratio, RATIO_16_9 and
 * RATIO_4_3 force that ratio from the longer side.
 */
public class RatioConfig {

    public static final int RATIO_DEFAULT = 0;
    public static final int RATIO_16_9 = 1;
    public static final int RATIO_4_3 = 2;

    /**
     * Stays RATIO_DEFAULT until setRatioMode stores another mode.
     */
    private static int ratioMode = RATIO_DEFAULT;

    public static int getRatioMode() {
        return ratioMode;
    }

    public static void setRatioMode(int mode) {
        ratioMode = mode;
    }
}
