// Stand-in for the app's fork of multi-image-selector: me.nereo.multi_image_selector.MultiImageSelector (obfuscated in the app as a_2).
package me.nereo.multi_image_selector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

/**
 * Opens MultiImageSelectorActivity for a result; the picked items come back as an
 * ArrayList&lt;Image&gt; in the "select_result" extra.
 */
public class MultiImageSelector {
    private boolean showCamera = true;
    private int maxCount = 9;
    private int mode = MultiImageSelectorActivity.MODE_MULTI;
    private MediaType mediaType = MediaType.IMAGE;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public MultiImageSelector count(int count) {
        maxCount = count;
        return this;
    }

    public MultiImageSelector single() {
        mode = MultiImageSelectorActivity.MODE_SINGLE;
        return this;
    }

    /** Photos only (the default), or photos and videos. */
    public MultiImageSelector mediaType(MediaType type) {
        mediaType = type;
        return this;
    }

    /**
     * Unlike the multi-image-selector library, whose builder also has origin() to send earlier
     * picks as the default selection, this stub never sends any, so the picker always opens with
     * nothing chosen.
     */
    public void start(Activity activity, int requestCode) {
        if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(activity, "没有读取存储的权限", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class)
                .putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera)
                .putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxCount)
                .putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, mode)
                .putExtra(MultiImageSelectorActivity.EXTRA_MEDIA_TYPE, mediaType.name());
        activity.startActivityForResult(intent, requestCode);
    }

    public enum MediaType {
        IMAGE, ALL
    }
}
