/*
 * Resolves the IM layer's storage root once in init and hands out per-type folders below it.
 * getLogger builds root + the LogType dirName and creates that folder when it is missing.
 * getFilePath appends a file name to that folder. Both return null until init has set the root.
 */
package com.elnedex.yuebaobao.nim.common.util.storage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Where the IM layer keeps its files: one root (the given path, else the app's external files
 * dir while external storage is mounted, else its internal files dir) with one folder per
 * LogType. Paths end with "/".
 */
public class LogConfig {

    private static String rootPath;

    /**
     * rootPath may be null for the default root. Every type folder is created here.
     */
    public static void init(Context context, String rootPath) {
        if (!TextUtils.isEmpty(rootPath)) {
            // A trailing slash is added when missing, so dirName can be appended directly.
            LogConfig.rootPath = rootPath.endsWith("/") ? rootPath : rootPath + "/";
        } else {
            File base = isSdcardAvailable() ? context.getExternalFilesDir(null) : null;
            // getExternalFilesDir can return null even while storage is mounted; the internal
            // files dir is the fallback.
            if (base == null) {
                base = context.getFilesDir();
            }
            LogConfig.rootPath = base.getAbsolutePath() + "/nim/";
        }
        for (LogType type : LogType.values()) {
            getLogger(type);
        }
    }

    /**
     * The folder of this type, created when missing; null before init.
     */
    public static String getLogger(LogType type) {
        if (rootPath == null) {
            return null;
        }
        String dir = rootPath + type.dirName;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * A path for fileName in the folder of this type; the file itself is not created.
     */
    public static String getFilePath(String fileName, LogType type) {
        String dir = getLogger(type);
        // For example, getFilePath("a.jpg", TYPE_TEMP) gives root + "temp/a.jpg".
        return dir == null ? null : dir + fileName;
    }

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
