/*
 * Hosts the quick chat screen, showing either a default page (a service or a user fragment, chosen
 * from a stored per-user preference) or a chat fragment in the fl_content container. pageState
 * records which one is showing (1 default, 2 chat) and drives back handling and the screen wake
 * lock. startChat adds the chat over the hidden default page and acquires the lock, and
 * showDefaultPage removes the chat and releases it. While in chat, onResume and onPause acquire
 * and release the lock. AppApplication.unreadCount is set to 1 on creation and to -1 on destroy,
 * and activity results go to the QQ share helper and the visible fragment.
 */
package com.elnedex.yuebaobao.ui.activity.discover;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.eventbus.QuicklyChaeDefaultPageEvent;
import com.elnedex.yuebaobao.net.bean.resp.RespQChatSetup;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.SystemBarPlaceHolder;
import com.elnedex.yuebaobao.ui.widget.FlowingGradient;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 闪聊Activity
 */
public class QuicklyChatAcitivty extends BaseActivity {

    public RespQChatSetup setup;
    @Bind(R.id.v_system_holder)
    SystemBarPlaceHolder mVSystemHolder;
    @Bind(R.id.v_qchat_bg)
    FlowingGradient mVQChatBg;
    /**
     * 默认用户或者客服页面
     */
    private BaseFragment defaultFragment;
    /**
     * 聊天界面
     */
    private QuicklyChatChatingFragment chatingFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private ShareToWechat wechatShare;
    private ShareToTencent tencentShare;

    /**
     * Set only in showUserOrServiceFragment; if the activity opens straight into chat it stays
     * null, so the dialog tracking below takes the user branch.
     */
    private String userType; //判断默认页面显示 客服界面或者用户界面

    /**
     * 1 用户 、 客服界面
     * 2 聊天界面
     */
    private int pageState = 1;
    private int mode = 0;


