/*
 * Hosts the five-tab home screen. initData asks HomeTabPresenter2 for the tabs, and showData
 * builds the pager and selects the starting tab. handleIntent may then move to another tab or open
 * a screen, both at creation and for each new intent. Unread counts come from the IM SDK, through
 * a recent-contact observer, EventNimRefresh and onResume. The discover dot sums dynamic notices
 * that arrive by EventBus. Floating thumb windows are created lazily from EventChatRoomThumb, and
 * the daily recommend dialog and the upgrade dialog are started from initData.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.SharedPrefs;
import com.elnedex.yuebaobao.eventbus.EventChatRoomThumb;
import com.elnedex.yuebaobao.eventbus.EventNimRefresh;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.model.HomeTabViewEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendConfig;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.nim.avchat.AVChatManager2;
import com.elnedex.yuebaobao.nim.avchat.activity.AVChatActivity;
import com.elnedex.yuebaobao.nim.session.SessionInitializer;
import com.elnedex.yuebaobao.nim.team.UserInfoCache;
import com.elnedex.yuebaobao.presenter.HomeTabPresenter2;
import com.elnedex.yuebaobao.presenter.order.HomeRecommendView;
import com.elnedex.yuebaobao.service.UpdateAppService;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.FragmentListPagerAdapter2;
import com.elnedex.yuebaobao.ui.fragment.home.RecommendBaobaoFragment;
import com.elnedex.yuebaobao.ui.view.ChatRoomThumbView;
import com.elnedex.yuebaobao.ui.view.QChatThumbView;
import com.elnedex.yuebaobao.ui.widget.dialog.UpdateVersionDialog;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 首页：五个 Tab（首页、聊天室、发现、消息、我的），聊天室和闪聊的悬浮小窗，每日推荐卡片
 */
public class MainActivity extends BaseActivity implements HomeRecommendView {

    /**
     * Pager indexes of the discover and message tabs. The order matches tabViews and the fragment
     * list; home 0, chat room 1 and mine 4 are written inline.
     */
    private static final int TAB_DISCOVER = 2;
    private static final int TAB_MESSAGE = 3;

    @Bind(R.id.vp_main)
    ViewPager mVpMain;
    @Bind(R.id.tv_tab_home)
    TextView mTvTabHome;
    @Bind(R.id.tv_tab_chat_room)
    TextView mTvTabChatRoom;
    @Bind(R.id.tv_tab_discover)
    TextView mTvTabDiscover;
    @Bind(R.id.tv_tab_message)
    TextView mTvTabMessage;
    @Bind(R.id.tv_tab_mine)
    TextView mTvTabMine;
    @Bind(R.id.tv_message_unread)
    TextView mTvMessageUnread;
    @Bind(R.id.iv_discover_dot)
    ImageView mIvDiscoverDot;

    private HomeTabPresenter2 presenter;
    /**
     * Tab labels in pager order, so selectTabView can mark label i for page i.
     */
    private TextView[] tabViews;
    private ChatRoomThumbView chatRoomThumbView;
    private QChatThumbView qChatThumbView;
    /**
     * 发现页"动态"的未读数，发现页创建时通过 getDynamicCount 取
     */
    private int dynamicCount;
    /**
     * Time of the last counted back press, in milliseconds since the epoch; 0 before any press.
     */
    private long lastBackPressed;

