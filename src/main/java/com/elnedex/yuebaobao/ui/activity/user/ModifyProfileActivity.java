/*
 * Shows the signed-in user's profile and lets each field be edited, including an avatar upload
 * flow. After initView creates the presenter and registers for EventBus, initData starts the data
 * load, and showData fills the rows from a login response object that is kept as the local profile
 * copy. A tap goes through onClick and starts an editor screen or the image picker, and the
 * results come back through onActivityResult (picker, then crop, then upload) or as
 * EventModifyProfile and EventSystemNoticeMsg events. Each path writes the new values into both
 * the local profile and AppSession's login object, then refreshes the row. onScrollChanged fades
 * the title bar in as the page scrolls, using thresholds set once in computeScrollThresholds.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.constant.UserInfoField;
import com.elnedex.yuebaobao.eventbus.EventModifyProfile;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.model.SystemNoticeMsgEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateProfile;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.ProfileImagePresenter;
import com.elnedex.yuebaobao.presenter.order.ProfileView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.activity.image.CropImageActivity;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.LeadTipView;
import com.elnedex.yuebaobao.ui.view.LineViewProfile;
import com.elnedex.yuebaobao.ui.view.SmartScrollView;
import com.elnedex.yuebaobao.ui.view.SystemBarPlaceHolder;
import com.elnedex.yuebaobao.ui.view.WaveView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.bean.Image;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 编辑个人信息
 */
public class ModifyProfileActivity extends BaseActivity implements ProfileView, SmartScrollView.OnScrollChangeListener {

