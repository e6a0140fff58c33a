/*
 * Settings screen: each menu row opens another page through ActivityRouter, and the logout row
 * asks for confirmation before tearing down the session. Views are bound in initView and the
 * logout presenter is created in initData, so onClick and logout rely on both having run. The
 * activity also serves as the presenter's BareView, turning its loading callbacks into the shared
 * loading dialog.
 */
package com.elnedex.yuebaobao.ui.activity.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.SharedPrefs;
import com.elnedex.yuebaobao.net.SessionInfo;
import com.elnedex.yuebaobao.nim.NimLogout;
import com.elnedex.yuebaobao.presenter.LogoutPresenter;
import com.elnedex.yuebaobao.presenter.order.BareView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.activity.user.LoginFirstActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.DeviceUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * 设置：修改密码、黑名单、意见反馈、在线客服、城市、引导页，退出登录
 */
public class SettingActivity extends BaseActivity implements BareView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_version)
    TextView mTvVersion;

    /**
     * Created in initData with this activity as its view; logout calls it first, before any local
     * session state is cleared.
     */
    private LogoutPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_setting);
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
        presenter = new LogoutPresenter();
        presenter.setView(this);
        // The version name is shown with a leading "v".
        mTvVersion.setText("v" + DeviceUtils.getVersionName());
    }

    @OnClick({R.id.tv_modify_password, R.id.tv_black_list, R.id.tv_feedback, R.id.tv_guest_serve,
            R.id.tv_city, R.id.tv_guide, R.id.tv_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_modify_password:
                ActivityRouter.openModificationPassword(activity);
                break;
            case R.id.tv_black_list:
                ActivityRouter.openBlackList(activity);
                break;
            case R.id.tv_feedback:
                ActivityRouter.openFeedBack(activity);
                break;
            case R.id.tv_guest_serve:
                ActivityRouter.openGuestServeList(activity);
                break;
            case R.id.tv_city:
                // Passes the city saved under "city", or an empty string when none has been saved.
                ActivityRouter.openCityList(activity, SharedPrefs.getInstance(activity).getString("city", ""));
                break;
            case R.id.tv_guide:
                ActivityRouter.openGuidePage(activity);
                break;
            case R.id.tv_logout:
                // The negative button gets no listener (null), so cancelling only closes the
                // dialog and leaves the session intact.
                DialogHelper.createTwoButtonDialog(activity, "确定退出当前账号吗？", "退出", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        }, null).show();
                break;
        }
    }

    /**
     * 通知服务器、退出云信和聊天室，清掉本地登录信息后回到登录首页
     */
    private void logout() {
        // The server is told first, while the local login data is still in place; the steps below
        // run right away without waiting for the reply.
        presenter.logout();
        // The shared chat-room helper leaves its room and is nulled, so nothing later reuses a
        // room joined by the old account.
        if (AppApplication.friendsHelper != null) {
            AppApplication.friendsHelper.exitRoom();
            AppApplication.friendsHelper = null;
        }
        NIMClient.getService(AuthService.class).logout();
        NimLogout.logout();
        AppSession.clearLogin();
        SessionInfo.setToken("");
        // 清掉保存的密码，启动页不再自动登录
        SharedPrefs.getInstance(activity).putString("login_password", "");
        Intent intent = new Intent(activity, LoginFirstActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so Back from the login page
        // cannot return to pages of the logged-out account.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityRouter.startIntent(activity, intent);
        finishPage();
    }

    @Override
    public void showData(Object data) {
        // Any reply to the logout request only closes the loading dialog; nothing else depends on
        // its content.
        hideLoadingDialog();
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
