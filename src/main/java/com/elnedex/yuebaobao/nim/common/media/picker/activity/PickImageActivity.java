/*
 * Acts as a pass-through between its caller and either the camera or MultiImageSelector. start
 * launches it for a result, onCreate opens the chosen source once, and onActivityResult turns
 * either answer into the same result Intent and finishes. The caller always reads the picture from
 * "select_result".
 */
package com.elnedex.yuebaobao.nim.common.media.picker.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.elnedex.yuebaobao.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.bean.Image;

/**
 * Gets one picture, from the camera (FROM_CAMERA, saved at the path given) or from the phone's
 * pictures (FROM_LOCAL), and returns it as the image picker does: a one-item "select_result" list.
 */
public class PickImageActivity extends Activity {

    public static final int FROM_LOCAL = 1;
    public static final int FROM_CAMERA = 2;

    /**
     * Request code for both the camera and the picker, since only one of them is ever launched.
     */
    private static final int REQUEST_PICK = 1;

    /**
     * For the camera, the file the picture is written to. It is also checked in onActivityResult
     * to confirm that the camera saved something.
     */
    private String filePath;

    public static void start(Activity activity, int requestCode, int from, String outPath) {
        Intent intent = new Intent(activity, PickImageActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("file_path", outPath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filePath = getIntent().getStringExtra("file_path");
        // After a recreation, the camera or picker has already been launched and its result still
        // arrives in onActivityResult, so nothing is started again. filePath is read before this
        // return so it is available in that case too.
        if (savedInstanceState != null) {
            return;
        }
        // Any other value, including a missing extra, opens the local picker.
        if (getIntent().getIntExtra("from", FROM_LOCAL) == FROM_CAMERA) {
            File file = new File(filePath);
            // The folder must exist before the camera app writes into it.
            file.getParentFile().mkdirs();
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(this, getPackageName() + ".provider", file) : Uri.fromFile(file);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // If no app can take the intent, the user sees a toast and the caller gets the default
            // result, RESULT_CANCELED.
            if (camera.resolveActivity(getPackageManager()) == null) {
                ToastUtils.show("没有可用的相机");
                finish();
                return;
            }
            startActivityForResult(camera, REQUEST_PICK);
        } else {
            MultiImageSelector.create().showCamera(false).single().start(this, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The local picker returns its own one-item "select_result" list, which is passed on
        // unchanged. The camera returns no such extra, so the next check handles it.
        if (resultCode == RESULT_OK && data != null && data.hasExtra("select_result")) {
            setResult(RESULT_OK, data);
        } else if (resultCode == RESULT_OK && filePath != null && new File(filePath).isFile()) {
            ArrayList<Image> images = new ArrayList<>();
            images.add(new Image(filePath, false, 0));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", images));
        } else {
            // Cancel, failure, or a camera that wrote no file all give the caller RESULT_CANCELED.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
