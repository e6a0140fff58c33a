/*
 * Binds a phone number to the signed-in account in two steps: a verification code is requested for
 * the typed number, then the code is submitted together with that number. Every request goes
 * through BindPhonePresenter, which is built in initData and answers through the BindPhoneView
 * callbacks. A code answer starts a 60-second countdown on the request button. A bind answer marks
 * the session as bound, posts a profile-change event and closes the page.
 */
package com.elnedex.yuebaobao.ui.activity.attestation;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.constant.UserInfoField;
import com.elnedex.yuebaobao.eventbus.EventModifyProfile;
import com.elnedex.yuebaobao.net.bean.resp.RespBindPhone;
import com.elnedex.yuebaobao.net.bean.resp.RespBindValidateCode;
import com.elnedex.yuebaobao.presenter.BindPhonePresenter;
import com.elnedex.yuebaobao.presenter.order.BindPhoneView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * 绑定手机号（第三方登录的账号）
 */
public class BindPhoneActivity extends BaseActivity implements BindPhoneView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_validate_code)
    EditText mEtValidateCode;
    @Bind(R.id.tv_get_validate)
    TextView mTvGetValidate;

    private BindPhonePresenter presenter;
    /**
     * The running countdown. It is kept so that onDestroy can cancel it, because its ticks would
     * otherwise keep writing to the button after the page is gone.
     */
    private CountDownTimer codeTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new BindPhonePresenter();
        presenter.setView(this);
    }

    @OnClick({R.id.tv_get_validate, R.id.tv_submit})
    public void onClick(View v) {
        // Both buttons read the same phone field. A number that fails CommonUtils.validatePhone
        // stops either action here, before the presenter is reached.
        String phone = mEtPhone.getText().toString();
        if (!CommonUtils.validatePhone(phone)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_get_validate:
                presenter.sendVerifyCode(phone);
                break;
            case R.id.tv_submit:
                String code = mEtValidateCode.getText().toString();
                // An empty code is refused locally and is never sent.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                presenter.bindPhone(code, phone);
                break;
        }
    }

    @Override
    public void showBindCodeSent() {
        // The button stays disabled until onFinish re-enables it, so no new code can be requested
        // while the countdown runs.
        mTvGetValidate.setEnabled(false);
        codeTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time: a tick with 59,400 ms left shows
                // (59).
                mTvGetValidate.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                mTvGetValidate.setText("获取验证码");
                mTvGetValidate.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void showBindResult(RespBindPhone respData) {
        // "1" is the bound state, written both to the session and to the event so that other
        // screens update without reloading.
        AppSession.setBandPhone("1");
        EventModifyProfile event = new EventModifyProfile();
        event.type = UserInfoField.IS_BIND_PHONE;
        event.isBindPhone = "1";
        postEvent(event);
        ToastUtils.show("手机号绑定成功");
        finishPage();
    }

    @Override
    public void showData(RespBindValidateCode data) {
        // The code response only starts the countdown; none of its fields are read.
        showBindCodeSent();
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
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showEmpty() {
        // An empty answer sends the focus back to the phone field.
        mEtPhone.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when no code was ever requested.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }
}
