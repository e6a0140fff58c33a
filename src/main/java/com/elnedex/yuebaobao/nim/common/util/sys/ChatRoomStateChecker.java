/*
 * Queries ActivityManager about the app's own state: check looks at the top running task, and
 * isReady at the importance of the process named after the package. Both return false when the
 * service or its list is unavailable.
 */
package com.elnedex.yuebaobao.nim.common.util.sys;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Asks the system about the app's own task and process.
 */
public class ChatRoomStateChecker {

    /**
     * True when the app's task already holds other activities besides the caller, i.e. the app was
     * running and has only been brought back (the splash then opens nothing new).
     */
    public static boolean check(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Asks for one task, the most recent, and only that one is examined.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ActivityManager.RunningTaskInfo task = tasks.get(0);
        // A base activity from another package, or a task holding just the caller, gives false.
        return task.baseActivity != null && context.getPackageName().equals(task.baseActivity.getPackageName())
                && task.numActivities > 1;
    }

    /**
     * True while the app's process is in the foreground, so a screen may be shown to the user.
     */
    public static boolean isReady(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Matched by exact package name, so only a process named exactly like the package
            // counts; the first match decides.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
