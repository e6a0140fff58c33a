/*
 * Publishes a video in steps that share the entity field. initData asks for tags, and showVideoTag
 * turns them into radio buttons. The image opens the selector, and onActivityResult passes the
 * pick to readVideo, which builds entity with its cover and size. publish checks that a video and
 * a tag are chosen, fills in the title and tag, and hands entity to the presenter. showData closes
 * the page once a published video comes back.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.model.PublishVideoEntity;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoTag;
import com.elnedex.yuebaobao.presenter.PublishVideoPresenter;
import com.elnedex.yuebaobao.presenter.order.VideoTagView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.bean.Image;

/**
 * Publishes a short video: one video from the selector, a title and one of the server's tags. The
 * cover is the video's first frame, saved beside the app's cache; the video, then the cover, are
 * uploaded before the video is published (PublishVideoPresenter).
 */
public class PublishVideoDynamicActivity extends BaseActivity implements VideoTagView {

    /**
     * Ties the selector started in onVideoClick to the answer checked in onActivityResult.
     */
    private static final int REQUEST_SELECT_VIDEO = 2003;

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.iv_video)
    ImageView mIvVideo;
    @Bind(R.id.et_title)
    EditText mEtTitle;
    @Bind(R.id.rg_tag)
    RadioGroup mRgTag;

    private PublishVideoPresenter presenter;
    /**
     * Null until a readable video is picked, which is why publish refuses to run before then.
     */
    private PublishVideoEntity entity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_publish_video_dynamic);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText(R.string.disc_publish_video_title);
        mLayoutTitle.setExtraText(getString(R.string.disc_publish), null);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                publish();
            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });
        // The add image shows until the first cover replaces it.
        mIvVideo.setImageResource(R.drawable.selector_invite_add);
    }

    @Override
    protected void initData() {
        presenter = new PublishVideoPresenter();
        presenter.setView(this);
        // Tags must arrive before publish can pass, since publish needs a checked tag button.
        presenter.loadTags();
    }

    @OnClick(R.id.iv_video)
    public void onVideoClick() {
        // When checkPermissions returns false, the selector is not opened and a dialog explains
        // why.
        if (checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // A single pick without the camera. Since media type ALL lets photos through too,
            // onActivityResult checks isVideo.
            MultiImageSelector.create().showCamera(false).single().mediaType(MultiImageSelector.MediaType.ALL)
                    .start(activity, REQUEST_SELECT_VIDEO);
        } else {
            DialogHelper.showMessageDialog(activity, getString(R.string.disc_permission_image));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, a cancel, or a missing Intent leave the current choice as it is.
        if (requestCode != REQUEST_SELECT_VIDEO || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<Image> picked = data.getParcelableArrayListExtra("select_result");
        if (CollectionUtils.isEmpty(picked)) {
            return;
        }
        if (!picked.get(0).isVideo) {
            ToastUtils.show(R.string.disc_select_video);
            return;
        }
        // Only the first picked item is used.
        PublishVideoEntity video = readVideo(picked.get(0).path);
        if (video == null) {
            ToastUtils.show(R.string.disc_video_unreadable);
            return;
        }
        // entity changes only after a successful read, so a failed pick keeps the previously
        // chosen video.
        entity = video;
        imageLoader.displayImage("file://" + entity.videoScreenImage, mIvVideo);
    }

    /**
     * Takes the video's size (turned for rotated recordings) and saves its first frame as the
     * cover; null when the file cannot be read as a video.
     */
    private PublishVideoEntity readVideo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // A missing width or height makes parseInt throw NumberFormatException, which the
            // RuntimeException catch turns into null.
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // A file with no decodable frame yields null here, and readVideo returns null.
            Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
            if (frame == null) {
                return null;
            }
            // The time in the name gives each pick its own cover file.
            File cover = new File(getCacheDir(), "video_cover_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(cover);
            try {
                // JPEG at quality 90. The finally block closes the stream even if compress throws.
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            PublishVideoEntity video = new PublishVideoEntity();
            video.videoPath = path;
            video.videoScreenImage = cover.getAbsolutePath();
            // A recording rotated by 90 or 270 swaps the sides. A 1920 by 1080 recording with
            // rotation "90" is stored as width 1080 and height 1920.
            boolean turned = "90".equals(rotation) || "270".equals(rotation);
            video.videoWidth = turned ? height : width;
            video.videoHeight = turned ? width : height;
            return video;
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            try {
                // The retriever is released on every path, including both early returns.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks the video first, then the tag. The title is trimmed but not required, so it may be
     * sent empty.
     */
    private void publish() {
        if (entity == null) {
            ToastUtils.show(R.string.disc_select_video);
            return;
        }
        if (mRgTag.getCheckedRadioButtonId() == View.NO_ID) {
            ToastUtils.show(R.string.disc_select_tag);
            return;
        }
        ViewUtils.hideKeyboard(activity);
        entity.title = mEtTitle.getText().toString().trim();
        // Reads back the tagId stored on the checked button in showVideoTag. The cast expects that
        // value to be a String.
        entity.videoTag = (String) mRgTag.findViewById(mRgTag.getCheckedRadioButtonId()).getTag();
        presenter.uploadVideo(entity);
    }

    @Override
    public void showVideoTag(RespVideoTag respData) {
        // Clears the old buttons so that a second tag answer replaces the group rather than adding
        // to it.
        mRgTag.removeAllViews();
        if (respData.vedioTagList == null) {
            return;
        }
        // Ids run 1, 2, 3 for three tags, so none equals View.NO_ID, which publish takes to mean
        // no choice.
        for (int i = 0; i < respData.vedioTagList.size(); i++) {
            RespVideoTag.VedioTagBean tag = respData.vedioTagList.get(i);
            RadioButton button = new RadioButton(activity);
            // Ids only need to differ inside the group, where the checked one is looked up.
            button.setId(i + 1);
            button.setText(tag.tagContent);
            button.setTag(tag.tagId);
            mRgTag.addView(button);
        }
    }

    /**
     * The published video, or null when publishing failed (the presenter has said why).
     */
    @Override
    public void showData(VideoListEntity data) {
        // On null the page stays open with the chosen video and input intact, so the user can try
        // again.
        if (data != null) {
            ToastUtils.show(R.string.disc_publish_done);
            finishPage();
        }
    }

    // PublishVideoPresenter calls hideLoading when a request starts and showLoading when it ends.
    @Override
    public void hideLoading() {
        showLoadingDialog();
    }

    @Override
    public void showLoading() {
        hideLoadingDialog();
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
