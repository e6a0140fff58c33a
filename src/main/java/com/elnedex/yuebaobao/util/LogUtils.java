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
            com.orhanobut.logger.Logger.d(text1 + " == " + text2);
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

    // Names the IM layer calls (its former Logger2): each goes to the matching method above.
    // The IM layer hands its log directory too; this logger writes to logcat only, so only the
    // level is kept: DEBUG (3) or lower logs in full, anything higher logs nothing.
    public static void init(String logDir, int level) {
        com.orhanobut.logger.Logger.init().logLevel(level <= android.util.Log.DEBUG ? com.orhanobut.logger.LogLevel.FULL : com.orhanobut.logger.LogLevel.NONE);
    }

    public static void log(String msg) { logDebug(msg); }

    public static void log(String tag, String msg) { logDebug(tag + ": " + msg); }

    public static void debug(String tag, String msg) { logDebug(tag + ": " + msg); }

    public static void info(String tag, String msg) { logInfo(tag + ": " + msg); }

    public static void error(String tag, String msg) { logWarning(tag + ": " + msg); }
}
