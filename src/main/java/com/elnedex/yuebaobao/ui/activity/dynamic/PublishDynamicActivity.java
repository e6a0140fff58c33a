/*
 * Builds a PublishDynamicEntity from the form and hands it to PublishDynamicPresenter, which
 * either submits the text directly or uploads the picture first. The picture path arrives from two
 * places, the preview's activity result and an EventDynamicCropImage event. Both end in showImage,
 * which also shows or hides the price choice. initView registers with EventBus, so crop events are
 * received from then on. On success, showData posts events for other pages and closes the page,
 * reading the entity that publish stored.
 */
package com.elnedex.yuebaobao.ui.activity.dynamic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.eventbus.EventDynamicCropImage;
import com.elnedex.yuebaobao.eventbus.EventGoAttentionList;
import com.elnedex.yuebaobao.eventbus.EventPublishDynamic;
import com.elnedex.yuebaobao.model.PublishDynamicEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespPublishDynamic;
import com.elnedex.yuebaobao.presenter.PublishDynamicPresenter;
import com.elnedex.yuebaobao.presenter.order.PublishDynamicView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.activity.image.DynamicSelectImageListActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.bean.Image;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Publishes a dynamic: text and/or one picture, which may be priced in diamonds (free, 1, 5, 10
 * or 50). The picture is picked with the image selector and previewed or cropped in
 * DynamicSelectImageListActivity. The share boxes are kept per user; after publishing, my dynamic
 * list shares the new dynamic to the ones ticked (EventGoAttentionList type 3).
 */
public class PublishDynamicActivity extends BaseActivity implements PublishDynamicView {

