/*
 * Runs the phone-number registration screen: it collects phone, SMS code and password, asks
 * LoginPresenter3 for a code and for registration, and reacts to the presenter through the
 * LoginFormView callbacks. createView binds the views and registers with EventBus, initView
 * creates the presenter, sets up one-time focus analytics and starts SmsReceiveService when SMS
 * reading is allowed, and initData loads SharedPrefs. SMS events fill the code field, and the
 * presenter drives the countdown, loading dialog and result. onDestroyView undoes the
 * subscription, the bindings, the EventBus registration and the service.
 */
package com.elnedex.yuebaobao.ui.fragment.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.common.SharedPrefs;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.eventbus.EventFinishActivity;
import com.elnedex.yuebaobao.eventbus.EventSmsReceive;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.presenter.order.LoginFormView;
import com.elnedex.yuebaobao.presenter.LoginPresenter3;
import com.elnedex.yuebaobao.service.SmsReceiveService;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.ImageTextView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterFragment extends BaseFragment implements LoginFormView {

    private LoginPresenter3 presenter;
    private rx.Subscription countdownSubscription;
    /**
     * These flags are static, so each field's focus event is reported once per process, not once
     * per fragment instance; opening the screen a second time sends nothing.
     */
    private static boolean numberFocusTracked = false;
    private static boolean codeFocusTracked = false;
    private static boolean passwordFocusTracked = false;

    protected com.tbruyelle.rxpermissions.RxPermissions rxPermissions;
    private SharedPrefs preferences;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_validate_code)
    EditText mEtValidateCode;
    @Bind(R.id.tv_get_validate)
    TextView mTvGetValidate;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.tv_register)
    Button mTvRegister;
    @Bind(R.id.tv_agree_argument)
    ImageTextView mTvAgreeArgument;
    @Bind(R.id.tv_register_argument)
    TextView mTvRegisterArgument;
    @Bind(R.id.layout_register)
    LinearLayout mLayoutRegister;

    @Override
    protected View createView(LayoutInflater li) {
        View view = li.inflate(R.layout.fragment_register, null, false);
        ButterKnife.bind(this, view);
        // This registration is paired with the unregister in onDestroyView; without it
        // onEventMainThread never receives EventSmsReceive.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initView(View v) {
        rxPermissions = new com.tbruyelle.rxpermissions.RxPermissions(getActivity());
        presenter = new LoginPresenter3();
        // The presenter calls back into this fragment for loading, the countdown, button state and
        // results.
        presenter.setView(this);

        //插入协议链接
        mTvAgreeArgument.setSelected(true);
        TextPaint paint = mTvRegisterArgument.getPaint();
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // switched back on after it, not before.
        paint.setAntiAlias(true);

        //首次获得焦点时上报统计
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!numberFocusTracked) {
                        numberFocusTracked = true;
                        EventTracker.trackEvent(getActivity(), "Register_Number");
                    }
                }
            }
        });
        mEtValidateCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!codeFocusTracked) {
                        codeFocusTracked = true;
                        EventTracker.trackEvent(getActivity(), "Register_Code");
                    }
                }
            }
        });
        mEtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!passwordFocusTracked) {
                        passwordFocusTracked = true;
                        EventTracker.trackEvent(getActivity(), "Register_Password");
                    }
                }
            }
        });

        //短信读取
        if (rxPermissions.isGranted(Manifest.permission.READ_SMS)) {
            getActivity().startService(new Intent(getActivity(), SmsReceiveService.class));
        } else {
            rxPermissions.request(new String[]{Manifest.permission.READ_SMS}).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            // The permission observable emits a Boolean grant result, which is
                            // cast here from the raw type.
                            onPermissionResult((Boolean) o);
                        }

                        public void onPermissionResult(Boolean aBoolean) {
                            if (aBoolean) {
                                getActivity().startService(new Intent(getActivity(), SmsReceiveService.class));
                            }
                        }
                    });
        }

    }

    @Override
    protected void initData() {
        preferences = SharedPrefs.getInstance(getContext());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown is stopped before the views are unbound, because its ticks write to
        // mTvGetValidate, which unbind sets to null.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        //unregister the this instance form EventBus
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Stops the service that initView may have started; this runs whether or not the service
        // was ever started.
        getActivity().stopService(new Intent(getActivity(), SmsReceiveService.class));
    }

    @OnClick({R.id.tv_get_validate, R.id.tv_register, R.id.layout_register,R.id.tv_agree_argument,R.id.tv_register_argument})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_validate://验证码
                requestValidateCode();
                break;
            case R.id.tv_register://注册
                submitRegister();
                break;
            // The layout root case only hides the keyboard, so tapping outside the inputs
            // dismisses it.
            case R.id.layout_register://布局layout
                ViewUtils.hideKeyboard(getActivity());
                break;
            case R.id.tv_agree_argument://同意
                if (mTvAgreeArgument.isSelected()) {
                    mTvAgreeArgument.setSelected(false);
                } else {
                    mTvAgreeArgument.setSelected(true);
                }
                break;
            case R.id.tv_register_argument://注册协议
                // The agreement page is chosen by appending the app name from resources as the
                // name query value.
                String url = "http://web.agreements.example/agreementAdaption/app?name=" + getString(R.string.app_name);
                ActivityRouter.openHtmlWebView(getContext(), url, "IN社交协议");
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventSmsReceive event) {
        // Replaces whatever is typed in the code field with the text carried by the event.
        mEtValidateCode.setText(event.sms);
    }

    /**
     * 提交注册
     */
    private void submitRegister() {
        // Checks run in a fixed order and stop at the first failure: agreement, phone format,
        // non-empty code, then password; only the agreement and empty-code failures show a toast
        // here.
        if (!mTvAgreeArgument.isSelected()) {
            ToastUtils.show("同意IN社交注册协议后，才可完成注册呦～");
            return;
        }
        String phone = mEtPhone.getText().toString();
        if (!CommonUtils.validatePhone(phone)) {
            return;
        }
        //验证码
        String validate = mEtValidateCode.getText().toString();
        if (TextUtils.isEmpty(validate)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        //密码
        String password = mEtPassword.getText().toString();
        if (CommonUtils.validatePassword(password)) {
            // The password goes through ImageUrlUtils.encryptPassword before the presenter sees
            // it, so the plain text never leaves this method.
            String encryptedPsw = ImageUrlUtils.encryptPassword(password);
            presenter.register(phone, validate, encryptedPsw);
        }
    }

    /**
     * 请求验证码
     */
    private void requestValidateCode() {
        String phone = mEtPhone.getText().toString();
        if (!CommonUtils.validatePhone(phone)) {
            return;
        }
        // The button is disabled before the request so it cannot be pressed twice;
        // startCodeCountdown keeps it disabled, and enableCodeButton is the other way back to
        // enabled.
        mTvGetValidate.setEnabled(false);
        EventTracker.trackEvent(getActivity(), "Register_GetCode");
        presenter.sendValidateCode(phone);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void showData(RespLogin respLogin) {
        EventTracker.trackEvent(getActivity(), "Register_Finish");
        // Register_Finish is tracked even for a null response, but only a non-null one leads, 300
        // ms later, to the main screen and to posting EventFinishActivity.
        if (respLogin != null) {
            ToastUtils.show("登录成功");
            ViewUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityRouter.openMain(getContext());
                    EventBus.getDefault().post(new EventFinishActivity());
                }
            }, 300);
        }
    }

    /**
     * preferences is assigned only in initData, so this callback depends on initData having run
     * before the presenter reports a login.
     */
    @Override
    public void saveAccount(String account, String password) {
        //保存登录信息到Preferences
        preferences.putString("login_account", account);
        preferences.putString("login_password", password);
    }

    /**
     * interval(0, 1s) emits 0, 1, 2 and so on, starting at once, and take(59) keeps 0 to 58. The
     * label therefore counts from 60 down to 2 about once a second, and then onCompleted restores
     * the original text and re-enables the button roughly 58 seconds after the start.
     */
    @Override
    public void startCodeCountdown() {
        // 按钮倒计时
        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .take(59)
                .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                        Long aLong = (Long) o;
                        // For example, tick 0 gives 60 and tick 58 gives 2, so the label never
                        // shows 1 or 0.
                        return "重新获取(" + (60 - aLong) + ")";
                    }
                })
                .subscribe(new Subscriber() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs when subscribing, before the first tick, so the button is
                        // disabled and shows 60 at once.
                        mTvGetValidate.setEnabled(false);
                        mTvGetValidate.setText("重新获取(60)");
                    }

                    @Override
                    public void onCompleted() {
                        mTvGetValidate.setText("获取验证码");
                        mTvGetValidate.setEnabled(true);
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        mTvGetValidate.setText((String) o);
                    }
                });
    }

    @Override
    public void enableCodeButton() {
        // Re-enables the code button without resetting its text, undoing the disable in
        // requestValidateCode.
        mTvGetValidate.setEnabled(true);
    }
}
