// Stand-in for the closed WeChat open SDK's com.tencent.mm.opensdk.constants.Build.
package com.tencent.mm.opensdk.constants;

public final class Build {
    /** The API level this SDK (and the stand-in WeChat behind it) speaks. */
    public static final int SDK_INT = 0x25010000;
    /** The lowest WeChat API level that can pay. */
    public static final int PAY_SUPPORTED_SDK_INT = 0x21020001;

    private Build() {
    }
}
