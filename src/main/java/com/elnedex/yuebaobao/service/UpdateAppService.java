/*
 * Downloads and installs an app update whose URL and version arrive in the start intent. If a
 * non-empty yuebaobao_<version>.apk already exists in the app directory, it is installed straight
 * away. Otherwise DownloadManager fetches a .temp file over Wi-Fi, and the completion receiver,
 * registered in onCreate and unregistered in onDestroy, renames that file to .apk and installs it.
 * Before any install, the archive's package name and signatures must match the running app.
 */
package com.elnedex.yuebaobao.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.elnedex.yuebaobao.common.DownloadHelper;
import com.elnedex.yuebaobao.util.FileUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateAppService extends Service {

    private DownloadManager downloadManager;
    private DownloadHelper downloadHelper;
    protected DownloadCompleteReceiver downloadReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setupDownload();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("url");
        String version = intent.getStringExtra("version");
        // For example, version "2.3" gives the title "yuebaobao_2.3", so the finished file is
        // yuebaobao_2.3.apk and the in-progress file is yuebaobao_2.3.temp.
        version = "yuebaobao_" + version;
        enqueueDownload(url, version);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
    }

    private void setupDownload() {
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        downloadHelper = new DownloadHelper(downloadManager);
        downloadReceiver = new DownloadCompleteReceiver();
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager
                .ACTION_DOWNLOAD_COMPLETE));
    }

    private long enqueueDownload(String url, String title) {

        long downloadId = 0;

        File apkFile = new File(FileUtils.getAppDir(), title + ".apk");
        // A zero-length file counts as absent and leads to a fresh download.
        if (apkFile.exists() && apkFile.length() > 0) {
            String filePath = apkFile.getAbsolutePath();
            installApk(filePath);
            stopSelf();
            return downloadId;
        }

        // The .temp name keeps a half-finished file from matching the .apk check above, and the
        // receiver renames it only once the download completes.
        title = title + ".temp";

        File oldFile = new File(FileUtils.getAppDir(), title);
        FileUtils.deleteFile(oldFile);

        DownloadManager.Request request = null;
        request = new DownloadManager.Request(Uri.parse(url));

        request.setDestinationInExternalPublicDir("Yuebaobao", title);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // NETWORK_WIFI restricts the download to Wi-Fi, so on mobile data the request waits in the
        // DownloadManager queue.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setMimeType("application/vnd.android.package-archive");

        downloadId = downloadManager.enqueue(request);

        return downloadId;
    }

    class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            String filePath = downloadHelper.getLocalPath(downloadId);

            // Only paths ending in .temp are treated as this service's update.
            if (filePath.endsWith(".temp")) {

                File file = new File(filePath);

                String fileName = filePath.replace(".temp", ".apk");

                File newFile = new File(fileName);

                // If the rename fails, nothing is installed and the service keeps running.
                if (file.renameTo(newFile)) {
                    // install the renamed file; the .temp path no longer exists
                    filePath = fileName;
                    installApk(filePath);
                    stopSelf();
                }

            }
        }

    }

    private void installApk(String filePath) {
        try {
            File file = new File(filePath);
            if (!isSignedAsThisApp(filePath)) {
                FileUtils.deleteFile(file);
                return;
            }
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Signature arrays are compared as sets, so their order does not matter, and any exception
     * returns false.
     */
    private boolean isSignedAsThisApp(String filePath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

}
