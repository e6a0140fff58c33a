/*
 * Displays one image at original size with a progress spinner and, when the showImageOption extra
 * is true, lets the user replace their avatar from the title bar's extra action. Replacement runs
 * in three steps: openImagePicker checks or requests camera and storage permissions and starts a
 * single-image selector with request 1002; onActivityResult sends the picked path to
 * CropImageActivity with request 1003; the cropped path that comes back goes to
 * AvatarUploadPresenter. The presenter reports through the UpdateProfileView callbacks, and
 * showData updates the logged-in session, posts an EventModifyProfile and shows the new image.
 */
package com.elnedex.yuebaobao.ui.activity.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.constant.UserInfoField;
import com.elnedex.yuebaobao.eventbus.EventModifyProfile;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateProfile;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.AvatarUploadPresenter;
import com.elnedex.yuebaobao.presenter.order.UpdateProfileView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.bean.Image;

import org.greenrobot.eventbus.EventBus;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片显示界面
 */
public class ImageShowActivity extends BaseActivity implements UpdateProfileView, TitleView.OnActionClickListener {

    /**
     * 图片地址
     */
    private String imageUrl;
    /**
     * Read from the intent; it controls both the extra title text and whether onExtraClick opens
     * the picker.
     */
    private boolean showOption;
    @Bind(R.id.iv_show)
    PhotoView mIvShow;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.v_progress)
    ContentLoadingProgressBar mVProgress;
    /**
     * Per-user preferences, opened in initView with the current user id.
     */
    PreferenceHelper profileHelper;
    private AvatarUploadPresenter presenter;
    /**
     * Collects every image picked while this screen lives and is saved and restored with the
     * instance state under the "image" key; the crop step only uses the newest pick.
     */
    private ArrayList<Image> selectedImages = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_image_show);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        profileHelper = PreferenceHelper.init(activity, AppSession.getUserId());
        Intent intent = getIntent();
        imageUrl = intent.getStringExtra("IMAGE");
        showOption = intent.getBooleanExtra("showImageOption", false);
        String showImageTitle = intent.getStringExtra("showImageTitle");
        mLayoutTitle.setTitleText(showImageTitle);

        if(this.showOption) {
            mLayoutTitle.setExtraText("修改", null);
        }
        mLayoutTitle.setOnActionClickListener(this);
        // The presenter is attached to this view here, before any upload can be started.
        presenter = new AvatarUploadPresenter();
        presenter.attach(this);
    }

    @Override
    protected void initData() {
        String imageUrlSized = ImageUrlUtils.getDisplayUrl(imageUrl, ImageSize.SIZE_ORIGINAL);
        // The progress bar shows from the start of loading until it completes, fails or is
        // cancelled.
        imageLoader.displayImage(imageUrlSized, mIvShow, ImageOptions.getDisplayOptions(), new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String s, View view) {
                mVProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
              mVProgress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                mVProgress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

                mVProgress.setVisibility(View.GONE);
            }


        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key has to match the one read in onRestoreInstanceState.
        outState.putParcelableArrayList("image", selectedImages);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            ArrayList<Image> images = savedInstanceState.getParcelableArrayList("image");
            selectedImages.clear();
            selectedImages.addAll(images);
        }
    }

    // 选择头像
    private void openImagePicker() {
        com.tbruyelle.rxpermissions.RxPermissions permissionHelper = new com.tbruyelle.rxpermissions.RxPermissions(activity);
        boolean hasCameraPermission = permissionHelper.isGranted(android.Manifest.permission.CAMERA);
        boolean hasStoragePermission = permissionHelper.isGranted(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The picker opens at once only when both permissions are already granted; otherwise both
        // are requested and the same picker setup runs only if the request reports them granted.
        if(hasStoragePermission && hasCameraPermission) {
            me.nereo.multi_image_selector.MultiImageSelector imageSelector = me.nereo.multi_image_selector.MultiImageSelector.create();
            imageSelector.showCamera(true);
            // count(1) together with single() limits the selection to one image.
            imageSelector.count(1);
            imageSelector.single();
            imageSelector.start(activity, 1002);
        } else {
            // The callback is observed on the main thread because it starts an activity or shows a
            // toast.
            permissionHelper.request( android.Manifest.permission.CAMERA
                    , android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                me.nereo.multi_image_selector.MultiImageSelector imageSelector = me.nereo.multi_image_selector.MultiImageSelector.create();
                                imageSelector.showCamera(true);
                                imageSelector.count(1);
                                imageSelector.single();
                                imageSelector.start(activity, 1002);
                            } else {
                                ToastUtils.show("请在设置中开启照片权限");
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result from either request is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1002) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("select_result");
            // An empty or missing selection starts no crop.
            if (!CollectionUtils.isEmpty(images)) {
                selectedImages.addAll(images);
                // 启动裁剪
                startCrop(images.get(0).path);
            }
        } else if (requestCode == 1003) {
            // A request 1003 result without data starts no upload.
            if (data != null) {
                String imagePath = data.getStringExtra("crop_image_path");

                // 上传
                presenter.uploadAvatar(imagePath);
            }
        }
    }

    /**
     * 开启图片剪切界面
     */
    private void startCrop(String imagePath) {
        File file = new File(imagePath);
        // Files that do not exist or are shorter than 10 bytes start no crop, so no upload
        // follows.
        if (file.exists() && file.length() >= 10) {
            Intent intent = new Intent(this, CropImageActivity.class);
            intent.putExtra("path", imagePath);
            // The crop size comes from the inherited designWidth and designHeight rather than from
            // the screen.
            intent.putExtra("width", designWidth);
            intent.putExtra("height", designHeight);
            startActivityForResult(intent, 1003);
        }
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showData(RespUpdateProfile state) {
        // A null response changes nothing and shows no toast.
        if (state != null) {
            // 发送事件 更新头像
            EventModifyProfile e = new EventModifyProfile();
            e.type = UserInfoField.HEADER;
            e.state = state;
            EventBus.getDefault().post(e);

            // 将头像状态记录本地
            AppSession.getLogin().modifyHeadImgStatus = state.modifyHeadImgStatus;

            // 根据头像更新状态记录本地
            if (TextUtils.equals(state.modifyHeadImgStatus, "2") || TextUtils.equals(state.modifyHeadImgStatus, "3")) {
                AppSession.getLogin().modifyHeadImg = state.modifyHeadImg;
                // 上传审核
                imageLoader.displayImage(ImageUrlUtils.getSizedUrl(state.modifyHeadImg, ImageSize.SIZE_ORIGINAL)
                        , mIvShow);
            } else {
                AppSession.getLogin().headImg = state.headImg;
                // 更新为头像
                imageLoader.displayImage(ImageUrlUtils.getSizedUrl(state.headImg, ImageSize.SIZE_ORIGINAL)
                        , mIvShow);
            }
            ToastUtils.show("头像上传成功");
            // Written after every non-null response, whichever branch ran.
            profileHelper.putBoolean("VIDEO_DANMAKU_SHOW", false);
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onExtraClick(View view) {
        // Without showOption, a tap on the extra action does nothing.
        if(this.showOption) {
            // 头像更换
            openImagePicker();
        }
    }

    @Override
    public void onBackClick(View view) {
        finishPage();
    }
}
