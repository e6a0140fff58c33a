/*
 * Collects a real name, an ID number and three photos for identity verification, then hands them
 * to IdAuthPresenter. A photo slot is filled in two steps: pickImage opens a single-image picker
 * with the slot index as its request code, and onActivityResult stores the returned path in
 * imagePaths and previews it. submit checks every field before calling the presenter.
 * showIdAuthResult stores the returned state in AppSession and closes the page. The presenter is
 * created in initView, so the click handlers depend on initView having run.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.bean.resp.RespIDAuth;
import com.elnedex.yuebaobao.presenter.IdAuthPresenter;
import com.elnedex.yuebaobao.presenter.view.IdAuthView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.bean.Image;

/**
 * 身份认证: real name, ID number and three photos (front, back, holding the card). The photos
 * are uploaded one after the other by IdAuthPresenter before the form is sent.
 */
public class IDAuthActivity extends BaseActivity implements IdAuthView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_id_number)
    EditText mEtIdNumber;
    @Bind(R.id.iv_front)
    ImageView mIvFront;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_handheld)
    ImageView mIvHandheld;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;

    private IdAuthPresenter presenter;
    /**
     * Local paths by picker request code: 0 front, 1 back, 2 holding the card.
     */
    private final String[] imagePaths = new String[3];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_id_auth);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText("身份认证");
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
        presenter = new IdAuthPresenter();
        presenter.setView(this);
    }

    @Override
    protected void initData() {
        // The stored verification state decides, when the page opens, whether the submit button
        // stays usable.
        showState(AppSession.getVerifiedState());
    }

    /**
     * "1" passed and "3" under review lock the form; any other state lets the user submit.
     */
    private void showState(String state) {
        // Only the button is locked; the inputs and photo slots still respond. For example, state
        // "3" shows 认证审核中 greyed out, while null or "2" leaves the button as laid out.
        if (TextUtils.equals(state, "1")) {
            mBtnSubmit.setText("已通过认证");
            mBtnSubmit.setEnabled(false);
        } else if (TextUtils.equals(state, "3")) {
            mBtnSubmit.setText("认证审核中");
            mBtnSubmit.setEnabled(false);
        }
    }

    @OnClick({R.id.iv_front, R.id.iv_back, R.id.iv_handheld, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_front:
                pickImage(0);
                break;
            case R.id.iv_back:
                pickImage(1);
                break;
            case R.id.iv_handheld:
                pickImage(2);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void pickImage(final int requestCode) {
        // When both permissions are already held, the picker opens at once. Otherwise they are
        // requested and the picker opens only if the user grants them. requestCode is final, so
        // the callback still knows which slot to fill.
        if (checkPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // count(1).single() limits the picker to one image, so at most one path comes back.
            MultiImageSelector.create().showCamera(true).count(1).single().start(activity, requestCode);
            return;
        }
        permissionHelper.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new rx.functions.Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            MultiImageSelector.create().showCamera(true).count(1).single().start(activity, requestCode);
                        } else {
                            ToastUtils.show("请在设置中开启照片权限");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes 0 to 2 are handled, one for each slot, and the range check also keeps
        // imagePaths[requestCode] in bounds. Cancelled results, missing data and other codes are
        // ignored.
        if (resultCode != RESULT_OK || data == null || requestCode < 0 || requestCode > 2) return;
        // The picker returns its selection as a list of Image under this key.
        ArrayList<Image> images = data.getParcelableArrayListExtra("select_result");
        if (CollectionUtils.isEmpty(images)) return;
        // Picking again for the same slot overwrites the earlier path.
        imagePaths[requestCode] = images.get(0).path;
        // For example, requestCode 1 stores its path in imagePaths[1] and previews it in mIvBack.
        ImageView target = requestCode == 0 ? mIvFront : requestCode == 1 ? mIvBack : mIvHandheld;
        imageLoader.displayImage("file://" + imagePaths[requestCode], target);
    }

    private void submit() {
        String name = mEtName.getText().toString().trim();
        String idNumber = mEtIdNumber.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入真实姓名");
            return;
        }
        // Accepts exactly 18 characters: 17 digits, then a digit or X/x. A 15-digit number or any
        // other letter at the end is rejected.
        if (!idNumber.matches("^\\d{17}[\\dXx]$")) {
            ToastUtils.show("请输入正确的身份证号");
            return;
        }
        // The checks run in order (name, then ID number, then photos) and only the first failure
        // is shown. All three slots must hold a path.
        if (TextUtils.isEmpty(imagePaths[0]) || TextUtils.isEmpty(imagePaths[1]) || TextUtils.isEmpty(imagePaths[2])) {
            ToastUtils.show("请上传身份证正反面及手持身份证照片");
            return;
        }
        // The ID number is sent upper-cased, so a trailing x goes out as X.
        ViewUtils.hideKeyboard(activity);
        // The presenter hands its second and third arguments to the request's sex and
        // identityCode fields, so they carry the sex and the ID number.
        presenter.submitIdAuth(name, AppSession.getSex(), idNumber.toUpperCase(), imagePaths[0], imagePaths[1], imagePaths[2]);
    }

    @Override
    public void showIdAuthResult(RespIDAuth result) {
        // An empty isVeritified is taken as "3", so the form is locked as under review the next
        // time it opens. For example, "1" shows 身份认证成功, while empty or "3" shows the waiting
        // message.
        String state = TextUtils.isEmpty(result.isVeritified) ? "3" : result.isVeritified;
        AppSession.setVerifiedState(state);
        // The verified name comes from the current input, not from the response.
        AppSession.getLogin().veritifiedName = mEtName.getText().toString().trim();
        ToastUtils.show(TextUtils.equals(state, "1") ? "身份认证成功" : "资料已提交，请等待审核");
        finishPage();
    }

    // IdAuthPresenter calls hideLoading when the uploads start and showLoading when a step ends.
    @Override
    public void hideLoading() {
        showLoadingDialog();
    }

    @Override
    public void showLoading() {
        hideLoadingDialog();
    }
}
