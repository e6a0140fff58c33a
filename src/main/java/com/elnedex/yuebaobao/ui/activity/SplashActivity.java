/*
 * Decides where the app goes at start-up: it shows the splash image, asks for storage and
 * phone-state permissions, then, once per process, starts the config service, checks the stored
 * version and logs in with saved credentials. Navigation waits for two flags: splashTimerDone, set
 * when the roughly two-second timer completes, and loginChecked, set once login is settled.
 * Whichever finishes last picks the guide page, the login page or jumpToNextPage. jumpToNextPage
 * sends notification, call and navigation intents to MainActivity, or opens the main or login
 * page.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.common.SharedPrefs;
import com.elnedex.yuebaobao.eventbus.EventSplashImage;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.nim.common.util.sys.ChatRoomStateChecker;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.service.ReqLocationService;
import com.elnedex.yuebaobao.service.SystemConfigService;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.DeviceUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import rx.functions.Action1;
import rx.Observable;
import rx.Subscriber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SplashActivity extends BaseActivity {
    /**
     * Static, so it survives across instances in the same process. startLaunchCheck flips it to
     * false the first time it runs, which also makes that check run only once.
     */
    public static boolean isFirstLaunch = true;
    @Bind(R.id.iv_splash)
    ImageView mIvSplash;

    /**
     * 是否是新版本
     */
    private boolean isNewVersion = false;
    /**
     * The two navigation gates: whichever of the timer and the login callback sets its flag last
     * performs the jump.
     */
    private boolean splashTimerDone;
    private boolean loginChecked;
    /**
     * Set only when no credentials are saved and the install is not new, which sends the user to
     * the login page after the timer.
     */
    private boolean needLogin = false;
    private boolean splashImageShown = false;
    private boolean versionUpdated = false;
    private SharedPrefs prefs;
    /**
     * Kept so that repeated resumes don't stack dialogs. It is cleared after a denial so a fresh
     * dialog can be built.
     */
    private AppCompatDialog permissionDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowBackground();
        setStatusBarColor(R.color.transparent);
        setContentView(R.layout.activity_splash);
        // On recreation the old intent is replaced by an empty one, so jumpToNextPage does not
        // route its extras again.
        if (savedInstanceState != null) {
            Intent intent = new Intent();
            setIntent(intent);
        }
        // A later instance in the same process skips the splash. It closes when
        // AppApplication.unreadCount is 1 and otherwise routes straight away.
        if (!isFirstLaunch) {
            if (AppApplication.unreadCount == 1) {
                finishPage();
            } else {
                jumpToNextPage();
            }
        } else {
            showSplashImage();
        }

    }

    /**
     * 屏幕宽高比不小于 0.54 时用启动图作为窗口背景
     */
    private void setWindowBackground() {
        Rect screenRect = ViewUtils.getScreenRect((Context) activity);
        // For 1080x1920 the ratio is 0.5625, so the image becomes the window background. For
        // 1080x2340 it is about 0.46, so showSplashImage puts it in the ImageView instead, since
        // both checks use the same threshold from opposite sides.
        float v = (float) screenRect.width() / screenRect.height();
        if (!(v < 0.54F)) {
            getWindow().setBackgroundDrawableResource(R.mipmap.ic_splash);
        }

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventMainThread can swap in a splash
        // bitmap posted on the bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        prefs = SharedPrefs.getInstance(activity);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so coming back with both permissions granted continues into
        // startLaunchCheck, which itself does its work only once per process.
        if (!checkPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        )) {
            showPermissionDialog();
        } else {
            startLaunchCheck();
        }
    }

    private void showPermissionDialog() {
        // Guarded so that repeated resumes don't open a second dialog while one is already
        // showing.
        if (permissionDialog == null) {
            permissionDialog = DialogHelper.createTitledConfirmDialogWithResId(
                    activity,
                    "IN社交",
                    "为了更好的提供服务, IN社交将使用您的以下权限: \n" +
                            "1. 获取手机图片和文件; \n" +
                            "2. 获取手机状态;",
                    "确定",
                    3,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestRequiredPermissions();
                        }
                    }
            );
            // The dialog cannot be dismissed, so the confirm button, which starts the runtime
            // request, is the only way on.
            permissionDialog.setCancelable(false);
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.show();
        }
    }

    private void requestRequiredPermissions() {
        permissionHelper.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // On denial the reference is cleared, so showPermissionDialog builds and
                        // shows a new dialog; this repeats until both permissions are granted.
                        if (granted) {
                            startLaunchCheck();
                        } else {
                            permissionDialog = null;
                            showPermissionDialog();
                        }
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Logger.d("onNewIntent");

        // Stores the new intent so jumpToNextPage reads its extras instead of those the activity
        // was first started with.
        setIntent(intent);

        jumpToNextPage();
    }

    /**
     * 执行程序启动检查
     */
    private void startLaunchCheck() {
        if (isFirstLaunch) {
            isFirstLaunch = false;
            // 启动配置相关的服务
            startService(new Intent(activity, SystemConfigService.class));
            String oldVersion = prefs.getString("app_version", "");
            // No stored version means a fresh install. The version is recorded, the guide page is
            // chosen, and login counts as settled without contacting the server.
            if (TextUtils.isEmpty(oldVersion)) {
                prefs.putString("app_version", DeviceUtils.getVersionName());
                this.isNewVersion = true;
                loginChecked = true;
            } else {
                // 检测版本升级
                if (DeviceUtils.getVersionName().compareTo(oldVersion) > 0) {
                    prefs.putString("app_version", DeviceUtils.getVersionName());
                    if (versionUpdated) {
                        isNewVersion = true;
                    }
                }
                // Runs for every install that has a stored version, whether or not the version
                // changed.
                autoLogin();
            }
            // The location service starts only if location permission is already granted; no
            // permission request is made here.
            if(checkPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)){
                //打开地址定位
                startService(new Intent(activity, ReqLocationService.class));
            }

            // The timer runs in parallel with the login request, and each side checks the other's
            // flag when it finishes.
            startSplashTimer();
        }
    }


    /**
     * 自动登录
     */
    private void autoLogin() {
        final SharedPrefs prefs = SharedPrefs.getInstance(activity);
        String loginAccount = prefs.getString("login_account", "");
        String loginPwd = prefs.getString("login_password", "");
        // Both stored values must be non-empty before a login is attempted; otherwise the check is
        // settled at once.
        if (!TextUtils.isEmpty(loginAccount) && !TextUtils.isEmpty(loginPwd)) {
            login(loginAccount, loginPwd);
        } else {
            if (!isNewVersion) {
                needLogin = true;
            }
            loginChecked = true;
        }
    }


    /**
     * 登录
     */
    private void login(String mobile, String pwd) {
        ApiClient.login(mobile, pwd)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespLogin>() {
                    @Override
                    public void onResult(RespLogin result) {
                        AppSession.saveLogin(result);

                        // If the timer is still running, only the flag is set and the timer's
                        // onCompleted does the navigation. needLogin is not consulted here because
                        // it is set only when no login is attempted.
                        loginChecked = true;
                        if (splashTimerDone) {
                            if (isNewVersion) {
                                goChatRoom();
                            } else {
                                jumpToNextPage();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, Object rawResult) {
                        // Both failure paths go straight to the login page without waiting for the
                        // timer.
                        ToastUtils.show(msg);
                        goLogin();
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.show(R.string.net_error);
                        goLogin();
                    }
                });
    }

    /**
     * 进入聊天室界面
     */
    private void goChatRoom() {
        ActivityRouter.openGuidePage(activity);
        finishPage();
    }

    /**
     * 跳转到登陆页
     */
    private void goLogin() {
        ActivityRouter.openLoginFirst(activity);
        finishPage();
    }

    /**
     * 进入首页
     */
    private void goMain() {
        ActivityRouter.openMain(activity);
        finishPage();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The bundle is emptied so nothing is saved for recreation; onCreate also discards the
        // intent when a saved state arrives.
        outState.clear();
    }


    private void jumpToNextPage() {
        // Without a user id, the login page opens only when ChatRoomStateChecker.check returns
        // false; otherwise nothing happens here.
        if (TextUtils.isEmpty(AppSession.getUserId())) {

            if (!ChatRoomStateChecker.check(this)) {
                goLogin();
            }

        } else {

            Intent intent = getIntent();
            if (intent != null) {
                // Notification content takes priority over call and navigation extras.
                boolean isNSNotify = intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                if (isNSNotify) {
                    handleNotifyIntent(intent);
                    return;
                }

                boolean isAVCall = intent.hasExtra("EXTRA_JUMP_P2P") || intent.hasExtra("INTENT_ACTION_AVCHAT");
                boolean isNavUrl = intent.hasExtra("url_nav");
                if (isAVCall || isNavUrl) {
                    openMainWithExtras(intent);
                    return;
                }
            }

            // A null intent on a later instance closes the page; in every other case the main page
            // opens.
            if (isFirstLaunch == false && intent == null) {
                finishPage();
            } else {
                // 跳转到首页
                goMain();
            }

        }
    }

    private void showSplashImage() {
        Rect screenRect = ViewUtils.getScreenRect((Context) activity);
        float v = (float) screenRect.width() / screenRect.height();
        // On narrow screens, with a ratio below 0.54, the image goes into the ImageView because
        // setWindowBackground skipped it.
        if (v < 0.54F) {
            mIvSplash.setImageResource(R.mipmap.ic_splash);
        }
        splashImageShown = true;
    }




    /**
     * 音视频通话通知消息过滤
     */
    private void openMainWithExtras(Intent intent) {
        Intent activityIntent = new Intent(activity, MainActivity.class);
        // All extras are copied so MainActivity receives the call or navigation data unchanged.
        activityIntent.putExtras(intent.getExtras());
        ActivityRouter.startIntent(activity, activityIntent);
        finishPage();
    }

    /**
     * 通知消息过滤
     */
    private void handleNotifyIntent(Intent intent) {
        ArrayList messages = (ArrayList) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        // Exactly one message is forwarded to MainActivity as a single extra. A missing list or
        // several messages just open the main page.
        if (messages != null && messages.size() == 1) {
            Intent activityIntent = new Intent(activity, MainActivity.class);
            activityIntent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", (Serializable) messages.get(0));
            ActivityRouter.startIntent(activity, activityIntent);
            finishPage();
        } else {
            // 跳转到首页
            goMain();
        }
    }



    /**
     * 启动页最少显示 5 次 500 毫秒的计时
     */
    private void startSplashTimer() {
        // Emits at 0, 500, 1000, 1500 and 2000 ms, and take(5) completes after the fifth tick. The
        // splash therefore lasts about two seconds before onCompleted runs on the main thread.
        Observable.interval(0L, 500L, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .take(5)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                        splashTimerDone = true;

                        // If login is still pending, nothing happens here and the login callback
                        // navigates when it arrives. isNewVersion takes precedence over needLogin.
                        if (loginChecked) {
                            if (isNewVersion) {
                                goChatRoom();
                            } else if (needLogin) {
                                goLogin();
                            } else {
                                jumpToNextPage();
                            }
                        }
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    @Subscribe
    public void onEventMainThread(EventSplashImage event) {
        // Replaces whatever image is shown with the bitmap carried by the event.
        mIvSplash.setImageBitmap(event.bitmap);
    }
}
