/*
 * Drives the user side of the quick-chat start screen. It loads a setup through the presenter,
 * shows the price or free offer on the start button plus a self-hiding online count, and starts
 * chats through the hosting activity. A start tap passes an audio-permission request, then a
 * free-chance dialog or a score check; any reported share success sets shareStatus so later starts
 * are sent with cost 0. Views and the EventBus registration are set up in initView and released in
 * onDestroyView. Per-user preferences hold the sex filter and a first-visit flag.
 */
package com.elnedex.yuebaobao.ui.activity.discover;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.util.AudioPermissionHelper;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.eventbus.EventWBShare;
import com.elnedex.yuebaobao.eventbus.QuicklyChaeDefaultPageEvent;
import com.elnedex.yuebaobao.net.bean.resp.RespQChatSetup;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.presenter.order.QChatSetupView;
import com.elnedex.yuebaobao.presenter.QChatSetupPresenter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.ui.widget.dialog.QuicklyChatTipDialog;
import com.elnedex.yuebaobao.ui.widget.pop.BottomMenuDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** 闪聊-开启：用户 */

public class QuicklyChatUserFragment extends BaseFragment implements QChatSetupView {

    /**
     * Filled by the generated ViewBinder in initView and set back to null by ButterKnife.unbind in
     * onDestroyView, so these are only usable between the two.
     */
    @Bind(R.id.rl_titlebar) RelativeLayout mRlTitleBar;
    @Bind(R.id.iv_back_new) ImageView mIvBackNew;
    @Bind(R.id.tv_title) TextView mTvTitle;
    @Bind(R.id.tv_fiter) TextView mTvFiter;
    @Bind(R.id.tv_order) TextView mTvOrder;
    @Bind(R.id.iv_tip1) ImageView mIvTip1;
    @Bind(R.id.tv_online_count) TextView mTvOnlineCount;
    @Bind(R.id.btn_start_chat) Button mBtnStartChat;
    @Bind(R.id.tv_introduce) RichTextView mTvIntroduce;
    @Bind(R.id.vp_user) LottieAnimationView mVpUser;
    @Bind(R.id.v_order_reply_red_dot) View mVOrderReplyRedDot;//有新回复

    /**
     * Built on the first filter tap and reused afterwards, so its initially checked row comes from
     * sexFilter at that first moment only.
     */
    private BottomMenuDialog filterPopup;
    private QChatSetupPresenter presenter;
    /**
     * chatMode mirrors setup.num and costScore the setup's price; both are overwritten on every
     * showData.
     */
    private int chatMode = 0;
    private int costScore = 0;
    /**
     * Stays null until the first showData, and until then a start tap does nothing.
     */
    private RespQChatSetup chatSetup;
    /**
     * Holds the selected row index as a string, 0 to 2, and is passed as is to startChat.
     */
    private String sexFilter = "0";// 男生：1, 女生：2，不限性别：0
    /**
     * True only while the last setup offered a free start (num 3) and no share has succeeded
     * since.
     */
    private boolean freeChance = false;
    /** 分享状态 */
    private int shareStatus = -1; // -1 未分享，1 已分享