    /**
     * The two request codes let onActivityResult tell the picker's answer from the preview's.
     */
    private static final int REQUEST_SELECT_IMAGE = 2001;
    private static final int REQUEST_PREVIEW_IMAGE = 2002;
    /**
     * This is the result code the preview page returns with a crop path; any other result from it,
     * RESULT_OK included, is ignored.
     */
    private static final int RESULT_PREVIEW_ACCEPTED = 1001;

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.iv_image)
    ImageView mIvImage;
    @Bind(R.id.rg_price)
    RadioGroup mRgPrice;
    @Bind(R.id.cb_share_wx_circle)
    CheckBox mCbShareWxCircle;
    @Bind(R.id.cb_share_wx)
    CheckBox mCbShareWx;
    @Bind(R.id.cb_share_qq)
    CheckBox mCbShareQq;
    @Bind(R.id.cb_share_qq_zone)
    CheckBox mCbShareQqZone;

    private PublishDynamicPresenter presenter;
    private PreferenceHelper prefs;
    /**
     * This is the local file path of the chosen picture. Empty or null means text only, which
     * hides the price group and forces the price to 0.
     */
    private String imagePath;
    /**
     * Kept as a field because showData reads its content and imageUploadPath after the presenter
     * answers.
     */
    private PublishDynamicEntity entity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_publish_dynamic);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        registerEventBus();
        mLayoutTitle.setTitleText(R.string.disc_publish_dynamic_title);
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
    }

    @Override
    protected void initData() {
        presenter = new PublishDynamicPresenter();
        presenter.setView(this);
        // The preferences are opened per user id, so each account keeps its own share choices.
        prefs = PreferenceHelper.init(activity, AppSession.getUserId());
        mCbShareWxCircle.setChecked(prefs.getBoolean("PUBLISH_DYNAMIC_WX_CIRCLE_SHARE", false));
        mCbShareWx.setChecked(prefs.getBoolean("PUBLISH_DYNAMIC_WX_SHARE", false));
        mCbShareQq.setChecked(prefs.getBoolean("PUBLISH_DYNAMIC_QQ_SHARE", false));
        mCbShareQqZone.setChecked(prefs.getBoolean("PUBLISH_DYNAMIC_QQ_ZONE_SHARE", false));
        // On the first call imagePath is still unset, so this shows the add placeholder and hides
        // the price group.
        showImage();
    }

    @OnClick(R.id.iv_image)
    public void onImageClick() {
        // The picker opens only when both camera and storage permissions are held; otherwise a
        // message dialog explains why.
        if (checkPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // The picker allows exactly one picture, with the camera offered as a source.
            MultiImageSelector.create().showCamera(true).count(1).single().start(activity, REQUEST_SELECT_IMAGE);
        } else {
            DialogHelper.showMessageDialog(activity, getString(R.string.disc_permission_image));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_IMAGE && resultCode == RESULT_OK && data != null) {
            // Only the first selected image is forwarded to the preview page, as a one-item path
            // list.
            ArrayList<Image> images = data.getParcelableArrayListExtra("select_result");
            if (!CollectionUtils.isEmpty(images)) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(images.get(0).path);
                startActivityForResult(new Intent(activity, DynamicSelectImageListActivity.class).putStringArrayListExtra("ImageList", paths),
                        REQUEST_PREVIEW_IMAGE);
            }
        } else if (requestCode == REQUEST_PREVIEW_IMAGE && resultCode == RESULT_PREVIEW_ACCEPTED && data != null) {
            imagePath = data.getStringExtra("crop_image_path");
            showImage();
        }
    }

    /**
     * The crop page answers by event, the preview having closed meanwhile.
     */
    @Subscribe
    public void onEventMainThread(EventDynamicCropImage event) {
        imagePath = event.imagePath;
        showImage();
    }

    private void showImage() {
        if (TextUtils.isEmpty(imagePath)) {
            mIvImage.setImageResource(R.drawable.selector_invite_add);
            mRgPrice.setVisibility(View.GONE);
        } else {
            imageLoader.displayImage("file://" + imagePath, mIvImage);
            mRgPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the checked radio button to a price in diamonds. No check gives -1, and that or any
     * unknown id falls to 0, which means free.
     */
    private int selectedPrice() {
        switch (mRgPrice.getCheckedRadioButtonId()) {
            case R.id.rb_price_1:
                return 1;
            case R.id.rb_price_5:
                return 5;
            case R.id.rb_price_10:
                return 10;
            case R.id.rb_price_50:
                return 50;
            default:
                return 0;
        }
    }

    private void publish() {
        String content = mEtContent.getText().toString().trim();
        // A dynamic needs text or a picture; with neither, a toast is shown and nothing is saved
        // or sent.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(imagePath)) {
            ToastUtils.show(R.string.disc_publish_dynamic_empty);
            return;
        }
        ViewUtils.hideKeyboard(activity);
        // The share choices are saved before the request, so they persist even if publishing
        // fails.
        prefs.putBoolean("PUBLISH_DYNAMIC_WX_CIRCLE_SHARE", mCbShareWxCircle.isChecked());
        prefs.putBoolean("PUBLISH_DYNAMIC_WX_SHARE", mCbShareWx.isChecked());
        prefs.putBoolean("PUBLISH_DYNAMIC_QQ_SHARE", mCbShareQq.isChecked());
        prefs.putBoolean("PUBLISH_DYNAMIC_QQ_ZONE_SHARE", mCbShareQqZone.isChecked());
        entity = new PublishDynamicEntity();
        entity.content = content;
        entity.imagePath = imagePath;
        // The price counts only with a picture. Example: no picture with rb_price_5 checked still
        // sends "0".
        entity.money = String.valueOf(TextUtils.isEmpty(imagePath) ? 0 : selectedPrice());
        if (TextUtils.isEmpty(imagePath)) {
            // hideLoading shows the loading dialog here, ahead of the text-only submit.
            hideLoading();
            presenter.submitDynamic(entity);
        } else {
            presenter.uploadImageAndPublish(entity);
        }
    }

    /**
     * The published dynamic, or null when publishing failed (the presenter has said why).
     */
    @Override
    public void showData(RespPublishDynamic data) {
        if (data == null) {
            return;
        }
        // The generic publish event goes out first, then the share event for the ticked boxes.
        EventBus.getDefault().post(new EventPublishDynamic());
        EventGoAttentionList share = new EventGoAttentionList();
        share.type = 3;
        share.vedioId = data.dynamicId;
        // imageUploadPath is not assigned in this class; it holds whatever the entity carries when
        // the presenter answers.
        share.vedioImage = entity.imageUploadPath;
        share.vedioTitle = entity.content;
        EventBus.getDefault().post(share);
        ToastUtils.show(R.string.disc_publish_done);
        finishPage();
    }

    // PublishDynamicPresenter calls hideLoading when the request starts and showLoading when it
    // ends.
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
        ButterKnife.unbind(this);
    }
}
