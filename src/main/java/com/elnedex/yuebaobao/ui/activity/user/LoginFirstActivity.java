/*
 * Entry page for signing in. Phone register and login open another page through ActivityRouter,
 * while WeChat and QQ log in here through LoginPresenter2. WeChat returns its auth code over
 * EventBus to onEventMainThread(SendAuth.Resp). QQ reports through qqLoginListener, which
 * onActivityResult feeds; it then fetches the user profile before calling the presenter. A
 * successful login is saved to AppSession, the main page is opened and an EventFinishActivity is
 * posted.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.eventbus.EventFinishActivity;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.presenter.LoginPresenter2;
import com.elnedex.yuebaobao.presenter.order.LoginCompleteView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 登录首页：手机号注册、登录，以及微信、QQ登录
 */
public class LoginFirstActivity extends BaseActivity implements LoginCompleteView {

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private LoginPresenter2 presenter;
    /**
     * Created on the first QQ tap and reused after that.
     */
    private Tencent tencent;

    /**
     * QQ授权返回 openid 和 access_token 后再取用户资料，两者一起交给 presenter 登录。
     */
    private final IUiListener qqLoginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // optString gives an empty string for any missing key, so an incomplete response goes
            // on with empty values.
            JSONObject json = (JSONObject) response;
            final String openId = json.optString("openid");
            final String accessToken = json.optString("access_token");
            // openid and token are set on the Tencent instance first, because UserInfo is built
            // from getQQToken.
            tencent.setOpenId(openId);
            tencent.setAccessToken(accessToken, json.optString("expires_in"));
            // The profile is fetched only after authorisation succeeds; its result, together with
            // openid and token, goes to the presenter.
            new UserInfo(activity, tencent.getQQToken()).getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object userInfo) {
                    // Unlike the error and cancel branches, this branch leaves the loading dialog
                    // open.
                    presenter.loginByQq(userInfo.toString(), openId, accessToken);
                }

                @Override
                public void onError(UiError uiError) {
                    hideLoadingDialog();
                    ToastUtils.show(uiError.errorMessage);
                }

                @Override
                public void onCancel() {
                    hideLoadingDialog();
                }
            });
        }

        @Override
        public void onError(UiError uiError) {
            hideLoadingDialog();
            ToastUtils.show(uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            hideLoadingDialog();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is cleared before applyDefaultStatusBar, so that call already sees it off.
        statusBarTintEnabled = false;
        applyDefaultStatusBar();
        setContentView(R.layout.activity_login_first);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // 登录成功后由 EventFinishActivity 关闭本页，微信授权结果也经 EventBus 送达
        registerEventBus();
    }

    @Override
    protected void initData() {
        presenter = new LoginPresenter2();
        presenter.setView(this);
    }

    @OnClick({R.id.tv_register, R.id.tv_login, R.id.iv_login_wechat, R.id.iv_login_qq})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                ActivityRouter.openLoginAndRegister(activity, 0);
                break;
            case R.id.tv_login:
                ActivityRouter.openLoginAndRegister(activity, 1);
                break;
            case R.id.iv_login_wechat:
                loginByWechat();
                break;
            case R.id.iv_login_qq:
                loginByQq();
                break;
        }
    }

    /**
     * 向微信请求授权，授权码由微信回调页以 SendAuth.Resp 发到 EventBus。
     */
    private void loginByWechat() {
        IWXAPI wxApi = ShareToWechat.getInstance().init(activity);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        // A false return is treated as WeChat being unavailable; the dialog opens only when the
        // request actually went out.
        if (wxApi.sendReq(req)) {
            showLoadingDialog();
        } else {
            ToastUtils.show("请先安装微信");
        }
    }

    private void loginByQq() {
        if (tencent == null) {
            // The application context is passed so the long-lived Tencent instance does not hold
            // this activity.
            tencent = Tencent.createInstance(QQ_APP_ID, getApplicationContext());
        }
        // The dialog opens before tencent.login and is closed by qqLoginListener on error or
        // cancel.
        showLoadingDialog();
        tencent.login(activity, "all", qqLoginListener);
    }

    @Subscribe
    public void onEventMainThread(SendAuth.Resp resp) {
        // Any code other than ERR_OK, such as a user cancel, only closes the dialog; the auth code
        // reaches the presenter only on success.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            presenter.loginByWechat(resp.code);
        } else {
            hideLoadingDialog();
        }
    }

    @Subscribe
    public void onEventMainThread(EventFinishActivity event) {
        finishPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ SDK delivers its login result here, and this call passes it on to
        // qqLoginListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
    }

    @Override
    public void showLoginSuccess(RespLogin data, String account, String password) {
        // A response without userId counts as a failure: nothing is saved and the page stays open.
        // account and password are not used here.
        if (data == null || TextUtils.isEmpty(data.userId)) {
            ToastUtils.show("登录失败，请重试");
            return;
        }
        // The login is saved before the main page opens, and the finish event is posted last.
        AppSession.saveLogin(data);
        ActivityRouter.openMain(activity);
        postEvent(new EventFinishActivity());
    }

    @Override
    public void showData(Object data) {
        // data must be a RespLogin or null; null ends in the failure toast.
        showLoginSuccess((RespLogin) data, null, null);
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
        return activity;
    }
}
