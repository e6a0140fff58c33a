/*
 * Lets a user apply to provide one skill: a photo, an optional recorded voice introduction and a
 * written description are collected and sent through ServicerApplyPresenter. Meanwhile
 * AttestationPresenter tells whether the skill is in the one-yuan list, which decides whether its
 * explanation link shows. initData uses the presenters and bound views that initView creates, so
 * initView has to run first. Photo and voice are uploaded as soon as they are chosen, the returned
 * urls land in imageUrl and audioUrl via showApplyError, and submit sends only those urls. A
 * successful submission posts EventApplyState, may mark the session as under review, and closes
 * the page.
 */
package com.elnedex.yuebaobao.ui.activity.attestation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventApplyState;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyServicer;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyServicerInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceApplyItem;
import com.elnedex.yuebaobao.net.bean.resp.RespUnitarAttestationItem;
import com.elnedex.yuebaobao.presenter.AttestationPresenter;
import com.elnedex.yuebaobao.presenter.ServicerApplyPresenter;
import com.elnedex.yuebaobao.presenter.order.ServicerApplyView;
import com.elnedex.yuebaobao.presenter.order.UnitarAttestationView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.PromptDialog;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.bean.Image;

import org.greenrobot.eventbus.EventBus;

/**
 * 技能认证: a photo, an optional voice introduction and a description of one skill, sent to become
 * a provider of it. Extras: "skill" (serviceId), "SKILL_NAME", "ATTESTATION_STATE" (applyState:
 * "1" passed, "2"/"3" under review, anything else not applied).
 */
public class AttestationUploadActivity extends BaseActivity implements ServicerApplyView {

