/*
 * Finds where a DownloadManager download was saved. It queries the manager for one id and reads
 * the path from the first matching row. The result is null when nothing matches, and the cursor is
 * closed in every case.
 */
package com.elnedex.yuebaobao.common;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * 和下载的内容有关
 */
public class DownloadHelper {
    public static final Uri DOWNLOADS_URI = Uri.parse("content://downloads/my_downloads");
    private static boolean loaded = false;
    private static boolean initialized = false;
    private static Method queryMethod = null;
    private static Method uriMethod = null;

    private DownloadManager downloadManager;

    public DownloadHelper(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /**
     * 获取下载后文件的本地路径，查询不到时返回 null
     *
     * @param downloadId 下载id
     * @return 本地路径
     */
    public String getLocalPath(long downloadId) {
        return getPath(downloadId, DownloadManager.COLUMN_LOCAL_FILENAME);
    }

    private String getPath(long downloadId, String columnName) {
        String path = null;
        Cursor cursor = null;
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);

        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                if (Build.VERSION.SDK_INT > 23) {
                    String uriString = cursor.getString(cursor
                            .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (uriString != null) {
                        path = Uri.parse(uriString).getPath();
                    }
                } else {
                    path = cursor.getString(cursor
                            .getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                }
            }
        } finally {
            // finally closes the cursor even when the query or a column read throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        return path;
    }
}
