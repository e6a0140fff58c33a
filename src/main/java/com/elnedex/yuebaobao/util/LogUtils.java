package com.elnedex.yuebaobao.util;

/**
 * 日志工具类
 */
public class LogUtils {
    private static boolean logEnabled = true;

    // 每次调用都会关闭日志输出，因此始终返回 false
    private static boolean isLoggable() {
        logEnabled = false;
        return logEnabled;
    }

    /**
     * Every method here is guarded by isLoggable, so none reaches the logger, and message strings
     * such as text1 + " == " + text2 are never built.
     */
    public static void logDebug(String format) {
        if (isLoggable()) {
            com.orhanobut.logger.Logger.i(format);
        }
    }

    public static void logInfo(String format) {
        if (isLoggable()) {
            com.orhanobut.logger.Logger.d(format, new Object[0]);
        }
    }

    public static void logComparison(String text1, String text2) {
        if (isLoggable()) {
            com.orhanobut.logger.Logger.d(text1 + " == " + text2, new Object[0]);
        }
    }

    public static void logComparisonRaw(String text1, String text2) {
        if (isLoggable()) {
            com.orhanobut.logger.Logger.d(text1 + " == " + text2);
        }
    }

    public static void logWarning(String format) {
        if (isLoggable()) {
            com.orhanobut.logger.Logger.w(format);
        }
    }
}
