/*
 * Names the preset image sizes, each mapped to a fixed suffix string that getSuffix returns to
 * callers building image requests.
 */
package com.elnedex.yuebaobao.constant;

/**
 * 图片大小枚举类
 *
 */
public enum ImageSize {

    SIZE_ORIGINAL(""),
    SIZE_50("@!50w_50h"),
    SIZE_100("@!100w_100h"),
    SIZE_200("@!170w_170h"),
    SIZE_270("@!270w_270h"),
    SIZE_300("@!300w_300h"),
    SIZE_400("@!400w_400h"),
    SIZE_500("@!500w_500h"),
    SIZE_600("@!600w_600h"),;

    /**
     * The suffix is set once per constant and cannot change.
     */
    ImageSize(String suffix) {
        this.suffix = suffix;
    }

    private final String suffix;

    public String getSuffix() {
        return suffix;
    }

}
