/*
 * Abstract panel action that lets the user pick up to nine images, with a camera entry, and hands
 * each file to the subclass's sendImage. onClick checks camera and storage permissions and
 * requests both if either is missing, then opens the selector with code 4 packed by
 * makeRequestCode. onActivityResult handles 4 for picked images and 6 for camera results. For code
 * 6, a send flag routes the file through ImageResultHandler, and a retake flag reopens the picker.
 */
package com.elnedex.yuebaobao.nim.session.action;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.elnedex.yuebaobao.nim.common.media.picker.activity.PickImageActivity;
import com.elnedex.yuebaobao.nim.common.util.storage.LogConfig;
import com.elnedex.yuebaobao.nim.common.util.storage.LogType;
import com.elnedex.yuebaobao.nim.common.util.string.MessageTextUtils;
import com.elnedex.yuebaobao.nim.session.helper.ImageResultHandler;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.bean.Image;

/**
 * 聊天界面“更多”功能 - 媒体选择
 */
public abstract class MediaAction extends BaseAction {

    private boolean multiSelect;
    private boolean busy = false;

    protected MediaAction(int iconResId, int titleId, boolean multi) {
        super(iconResId, titleId);
        this.multiSelect = multi;
    }

    protected abstract void sendImage(File file);

    @Override
    public void onClick() {
        requestPermissionsAndPick();
    }

    /**
     * 请求权限并拉起本地图片选择组件
     */
    private void requestPermissionsAndPick() {
        com.tbruyelle.rxpermissions.RxPermissions helper = new com.tbruyelle.rxpermissions.RxPermissions(getActivity());

        boolean isAllCameraGranted = helper.isGranted(Manifest.permission.CAMERA);
        boolean isAllContactGranted = helper.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The selector opens at once only when both permissions are already granted; otherwise
        // both are requested together.
        if (isAllContactGranted && isAllCameraGranted) {
            MultiImageSelector selector = MultiImageSelector.create();
            selector.showCamera(true);
            // count(9) caps the selection at nine images, and makeRequestCode tags the result with
            // this action's seed.
            selector.count(9);
            selector.start(getActivity(), makeRequestCode(4));
        } else {

            helper.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean isAgree) {
                    // RxPermissions emits true only when every requested permission is granted, so
                    // denying either one shows the settings toast.
                    if (isAgree) {
                        MultiImageSelector selector = MultiImageSelector.create();
                        selector.showCamera(true);
                        selector.count(9);
                        selector.start(getActivity(), makeRequestCode(4));
                    } else {
                        ToastUtils.show("请在设置中开启照片权限");
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 该结果不做处理
        if (requestCode == 2002 && resultCode == Activity.RESULT_OK
                && !CollectionUtils.isEmpty(data.getStringArrayListExtra("select_result"))) {
        }

        // Cases compare against the low values 4 and 6; a packed code such as 772 matches no case
        // and falls to default.
        switch (requestCode) {
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    // Picked images arrive as Image parcelables under select_result, and each path
                    // is sent as a file in list order.
                    ArrayList<Image> images = data.getParcelableArrayListExtra("select_result");
                    if (!CollectionUtils.isEmpty(images)) {
                        for (Image image : images) {
                            sendImage(new File(image.path));
                        }
                    }
                }
                break;
            case 6:
                handleCameraResult(requestCode, data);
                break;
            default:
                break;
        }
    }

    private void pickFromResult(Intent data) {
        ImageResultHandler.handle(data, new ImageResultHandler.ImageCallback() {
            @Override
            public void onImageReady(File imageFile, boolean is_raw) {
                // The raw flag from the handler is not read; every prepared file is sent the same
                // way.
                sendImage(imageFile);
            }
        });
    }

    //处理拍照返回
    private void handleCameraResult(int requestCode, Intent data) {
        // RESULT_SEND takes precedence: when it is true, the file is sent and RESULT_RETAKE is
        // never read.
        boolean result = data.getBooleanExtra("RESULT_SEND", false);
        if (result) {
            pickFromResult(data);
        } else {
            boolean retake = data.getBooleanExtra("RESULT_RETAKE", false);
            if (retake) {
                // 重新开始拍照
                String fileName = MessageTextUtils.generateName() + ".jpg";

                // A fresh temporary .jpg path is generated for the retake and passed to
                // PickImageActivity with code 4.
                String filePath = LogConfig.getFilePath(fileName, LogType.TYPE_TEMP);
                if (requestCode == 6) {
                    PickImageActivity.start(getActivity(), makeRequestCode(4), 2, filePath);
                }
            }
        }
    }

}
