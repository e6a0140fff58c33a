/*
 * Signs a user in with phone number and password. Views are bound when the layout is inflated,
 * initView attaches a LoginPresenter, and initData reads shared preferences to prefill the last
 * account. A tap on the login button checks both inputs and hands the phone and the encoded
 * password to the presenter. The presenter reports back through the LoginView callbacks:
 * showLoginResult stores the credentials, and showData opens the main screen and posts an
 * EventFinishActivity.
 */
package com.elnedex.yuebaobao.ui.fragment.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.SharedPrefs;
import com.elnedex.yuebaobao.eventbus.EventFinishActivity;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.presenter.LoginPresenter;
import com.elnedex.yuebaobao.presenter.order.LoginView;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机号 + 密码登录，登录与注册页的第二页
 */
public class LoginFragment extends BaseFragment implements LoginView {

    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_password)
    EditText mEtPassword;

    /**
     * Attached to this fragment as its view in initView; every login request from submitLogin goes
     * through it.
     */
    private LoginPresenter presenter;
    /**
     * Set in initData; showLoginResult writes through it, so that callback must not arrive before
     * initData has run.
     */
    private SharedPrefs preferences;

    @Override
    protected View createView(LayoutInflater li) {
        View view = li.inflate(R.layout.fragment_login, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View v) {
        presenter = new LoginPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        preferences = SharedPrefs.getInstance(getContext());
        // 上次登录的账号直接填入
        mEtPhone.setText(preferences.getString("login_account", ""));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the two bound input fields once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_login, R.id.tv_forget_password, R.id.layout_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                submitLogin();
                break;
            case R.id.tv_forget_password:
                ActivityRouter.openForgetPassword(getContext());
                break;
            case R.id.layout_login:
                // A tap on the surrounding layout only dismisses the soft keyboard.
                ViewUtils.hideKeyboard(getActivity());
                break;
        }
    }

    private void submitLogin() {
        String phone = mEtPhone.getText().toString();
        // An invalid phone number stops here, with no request and no toast from this method.
        if (!CommonUtils.validatePhone(phone)) {
            return;
        }
        String password = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入密码");
            return;
        }
        // The raw password never reaches the presenter from here; only the result of
        // ImageUrlUtils.encryptPassword is passed.
        presenter.login(phone, ImageUrlUtils.encryptPassword(password));
    }

    @Override
    public void showData(RespLogin respLogin) {
        ToastUtils.show("登录成功");
        ActivityRouter.openMain(getContext());
        // Posted on the default EventBus after the main screen has been opened, so subscribers to
        // EventFinishActivity are notified.
        EventBus.getDefault().post(new EventFinishActivity());
    }

    @Override
    public void showLoginResult(String account, String password) {
        //保存登录信息，启动页用它自动登录
        preferences.putString("login_account", account);
        // Stored under login_password next to login_account, the key that initData reads to
        // prefill the phone field.
        preferences.putString("login_password", password);
    }

    /**
     * LoginPresenter calls hideLoading when the request starts and showLoading when it ends.
     */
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
        return getContext();
    }
}
