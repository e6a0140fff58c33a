/*
 * Drives the quick-chat landing screen. It binds its views, asks QChatSetupPresenter for setup
 * data, and turns the result into button text, an online count that hides itself after ten
 * seconds, and a one-time tip dialog. Start-chat and take-order clicks pass a RECORD_AUDIO
 * permission check and then call startChat on the hosting QuicklyChatAcitivty with mode 1 or 2.
 * When setup.num is 3 a free start is offered, but only after a share. A share reward sets
 * mShareStatus so that the next start costs zero points. EventBus subscribers, registered in
 * initView and removed in onDestroy, reload setup and toggle the order red dot.
 */
package com.elnedex.yuebaobao.ui.activity.discover;

import android.Manifest;
import android.app.Dialog;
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

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.eventbus.EventWBShare;
import com.elnedex.yuebaobao.eventbus.QuicklyChaeDefaultPageEvent;
import com.elnedex.yuebaobao.net.bean.resp.RespQChatSetup;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.presenter.QChatSetupPresenter;
import com.elnedex.yuebaobao.presenter.order.QChatSetupView;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.ui.widget.dialog.QuicklyChatTipDialog;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.ui.widget.pop.BottomMenuDialog;
import com.elnedex.yuebaobao.util.AudioPermissionHelper;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 闪聊服务
 */
