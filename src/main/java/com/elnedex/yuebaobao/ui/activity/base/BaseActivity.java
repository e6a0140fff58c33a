/*
 * Abstract base activity that gives every screen the same lifecycle wiring. Calling setContentView
 * stores the root view and then runs the subclass hooks initView and initData, in that order. The
 * login held by AppSession is written into the saved state and read back, so it survives the
 * process being reclaimed. MobclickAgent gets page and session events in onResume and onPause. The
 * back key goes first to the open popup, then to the current fragment, then to MainActivity's
 * handler, and last to the default. The status bar is tinted according to API level, using
 * vendor-specific reflection on API 23.
 */
package com.elnedex.yuebaobao.ui.activity.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.widget.dialog.LoadingDialog;
import com.elnedex.yuebaobao.ui.widget.pop.BaseSlidePopWindow;
import com.elnedex.yuebaobao.util.StatusBarHelper;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

/**
 * 基类Activity
 */
public abstract class BaseActivity extends AppCompatActivity {
    public View contentView;
    /**
     * Assigned when the object is built, so it can be passed to RxPermissions and LoadingDialog
     * before onCreate's body runs.
     */
    public Activity activity = this; // 子类可直接使用
    /**
     * onKeyDown only consults this fragment while isAdded() is true, so a detached fragment left
     * here is ignored.
     */
    public BaseFragment currentFragment;    // 当前伴随栈页面
    /**
     * Cleared by onKeyDown after it dismisses the popup on back, so a second back press falls
     * through to the fragment or the activity.
     */
    public BaseSlidePopWindow popupWindow; // 当前显示的窗口
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Null until showLoadingDialog first runs; onDestroy releases it only if it was ever created.
     */
    private LoadingDialog progressDialog;
    /**
     * 设计的宽
     */
    protected int designWidth = 640;
    /**
     * 设计的高
     */
    protected int designHeight = 640;
    /**
     * When true, only the per-page start and end events are skipped; the session onResume and
     * onPause calls to MobclickAgent still happen.
     */
    protected boolean skipPageStats = false;
    /**
     * Created in onCreate; checkPermissions recreates it if it is still null when called earlier.
     */
    protected RxPermissions permissionHelper;
    /**
     * 是否使用系统状态栏样式
     */
    protected boolean statusBarTintEnabled = true;

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.permissionHelper = new RxPermissions(activity);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflated with a null root, so the layout_* attributes on the layout's root element have
        // no parent to resolve against.
        contentView = getLayoutInflater().inflate(layoutResID, null);