    // 分享：微信、QQ
    private ShareToWechat wechatShare;
    /**
     * Kept as a field so onActivityResult can forward results to it; it stays null until the share
     * dialog is first opened.
     */
    private ShareToTencent tencentShare;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_quickly_chat_user, null);
    }

    @Override
    protected void initView(View view) {

        // Binding has to happen before the red dot and intro views below are touched. The EventBus
        // registration here is paired with unregister in onDestroyView.
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        // setFlags replaces the paint's whole flag set, leaving only the underline flag on.
        mTvIntroduce.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // 处理红点
        if (AppSession.pendingCount == 1) {
            // pendingCount is session-wide and only exactly 1 shows the dot; the order tap sets it
            // to -1, so a rebuilt view starts without the dot.
            mVOrderReplyRedDot.setVisibility(View.VISIBLE);
        } else {
            mVOrderReplyRedDot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initData() {
        // 初始化性别：0所有人，1男生，2女生
        PreferenceHelper instance = PreferenceHelper.init(getChatActivity(), AppSession.getUserId());
        // Read from preferences scoped to the current user id, defaulting to 0 when nothing is
        // stored; the filter dialog changes only the in-memory value.
        sexFilter = instance.getString("QCHAT_MATCH_FILTER_SEX", "0");

        // Creates the presenter on first use; its result comes back through showData.
        loadSetup();
    }

    /**
     * One handler for all five bound click targets, chosen by view id.
     */
    @OnClick({R.id.iv_back_new, R.id.tv_introduce, R.id.tv_order, R.id.btn_start_chat, R.id.tv_fiter}) void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_new://关闭页面
                getChatActivity().finish();
                break;
            case R.id.tv_introduce://玩法介绍
                ActivityRouter.openHtmlWebView(getChatActivity(), "http://web.sample-app.example/callhtml/gohtmlnoid/agreementAdaption/usersPlayRules?name=" + getString(R.string.app_name), "玩法介绍");
                EventTracker.onEvent(getChatActivity(), "UserFlashChatPagePlayIntroductionClick");
                break;
            case R.id.tv_order://订单
                // The dot's visibility is read before it is hidden below, so the order list gets 1
                // when the dot was showing and 0 otherwise.
                ActivityRouter.setFromExtra(true, mVOrderReplyRedDot.getVisibility() == View.VISIBLE ? 1 : 0);
                // A login whose authSoundService equals "1" opens the service-side order list; any
                // other value, including null, opens the user list.
                if (TextUtils.equals(AppSession.getLogin().authSoundService, "1")) {
                    ActivityRouter.openServiceQuicklyChatOrderList(getActivity());
                } else {
                    ActivityRouter.openQuicklyChatOrderList(getActivity());
                }
                mVOrderReplyRedDot.setVisibility(View.INVISIBLE);
                // Any value other than 1 keeps the dot hidden the next time initView runs.
                AppSession.pendingCount = -1;
                EventTracker.onEvent(getChatActivity(), "UserFlashChatPageRecordClick");
                break;
            case R.id.btn_start_chat:// 开始闪聊
                EventTracker.onEvent(getChatActivity(), "UserFlashChatPageStartFlashChatClick");
                // Taps before the first setup arrives are ignored, since startChatWithPay reads
                // chatSetup.num.
                if (chatSetup != null) {
                    requestRecordAndStart();
                }
                break;
            case R.id.tv_fiter://筛选
                showFilterDialog();
                break;
        }
    }

    private void showFilterDialog() {
        if (filterPopup == null) {
            // parseInt throws on a stored value that is not a number; a value outside 0 to 2 is
            // handed to the dialog as is.
            int checkedPosition = Integer.parseInt(sexFilter);
            filterPopup = new BottomMenuDialog(getChatActivity(),
                    new String[] {"所有人", "男生", "女生"}, checkedPosition);
            filterPopup.setOnItemSelectListener(new BottomMenuDialog.OnMenuItemSelectListener() {

                // The row index doubles as the filter code because the three labels are listed in
                // code order; any new label must keep that order.
                @Override
                public void onItemSelected(int position) {
                    // 男生：1, 女生：2，不限性别：0
                    sexFilter = position + "";

                    switch (position) {
                        case 0:
                            EventTracker.onEvent(getChatActivity(), "UserFlashChatPageFilterAll");
                            break;
                        case 1:
                            EventTracker.onEvent(getChatActivity(), "UserFlashChatPageFilterMale");
                            break;
                        case 2:
                            EventTracker.onEvent(getChatActivity(), "UserFlashChatPageFilterFemale");
                            break;
                    }

                }
            });
        }
        filterPopup.show();
    }

    private void loadSetup() {
        if (presenter == null) {
            presenter = new QChatSetupPresenter();
            presenter.setView(this);
        }
        presenter.loadSetup();
    }

    /** ===========基础方法=============== */
    @Override
    public void onDestroyView() {
        // Pending hides are cancelled before the views are unbound below, so the handler cannot
        // reach the online-count field after it has been nulled.
        hideHandler.removeMessages(BIT_WHAT_HIDEONLINECOUNT);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The cast is unconditional, so this fragment can only be hosted by QuicklyChatAcitivty; once
     * detached, getActivity is null and so is the result.
     */
    public QuicklyChatAcitivty getChatActivity() {
        return (QuicklyChatAcitivty) getActivity();
    }

    @Override
    public void hideLoading() {
        getChatActivity().hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        getChatActivity().showLoadingDialog();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    /** ===========实现接口的方法=============== */
    @Override
    public void showData(RespQChatSetup setup) {

        // A reload, for example after QuicklyChaeDefaultPageEvent, first drops the previous hide
        // so the ten-second countdown restarts from this call.
        hideHandler.removeMessages(BIT_WHAT_HIDEONLINECOUNT);
        this.chatSetup = setup;
        // costScore is what startChatWithPay checks and charges, and what both dialogs quote.
        costScore = setup.costScore;
        // 保存起来给子页面
        getChatActivity().setup = setup;

        // Also sets chatMode and freeChance; a reload with a non-free setup clears freeChance even
        // when no share happened.
        updateStartButton(setup);
        mTvOnlineCount.setText(setup.onLine + " 人在玩");
        mTvOnlineCount.setVisibility(View.VISIBLE);
        // Example: setup.onLine 25 shows "25 人在玩", and the label turns invisible 10 000 ms later
        // unless another showData or hideOnlineCount cancels the message.
        hideHandler.sendEmptyMessageDelayed(BIT_WHAT_HIDEONLINECOUNT, BIT_HIDEONLINECOUNT_TIME);

        // 显示第一次提示规则
        showFirstTimeTip();
    }

    private void updateStartButton(RespQChatSetup setup) {
        chatMode = setup.num;
        // Only num 3 is the free case; any other value, including 0, shows the price, e.g.
        // costScore 16 gives "16积分开启闪聊".
        if (chatMode != 3) {// 显示价格
            mBtnStartChat.setText(setup.costScore + "积分开启闪聊");
            freeChance = false;
        } else {
            mBtnStartChat.setText("免费开启闪聊");
            freeChance = true;
        }
    }

    private void tryStartChat() {
        // After a successful share, freeChance is false and shareStatus is 1, so this falls
        // through to startChatWithPay, which then starts at cost 0.
        if (freeChance && shareStatus == -1) {// 有免费机会且还没有分享
            showFreeChanceDialog();
        } else {
            startChatWithPay();
        }
    }

    private void startChatWithPay() {
        if (shareStatus == -1) {// 未分享，按积分开启
            // Example: score 10 with costScore 16 shows the insufficient-score dialog; score 16
            // starts the chat and passes 16 as the cost.
            if (AppSession.getLogin().score >= costScore) {
                getChatActivity().startChat(1, chatSetup.num, sexFilter, costScore);
            } else {
                getChatActivity().showScoreInsufficientDialog();
            }
        } else if (shareStatus == 1) {
            // Once shared, the score is not checked and the cost sent is 0. Nothing in this class
            // resets shareStatus, so every later start from this fragment is sent at cost 0.
            getChatActivity().startChat(1, chatSetup.num, sexFilter, 0);
        }
    }

    public void showFreeChanceDialog() {

        // The first button only opens the share dialog and starts no chat, so the user has to tap
        // start again after sharing; the second asks for confirmation before paying.
        DialogHelper.createTitledTwoButtonDialog(getChatActivity(), "恭喜你", "获得一次免费闪聊的机会！\n分享后才可获得", "获取免费机会", costScore + "积分开启",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventTracker.onEvent(getChatActivity(), "UserFlashChatPageGetFreeOpportunitiesClick");
                        showShareDialog();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showPayConfirmDialog();
                    }
                }).show();
    }

    public void showPayConfirmDialog() {

        EventTracker.onEvent(getChatActivity(), "UserFlashChatPage16PointsOpenClick");
        // Cancel only logs the event; confirm runs startChatWithPay, which still checks the score
        // while shareStatus is -1.
        DialogHelper.createTwoButtonDialog(getChatActivity(), "免费机会实在难得,确定放弃使用" + costScore + "积分开启闪聊吗?", "取消", "确定",  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventTracker.onEvent(getChatActivity(), "UserFlashChatPageCancelClick");
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startChatWithPay();
                EventTracker.onEvent(getChatActivity(), "UserFlashChatPageSureClick");
            }
        }).show();
    }

    /** 显示分享对话框 */
    private void showShareDialog() {

        // 初始化分享
        wechatShare = ShareToWechat.getInstance();
        // Each platform helper is obtained through getInstance and initialised with the current
        // activity every time the dialog opens.
        wechatShare.init(getActivity());
        tencentShare = ShareToTencent.getInstance();
        tencentShare.init(getActivity());
        final ShareToWeibo weibo = ShareToWeibo.getInstance();
        weibo.init(getActivity());

        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setBlockInfo(0, null);
        shareDialog.setShareOptions(new ArrayList<>());
        shareDialog.show(getFragmentManager(), "share");

        // 分享链接生成
        String shareUrl = "http://web.sample-app.example/callhtml/gohtml/chat/otoShare/${userId}".replace("${userId}", AppSession.getUserId());

        // 分享标题和内容
        shareDialog.setOnShareListener(new ShareDialog.ShareSelectListener() {
            @Override
            public void onShare(String shareType) {
                // Every case shares the same title, text, link and banner. The WeChat and Weibo
                // cases set no callback here, so their success is only recognised through the
                // EventLoginWechat and EventWBShare subscribers.
                switch (shareType) {
                    case "SHARE_WX_CIRCLE": {// 朋友圈
                        wechatShare.shareToTimeline("闪聊：遇见心动的TA", "一对一随机语音聊天", shareUrl, ImageUrlUtils.getSizedUrl(
                            "http://web.sample-app.example/img/chat/banner.jpg", ImageSize.SIZE_100), R.mipmap.ic_yuenvsheng);
                    }
                    break;
                    case "SHARE_WX_FIREND": {// 微信好友
                        wechatShare.shareToSceneSession("闪聊：遇见心动的TA", "一对一随机语音聊天", shareUrl, ImageUrlUtils.getSizedUrl(
                            "http://web.sample-app.example/img/chat/banner.jpg", ImageSize.SIZE_100), R.mipmap.ic_yuenvsheng);
                    }
                    break;
                    case "SHARE_QQ": {// QQ
                        tencentShare.shareToQQ("闪聊：遇见心动的TA", "一对一随机语音聊天", shareUrl, ImageUrlUtils.getSizedUrl(
                            "http://web.sample-app.example/img/chat/banner.jpg", ImageSize.SIZE_100), new IUiListener() {

                            @Override
                            public void onComplete(Object o) {
                                // Only completion counts; an error or cancel leaves shareStatus
                                // and freeChance unchanged.
                                onShareSuccess();
                            }

                            @Override
                            public void onError(UiError uiError) {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                    break;
                    case "SHARE_QQ_ZONE": {// QQ空间
                        tencentShare.shareToQzone("闪聊：遇见心动的TA", "一对一随机语音聊天", shareUrl, ImageUrlUtils.getSizedUrl(
                            "http://web.sample-app.example/img/chat/banner.jpg", ImageSize.SIZE_100), new IUiListener() {

                            @Override
                            public void onComplete(Object o) {
                                onShareSuccess();
                            }

                            @Override
                            public void onError(UiError uiError) {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                    break;
                    case "SHARE_WB": {// Sina微博
                        String weiboText = "闪聊：遇见心动的TA" + shareUrl + " @DemoChat";
                        // The banner is loaded at original size before sharing; only
                        // onLoadingComplete is overridden, so if loading fails nothing is shared.
                        imageLoader.loadImage(ImageUrlUtils.getSizedUrl("http://web.sample-app.example/img/chat/banner.jpg", ImageSize.SIZE_ORIGINAL),
                            new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    weibo.share(weiboText, loadedImage);
                                }
                            });
                    }
                    break;
                    case "SHARE_LINK"://复制链接
                // Copying the link does not count as a share success.
                ViewUtils.copyToClipboard(getChatActivity(), shareUrl);
                        break;
                }
            }
        });

    }

    /** 第一次进入显示贴士 */
    private void showFirstTimeTip() {
        String userId = AppSession.getUserId();
        // The flag is per user and defaults to true, so the tip shows on that user's first setup
        // load and the flag is then written false.
        if (PreferenceHelper.init(getActivity(), userId).getBoolean("QUICKLY_CHAT_USER_FIRST", true)) {
            new QuicklyChatTipDialog(getActivity(), "1", new ArrayList<>()).show();
            PreferenceHelper.init(getActivity(), userId).putBoolean("QUICKLY_CHAT_USER_FIRST", false);
        }
    }

    @Subscribe
    public void onEventMainThread(QuicklyChaeDefaultPageEvent event) {
        if (event.isShow) {// 重新加载价格
            // Relies on the presenter having been created by loadSetup in initData; a false isShow
            // is ignored.
            presenter.loadSetup();
        }
    }

    /**
     * The handler switches on HIDEONLINECOUNT while messages are sent and removed as
     * BIT_WHAT_HIDEONLINECOUNT, so the two values must stay equal.
     */
    public static final int HIDEONLINECOUNT = 1;
    public static final int BIT_WHAT_HIDEONLINECOUNT = 1;
    /**
     * 10 * 1000 ms, so the count stays visible for ten seconds.
     */
    public static final int BIT_HIDEONLINECOUNT_TIME = 10 * 1000;

    /**
     * Created with the looper of the thread that builds the fragment, normally the main thread, so
     * its hides run there and may touch views.
     */
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HIDEONLINECOUNT:
                    mTvOnlineCount.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // Passing null removes every message and callback, covering anything posted after
        // onDestroyView.
        hideHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void showShareResult(RespShare response) {
        // A share result delivered through the presenter is treated like any other share success.
        onShareSuccess();

    }

    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg event) {
        // 过期订单处理
        if (TextUtils.equals(event.msgType, "29")) {
            // Message types other than 29 and 28 are ignored.
            showOrderExpiredDialog();
            // 更新充值信息
            AppSession.setRecharge(event.msgEntity.recharge);
            // 有新回复 在订单处显示小红点
        } else if (TextUtils.equals(event.msgType, "28")) {
            // Only msgQOrder 1 shows the dot and any other value hides it; both branches read
            // msgEntity without a null check.
            if (event.msgEntity.msgQOrder == 1) {
                mVOrderReplyRedDot.setVisibility(View.VISIBLE);
            } else {
                mVOrderReplyRedDot.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showOrderExpiredDialog() {

        // The single button only dismisses the dialog; no state in this fragment changes.
        DialogHelper.createConfirmDialog(getChatActivity(), "由于超时支付，订单已失效。您支付的金额已转入账户余额。请在【我-账户余额】中查看", "知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /** 微信分享成功 */
    @Subscribe
    public void onEventMainThread(EventLoginWechat event) {
        // Only type 300 counts as a share, and only with responseType 1 or 2; both branches end in
        // onShareSuccess.
        if (event.responseType == 1) {
            if (event.type == 300) {
                onShareSuccess();
            }
        } else if (event.responseType == 2) {
            if (event.type == 300) {
                onShareSuccess();
            }
        }
    }

    /** 微博分享成功 */
    @Subscribe
    public void onEventMainThread(EventWBShare event) {
        // Only status 1 is a success; any other status is ignored.
        if (event != null) {
            switch (event.status) {
                case 1:
                    onShareSuccess();
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded to the QQ helper only if it exists, that is after the share
        // dialog has been opened at least once.
        super.onActivityResult(requestCode, resultCode, data);

        // QQ回调
        if (tencentShare != null) tencentShare.onActivityResult(requestCode, resultCode, data);
    }

    private void onShareSuccess() {
        // Every success path ends here. Clearing freeChance stops the free-chance dialog from
        // reappearing, and shareStatus 1 makes startChatWithPay send cost 0.
        shareStatus = 1;
        freeChance = false;
        ToastUtils.show("分享成功！");
    }

    /** 获取录音权限后开始闪聊 */
    public void requestRecordAndStart() {
        // While AppApplication.friendsHelper is set, only a toast is shown and no permission is
        // requested.
        if (AppApplication.friendsHelper != null) {
            ToastUtils.show("当前正在聊天室中，无法开启闪聊");
        } else {
            final AudioPermissionHelper helper =
                new AudioPermissionHelper(getChatActivity(), Manifest.permission.RECORD_AUDIO);
            helper.setPermissionCallback(new AudioPermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    // Only a grant continues to tryStartChat; on denial the tap ends silently.
                    tryStartChat();
                }

                @Override
                public void onDenied() {

                }
            });
            helper.requestAudioPermission();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding cancels the pending hide and hides the count. Showing makes it visible again
        // without scheduling a new hide, so it stays until the next showData or hide.
        if (hidden) {
            hideOnlineCount();
        } else {
            mTvOnlineCount.setVisibility(View.VISIBLE);
        }
    }

    public void hideOnlineCount() {
        hideHandler.removeMessages(BIT_WHAT_HIDEONLINECOUNT);
        mTvOnlineCount.setVisibility(View.INVISIBLE);
    }
}
