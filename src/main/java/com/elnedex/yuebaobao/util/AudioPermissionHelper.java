/*
 * Asks for microphone access and reports the outcome through PermissionCallback. On Android 6.0
 * and later, requestAudioPermission checks the stored permission with RxPermissions. If it is
 * missing, it requests RECORD_AUDIO and sends the answer to onGranted, the settings dialog or
 * onDenied. On older versions the grant cannot be queried, so checkRecordPermission opens the
 * microphone and judges by whether recording actually starts.
 */
package com.elnedex.yuebaobao.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

public class AudioPermissionHelper {

    private Context context;
    private String permission;
    /**
     * Optional; every report checks it for null, so results are dropped while it is unset.
     */
    private PermissionCallback permissionCallback;

    public void setPermissionCallback(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    /**
     * When true, a denial shows the settings dialog instead of calling onDenied.
     */
    private boolean showSettingsPrompt = true;

    public AudioPermissionHelper(Context context, String permission) {
        this.context = context;
        this.permission = permission;
    }

    public void requestAudioPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The cast requires the context to be an Activity on these versions; any other context
            // fails here with ClassCastException.
            com.tbruyelle.rxpermissions.RxPermissions permissionHelper = new com.tbruyelle.rxpermissions.RxPermissions((Activity) context);
            if (permissionHelper.isGranted(permission)) {
                if (permissionCallback != null) permissionCallback.onGranted();
            } else {
                // The check above uses the stored permission, but the request always names
                // RECORD_AUDIO; the emitted value is a Boolean for that single permission.
                permissionHelper.request(new String[]{"android.permission.RECORD_AUDIO"}).subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object granted) {
                        onPermissionResult((Boolean) granted);
                    }

                    public void onPermissionResult(Boolean granted) {
                        if (granted) {
                            if (permissionCallback != null)
                                permissionCallback.onGranted();
                        } else {
                            if (showSettingsPrompt)
                                showPermissionDeniedDialog();
                            else {
                                if (permissionCallback != null)
                                    permissionCallback.onDenied();
                            }
                        }
                    }
                });
            }
        } else {
            checkRecordPermission();
        }
    }

    private void checkRecordPermission() {
        // Opens a 22050 Hz mono 16-bit recorder with the smallest buffer the device allows; a
        // recorder that stays stopped after startRecording means access is blocked.
        int SAMPLE_RATE_IN_HZ = 22050;
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT, minBuffer);
        // Any exception from starting the recorder is swallowed, so no callback fires; the
        // recorder is still released in finally so the microphone is not held.
        try {
            audioRecord.startRecording();
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                if (showSettingsPrompt) {
                    showPermissionDeniedDialog();
                }
            } else {
                if (permissionCallback != null) permissionCallback.onGranted();
            }
        } catch (Exception ex) {
        } finally {

            if (audioRecord != null) {
                audioRecord.release();
            }
        }

    }

    private void showPermissionDeniedDialog() {
        new AlertDialog.Builder(context)
                .setMessage("录音权限被禁止，需要开启权限才能使用此功能，请在授权管理或应用程序管理打开，否则无法正常使用")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent localIntent = new Intent();
                        // Opens this app's system details page, where the user can switch the
                        // permission on; the cancel button only closes the dialog.
                        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        localIntent.setData(Uri.fromParts("package", DeviceUtils.getAppPackage(), null));
                        context.startActivity(localIntent);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
