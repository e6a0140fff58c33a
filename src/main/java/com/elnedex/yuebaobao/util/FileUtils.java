/*
 * Resolves the app's storage folders and copies, writes and deletes files. Each folder getter
 * builds a File, passes it through makeDir so the folder exists before the path is handed out, and
 * returns its absolute path. The audio and video getters add a trailing separator, so callers can
 * append a file name directly. copyFile opens the source and hands the stream to writeStream,
 * which creates the target first and closes both streams in every case.
 */
package com.elnedex.yuebaobao.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's folders and plain file operations. The folder getters create the folder when it is
 * missing; the operations report failure by their result instead of throwing.
 */
public class FileUtils {

    /**
     * Public app folder on external storage ("Yuebaobao", the folder UpdateAppService has the
     * download manager save into), without a trailing "/".
     */
    public static String getAppDir() {
        // Environment.getExternalStorageDirectory is the shared storage root, so this path is
        // outside the app's own folders.
        return makeDir(new File(Environment.getExternalStorageDirectory(), "Yuebaobao"));
    }

    /** The app's cache folder, external when there is one. */
    public static String getCacheDirPath(Context context) {
        // getExternalCacheDir returns null when external storage is unavailable; the internal
        // cache folder is used then.
        File dir = context.getExternalCacheDir();
        return makeDir(dir != null ? dir : context.getCacheDir());
    }

    /** Folder for recorded and downloaded voice files, ending in "/". */
    public static String getAudioDir(Context context) {
        return makeDir(new File(getFilesDir(context), "audio")) + File.separator;
    }

    /** Folder for downloaded videos, ending in "/". */
    public static String getVideoDir(Context context) {
        return makeDir(new File(getFilesDir(context), "video")) + File.separator;
    }

    private static File getFilesDir(Context context) {
        // Same fallback as the cache folder, so audio and video go under the app's own files
        // folder, external when it is mounted.
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    private static String makeDir(File dir) {
        if (!dir.exists()) {
            // The mkdirs result is not checked: the path is returned even if the folder could not
            // be made, and callers only find out when they use it.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Extension after the last "." of the file name, without the dot; "" when there is none. */
    public static String getFileExtension(String path) {
        String name = new File(path).getName();
        // Only the last part of the path is searched, so a dot in a folder name is ignored. For
        // example "/a.b/c" gives "" and "x.tar.gz" gives "gz".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** Creates the file and its folders when missing; true when the file exists afterwards. */
    public static boolean createFileIfMissing(File file) {
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            // createNewFile returns false when the file already exists. The exists check therefore
            // still counts a file made between the first check and this line as success.
            return file.createNewFile() || file.exists();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles is null for a plain file, so only folders recurse. Children go first because
        // File.delete cannot remove a folder that still has entries.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public static boolean copyFile(File src, File dest) {
        try {
            // A missing source makes the FileInputStream constructor throw FileNotFoundException,
            // which is caught here as false. Once the stream is open, writeStream owns it and
            // closes it.
            return writeStream(dest, new FileInputStream(src));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes the whole stream into the file (replacing it) and closes the stream. False on an
     * I/O error, which may leave a partial file.
     */
    public static boolean writeStream(File file, InputStream in) {
        OutputStream out = null;
        try {
            // Its result is not checked. When the file cannot be made, the FileOutputStream
            // constructor throws and the method returns false.
            createFileIfMissing(file);
            // Without the append flag FileOutputStream truncates, so an existing file is replaced,
            // not extended.
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The caller's stream is closed even when the write fails, so it must not be reused
            // after this call.
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