        // Sends the inflated view through the View overload so the init hooks run only once per
        // call.
        setContentView(contentView);
    }

    @Override
    public void setContentView(View view) {
        this.contentView = view;
        super.setContentView(view);
        // initView runs before initData, so data loading can rely on views already being found.
        // Both run again on each later setContentView call.
        initView();
        initData();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // 恢复登录信息
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState.
            Parcelable respLogin = savedInstanceState.getParcelable("userLoginInfo");

            if (respLogin != null) {
                // The cast assumes the stored Parcelable is a RespLogin, which is the type
                // onSaveInstanceState puts there.
                AppSession.saveLogin((RespLogin) respLogin);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // app退到后台时保存用户信息,防止在后台被回收时丢失用户信息
        if (AppSession.getLogin() != null) {
            outState.putParcelable("userLoginInfo", AppSession.getLogin());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 父类中统一调用，子类不用显示调用
        if (!skipPageStats) {
            // The page name is the simple class name, so two activities with the same name in
            // different packages are counted as one page.
            MobclickAgent.onPageStart(this.getClass().getSimpleName());
        }
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 父类中统一调用，子类不用显示调用
        if (!skipPageStats) {
            MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        }
        MobclickAgent.onPause(this);
    }

    protected void registerEventBus() {
        // EventBus rejects registering the same subscriber twice, so this check lets subclasses
        // call the method more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregister is only called when registered, so activities that never called
        // registerEventBus do not touch EventBus here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }


        if (progressDialog != null) {
            progressDialog.release();
        }
    }

    public void finishPage() {
        finish();
    }


    protected void applyDefaultStatusBar() {
        setStatusBarColor(R.color.app_title_bg_color);
    }

    protected void setStatusBarColor(@ColorRes int resid) {

        // On API 24 and up the light-status-bar flag makes icons dark, and the requested color is
        // applied.
        if (Build.VERSION.SDK_INT >= 24 && statusBarTintEnabled) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(resid));
        } else if (Build.VERSION.SDK_INT >= 23 && statusBarTintEnabled) {

            View decorView = getWindow().getDecorView();

            int vis;
            // Manufacturer is matched case-insensitively as a substring. On the two matching
            // vendors the light flag is omitted and dark icons are set through the reflection
            // helpers instead.
            if (Build.MANUFACTURER.toUpperCase().contains("Xiaomi".toUpperCase())) {
                vis = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                setMiuiStatusBarDarkMode(getWindow(), true);
            } else if (Build.MANUFACTURER.toUpperCase().contains("Meizu".toUpperCase())) {
                vis = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                setMeizuStatusBarDarkMode(getWindow(), true);
            } else {
                vis = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

            decorView.setSystemUiVisibility(vis);
            getWindow().setStatusBarColor(getResources().getColor(resid));
        } else if (Build.VERSION.SDK_INT >= 21) {
            // API 21–22, or API 23+ with statusBarTintEnabled false, falls through to here. This
            // branch ignores resid and always uses app_title_status_bg_color without dark icons.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(getResources().getColor(R.color.app_title_status_bg_color));
        } else if (Build.VERSION.SDK_INT >= 19) {
            // API 19–20 can only make the status bar translucent, so StatusBarHelper tints the
            // area behind it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);

            StatusBarHelper mStatusBarHelper = new StatusBarHelper(this);
            mStatusBarHelper.setStatusBarTintEnabled(true);
            mStatusBarHelper.setStatusBarTintResource(R.color.app_title_status_bg_color);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here; other keys and auto-repeated back events get
        // the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) {
            return super.onKeyDown(keyCode, event);
        }

        // An open popup takes priority and consumes the press.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismissWithAnimation();
            popupWindow = null;
            return true;
        }

        // 当前页面面栈为空时,由子类处理按键监听
        // 当前页面面栈不为空时,由当前fragment处理按键监听
        if (currentFragment != null && currentFragment.isAdded()) {
            // If the fragment does not consume back, MainActivity gets onBackKeyDown and any other
            // activity gets the default handling.
            if (!currentFragment.onKeyDown(keyCode, event)) {
                if (this instanceof MainActivity) {
                    return ((MainActivity) this).onBackKeyDown(keyCode, event);
                }
                return super.onKeyDown(keyCode, event);
            }

            return true;
        }

        if (this instanceof MainActivity) {
            return ((MainActivity) this).onBackKeyDown(keyCode, event);
        }


        return super.onKeyDown(keyCode, event);

    }


    protected boolean checkPermissions(String... permissions) {

        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(this);
        }

        // With no permissions passed the loop never runs and the result is true.
        for (String permission : permissions) {
            if (!permissionHelper.isGranted(permission)) {
                return false;
            }
        }

        return true;
    }


    public void showLoadingDialog() {
        // The instance is fetched again on every call and replaces the field, so onDestroy
        // releases only the last one obtained.
        progressDialog = LoadingDialog.getInstance(activity);
        progressDialog.showLoading();
    }

    public void hideLoadingDialog() {
        if (progressDialog != null)
            progressDialog.hideLoading();
    }

    /**
     * 修改miui状态栏字体颜色
     *
     * @param darkmode true 黑色
     */
    public static boolean setMiuiStatusBarDarkMode(Window window, boolean darkmode) {
        boolean result = true;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // The field is static, so the object passed to getInt is ignored.
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method method = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    // The flag is passed as both value and mask to set the bit, or 0 with the same
                    // mask to clear it.
                    method.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                } else {
                    method.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {
                // Any reflective failure, such as the class not existing on the device, makes the
                // method return false instead of throwing.
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 修改魅族状态栏字体颜色
     */
    public static boolean setMeizuStatusBarDarkMode(Window window, boolean darkmode) {
        boolean result = true;
        if (window != null) {
            try {
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                Field field = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field field2 = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                field.setAccessible(true);
                field2.setAccessible(true);
                // A null target reads the static constant; field2 is read from this window's own
                // LayoutParams instance.
                int value = field.getInt(null);
                int flag = field2.getInt(localLayoutParams);
                if (darkmode) {
                    // Example: with flag 0x1 and value 0x200, setting gives 0x201 and clearing
                    // gives 0x1 again.
                    flag |= value;//修改为深色
                } else {
                    flag &= ~value;//清除
                }
                field2.setInt(localLayoutParams, flag);
                // The modified params only take effect once they are written back to the window.
                window.setAttributes(localLayoutParams);
                result = true;
            } catch (Exception e) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

}
