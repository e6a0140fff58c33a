/*
 * Forwards every event to MobclickAgent.onEvent. The two track methods do the work, and every
 * other method hands its arguments to the track overload with the same argument count. No state is
 * kept, so the calls can come in any order, and a null params map is passed to the attribute
 * overload of onEvent unchanged.
 */
package com.elnedex.yuebaobao.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Counts a user action as an Umeng custom event, with or without attributes.
 */
public class EventTracker {

    public static void track(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void track(Context context, String eventId, Map<String, String> params) {
        MobclickAgent.onEvent(context, eventId, params);
    }

    /**
     * onEvent, trackEvent and the WithParams names below are aliases. A change to how events are
     * sent belongs in the two track methods, so the aliases stay in step.
     */
    public static void onEvent(Context context, String eventId) { track(context, eventId); }

    public static void onEvent(Context context, String eventId, Map<String, String> params) { track(context, eventId, params); }

    public static void trackEvent(Context context, String eventId) { track(context, eventId); }

    public static void trackEvent(Context context, String eventId, Map<String, String> params) { track(context, eventId, params); }

    public static void trackEventWithParams(Context context, String eventId, Map<String, String> params) { track(context, eventId, params); }

    public static void onEventWithParams(Context context, String eventId, Map<String, String> params) { track(context, eventId, params); }
}