public class QuicklyChatServiceFragment extends BaseFragment implements QChatSetupView {
    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;
    @Bind(R.id.tv_filter)
    TextView mTvFilter;
    @Bind(R.id.btn_start_chat)
    Button mBtnStartChat;
    @Bind(R.id.btn_take_order)
    Button mBtnTakeOrder;
    @Bind(R.id.tv_introduce)
    TextView mTvIntroduce;
    @Bind(R.id.tv_online_count)
    TextView mTvOnlineCount;
    @Bind(R.id.tv_order)
    TextView mTvOrder;
    @Bind(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @Bind(R.id.v_order_reply_red_dot)
    View mVOrderReplyRedDot;
    /**
     * Built on the first filter click and reused afterwards.
     */
    private BottomMenuDialog mFilterPopup;
    private QChatSetupPresenter mPresenter;
    /**
     * Null until the first showData; both chat buttons do nothing but tracking until it is set.
     */
    private RespQChatSetup mSetup;
    private int mNum = 0;
    /**
     * Copied from setup.costScore in showData. It is shown in dialog text and passed to startChat.
     */
    private int mCostScore = 0;
    /**
     * Menu position kept as a string, "0" to "2", and parsed back to an int to preselect the menu.
     */
    private String mSexFilter = "0";
    private boolean mUnusedFlag = false;
    /**
     * True only after a setup with num 3 arrives, and cleared again by a share reward.
     */
    private boolean mFreeChanceAvailable = false;
    //-1 表示未分享，1表示分享成功
    private int mShareStatus = -1;
    /**
     * Message 1 hides the online count; showData posts it ten seconds after each load.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mTvOnlineCount.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    };
    /**
     * Assigned only in showSexFilterDialog's sibling showShareDialog, so they stay null until the
     * share dialog first opens.
     */
    private ShareToTencent mShareToTencent;
    private ShareToWechat mShareToWechat;
    private ShareToWeibo mShareToWeibo;


    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_quickly_chat_service, null);
    }

    @Override
    protected void initView(View view) {
        // Views must be bound before the listeners and visibility calls below. Registering here
        // lets the subscribers receive events until onDestroy unregisters.
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);

        mTvIntroduce.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        mTvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackEvent(getQuicklyChatActivity(), "BabyFlashChatPageRecordClick");

                // Passes 1 when the unreplied-order dot is showing, otherwise 0.
                ActivityRouter.setFromExtra(true, mVOrderReplyRedDot.getVisibility() == View.VISIBLE ? 1 : 0);

                // Users whose authSoundService is "1" get the service-side order list; everyone
                // else gets the regular one.
                if (TextUtils.equals(AppSession.getLogin().authSoundService, "1")) {
                    ActivityRouter.openServiceQuicklyChatOrderList(getActivity());
                } else {
                    ActivityRouter.openQuicklyChatOrderList(getActivity());
                }

                // Setting pendingCount to -1 makes a later initView keep the dot hidden, because
                // only a value of 1 shows it.
                mVOrderReplyRedDot.setVisibility(View.GONE);
                AppSession.pendingCount = -1;
            }
        });

        if (AppSession.pendingCount == 1) {
            mVOrderReplyRedDot.setVisibility(View.VISIBLE);
        } else {
            mVOrderReplyRedDot.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void initData() {
        // The filter is stored per user and falls back to "0" when nothing is saved.
        mSexFilter = PreferenceHelper.init(getQuicklyChatActivity(), AppSession.getUserId()).getString("QCHAT_MATCH_FILTER_SEX", "0");
        requestSetup();
    }

    private void showSexFilterDialog() {
        // selectedIndex takes effect only when the popup is first built; later opens reuse the
        // existing instance.
        int selectedIndex = Integer.parseInt(mSexFilter);
        if (mFilterPopup == null) {
            mFilterPopup = new BottomMenuDialog(getQuicklyChatActivity(),
                    new String[]{"所有人", "男生", "女生"}, selectedIndex);
            mFilterPopup.setOnItemSelectListener(new BottomMenuDialog.OnMenuItemSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    // For example, choosing the third item stores "2". The choice is kept in
                    // memory only and is not written back to preferences here.
                    mSexFilter = position + "";
                    switch (position) {
                        case 0:
                            EventTracker.trackEvent(getQuicklyChatActivity(), "BabyFlashChatPageFilterAll");
                            break;
                        case 1:
                            EventTracker.trackEvent(getQuicklyChatActivity(), "BabyFlashChatPageFilterMale");
                            break;
                        case 2:
                            EventTracker.trackEvent(getQuicklyChatActivity(), "BabyFlashChatPageFilterFemale");
                            break;
                    }
                }
            });
        }
        mFilterPopup.show();
    }

    private void requestSetup() {
        // Created lazily once. loadSetup reports back through showData, and the loading callbacks
        // go to the host activity.
        if (mPresenter == null) {
            mPresenter = new QChatSetupPresenter();
            mPresenter.setView(this);
        }
        mPresenter.loadSetup();
    }


    @OnClick({R.id.iv_back_new, R.id.tv_filter, R.id.btn_start_chat, R.id.btn_take_order, R.id.tv_introduce})
    void onClick(View view) {
        // Reached through the binder's debounced listeners; the view id selects the action.
        switch (view.getId()) {
            case R.id.iv_back_new:
                getQuicklyChatActivity().finish();
                break;
            case R.id.tv_filter:
                showSexFilterDialog();
                break;
            case R.id.btn_start_chat:
                EventTracker.trackEvent(getQuicklyChatActivity(), "BabyFlashChatPageStartFlashChatClick");
                // Clicks made before setup has loaded are ignored apart from tracking.
                if (mSetup != null) {
                    startChatIfPermitted();
                }
                break;
            case R.id.btn_take_order:
                EventTracker.trackEvent(getQuicklyChatActivity(), "BabyFlashChatPageTakeFlashChatClick");
                if (mSetup != null) {
                    takeOrderIfPermitted();
                }
                break;
            case R.id.tv_introduce:
                ActivityRouter.openHtmlWebView(getQuicklyChatActivity(), "http://web.appserver.example/callhtml/gohtmlnoid/agreementAdaption/babyPlayRules?name=" + getString(R.string.app_name), "玩法介绍");
                break;
        }
    }

    private void startChatOrShowDialog() {
        // The free-chance dialog appears only when num was 3 and no share has been rewarded. For
        // example, with num 3 and mShareStatus -1 the dialog shows; after a share the chat starts
        // for free.
        if (mFreeChanceAvailable && mShareStatus == -1) {
            showFreeChanceDialog();
        } else {
            startChatWithCost();
        }
    }


    private void startChatWithCost() {
        // For an unshared user with a score of 50 and a cost of 20, startChat(1, num, filter, 20)
        // runs; with a score of 10 the insufficient-score dialog opens instead.
        if (mShareStatus == -1) {
            if (AppSession.getLogin().score >= mCostScore) {
                getQuicklyChatActivity().startChat(1, mSetup.num, mSexFilter, mCostScore);
            } else
                getQuicklyChatActivity().showScoreInsufficientDialog();
        } else if (mShareStatus == 1) {
            // After a rewarded share, the cost passed is 0 whatever the score.
            getQuicklyChatActivity().startChat(1, mSetup.num, mSexFilter, 0);
        }

    }

    /**
     * The first button leads to the share flow, and the second to a confirmation before paying
     * points.
     */
    public void showFreeChanceDialog() {
        Dialog dialog = DialogHelper.createTitledTwoButtonDialog(getQuicklyChatActivity(), "恭喜你", "获得一次免费闪聊的机会！\n" +
                        "分享后才可获得", "获取免费机会", mCostScore + "积分开启",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showShareDialog();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showCancelFreeDialog();
                    }
                });
        dialog.show();
    }


    /**
     * Cancel only records tracking. Confirm goes through startChatWithCost, which still checks the
     * score.
     */
    public void showCancelFreeDialog() {
        Dialog dialog = DialogHelper.createTwoButtonDialog(getQuicklyChatActivity(), "免费机会实在难得,确定放弃使用" + mCostScore + "积分开启闪聊吗?",
                "取消", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        EventTracker.trackEvent(getQuicklyChatActivity(), "BabyFlashChatPageCancelClick");
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startChatWithCost();
                        EventTracker.trackEvent(getQuicklyChatActivity(), "BabyFlashChatPageSureClick");

                    }
                });
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so anything that touches views after this point sees null.
        ButterKnife.unbind(this);
    }

    public QuicklyChatAcitivty getQuicklyChatActivity() {
        // This cast requires the host activity to be a QuicklyChatAcitivty; every screen helper in
        // this class depends on it.
        return (QuicklyChatAcitivty) getActivity();
    }

    @Override
    public void hideLoading() {
        getQuicklyChatActivity().hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        getQuicklyChatActivity().showLoadingDialog();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public Context getViewContext() {
        return getQuicklyChatActivity();
    }

    //闪聊接口的返回
    @Override
    public void showData(RespQChatSetup setup) {
        // Removing any pending hide before posting a new one restarts the timer. A load at 0 s
        // followed by a reload at 6 s hides the count at 16 s, not at 10 s.
        mHandler.removeMessages(1);
        mSetup = setup;
        mCostScore = setup.costScore;
        // The host activity keeps its own reference to the latest setup.
        getQuicklyChatActivity().setup = setup;
        applySetupButton(setup);
        mTvOnlineCount.setVisibility(View.VISIBLE);
        mTvOnlineCount.setText(setup.onLine + "人在玩");
        // 1000 * 10 gives a delay of 10000 ms.
        mHandler.sendEmptyMessageDelayed(1, 1000 * 10);

        // Called on every load, but the preference flag below limits the tip to once per user.
        showFirstTimeTip();
    }


    private void applySetupButton(RespQChatSetup setup) {
        mNum = setup.num;
        // A num of 3 switches the button to the free label and enables the free-chance branch. Any
        // other value shows the cost, for example "20积分开启闪聊".
        if (mNum != 3) {
            mBtnStartChat.setText((setup.costScore + "积分开启闪聊"));
            mFreeChanceAvailable = false;
        } else {
            mBtnStartChat.setText("免费开启闪聊");
            mFreeChanceAvailable = true;
        }
    }

    private void showFirstTimeTip() {
        String userId = AppSession.getUserId();
        boolean flag = PreferenceHelper.init(getActivity(), userId).getBoolean("QUICKLY_CHAT_SERVICE_FIRST", true);
        if (flag) {
            QuicklyChatTipDialog dailog = new QuicklyChatTipDialog(getActivity(), "2", mSetup.msgList);
            dailog.show();
            // The flag is cleared right after showing, so the tip never repeats for this user,
            // even if the dialog is dismissed early.
            PreferenceHelper.init(getActivity(), AppSession.getUserId()).putBoolean("QUICKLY_CHAT_SERVICE_FIRST", false);
            dailog.startScroll();
        }
    }

    @Subscribe
    public void onEventMainThread(QuicklyChaeDefaultPageEvent event) {
        // Depends on mPresenter, which requestSetup created during initData.
        if (event.isShow)
            mPresenter.loadSetup();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the QQ helper only after showShareDialog has created it.
        if (mShareToTencent != null)
            mShareToTencent.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onEventMainThread(EventLoginWechat event) {
        // For both response types, only type 300 grants the share reward.
        if (event.responseType == 1) {
            if (event.type == 300) {
                onShareRewarded();
            }
        } else if (event.responseType == 2) {
            if (event.type == 300) {
                onShareRewarded();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventWBShare event) {
        if (event != null) {
            switch (event.status) {
                case 1:
                    // A successful Weibo share is first reported to the server through loadShare.
                    // The reward follows in showShareResult.
                    mPresenter.loadShare();
                    break;
            }
        }
    }

    /**
     * Shared by every success path: the QQ and QZone listeners, the EventLoginWechat subscriber
     * and showShareResult.
     */
    private void onShareRewarded() {
        mShareStatus = 1;
        mFreeChanceAvailable = false;
        ToastUtils.show("分享成功！");
    }

    @Override
    public void onDestroy() {
        // Also drops a pending ten-second hide, so the handler never touches views after teardown.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showShareResult(RespShare result) {
        onShareRewarded();
    }


    private void showShareDialog() {
        // Each helper is re-initialised with the current activity every time the dialog opens.
        mShareToWechat = ShareToWechat.getInstance();
        mShareToWechat.init(getActivity());
        mShareToTencent = ShareToTencent.getInstance();
        mShareToTencent.init(getActivity());
        mShareToWeibo = ShareToWeibo.getInstance();
        mShareToWeibo.init(getActivity());
        ShareDialog dialog = new ShareDialog();
        dialog.setBlockInfo(0, null);
        dialog.setShareOptions(new ArrayList());
        dialog.show(getFragmentManager(), "share");

        // Builds the user's share link by putting their id in place of the placeholder.
        String shareUrl = "http://web.appserver.example/callhtml/gohtml/chat/otoShare/${userId}".replace("${userId}", AppSession.getUserId());

        dialog.setOnShareListener(new ShareDialog.ShareSelectListener() {
            @Override
            public void onShare(String share_channel) {

                // WeChat calls have no completion callback here. QQ and QZone grant the reward in
                // onComplete. Weibo waits on EventWBShare. Copying the link grants nothing.
                switch (share_channel) {
                    case "SHARE_WX_CIRCLE":
                        QuicklyChatServiceFragment.this.mShareToWechat.shareToTimeline(
                                "闪聊：遇见心动的TA",
                                "一对一随机语音聊天",
                                shareUrl,
                                ImageUrlUtils.buildImageUrl("http://web.appserver.example/img/chat/banner.jpg", ImageSize.SIZE_100),
                                R.mipmap.ic_yuenvsheng);
                        break;
                    case "SHARE_WX_FIREND":
                        QuicklyChatServiceFragment.this.mShareToWechat.shareToSceneSession(
                                "闪聊：遇见心动的TA",
                                "一对一随机语音聊天",
                                shareUrl,
                                ImageUrlUtils.buildImageUrl("http://web.appserver.example/img/chat/banner.jpg", ImageSize.SIZE_100),
                                R.mipmap.ic_yuenvsheng);
                        break;
                    case "SHARE_QQ":
                        QuicklyChatServiceFragment.this.mShareToTencent.shareToQQ(
                                "闪聊：遇见心动的TA",
                                "一对一随机语音聊天",
                                shareUrl,
                                ImageUrlUtils.buildImageUrl("http://web.appserver.example/img/chat/banner.jpg", ImageSize.SIZE_100),
                                new IUiListener() {
                                    @Override
                                    public void onComplete(Object o) {
                                        QuicklyChatServiceFragment.this.onShareRewarded();
                                    }

                                    @Override
                                    public void onError(UiError uiError) {
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                        break;
                    case "SHARE_WB":
                        // The Weibo text joins the title, the link and a mention, followed by the
                        // original-size image once it has loaded.
                        String content = "闪聊：遇见心动的TA" + shareUrl + " @DemoChatOfficial";
                        String imgUrl = ImageUrlUtils.buildImageUrl("http://web.appserver.example/img/chat/banner.jpg", ImageSize.SIZE_ORIGINAL);
                        // The share happens only in onLoadingComplete, so if the image fails to
                        // load, nothing is posted.
                        imageLoader.loadImage(imgUrl, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
                                QuicklyChatServiceFragment.this.mShareToWeibo.share(content, loadedImage);
                            }
                        });
                        break;
                    case "SHARE_LINK":
                        ViewUtils.copyToClipboard(getQuicklyChatActivity(), shareUrl);
                        break;
                    case "SHARE_QQ_ZONE":
                        QuicklyChatServiceFragment.this.mShareToTencent.shareToQzone(
                                "闪聊：遇见心动的TA",
                                "一对一随机语音聊天",
                                shareUrl,
                                ImageUrlUtils.buildImageUrl("http://web.appserver.example/img/chat/banner.jpg", ImageSize.SIZE_100),
                                new IUiListener() {
                                    @Override
                                    public void onComplete(Object o) {
                                        QuicklyChatServiceFragment.this.onShareRewarded();
                                    }

                                    @Override
                                    public void onError(UiError uiError) {
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                        break;
                }
            }
        });
    }


    public void startChatIfPermitted() {
        // A non-null friendsHelper means a chat room is active, and quick chat is refused with a
        // toast.
        if (AppApplication.friendsHelper != null) {
            ToastUtils.show("当前正在聊天室中，无法开启闪聊");
        } else {
            AudioPermissionHelper audioPermissionHelper = new AudioPermissionHelper(getQuicklyChatActivity(), Manifest.permission.RECORD_AUDIO);
            audioPermissionHelper.setPermissionCallback(new AudioPermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    startChatOrShowDialog();
                }

                @Override
                public void onDenied() {

                }
            });
            // On grant, startChatOrShowDialog decides between the free offer and a paid start. On
            // denial, nothing happens.
            audioPermissionHelper.requestAudioPermission();
        }
    }

    public void takeOrderIfPermitted() {
        if (AppApplication.friendsHelper != null) {
            ToastUtils.show("当前正在聊天室中，无法开启闪聊");
        } else {
            AudioPermissionHelper audioPermissionHelper = new AudioPermissionHelper(getQuicklyChatActivity(), Manifest.permission.RECORD_AUDIO);
            audioPermissionHelper.setPermissionCallback(new AudioPermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    // Mode 2 skips the free and share logic and always passes mCostScore.
                    getQuicklyChatActivity().startChat
                            (2,
                                    mSetup.num, mSexFilter, mCostScore);
                }

                @Override
                public void onDenied() {

                }
            });
            audioPermissionHelper.requestAudioPermission();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding cancels the pending timer. Showing makes the count visible again without
        // scheduling a new hide.
        if (hidden) {
            hideOnlineCount();
        } else {
            mTvOnlineCount.setVisibility(View.VISIBLE);
        }
    }

    public void hideOnlineCount() {
        mHandler.removeMessages(1);
        mTvOnlineCount.setVisibility(View.INVISIBLE);
    }

    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg eventSystemNoticeMsg) {
        // Only type "28" notices affect the dot: msgQOrder 1 shows it, and any other value removes
        // it.
        if (TextUtils.equals(eventSystemNoticeMsg.msgType, "28")) {
            if (eventSystemNoticeMsg.msgEntity.msgQOrder == 1) {//有未回复订单
                mVOrderReplyRedDot.setVisibility(View.VISIBLE);
            } else {
                mVOrderReplyRedDot.setVisibility(View.GONE);
            }
        }
    }

}
