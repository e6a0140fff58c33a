// Stand-in for the closed Umeng analytics SDK's com.umeng.analytics.MobclickAgent: records to logcat, sends nothing.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Keeps the session state the SDK keeps (open pages, signed-in account) and writes each record to
 * logcat under the tag "MobclickAgent" when debug mode is on. There is no analytics server.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static boolean debugMode;
    private static boolean activityDurationTrack = true;
    private static boolean catchUncaughtExceptions;
    private static String currentPage;
    private static String profileId;
    private static Context resumedContext;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void openActivityDurationTrack(boolean track) {
        activityDurationTrack = track;
    }

    /**
     * Only the flag is stored. Unlike the Umeng SDK, no handler for uncaught exceptions is
     * installed, so crashes are neither caught nor reported.
     */
    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }

    public static void onResume(Context context) {
        resumedContext = context;
        record("resume", context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        if (resumedContext == context) {
            resumedContext = null;
        }
        record("pause", context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        currentPage = page;
        record("page_start", page);
    }

    public static void onPageEnd(String page) {
        if (page != null && page.equals(currentPage)) {
            currentPage = null;
        }
        record("page_end", page);
    }

    public static void onProfileSignIn(String id) {
        profileId = id;
        record("sign_in", id);
    }

    public static void onEvent(Context context, String eventId) {
        record("event", eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        record("event", eventId + " " + attributes);
    }

    private static void record(String kind, String value) {
        if (debugMode) {
            Log.d(TAG, kind + ": " + value + (profileId != null ? " (user " + profileId + ")" : ""));
        }
    }
}
