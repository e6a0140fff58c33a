/*
 * Reads and writes two IM notification switches and a status bar notification config in the
 * SharedPreferences from LoginPrefs.getPrefs(). The switches are plain booleans whose defaults
 * apply on read, so nothing has to be written first. The config is flattened on save into a JSON
 * string of six fields and rebuilt field by field on read, so any other field of
 * StatusBarNotificationConfig comes back with its default. The second pair of getter and setter
 * delegates to the first, so both pairs use the same key.
 */
package com.elnedex.yuebaobao.nim.team;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The user's IM notification settings, kept in the "IMLogin" prefs beside the login: whether
 * notifications are on (default on), whether attachment-only messages are ignored (default off)
 * and the status bar notification config.
 */
public class NotificationConfig {

    /**
     * Renaming a key loses the value already stored under the old one, because reads then fall
     * back to their defaults.
     */
    private static final String KEY_NOTIFICATION_ENABLED = "notification_enabled";
    private static final String KEY_IGNORE_MESSAGES = "ignore_messages";
    private static final String KEY_STATUS_CONFIG = "status_bar_config";

    public static boolean isNotificationEnabled() {
        return LoginPrefs.getPrefs().getBoolean(KEY_NOTIFICATION_ENABLED, true);
    }

    public static boolean isEnabled() {
        return isNotificationEnabled();
    }

    public static boolean shouldIgnoreMessages() {
        return LoginPrefs.getPrefs().getBoolean(KEY_IGNORE_MESSAGES, false);
    }

    /**
     * The saved config, or null when none was saved or it cannot be read back.
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        // A missing key gives null, and null or an empty string both end in a null config.
        String json = LoginPrefs.getPrefs().getString(KEY_STATUS_CONFIG, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = JSONObject.parseObject(json);
            StatusBarNotificationConfig config = new StatusBarNotificationConfig();
            // The entrance is stored by class name. A name that no longer loads, or that names a
            // class that is not an Activity, throws into the catch below, and the whole config
            // then reads as null.
            String entrance = object.getString("notificationEntrance");
            if (!TextUtils.isEmpty(entrance)) {
                config.notificationEntrance = Class.forName(entrance).asSubclass(Activity.class);
            }
            // getIntValue gives 0 for a key missing from the JSON, so a string saved without one
            // of these fields yields 0 for it.
            config.notificationSmallIconId = object.getIntValue("notificationSmallIconId");
            config.notificationSound = object.getString("notificationSound");
            config.ledARGB = object.getIntValue("ledARGB");
            config.ledOnMs = object.getIntValue("ledOnMs");
            config.ledOffMs = object.getIntValue("ledOffMs");
            return config;
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveStatusConfig(StatusBarNotificationConfig config) {
        // The keys written here must match the names getStatusConfig reads back.
        JSONObject object = new JSONObject();
        if (config.notificationEntrance != null) {
            object.put("notificationEntrance", config.notificationEntrance.getName());
        }
        object.put("notificationSmallIconId", config.notificationSmallIconId);
        object.put("notificationSound", config.notificationSound);
        object.put("ledARGB", config.ledARGB);
        object.put("ledOnMs", config.ledOnMs);
        object.put("ledOffMs", config.ledOffMs);
        SharedPreferences.Editor editor = LoginPrefs.getPrefs().edit();
        editor.putString(KEY_STATUS_CONFIG, object.toJSONString());
        // apply updates the in-memory prefs at once and writes to disk in the background, so a
        // getStatusConfig call right after this sees the new value.
        editor.apply();
    }

    public static StatusBarNotificationConfig getStatusBarConfig() {
        return getStatusConfig();
    }

    public static void setStatusBarConfig(StatusBarNotificationConfig config) {
        saveStatusConfig(config);
    }
}