    @Bind(R.id.iv_head_view)
    CircleImageView mIvHeadView;
    @Bind(R.id.iv_head_change)
    ImageView mIvHeadChange;
    @Bind(R.id.v_nick)
    LineViewProfile mVNick;
    @Bind(R.id.v_age)
    LineViewProfile mVAge;
    @Bind(R.id.v_gender)
    LineViewProfile mVGender;
    @Bind(R.id.v_constellation)
    LineViewProfile mVConstellation;
    @Bind(R.id.v_describe)
    LineViewProfile mVDescribe;
    @Bind(R.id.v_profession)
    LineViewProfile mVProfession;
    @Bind(R.id.v_interest)
    LineViewProfile mVInterest;
    @Bind(R.id.v_lead_tip)
    LeadTipView mVLeadTip;
    @Bind(R.id.bb_v)
    WaveView mBbV;
    @Bind(R.id.sv)
    SmartScrollView mSv;
    @Bind(R.id.v_system_holder)
    SystemBarPlaceHolder mVSystemHolder;
    @Bind(R.id.tv_left_text)
    ImageTextView mTvLeftText;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_extra)
    TextView mTvExtra;
    @Bind(R.id.layout_title)
    RelativeLayout mLayoutTitle;
    @Bind(R.id.tv_audit_head_state)
    TextView mTvAuditHeadState;
    @Bind(R.id.ll_service_cover)
    LinearLayout mLlServiceCover;
    @Bind(R.id.tv_head_describe)
    TextView mTvHeadDescribe;
    /**
     * Local copy of the profile set by showData, which onClick and the event handlers read and
     * change, so those paths depend on showData having run first.
     */
    private RespLogin profile;

    /**
     * Created in initView and used by initData, so initView must run before initData.
     */
    private ProfileImagePresenter presenter;
    /**
     * Images returned by the picker; it is kept across recreation by onSaveInstanceState and
     * onRestoreInstanceState under the key "image".
     */
    private ArrayList<Image> selectedImages = new ArrayList<>();
    /**
     * Gender code shown in the gender row; onActivityResult replaces it with the picked value
     * before the upload, and showProfileError then copies it into the session.
     */
    private String gender;
    /**
     * True while the title text and back arrow are white; onScrollChanged uses it so that the
     * switch to dark colours runs only once per white phase.
     */
    private boolean titleLight;
    private int titleBarHeight;
    /**
     * Scroll distance in pixels at which the title background becomes fully opaque.
     */
    private int scrollThreshold;
    /**
     * Per-user preference store, opened in initView with the current user id.
     */
    PreferenceHelper preferences;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent);
        setContentView(R.layout.activity_modify_profile);
        ButterKnife.bind(this);
    }

    @Override
    public void hideLoading() {
        showLoadingDialog();
    }

    @Override
    public void showLoading() {
        hideLoadingDialog();
    }

    public void setLoadingState(boolean isLoading) {

    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showData(Object profile) {
        if (profile == null || !(profile instanceof RespLogin)) return;
        RespLogin user = (RespLogin) profile;
        this.profile = user;
        if (TextUtils.equals(AppSession.getLogin().modifyHeadImgStatus, "2")
                || TextUtils.equals(AppSession.getLogin().modifyHeadImgStatus, "3")) {
            imageLoader.displayImage(ImageUrlUtils.getImageUrl(AppSession.getLogin().modifyHeadImg, ImageSize.SIZE_200),
                    mIvHeadView, ImageOptions.getDefaultOptions());
        } else {
            imageLoader.displayImage(ImageUrlUtils.getImageUrl(AppSession.getHeadImg(), ImageSize.SIZE_200),
                    mIvHeadView, ImageOptions.getDefaultOptions());
        }
        updateGenderView(user.sex);
        mVDescribe.setValueText(user.descr);
        mVAge.setValueText(String.valueOf(user.age));
        mVConstellation.setValueText(user.constellation);
        // Turns full-width slashes into " / " and drops one trailing separator, e.g. "a／b／"
        // becomes "a / b / " and then "a / b". The trimmed text is written back into the profile,
        // so the interest editor later receives the reformatted string.
        if (!TextUtils.isEmpty(user.interest)) {
            user.interest = user.interest.replace("／", " / ");
            if (user.interest.endsWith(" /")) {
                user.interest = user.interest.substring(0, user.interest.length() - 2);
            } else if (user.interest.endsWith(" / ")) {
                user.interest = user.interest.substring(0, user.interest.length() - 3);
            } else if (user.interest.endsWith("/")) {
                user.interest = user.interest.substring(0, user.interest.length() - 1);
            }
        }
        mVInterest.setValueText(user.interest);
        mVProfession.setValueText(user.profession);

        // These three run last because updateNickNameView and updateDescribeView read the profile
        // field that was assigned above.
        updateHeadStatus(user.modifyHeadImgStatus);
        updateNickNameView(user.modifyNickNameStatus);
        updateDescribeView(user.modifyDescrStatus);
    }

    /**
     * 更新昵称显示
     */
    private void updateNickNameView(String modifyNickNameStatus) {
        mVNick.updateStatus(modifyNickNameStatus, mVNick);
        if (TextUtils.equals(modifyNickNameStatus, "2")) {
            mVNick.setValueText(profile.modifyNickName);
        } else {
            mVNick.setValueText(profile.nickName);
        }
    }

    /**
     * 更新宣言显示
     */
    private void updateDescribeView(String modifyDescrStatus) {
        mVDescribe.updateStatus(modifyDescrStatus, mVDescribe);
        if (TextUtils.equals(modifyDescrStatus, "2") || TextUtils.equals(modifyDescrStatus, "3")) {
            mVDescribe.setValueText(profile.modifyDescr);
        } else {
            mVDescribe.setValueText(profile.descr);
        }
    }

    /**
     * Codes "1" and "2" get a fixed label and hide the row's arrow; any other value, including
     * null, leaves the text as it is and shows the arrow. The code is stored in either case.
     */
    private void updateGenderView(String gender) {
        if (TextUtils.equals(gender, "1")) {
            mVGender.setValueText("男");
            mVGender.setArrowVisible(false);
        } else if (TextUtils.equals(gender, "2")) {
            mVGender.setValueText("女");
            mVGender.setArrowVisible(false);
        } else {
            mVGender.setArrowVisible(true);
        }
        this.gender = gender;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mBbV.start();
        preferences = PreferenceHelper.init(activity, AppSession.getUserId());
        // On API 21 and above the white title background is used with a 2dp elevation shadow, and
        // older versions fall back to another drawable because setElevation is not available
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mLayoutTitle.setBackgroundResource(R.drawable.layer_title_bar_bg_white);
            mLayoutTitle.setElevation(ViewUtils.dipToPx(activity, 2));
        } else {
            mLayoutTitle.setBackgroundResource(R.drawable.layer_title_bar_bg);
        }
        presenter = new ProfileImagePresenter();
        presenter.setView(this);
        mTvLeftText.setOnClickListener((v) -> onBackPressed());
        // Locks the gender row when the account already has service or verification status "1" or
        // "3".
        updateGenderEnabled();
    }

    @Override
    protected void initData() {
        // 一开始标题要换白色的
        setTitleWhite();
        mLayoutTitle.getBackground().setAlpha(0);
        // The thresholds must be computed before the scroll listener is attached, because
        // onScrollChanged divides by scrollThreshold.
        computeScrollThresholds();
        mSv.setOnScrollChangeLisener(this);
        presenter.showUserInfo();
        // Accounts whose isService is "1" see the stricter photo hint and the link to the example
        // page; all others get the casual hint with that row hidden.
        if (TextUtils.equals(AppSession.getLogin().isService, "1")) {
            mTvHeadDescribe.setText("请务必上传本人正面、高清的真实图片，才可通过审核。");
            mLlServiceCover.setVisibility(View.VISIBLE);
        } else {
            mTvHeadDescribe.setText("体验一下换头像找回网恋的感觉吧。");
            mLlServiceCover.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBbV.stop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept so that a pick survives the activity being recreated while the picker or crop
        // screen is in front.
        outState.putParcelableArrayList("image", selectedImages);
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            ArrayList<Image> list = savedInstanceState.getParcelableArrayList("image");
            // The list is cleared before the saved one is added, so a restore replaces the list
            // instead of doubling it.
            selectedImages.clear();
            selectedImages.addAll(list);
        }
    }

    @OnClick({R.id.iv_head_view, R.id.v_nick, R.id.v_age, R.id.v_gender, R.id.v_constellation,
            R.id.v_describe, R.id.v_profession, R.id.v_interest, R.id.ll_service_cover})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head_view:
                // While the session's avatar status is "3", the picker is not opened and a wait
                // message is shown instead.
                if (TextUtils.equals(AppSession.getLogin().modifyHeadImgStatus, "3")) {
                    ToastUtils.show("头像审核中，审核头像需要3-5个工作日");
                } else {
                    openImagePicker();
                    EventTracker.track(activity, "EditProfile_Head");
                }
                break;
            case R.id.v_nick:
                EventTracker.track(activity, "EditProfile_Nickname");
                ActivityRouter.openModifyInput(activity, UserInfoField.NICK, profile.nickName);
                break;
            case R.id.v_gender:
                // If both service and verification are "1" the tap does nothing, if either is "3"
                // a toast is shown, and otherwise the gender picker opens with request code 2004,
                // whose result onActivityResult handles.
                if (TextUtils.equals(AppSession.getLogin().isService, "1") &&
                        TextUtils.equals(AppSession.getLogin().isVeritified, "1")) {
                    // 专属服务且实名认证通过时不可修改性别
                } else if (TextUtils.equals(AppSession.getLogin().isVeritified, "3")
                        || TextUtils.equals(AppSession.getLogin().isService, "3")) {
                    ToastUtils.show("认证审核中，不可修改");
                } else {
                    Intent intent = new Intent(activity, SelectGenderActivity.class);
                    intent.putExtra("type", UserInfoField.SEX);
                    intent.putExtra("content", gender);
                    startActivityForResult(intent, 2004);
                }
                break;
            case R.id.v_age:
            // Age and constellation share one birthday editor, which is passed both current
            // values.
            case R.id.v_constellation:
                EventTracker.track(activity, "EditProfile_Age");
                ActivityRouter.openModifyBirthday(activity, UserInfoField.AGE,
                        profile.age, profile.constellation);
                break;
            case R.id.v_describe:
                EventTracker.track(activity, "EditProfile_Signature");
                String content = profile.descr;
                // For description statuses "1", "2" and "3" the editor opens with the pending
                // modifyDescr, so the user edits the text that is under review rather than the
                // live one.
                if (TextUtils.equals(profile.modifyDescrStatus, "1")
                        || TextUtils.equals(profile.modifyDescrStatus, "2")
                        || TextUtils.equals(profile.modifyDescrStatus, "3")) {
                    content = profile.modifyDescr;
                }
                ActivityRouter.openModifyInput(activity, UserInfoField.DESCRIBE, content);
                break;
            case R.id.v_profession:
                EventTracker.track(activity, "EditProfile_Occupation");
                ActivityRouter.openSelectProfession(activity, profile.profession);
                break;
            case R.id.v_interest:
                EventTracker.track(activity, "EditProfile_Interests");
                ActivityRouter.openSelectInterest(activity, profile.interest);
                break;
            case R.id.ll_service_cover:
                ActivityRouter.openHtmlWebView(activity, "http://web.service.example/callhtml/gohtmlnoid/service/user", "头像审核示例");
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg msg) {
        // Only notices of type "30" that carry an entity are handled. Each of the three sections
        // runs only when its own status field is non-empty, so one notice can update any subset of
        // nickname, avatar and description.
        if (TextUtils.equals(msg.msgType, "30") && msg.msgEntity != null) {
            SystemNoticeMsgEntity msgEntity = msg.msgEntity;
            // 昵称状态
            if (!TextUtils.isEmpty(msgEntity.modifyNickNameStatus)) {
                String nickname;
                // Status "1" takes the new nickname; any other status falls back to oldNickName.
                // Either way the value is written to the session as the live nickname.
                if (TextUtils.equals(msgEntity.modifyNickNameStatus, "1")) {
                    nickname = msgEntity.modifyNickName;
                } else {
                    nickname = msgEntity.oldNickName;
                }
                AppSession.getLogin().nickName = nickname;
                mVNick.setValueText(nickname);
                mVNick.updateStatus(msgEntity.modifyNickNameStatus, mVNick);
            }
            // 头像状态
            if (!TextUtils.isEmpty(msgEntity.modifyHeadImgStatus)) {
                String headImg;
                // Status "2" shows the submitted image while putting oldHeadImg back into the
                // session, and status "1" makes the new image the session's head; any other status
                // redraws the current session head.
                if (TextUtils.equals(msgEntity.modifyHeadImgStatus, "2")) {
                    headImg = msgEntity.modifyHeadImg;
                    AppSession.getLogin().headImg = msgEntity.oldHeadImg;
                } else if (TextUtils.equals(msgEntity.modifyHeadImgStatus, "1")) {
                    headImg = msgEntity.modifyHeadImg;
                    AppSession.getLogin().headImg = headImg;
                } else {
                    headImg = AppSession.getHeadImg();
                }
                imageLoader.displayImage(ImageUrlUtils.getImageUrl(headImg, ImageSize.SIZE_200), mIvHeadView);
                updateHeadStatus(msgEntity.modifyHeadImgStatus);
            }
            // 宣言状态
            if (!TextUtils.isEmpty(msgEntity.modifyDescrStatus)) {
                String descr;
                // Statuses "2" and "1" both show modifyDescr, and every other status shows
                // oldDescr.
                if (TextUtils.equals(msgEntity.modifyDescrStatus, "2")) {
                    descr = msgEntity.modifyDescr;
                } else if (TextUtils.equals(msgEntity.modifyDescrStatus, "1")) {
                    descr = msgEntity.modifyDescr;
                } else {
                    descr = msgEntity.oldDescr;
                }
                mVDescribe.updateStatus(msgEntity.modifyDescrStatus, mVDescribe);
                mVDescribe.setValueText(descr);
            }
        }
    }

    /**
     * Status "3" dims the avatar to half opacity and uses the alternate change icon; status "2"
     * keeps full opacity but still shows a label; any other value hides the label and restores the
     * normal icon.
     */
    private void updateHeadStatus(String modifyHeadImgStatus) {
        if (TextUtils.equals(modifyHeadImgStatus, "3")) {
            mIvHeadView.setAlpha(0.5f);
            mTvAuditHeadState.setText("审核中");
            mTvAuditHeadState.setVisibility(View.VISIBLE);
            mIvHeadChange.setImageResource(R.mipmap.ic_modification_head_tag_un);
            mTvAuditHeadState.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(modifyHeadImgStatus, "2")) {
            mIvHeadView.setAlpha(1f);
            mTvAuditHeadState.setText("未通过");
            mTvAuditHeadState.setVisibility(View.VISIBLE);
            mIvHeadChange.setImageResource(R.mipmap.ic_modification_head_tag);
        } else {
            mIvHeadView.setAlpha(1f);
            mTvAuditHeadState.setVisibility(View.GONE);
            mIvHeadChange.setImageResource(R.mipmap.ic_modification_head_tag);
        }
    }

    private void updateGenderEnabled() {
        RespLogin user = AppSession.getLogin();
        // 专属服务
        String isService = user.isService;
        // 是否实名认证
        String isVeritified = user.isVeritified;
        // Any one of the four conditions is enough to disable the row. Nothing here enables it
        // again, so once it is disabled it stays that way for the life of the activity.
        if (TextUtils.equals(isService, "1")
                || TextUtils.equals(isService, "3")
                || TextUtils.equals(isVeritified, "1")
                || TextUtils.equals(isVeritified, "3")) {
            mVGender.setEnabled(false);
        }
    }

    /**
     * Both camera and storage permission are needed. When they are already granted the
     * single-image picker opens at once with request code 2002; otherwise both are requested and
     * the same picker setup runs on the main thread if they are granted. The two picker blocks
     * must be kept the same.
     */
    private void openImagePicker() {
        com.tbruyelle.rxpermissions.RxPermissions permissionHelper = new com.tbruyelle.rxpermissions.RxPermissions(activity);
        boolean cameraGranted = permissionHelper.isGranted(Manifest.permission.CAMERA);
        if (permissionHelper.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && cameraGranted) {
            me.nereo.multi_image_selector.MultiImageSelector selector = me.nereo.multi_image_selector.MultiImageSelector.create();
            selector.showCamera(true);
            selector.count(1);
            selector.single();
            selector.start(activity, 2002);
        } else {
            permissionHelper.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                me.nereo.multi_image_selector.MultiImageSelector selector = me.nereo.multi_image_selector.MultiImageSelector.create();
                                selector.showCamera(true);
                                selector.count(1);
                                selector.single();
                                selector.start(activity, 2002);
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
        // Any cancelled or failed result is dropped here, so none of the branches below runs for
        // it.
        if (resultCode != RESULT_OK) return;
        // The image flow is chained: the picker result (2002) starts the crop screen, and the crop
        // result (1003) sends the cropped file's path to the presenter for upload, which reports
        // back through showProfile.
        if (requestCode == 2002) {
            ArrayList<Image> list = data.getParcelableArrayListExtra("select_result");
            if (!CollectionUtils.isEmpty(list)) {
                // The picked images are added to the saved list, but only the first image's path
                // goes on to cropping.
                selectedImages.addAll(list);
                startCrop(list.get(0).path);
            }
        } else if (requestCode == 1003) {
            if (data != null) {
                String path = data.getStringExtra("crop_image_path");
                presenter.uploadImage(path);
            }
        } else if (requestCode == 2004) {
            // The picked code overwrites the gender field before the upload is sent, and
            // showProfileError later copies that field into the session.
            gender = data.getStringExtra("content");
            if (!TextUtils.isEmpty(gender)) {
                EventTracker.track(activity, "EditProfile_Gender");
                presenter.updateProfileField(2, gender);
            }
        }
    }

    private void startCrop(String path) {
        File file = new File(path);
        // Missing files and files under 10 bytes are skipped without notice, so no crop screen
        // opens and no upload follows.
        if (file.exists() && file.length() >= 10) {
            Intent intent = new Intent(this, CropImageActivity.class);
            intent.putExtra("path", path);
            // designWidth and designHeight come from the base activity and set the crop output
            // size.
            intent.putExtra("width", designWidth);
            intent.putExtra("height", designHeight);
            startActivityForResult(intent, 1003);
        }
    }

    @Subscribe
    public void onEventMainThread(EventModifyProfile event) {
        // Each case updates the local profile and, for every case except profession and interest,
        // the session login as well, so other screens that read the session see the change; event
        // types with no case here, such as SEX, are ignored.
        switch (event.type) {
            case NICK:
                // Status "2" stores the text as the pending modifyNickName; otherwise it becomes
                // the live nickName. updateNickNameView then sets the text again from the same
                // status, so the value chosen here and the one shown must agree.
                if (TextUtils.equals(event.state.modifyNickNameStatus, "2")) {
                    profile.modifyNickName = event.content;
                    mVNick.setValueText(profile.modifyNickName);
                    AppSession.getLogin().modifyNickName = event.content;
                } else {
                    profile.nickName = event.content;
                    mVNick.setValueText(profile.nickName);
                    AppSession.getLogin().nickName = event.content;
                }
                AppSession.getLogin().modifyNickNameStatus = event.state.modifyNickNameStatus;
                updateNickNameView(event.state.modifyNickNameStatus);
                break;
            case DESCRIBE:
                // As in updateDescribeView, statuses "2" and "3" store the text as pending and all
                // others store it as live.
                if (TextUtils.equals(event.state.modifyDescrStatus, "2")
                        || TextUtils.equals(event.state.modifyDescrStatus, "3")) {
                    profile.modifyDescr = event.content;
                    mVDescribe.setValueText(profile.modifyDescr);
                    AppSession.getLogin().modifyDescr = event.content;
                } else {
                    profile.descr = event.content;
                    mVDescribe.setValueText(profile.descr);
                    AppSession.getLogin().descr = event.content;
                }
                AppSession.getLogin().modifyDescrStatus = event.state.modifyDescrStatus;
                updateDescribeView(event.state.modifyDescrStatus);
                break;
            case AGE:
                profile.age = event.age;
                profile.constellation = event.constellation;
                // The age is shown as its plain decimal value, e.g. 25 becomes "25".
                mVAge.setValueText(String.valueOf(profile.age));
                mVConstellation.setValueText(profile.constellation);
                AppSession.getLogin().age = event.age;
                break;
            case PROFESSION:
                profile.profession = event.content;
                mVProfession.setValueText(profile.profession);
                break;
            case INTEREST:
                profile.interest = event.content;
                mVInterest.setValueText(profile.interest);
                break;
            default:
                break;
        }
    }

    @Override
    public void showProfile(RespUpdateProfile profile) {
        // A null response changes nothing. Otherwise the session keeps the new avatar status, and
        // a pending image ("2" or "3") or the live head image is stored and drawn; the drawn image
        // is the same one that showData would pick.
        if (profile != null) {
            AppSession.getLogin().modifyHeadImgStatus = profile.modifyHeadImgStatus;
            if (TextUtils.equals(profile.modifyHeadImgStatus, "2")
                    || TextUtils.equals(profile.modifyHeadImgStatus, "3")) {
                AppSession.getLogin().modifyHeadImg = profile.modifyHeadImg;
                imageLoader.displayImage(ImageUrlUtils.buildImageUrl(profile.modifyHeadImg, ImageSize.SIZE_200),
                        mIvHeadView);
            } else {
                AppSession.getLogin().headImg = profile.headImg;
                imageLoader.displayImage(ImageUrlUtils.buildImageUrl(profile.headImg, ImageSize.SIZE_200),
                        mIvHeadView);
            }
            ToastUtils.show("头像上传成功");
            // After a successful avatar upload the preference flag "VIDEO_DANMAKU_SHOW" in this
            // user's store is set to false.
            preferences.putBoolean("VIDEO_DANMAKU_SHOW", false);
            updateHeadStatus(profile.modifyHeadImgStatus);
        }
    }

    @Override
    public void showProfileError(RespUpdateProfile resultData) {
        // A non-null response commits the gender chosen in onActivityResult to the session and the
        // row, posts a SEX event for other subscribers, and hides the lead tip.
        if (resultData != null) {
            AppSession.getLogin().sex = gender;
            updateGenderView(gender);
            EventModifyProfile event = new EventModifyProfile();
            event.type = UserInfoField.SEX;
            EventBus.getDefault().post(event);
            mVLeadTip.setVisibility(View.GONE);
        }
    }

    /**
     * 计算滚动相关的值
     */
    private void computeScrollThresholds() {
        // The title bar height is the bar's dimension plus the status-bar height that the
        // placeholder applies. The threshold is 49.33% of the screen width minus that height: with
        // a 1080px width and a 200px bar, the threshold is 532 − 200 = 332.
        int height = getResources().getDimensionPixelOffset(R.dimen.app_title_bar_height)
                + mVSystemHolder.applyStatusBarHeight();
        titleBarHeight = height;
        scrollThreshold = (int) (ViewUtils.getScreenRect((Context) activity).width() * 0.4933f)
                - titleBarHeight;
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY) {
        // 切换title背景
        int alpha = 0;
        // The fade is linear. With a threshold of 332, scrollY 166 gives a ratio of 0.5 and an
        // alpha of 127; 332 or more gives 255, and 0 or less gives 0 and turns the title white
        // again.
        float ratio = scrollY * 1.0f / scrollThreshold;
        if (scrollY <= 0) {
            setTitleWhite();
            alpha = 0;
        } else if (scrollY < scrollThreshold) {
            alpha = (int) (255 * ratio);
            // 标题切换为深色
            if (titleLight) {
                titleLight = false;
                mTvTitle.setTextColor(getResources().getColor(R.color.app_title_text_color));
                mTvExtra.setTextColor(getResources().getColor(R.color.app_title_text_color));
                mTvLeftText.setImage(R.mipmap.icon_back_arrow_normal);
            }

        } else {
            alpha = 0xFF;
        }
        mLayoutTitle.getBackground().setAlpha(alpha);
    }

    /**
     * title设置为白色
     */
    private void setTitleWhite() {
        // Sets titleLight so that the next scroll past the top switches the title back to dark.
        titleLight = true;
        mTvTitle.setTextColor(Color.WHITE);
        mTvExtra.setTextColor(getResources().getColor(R.color.white));
        mTvLeftText.setImage(R.mipmap.icon_back_arrow_white);
    }
}