    PowerManager powerManager = null;
    /**
     * Created in onCreate but held only while pageState is 2. Android wake locks are reference
     * counted by default, so each acquire needs its own release.
     */
    PowerManager.WakeLock wakeLock = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent);
        setContentView(R.layout.activity_quickly_chat);

        AppApplication.unreadCount = 1;// 进入闪聊页面时置为 1，退出时置为 -1


        // 屏幕长亮
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on; creating it does not acquire it.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");


    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initFragment();
        // Needs mVSystemHolder, which is bound in initView.
        mVSystemHolder.applyStatusBarHeight();


        wechatShare = ShareToWechat.getInstance();
        wechatShare.init(activity);

        tencentShare = ShareToTencent.getInstance();
        tencentShare.init(activity);
    }

    private void initFragment() {
        // 根据 AppApplication 中的状态选择显示聊天界面或默认页面
        if (AppApplication.chatPresenter != null) {
            // On this path defaultFragment stays null, so a later showDefaultPage builds the
            // default page through its else branch.
            showChatFragment();
        } else {
            showUserOrServiceFragment();
        }
    }

    /**
     * 显示聊天界面
     */
    private void showChatFragment() {

        chatingFragment = new QuicklyChatChatingFragment();

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();

        transaction.replace(R.id.fl_content, chatingFragment, chatingFragment.getClass().getSimpleName());

        transaction.commit();

        // The lock is not acquired here; onResume acquires it whenever pageState is 2.
        pageState = 2;
    }

    /**
     * 根据身份信息，显示不同的 fragment
     */
    private void showUserOrServiceFragment() {

        defaultFragment = null;
        // The preference file is keyed by the current user id; a missing value defaults to "2",
        // giving the user fragment, and only "1" gives the service fragment.
        userType = PreferenceHelper.init(this, AppSession.getUserId()).getString("USER_AUTHSOUNDSERVICE", "2");
        if (TextUtils.equals(userType, "1")) {
            defaultFragment = new QuicklyChatServiceFragment();
        } else {
            defaultFragment = new QuicklyChatUserFragment();
        }

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();

        // replace drops whatever fragments fl_content held, including a chat fragment, before
        // adding the default page.
        transaction.replace(R.id.fl_content, defaultFragment, defaultFragment.getClass().getSimpleName());
        transaction.commit();
        pageState = 1;


    }

    /**
     * 显示聊天界面，隐藏默认页面
     */
    public void startChat(int mode, int sex, String orderId, int second) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        chatingFragment = QuicklyChatChatingFragment.newInstance(mode, orderId, second);
        // add plus hide keeps the default fragment alive, so showDefaultPage can show it again
        // without rebuilding. hide needs defaultFragment set, so this path starts from the default
        // page.
        fragmentManager.beginTransaction().add(R.id.fl_content, chatingFragment).hide(defaultFragment).commit();
        pageState = 2;
        wakeLock.acquire();
    }

    /**
     * 发布事件。 显示默认页面  （用户或者客服）
     */
    public void postDefaultPageEvent() {
        QuicklyChaeDefaultPageEvent event = new QuicklyChaeDefaultPageEvent();
        event.isShow = true;
        EventBus.getDefault().post(event);
    }

    /**
     * 显示默认页面  （用户或者客服）,删除聊天界面使用
     */
    public void showDefaultPage() {

        // Both set means the chat was added over the default page by startChat, so it only needs
        // to be removed and the hidden page shown.
        if (defaultFragment != null && chatingFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(chatingFragment).show(defaultFragment).commit();
            pageState = 1;
            // Announces on the default EventBus that the default page is visible again.
            postDefaultPageEvent();
            wakeLock.release();

        } else {// 默认页面不存在时重新初始化默认页面
            if (defaultFragment == null) {
                // Releases only a lock that is held while in chat, then builds a fresh default
                // page, whose replace also removes the chat fragment.
                if (pageState == 2 && wakeLock.isHeld()) {
                    wakeLock.release();
                }
                showUserOrServiceFragment();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        AppApplication.unreadCount = -1;
    }

    @Override
    public void onBackPressed() {
        // In chat, back never leaves the activity; it only closes the gift panel if it is open,
        // and otherwise does nothing.
        if (pageState == 2) {
            if (chatingFragment != null && chatingFragment.isGiftPanelVisible()) {
                chatingFragment.hideGiftPanel();
            }
        } else {
            super.onBackPressed();
        }
    }


    /**
     * 显示积分不足的对话框
     */
    public void showScoreInsufficientDialog() {

        Dialog dialog = DialogHelper.createTitledTwoButtonDialog(this, "积分不足", "您当前的积分余额不足，需要赚取一定的积分才可以继续匹配哦~", "赚积分", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 打开积分中心页面
                ActivityRouter.openScoreCenter(QuicklyChatAcitivty.this, 1);
                // userType "1" (service) logs the baby event names; any other value, including
                // null, logs the user event names.
                if (TextUtils.equals(userType, "1")) {
                    EventTracker.track(QuicklyChatAcitivty.this, "BabyFlashChatPageEarnPointsClick");
                } else {
                    EventTracker.track(QuicklyChatAcitivty.this, "UserFlashChatPageEarnPointsClick");
                }


            }

        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (TextUtils.equals(userType, "1")) {
                    EventTracker.track(QuicklyChatAcitivty.this, "BabyFlashChatPageScoreCancelClick");
                } else {
                    EventTracker.track(QuicklyChatAcitivty.this, "UserFlashChatPageEarnCancelClick");
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (tencentShare != null) {
            // Passes the result on to the QQ share helper set up in initData.
            tencentShare.onActivityResult(requestCode, resultCode, data);
        }

        // Results reach a fragment only once a default page exists; then the first visible
        // fragment receives them.
        if (defaultFragment != null) {
            Fragment visibleFragment = getVisibleFragment();
            if (visibleFragment != null) {
                visibleFragment.onActivityResult(requestCode, resultCode, data);
            }
        }


    }

    public Fragment getVisibleFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Returns the first non-null visible fragment in the manager's list, or null when none is
        // visible.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageState == 2) {
            // Pairs with the release in onPause, so the screen stays on only while the chat is in
            // the foreground.
            wakeLock.acquire();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the acquire from onResume or startChat while the chat page is showing.
        if (pageState == 2) {
            wakeLock.release();
        }
    }


}
