/*
 * Reset-password screen: the phone is prefilled from the saved login account, and the get-code
 * button requests a verification code and then counts down. Submit checks the phone, the code and
 * the matching passwords before sending the encrypted password to the presenter. The presenter
 * reports back through this RetryContextView: onRetry starts the countdown, the loading callbacks
 * drive the dialog and re-enable the button, and showData finishes. counting links the timer to
 * the loading callbacks, so a finished request does not re-enable the button mid-countdown.
 */
package com.elnedex.yuebaobao.ui.activity.user;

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
import com.elnedex.yuebaobao.common.SharedPrefs;
import com.elnedex.yuebaobao.presenter.ResetPasswordPresenter;
import com.elnedex.yuebaobao.presenter.order.RetryContextView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * 找回密码：手机验证码 + 新密码
 */
public class ForgetPasswordActivity extends BaseActivity implements RetryContextView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_validate_code)
    EditText mEtValidateCode;
    @Bind(R.id.tv_get_validate)
    TextView mTvGetValidate;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.et_password_again)
    EditText mEtPasswordAgain;

    private ResetPasswordPresenter presenter;
    private CountDownTimer codeTimer;
    /**
     * True from onRetry until the timer finishes; while it is set, showLoading leaves the get-code
     * button disabled.
     */
    private boolean counting;
    /**
     * Phone and encrypted password of the last submit, kept so showData can compare them with the
     * saved account once the reset succeeds.
     */
    private String phone;
    private String encryptedPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_forget_password);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Called from initView, so an override of getPageTitle must not depend on state set in
        // initData.
        mLayoutTitle.setTitleText(getPageTitle());
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new ResetPasswordPresenter();
        presenter.setView(this);
        // The field stays empty when no account has been saved.
        mEtPhone.setText(SharedPrefs.getInstance(activity).getString("login_account", ""));
    }

    /**
     * Subclasses override this to run the same flow under another title.
     */
    protected String getPageTitle() {
        return "找回密码";
    }

    @OnClick({R.id.tv_get_validate, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_validate:
                // An invalid phone leaves the button enabled and sends nothing; a valid one
                // disables it at once, so repeated taps cannot send more requests while one is
                // waiting.
                if (CommonUtils.validatePhone(mEtPhone.getText().toString())) {
                    mTvGetValidate.setEnabled(false);
                    presenter.sendValidateCode(mEtPhone.getText().toString());
                }
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        phone = mEtPhone.getText().toString();
        if (!CommonUtils.validatePhone(phone)) {
            return;
        }
        String code = mEtValidateCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        String password = mEtPassword.getText().toString();
        if (!CommonUtils.validatePassword(password)) {
            return;
        }
        if (!TextUtils.equals(password, mEtPasswordAgain.getText().toString())) {
            ToastUtils.show("两次输入的密码不一致");
            return;
        }
        // The presenter receives only the value from encryptPassword, and the same value is kept
        // for showData.
        encryptedPassword = ImageUrlUtils.encryptPassword(password);
        presenter.resetPassword(phone, code, encryptedPassword);
    }

    /**
     * 验证码已发出，按钮倒计时 60 秒
     */
    @Override
    public void onRetry() {
        counting = true;
        mTvGetValidate.setEnabled(false);
        // 60000 ms in all with a tick every 1000 ms; millisUntilFinished / 1000 rounds down, so a
        // tick at 59400 ms shows 59.
        codeTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetValidate.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // Clearing counting lets later loading callbacks enable the button again.
                counting = false;
                mTvGetValidate.setText("获取验证码");
                mTvGetValidate.setEnabled(true);
            }
        }.start();
    }

    /**
     * 重置成功：自动登录改用新密码
     */
    @Override
    public void showData(Object data) {
        SharedPrefs prefs = SharedPrefs.getInstance(activity);
        // The saved password is replaced only when the reset phone is the saved login account, so
        // resetting another number leaves the stored login unchanged.
        if (TextUtils.equals(prefs.getString("login_account", ""), phone)) {
            prefs.putString("login_password", encryptedPassword);
        }
        ToastUtils.show("密码修改成功");
        finishPage();
    }

    /**
     * ResetPasswordPresenter calls hideLoading when a request starts and showLoading when it ends.
     */
    @Override
    public void hideLoading() {
        // Opens the dialog here and closes it in showLoading, which with the call order above
        // keeps it up for the duration of each request.
        showLoadingDialog();
    }

    @Override
    public void showLoading() {
        hideLoadingDialog();
        // When a request ends while no countdown runs, for example when onRetry was not called,
        // this re-enables the get-code button that onClick disabled.
        if (!counting) {
            mTvGetValidate.setEnabled(true);
        }
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching the views of a destroyed page; codeTimer is null if
        // no code was ever requested.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }
}