    /**
     * Registered in initData and removed in onDestroy; any change to recent contacts recounts the
     * total unread.
     */
    private final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            updateMessageUnread();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_main);
        handleIntent(getIntent());
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        registerEventBus();
        tabViews = new TextView[]{mTvTabHome, mTvTabChatRoom, mTvTabDiscover, mTvTabMessage, mTvTabMine};
        // Swipes and programmatic switches to a different page both reach onPageSelected, which
        // keeps the label highlight in step with the page.
        mVpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTabView(position);
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new HomeTabPresenter2();
        presenter.setView(this);
        presenter.initTabs();
        // true registers; onDestroy passes false with the same observer object to remove it.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
        // 每日推荐卡片一天只弹一次
        if (!TextUtils.equals(SharedPrefs.getInstance(activity).getString("recommend_day", ""), today())) {
            presenter.loadRecommendConfig(false);
        }
        showUpgrade();
    }

    /**
     * 系统配置发来新版本时提示升级：确定后由 UpdateAppService 下载安装；强制升级不能取消
     */
    private void showUpgrade() {
        final RespSystemConfig.SysConfigEntity.AndroidUpgradeEntity upgrade = AppSession.getUpgrade();
        // Without an upgrade entry in the system config, no dialog shows.
        if (upgrade == null) {
            return;
        }
        // Any value other than "1" makes the upgrade optional.
        final boolean mandatory = TextUtils.equals(upgrade.isUpgradeMandatory, "1");
        final UpdateVersionDialog dialog = new UpdateVersionDialog();
        dialog.setVersion(upgrade.androidVersion, mandatory ? 0 : 1);
        dialog.listener = new UpdateVersionDialog.OnVersionActionListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(activity, UpdateAppService.class);
                intent.putExtra("url", upgrade.upgradeUrl);
                intent.putExtra("version", upgrade.androidVersion);
                startService(intent);
                // After confirming, an optional dialog closes while a mandatory one stays open.
                if (!mandatory) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        };
        dialog.show(getSupportFragmentManager(), "upgrade");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounts on every return to the screen, in addition to the observer and EventNimRefresh.
        updateMessageUnread();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the new extras visible to showData, which reads switch_tab through
        // getIntent.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * ActivityRouter.openMainTab 的 "switch_tab"（Tab 下标），以及 SplashActivity 转来的云信通知、
     * 单聊跳转、音视频通话和网页链接
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Before showData has set the adapter the switch is skipped here; showData then reads the
        // same extra itself.
        if (intent.hasExtra("switch_tab") && mVpMain.getAdapter() != null) {
            mVpMain.setCurrentItem(intent.getIntExtra("switch_tab", 0), false);
        }
        // After the tab switch the checks are exclusive, in order: a notification wins over a
        // call, a P2P jump and a link.
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            IMMessage message = (IMMessage) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            // Only single-chat notifications open a session; other session types are ignored.
            if (message != null && message.getSessionType() == SessionTypeEnum.P2P) {
                openP2P(message.getSessionId());
            }
        } else if (intent.hasExtra("INTENT_ACTION_AVCHAT")) {
            // 回到正在进行的通话界面
            if (AVChatManager2.getInstance().isInChat()) {
                ActivityRouter.startIntent(activity, new Intent(activity, AVChatActivity.class));
            }
        } else if (intent.hasExtra("EXTRA_JUMP_P2P")) {
            // The P2P jump carries its data in a nested Intent under "data"; a missing or empty
            // account does nothing.
            Intent data = intent.getParcelableExtra("data");
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("account"))) {
                openP2P(data.getStringExtra("account"));
            }
        } else if (intent.hasExtra("url_nav")) {
            ActivityRouter.openHtmlWebView(activity, intent.getStringExtra("url_nav"), "");
        }
    }

    private void openP2P(String account) {
        // The message tab is selected only once the pager has tabs; the session opens regardless,
        // with its display name taken from UserInfoCache.
        if (mVpMain.getAdapter() != null) {
            mVpMain.setCurrentItem(TAB_MESSAGE, false);
        }
        SessionInitializer.openP2P(activity, account, UserInfoCache.getInstance().getDisplayName(account));
    }

    @OnClick({R.id.layout_tab_home, R.id.layout_tab_chat_room, R.id.layout_tab_discover, R.id.layout_tab_message, R.id.layout_tab_mine})
    public void onTabClick(View v) {
        // These indexes must match the order of the tabs list passed to showData.
        switch (v.getId()) {
            case R.id.layout_tab_home:
                mVpMain.setCurrentItem(0, false);
                break;
            case R.id.layout_tab_chat_room:
                mVpMain.setCurrentItem(1, false);
                break;
            case R.id.layout_tab_discover:
                mVpMain.setCurrentItem(TAB_DISCOVER, false);
                break;
            case R.id.layout_tab_message:
                mVpMain.setCurrentItem(TAB_MESSAGE, false);
                break;
            case R.id.layout_tab_mine:
                mVpMain.setCurrentItem(4, false);
                break;
        }
    }

    private void selectTabView(int position) {
        // Exactly one label is selected; a position outside the array clears them all.
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == position);
        }
    }

    /**
     * HomeTabPresenter2 建好的五个 Tab
     */
    @Override
    public void showData(List<HomeTabViewEntity> tabs) {
        List<Fragment> fragments = new ArrayList<>();
        // Falls back to the first tab when no tab is marked selected; if several are marked, the
        // last one wins.
        int selected = 0;
        for (HomeTabViewEntity tab : tabs) {
            fragments.add(tab.getTabFragment());
            if (tab.isTabSelected()) {
                selected = tab.getTabIndex();
            }
        }
        // Keeps every other tab alive so switching never recreates a fragment; five tabs give a
        // limit of 4.
        mVpMain.setOffscreenPageLimit(fragments.size() - 1);
        mVpMain.setAdapter(new FragmentListPagerAdapter2(getSupportFragmentManager(), fragments));
        // A switch_tab extra overrides the presenter's choice.
        int switchTab = getIntent().getIntExtra("switch_tab", selected);
        mVpMain.setCurrentItem(switchTab, false);
        // Called directly because setCurrentItem on the page already shown, such as 0 on a fresh
        // pager, does not fire onPageSelected.
        selectTabView(switchTab);
    }

    /**
     * 消息 Tab 的未读数
     */
    private void updateMessageUnread() {
        int unread = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        mTvMessageUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // Example: 5 shows "5" and 150 shows "99+"; 0 hides the badge, though its text is still
        // set.
        mTvMessageUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    /**
     * 动态消息（类型 19）累计未读数；发现页点开动态时发一条 msgDynamic 为 0 的消息清零
     */
    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg event) {
        if (TextUtils.equals(event.msgType, "19") && event.msgEntity != null) {
            // Example: notices with 2 and then 3 give 5 and show the dot; a following 0 resets the
            // count and hides it.
            dynamicCount = event.msgEntity.msgDynamic == 0 ? 0 : dynamicCount + event.msgEntity.msgDynamic;
            mIvDiscoverDot.setVisibility(dynamicCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe
    public void onEventMainThread(EventNimRefresh event) {
        updateMessageUnread();
    }

    /**
     * 聊天室（showType 0）与闪聊（showType 1）最小化后的悬浮小窗
     */
    @Subscribe
    public void onEventMainThread(EventChatRoomThumb event) {
        // Each thumb view is built on first use and then reused. It is hidden before every event,
        // so a show always starts from a hidden window.
        if (event.showType == 1) {
            if (qChatThumbView == null) {
                qChatThumbView = new QChatThumbView(activity);
            }
            qChatThumbView.hide();
            if (event.show) {
                qChatThumbView.show(event);
            }
        } else {
            if (chatRoomThumbView == null) {
                chatRoomThumbView = new ChatRoomThumbView(activity);
            }
            chatRoomThumbView.dismiss();
            if (event.show) {
                chatRoomThumbView.show(event);
            } else if (event.closeChatRoom) {
                chatRoomThumbView.closeRoom();
            }
        }
    }

    /**
     * 返回键：两秒内连按两次回到桌面，聊天室、闪聊和通话不中断
     */
    public boolean onBackKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Example: presses at 0 and 1500 ms send the task back. Presses at 0 and 2500 ms only show
        // the toast again and restart the two-second window.
        long now = System.currentTimeMillis();
        if (now - lastBackPressed > 2000) {
            lastBackPressed = now;
            ToastUtils.show("再按一次退出");
        } else {
            moveTaskToBack(true);
        }
        // Back is always consumed here, so this method never lets the back key finish the
        // activity.
        return true;
    }

    /**
     * 每日推荐卡片
     */
    @Override
    public void showRecommendConfig(RespRecommendConfig data, boolean dataChanged) {
        // isFinishing keeps a dialog from being shown on a closing activity, and an answer without
        // cards does not record the day.
        if (data == null || CollectionUtils.isEmpty(data.shareMore) || isFinishing()) {
            return;
        }
        // Recorded before showing, so the cards appear at most once a day however the dialog ends.
        SharedPrefs.getInstance(activity).putString("recommend_day", today());
        RecommendDialog dialog = new RecommendDialog();
        dialog.cards = data.shareMore;
        dialog.show(getSupportFragmentManager(), "recommend");
    }

    private static String today() {
        // The locale is fixed so the stored day string uses the same digits whatever the device
        // language.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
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

    @Override
    public void showEmpty() {
        // An empty result rebuilds the tabs with another initTabs call.
        presenter.initTabs();
    }

    @Override
    protected void onDestroy() {
        // Unregisters with the same observer instance, and closes the thumb windows so none
        // outlives the activity.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        if (chatRoomThumbView != null) {
            chatRoomThumbView.dismiss();
        }
        if (qChatThumbView != null) {
            qChatThumbView.hide();
        }
        super.onDestroy();
    }

    /**
     * 推荐卡片弹窗，每页一个 RecommendBaobaoFragment；点卡片外的空白处关闭
     */
    public static class RecommendDialog extends AppCompatDialogFragment {
        /**
         * Set by showRecommendConfig before show. It is not saved with the fragment state, so it
         * is null after the system recreates the dialog.
         */
        List<RespRecommendConfig.ShareMoreEntity> cards;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // A full-screen translucent theme lets the pager layout fill the screen.
            Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            if (cards == null) {
                // 进程重建后没有数据，不再显示
                dismissAllowingStateLoss();
            }
            return dialog;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            ViewPager pager = (ViewPager) inflater.inflate(R.layout.dialog_recommend_baobao, container, false);
            // With no cards the pager gets no adapter, in line with the dismiss in onCreateDialog.
            if (cards != null) {
                // Using the child fragment manager keeps the card fragments owned by this dialog,
                // and the state adapter lets pages out of range be destroyed.
                pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        RecommendBaobaoFragment fragment = new RecommendBaobaoFragment();
                        fragment.bindShareEntity(cards.get(position));
                        return fragment;
                    }

                    @Override
                    public int getCount() {
                        return cards.size();
                    }
                });
            }
            return pager;
        }
    }
}