    /**
     * Request code that ties onActivityResult back to the picker started in pickImage; results
     * with any other code are ignored.
     */
    private static final int REQUEST_IMAGE = 3001;

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_skill_name)
    TextView mTvSkillName;
    @Bind(R.id.tv_apply_tip)
    TextView mTvApplyTip;
    @Bind(R.id.iv_skill_image)
    ImageView mIvSkillImage;
    @Bind(R.id.tv_voice)
    TextView mTvVoice;
    @Bind(R.id.et_description)
    EditText mEtDescription;
    @Bind(R.id.tv_unitary_explain)
    TextView mTvUnitaryExplain;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;

    private ServicerApplyPresenter presenter;
    private AttestationPresenter unitaryPresenter;
    private String serviceId;
    /**
     * These start empty so submit can tell that nothing is uploaded yet. They hold server urls,
     * not local paths, and are filled from the earlier application or from finished uploads;
     * audioTime is the length in seconds as text.
     */
    private String imageUrl = "";
    private String audioUrl = "";
    private String audioTime = "";
    /**
     * Sent with the application as is. It defaults to "1" and is replaced in showData when the
     * server gives a value.
     */
    private String isFirstApply = "1";
    /**
     * Stays null unless showData finds this serviceId in the one-yuan list, and the explanation
     * link is made visible in that same step.
     */
    private RespUnitarAttestationItem.ServiceListBean unitaryItem;

    /**
     * Finds out whether this skill is a one-yuan service; it then links to its explanation.
     */
    private final UnitarAttestationView unitaryView = new UnitarAttestationView() {
        @Override
        public void showData(RespUnitarAttestationItem data) {
            // A null list leaves mTvUnitaryExplain untouched.
            if (data.serviceList == null) return;
            for (RespUnitarAttestationItem.ServiceListBean item : data.serviceList) {
                // There is no break, so if the list repeats a serviceId, the last matching item
                // wins.
                if (TextUtils.equals(item.serviceId, serviceId)) {
                    unitaryItem = item;
                    mTvUnitaryExplain.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public Context getViewContext() {
            return activity;
        }

        @Override
        public void showEmpty() {
            mTvUnitaryExplain.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_attestation_upload);
    }

    @Override
    protected void initView() {
        // Binding must happen before any bound field is touched, since every other method here
        // reads them.
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText("技能认证");
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View v) {
                ViewUtils.hideKeyboard(activity);
                finishPage();
            }

            @Override
            public void onExtraClick(View v) {
            }
        });
        presenter = new ServicerApplyPresenter();
        presenter.setView(this);
        unitaryPresenter = new AttestationPresenter();
        unitaryPresenter.attach(unitaryView);
    }

    @Override
    protected void initData() {
        // A missing "skill" extra leaves serviceId null, and it is passed on unchanged.
        serviceId = getIntent().getStringExtra("skill");
        String state = getIntent().getStringExtra("ATTESTATION_STATE");
        mTvSkillName.setText(getIntent().getStringExtra("SKILL_NAME"));
        // For example, state "1" only relabels the button, "2" or "3" only changes the tip, and
        // null or any other value leaves both as laid out; showData may later replace the tip.
        if (TextUtils.equals(state, "1")) {
            mBtnSubmit.setText("重新提交认证");
        } else if (TextUtils.equals(state, "2") || TextUtils.equals(state, "3")) {
            mTvApplyTip.setText("认证审核中，重新提交将覆盖之前的资料");
        }
        // The apply item carries what was sent before for this skill.
        presenter.setServiceId(serviceId);
        presenter.loadApplyItem();
        // The one-yuan list is fetched whole and filtered by serviceId in unitaryView.showData.
        unitaryPresenter.loadAttestation();
    }

    @OnClick({R.id.iv_skill_image, R.id.tv_voice, R.id.tv_unitary_explain, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_skill_image:
                pickImage();
                break;
            case R.id.tv_voice:
                recordVoice();
                break;
            case R.id.tv_unitary_explain:
                ActivityRouter.openUnitaryExplain(activity, unitaryItem);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void pickImage() {
        // With both permissions already granted, the picker opens at once; otherwise they are
        // requested and the picker opens only if the user grants them.
        if (checkPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // single() with count(1) limits the selection to one photo, which onActivityResult
            // reads at index 0.
            MultiImageSelector.create().showCamera(true).count(1).single().start(activity, REQUEST_IMAGE);
            return;
        }
        permissionHelper.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new rx.functions.Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            MultiImageSelector.create().showCamera(true).count(1).single().start(activity, REQUEST_IMAGE);
                        } else {
                            ToastUtils.show("请在设置中开启照片权限");
                        }
                    }
                });
    }

    /**
     * The voice introduction is recorded in PromptDialog, which hands back the file and its
     * length in seconds.
     */
    private void recordVoice() {
        // When the permission is missing, it is requested; on grant, recordVoice runs again, now
        // passes this check and opens the dialog.
        if (!checkPermissions(Manifest.permission.RECORD_AUDIO)) {
            permissionHelper.request(Manifest.permission.RECORD_AUDIO).subscribe(new rx.functions.Action1<Boolean>() {
                @Override
                public void call(Boolean granted) {
                    if (granted) {
                        recordVoice();
                    } else {
                        ToastUtils.show("请在设置中开启录音权限");
                    }
                }
            });
            return;
        }
        PromptDialog dialog = new PromptDialog();
        dialog.setCallback(new CircleTimerView.TimerChangeListener() {
            @Override
            public void onComplete(String audioPath, int length) {
                // Stored before the upload starts so that showApplyError can put the seconds into
                // the label when the url comes back.
                audioTime = String.valueOf(length);
                // audioUrl is not touched yet; only a successful upload, reported through
                // showApplyError with type 2, replaces it.
                presenter.uploadAudio(audioPath);
            }
        });
        dialog.show(getSupportFragmentManager(), "voice");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and missing data are all ignored, leaving the
        // current photo and imageUrl unchanged.
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || data == null) return;
        ArrayList<Image> images = data.getParcelableArrayListExtra("select_result");
        if (CollectionUtils.isEmpty(images)) return;
        String path = images.get(0).path;
        // The local file is shown right away through showPhoto while the upload runs; imageUrl
        // changes only when the upload returns a url.
        presenter.loadThumbnail(path, true);
        presenter.uploadImage(path);
    }

    private void submit() {
        String description = mEtDescription.getText().toString().trim();
        // The checks run photo first, then description, so with both missing only the photo
        // message shows. Voice is optional, and audioUrl and audioTime may still be empty.
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.show("请上传技能照片");
            return;
        }
        if (TextUtils.isEmpty(description)) {
            ToastUtils.show("请填写技能介绍");
            return;
        }
        ViewUtils.hideKeyboard(activity);
        // The presenter passes its arguments on in UserApi.applyServicer's order: serviceId,
        // image, video, audio, audio length, description, first apply, sms code, phone.
        presenter.applyServicer(serviceId, imageUrl, "", audioUrl, audioTime, description, isFirstApply, null, null);
    }

    /**
     * What was sent before for this skill: its photo and whether this is the first application.
     */
    @Override
    public void showData(RespServiceApplyItem data) {
        // Without applyInfo nothing changes, so a first visit keeps the field defaults.
        if (data.applyInfo == null) return;
        // An empty or missing flag falls back to "1"; any other value, for example "0", is kept
        // and sent back in submit.
        isFirstApply = TextUtils.isEmpty(data.applyInfo.isFirstApply) ? "1" : data.applyInfo.isFirstApply;
        if (!TextUtils.isEmpty(data.applyInfo.applyTip)) {
            mTvApplyTip.setText(data.applyInfo.applyTip);
        }
        if (!TextUtils.isEmpty(data.applyInfo.imageUrl)) {
            imageUrl = data.applyInfo.imageUrl;
            // The saved url counts as an uploaded photo, so resubmitting without a new picture
            // passes submit's check.
            imageLoader.displayImage(ImageUrlUtils.getImageUrl(imageUrl, ImageSize.SIZE_270), mIvSkillImage);
        }
        if (!TextUtils.isEmpty(data.applyInfo.audioUrl)) {
            // Unlike the upload path, audioTime is not restored here, so this label omits the
            // length.
            audioUrl = data.applyInfo.audioUrl;
            mTvVoice.setText("已录制语音介绍，点击重新录制");
        }
    }

    /**
     * An upload finished: type 1 is the photo, 2 the voice. An empty url means it failed.
     */
    @Override
    public void showApplyError(int type, String url) {
        hideLoadingDialog();
        // For example, showApplyError(2, "") shows the voice failure and keeps the previous
        // audioUrl, while showApplyError(1, url) stores the photo url without touching the image,
        // which showPhoto already filled.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(type == 2 ? "语音上传失败，请重试" : "图片上传失败，请重试");
        } else if (type == 2) {
            audioUrl = url;
            // With audioTime "12", the label reads 已录制12秒语音介绍，点击重新录制.
            mTvVoice.setText("已录制" + audioTime + "秒语音介绍，点击重新录制");
        } else if (type == 1) {
            imageUrl = url;
        }
    }

    @Override
    public void showPhoto(Bitmap photo, boolean isLocal) {
        mIvSkillImage.setImageBitmap(photo);
    }

    /**
     * A null result means the submission failed; the presenter has shown why.
     */
    @Override
    public void showApplyResult(RespApplyServicer respData) {
        if (respData == null) return;
        // Posted to the default EventBus with the skill id and the photo url for any subscriber.
        EventApplyState event = new EventApplyState();
        event.serviceId = serviceId;
        event.serviceIcon = imageUrl;
        EventBus.getDefault().post(event);
        // Under review, unless the user already provides another skill.
        if (!TextUtils.equals(AppSession.getLogin().isService, "1")) {
            AppSession.setServiceFlag("3");
        }
        ToastUtils.show("提交成功，请等待审核");
        finishPage();
    }

    /**
     * The previous application arrives through showData (serviceApplyItem); authServiceInfo is not
     * requested by this page.
     */
    @Override
    public void showApplyInfo(RespApplyServicerInfo respData) {
    }

    @Override
    public void showEmpty() {
        // An empty apply item clears the tip, including any under-review text set in initData.
        mTvApplyTip.setText("");
    }

    // ServicerApplyPresenter calls hideLoading when a request starts and showLoading when it ends.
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
}
