/*
 * Drives one quick voice-chat session on screen: matching, showing the matched peer, the running
 * chat with its controls, payment prompts and gift animations. It acts as the ChatRoomView of the
 * shared ChatPresenter, which initData attaches and onDestroy detaches. The presenter calls back
 * into methods such as onMatchStart, onMatchSuccess, showChatPanel, updateChatTime, showPayDialog
 * and playNextGift. Taps go the other way, through stopChat, sendGift, reportUser and similar
 * presenter calls. chatAction, read from the arguments or restored from the presenter, selects the
 * peer's fields in the notice message and the analytics event names. A Handler on the creating
 * thread runs three timed loops, and received red envelopes are played one at a time through a
 * chain of animations guarded by isRedEnvelopeAnimating.
 */
package com.elnedex.yuebaobao.ui.activity.discover;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.model.SystemNoticeMsgEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespQChatMatch;
import com.elnedex.yuebaobao.net.bean.resp.RespQChatSetup;
import com.elnedex.yuebaobao.net.bean.resp.RespSendRedEnvelope;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.net.security.NetworkUtils;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.ChatPresenter;
import com.elnedex.yuebaobao.presenter.order.ChatRoomView;
import com.elnedex.yuebaobao.ui.adapter.HeadImgPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.AutoVerticalScrollTextView;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.QChatProgressBar;
import com.elnedex.yuebaobao.ui.view.RoundAngleFrameLayout;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.viewpager.ChatRoomViewPager;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.ui.widget.dialog.EmptyAnimatorListener;
import com.elnedex.yuebaobao.ui.widget.dialog.QChatPayDialog;
import com.elnedex.yuebaobao.ui.widget.layout.SendGiftLayout;
import com.elnedex.yuebaobao.ui.widget.pop.BottomMenuDialog;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.PayTipHelper;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuicklyChatChatingFragment extends BaseFragment implements ChatRoomView {
    /**
     * Shared singleton set in initData. Every click and callback uses it without a null check, so
     * initData must run before any of them.
     */
    private ChatPresenter presenter;
    /**
     * Holds the most recent dialog from showHangUpDialog, so dismissHangUpDialog and releaseTimers
     * can close it.
     */
    private AppCompatDialog hangUpDialog;

    /**
     * Sent with the match request. It stays "0" unless action-1 arguments supply a value, and for
     * action 1 it is also saved to preferences.
     */
    private String sexFilter = "0";
    /**
     * Read only for action 1. A value of 0 sends request mode "1" and any other value sends "2".
     * onMatchStart subtracts it from the stored score.
     */
    private int matchScore;
    /**
     * Action code from the arguments or presenter.role. Action 1 carries sex and score, action 2
     * treats the notice's sender as the peer, and 0 starts no match request.
     */
    private int chatAction;

    /**
     * Number of one-second match-timer ticks allowed before the match is stopped. It is 80 until
     * replaced by the setup's otoTime.
     */
    private int maxTime = 80;
    /**
     * An empty value means no order exists yet. In that case the timeout and the action button
     * return to the default page instead of calling the presenter.
     */
    private String otoOrderId;
    /**
     * Peer details from onMatchSuccess, or from the presenter when restoring. Gift, report and pay
     * code read its to/from fields, so it must be set before those run.
     */
    private SystemNoticeMsgEntity noticeMsg;
    private QChatPayDialog payDialog;
    private PayTipHelper payTipHelper;

    /**
     * These fields are filled by ButterKnife.bind in initView and nulled by ButterKnife.unbind in
     * onDestroy. They are package-private so the binder can assign them.
     */
    @Bind(R.id.tv_nick)
    TextView mTvNick;
    @Bind(R.id.btn_action)
    Button mBtnAction;
    @Bind(R.id.rb_sound)
    CheckBox mRbSound;
    @Bind(R.id.rb_gua)
    RadioButton mRbGua;
    @Bind(R.id.rb_mianti)
    CheckBox mRbMianti;
    @Bind(R.id.v_sex_age)
    SexAndAgeView mSexAndAgeView;
    @Bind(R.id.ll_chat_controll)
    LinearLayout mLlChatContorll;
    @Bind(R.id.ll_matching)
    LinearLayout mLlMatching;
    @Bind(R.id.ll_match_ok)
    LinearLayout mLlMatchOk;
    @Bind(R.id.tv_matching_time)
    TextView mTvMatchingTime;
    @Bind(R.id.vp_user)
    ChatRoomViewPager mVpUser;
    @Bind(R.id.qchat_progress)
    QChatProgressBar mQChatProgress;
    @Bind(R.id.tv_chat_timer)
    TextView mTvChatTimer;
    @Bind(R.id.ll_chat_timer)
    LinearLayout mLlChatTimer;
    @Bind(R.id.tv_scoll_desc)
    AutoVerticalScrollTextView mTvSrollDesc;
    @Bind(R.id.tv_chat_timer_min)
    TextView mTvChatTimerMin;
    @Bind(R.id.tv_text_min)
    TextView mTvTextMin;
    @Bind(R.id.iv_report)
    ImageView mIvReport;
    @Bind(R.id.btn_send_gift)
    ImageTextView mBtnSendGift;
    @Bind(R.id.layout_gift_view)
    SendGiftLayout mGiftLayout;
    @Bind(R.id.rrl_video)
    RoundAngleFrameLayout mRrlVideo;
    @Bind(R.id.civ_icon)
    CircleImageView mCivIcon;
    @Bind(R.id.tv_action_type)
    TextView mTvActionType;
    @Bind(R.id.tv_gift_name)
    TextView mTvGiftName;
    @Bind(R.id.ll_gift_content)
    LinearLayout mLlGiftContent;
    @Bind(R.id.iv_gift_img)
    ImageView mIvGiftImg;
    @Bind(R.id.iv_star)
    ImageView mIvStar;
    @Bind(R.id.rl_root_anim)
    RelativeLayout mRlRootAnim;
    @Bind(R.id.tv_connect_state)
    AutoVerticalScrollTextView mTvConnectState;
    @Bind(R.id.tv_pay_tip)
    TextView mTvPayTip;
    @Bind(R.id.iv_pay_tip)
    ImageView mIvPayTip;
    @Bind(R.id.rl_pay_tip)
    RelativeLayout mRlPayTip;
    @Bind(R.id.civ_bg)
    CircleImageView mCivHeadImg;
    @Bind(R.id.iv_mini_size)
    ImageView mIvMiniSize;
    /**
     * animateStars shows these eight frames in order, spread evenly over 1200 ms.
     */
    private static final int[] starFrames = {
            R.mipmap.ic_chat_gift_anim_star_1,
            R.mipmap.ic_chat_gift_anim_star_2,
            R.mipmap.ic_chat_gift_anim_star_3,
            R.mipmap.ic_chat_gift_anim_star_4,
            R.mipmap.ic_chat_gift_anim_star_5,
            R.mipmap.ic_chat_gift_anim_star_6,
            R.mipmap.ic_chat_gift_anim_star_7,
            R.mipmap.ic_chat_gift_anim_star_8
    };
    /**
     * Prevents a second pay dialog while one is open. onDismissed clears it.
     */
    private boolean payDialogShowing = false;
    /**
     * True while a gift animation chain runs. playNextGift starts a chain only when this is false.
     * The chain's end, or a failed lookup, clears it so the next queued envelope can play.
     */
    private boolean isRedEnvelopeAnimating = false;

    private List<RespQChatMatch.HeadImgListBean> headImgList;
    private HeadImgPagerAdapter headAdapter;
    /**
     * Lines scrolled by mTvConnectState. When the scroller reaches index 2, onTimeoutAction fires.
     * The empty strings at both ends show as blank steps.
     */
    private String[] connectStates = {"", "匹配成功", "正在连接...", ""};

    /**
     * Set by onPaySuccess. Once it is true, the pay dialog is no longer rescheduled.
     */
    private boolean chatEnded = false;

    /**
     * Inflated with no parent, so any layout params on the root element are not applied.
     */
    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_quickly_chat_chating, null);
    }

    /**
     * Binds the views first, because every later step, including the scroller setup below,
     * dereferences them.
     */
    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, rootView);
        mTvConnectState.setMode(2);
        // Arrays.asList gives a fixed-size list backed by connectStates, without copying the
        // array.
        List<String> connectNumerList = Arrays.asList(connectStates);
        mTvConnectState.setTextData(connectNumerList);
        mTvConnectState.setOnNextEndListener(new AutoVerticalScrollTextView.OnNextEndListener() {
            @Override
            public void onNextEnd(int position) {
                // Only index 2 acts. The other positions just display their text.
                if (position == 2)
                    onTimeoutAction();
            }
        });
    }

    /**
     * Without an order id there is nothing to call, so the page closes. Otherwise the presenter
     * places the call for that order.
     */
    private void onTimeoutAction() {
        if (TextUtils.isEmpty(otoOrderId)) {
            closePage();
        } else {
            presenter.startCall(otoOrderId);
        }
    }

    /**
     * Attaches this fragment to the shared presenter. It then either restores an existing session
     * or starts a fresh match from the arguments.
     */
    @Override
    protected void initData() {
        presenter = ChatPresenter.getInstance();
        // Also stored on AppApplication, so code outside this fragment can reach the same
        // presenter.
        AppApplication.chatPresenter = presenter;
        presenter.setView(this);
        // The presenter receives the application context rather than the activity, so it does not
        // hold the activity itself.
        Context applicationContext = getQuicklyChatActivity().getApplicationContext();
        presenter.setContext(applicationContext);
        int state = presenter.getState();
        // States 4 and 5 restore the last order instead of matching. This path skips the setup,
        // maxTime and the arguments entirely.
        if (state == 4 || state == 5) {
            noticeMsg = presenter.getLastNoticeMsg();
            chatAction = presenter.role;
            restoreOrder();
            return;
        }
        // The activity's setup must be non-null, because otoTime is read from it on the next line.
        presenter.setChatSetup(getQuicklyChatActivity().setup);
        maxTime = presenter.getChatSetup().otoTime;
        Bundle arguments = getArguments();
        if (arguments != null) {
            chatAction = arguments.getInt("QCHAT_ACTION");
            if (chatAction == 1) {
                sexFilter = arguments.getString("sex");
                matchScore = arguments.getInt("QCHAT_SCORE");
            }
        }
        presenter.setRole(chatAction);
        if (chatAction != 0) {
            if (chatAction == 1) {
                // Remembers the chosen sex filter per user under the key QCHAT_MATCH_FILTER_SEX.
                PreferenceHelper.init(getQuicklyChatActivity(), AppSession.getUserId()).putString("QCHAT_MATCH_FILTER_SEX", sexFilter);
            }
            initScrollMessages();
            // For example, matchScore 0 sends mode "1", and matchScore 20 sends mode "2" with the
            // same sex filter.
            presenter.requestMatch(chatAction, sexFilter, matchScore == 0 ? "1" : "2");
            startMatchTimer();
        }
    }

    /**
     * Shows the peer and the chat panel without starting the countdown. If there is no last
     * notice, nothing changes on screen.
     */
    private void restoreOrder() {
        SystemNoticeMsgEntity lastNoticeMsg = presenter.getLastNoticeMsg();
        if (lastNoticeMsg != null) {
            otoOrderId = lastNoticeMsg.otoOrderId;
            showPeerInfo(lastNoticeMsg);
            showChatPanel(false);
        }
    }

    /**
     * Only action 1 stores sex and score. For other actions, initData keeps sexFilter "0" and
     * matchScore 0.
     */
    public static QuicklyChatChatingFragment newInstance(int action, String sex, int score) {
        QuicklyChatChatingFragment fragment = new QuicklyChatChatingFragment();
        Bundle b = new Bundle();
        b.putInt("QCHAT_ACTION", action);
        if (action == 1) {
            b.putString("sex", sex);
            b.putInt("QCHAT_SCORE", score);
        }
        fragment.setArguments(b);
        return fragment;
    }

    @OnClick({
            R.id.btn_send_gift, R.id.iv_report, R.id.btn_action, R.id.iv_mini_size
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_gift:
                openGiftPanel();
                if (chatAction == 2) {
                    EventTracker.onEvent(getQuicklyChatActivity(), "BabyConversationGiftClick");
                } else {
                    EventTracker.onEvent(getQuicklyChatActivity(), "UserConversationGiftClick");
                }
                break;
            case R.id.btn_action:
                // Before onMatchStart has set an order id, this button only returns to the default
                // page. After that, it stops the order with reason "-1".
                if (TextUtils.isEmpty(otoOrderId)) {
                    getQuicklyChatActivity().showDefaultPage();
                } else {
                    presenter.stopChat(otoOrderId, "-1", false, 2);
                    EventTracker.onEvent(getQuicklyChatActivity(), "MatchingStopClick");
                }

                break;
            case R.id.iv_mini_size:
                // No stopChat is sent here. The activity finishes and the presenter is asked to
                // show its thumbnail.
                getQuicklyChatActivity().finish();
                presenter.showChatThumb();
                ToastUtils.show("语音聊天已最小化");
                EventTracker.onEvent(getContext(), "ConversationMinimumClick");
                break;
            case R.id.iv_report:
                showReportDialog();
                if (chatAction == 2) {
                    EventTracker.onEvent(getQuicklyChatActivity(), "BabyConversationReportClick");
                } else {
                    EventTracker.onEvent(getQuicklyChatActivity(), "UserConversationReportClick");
                }
                break;
        }
    }

    /**
     * With action 2 the recipient comes from the presenter's last notice; otherwise it comes from
     * noticeMsg. The gift data is loaded into the layout before it is shown for that user.
     */
    private void openGiftPanel() {
        String reciveUserName = "";
        String userId = "";
        if (chatAction == 2) {
            reciveUserName = presenter.getLastNoticeMsg().fromNickName;
            userId = presenter.getLastNoticeMsg().fromUser;
        } else {
            reciveUserName = noticeMsg.toNickName;
            userId = noticeMsg.toUser;
        }
        mGiftLayout.setGiftListData(getActivity());
        mGiftLayout.showForTarget(userId, reciveUserName);
    }

    private void showReportDialog() {
        // The text of the chosen entry, reportReason[which], is sent to the presenter unchanged as
        // the report reason.
        final String[] reportReason = {"广告欺诈", "淫秽色情", "骚扰谩骂", "反动政治"};
        BottomMenuDialog reportDialog = new BottomMenuDialog(getQuicklyChatActivity(), reportReason, -1);
        reportDialog.setOnItemSelectListener(new BottomMenuDialog.OnMenuItemSelectListener() {
            @Override
            public void onItemSelected(int which) {
                // The reported user follows the same peer rule as elsewhere: the sender for action
                // 2, the recipient otherwise.
                if (chatAction == 2) {
                    presenter.reportUser(noticeMsg.fromUser, reportReason[which]);
                } else {
                    presenter.reportUser(noticeMsg.toUser, reportReason[which]);
                }

            }
        });
        reportDialog.show();
    }

    /**
     * Assumes the fragment is hosted by QuicklyChatAcitivty and currently attached. A different
     * host fails the cast.
     */
    private QuicklyChatAcitivty getQuicklyChatActivity() {
        return ((QuicklyChatAcitivty) getActivity());
    }

    /**
     * Records the order id used by later stop and timeout calls. It then switches to the matching
     * view, starts showing head images and charges the score.
     */
    @Override
    public void onMatchStart(RespQChatMatch matching) {
        otoOrderId = matching.otoOrderId;
        mTvConnectState.setVisibility(View.INVISIBLE);
        mLlMatchOk.setVisibility(View.INVISIBLE);
        mLlMatching.setVisibility(View.VISIBLE);
        showMatchHeads(matching);
        updateScoreBalance();
    }

    /**
     * For example, a login score of 100 with matchScore 30 stores 70. With matchScore 0, the score
     * is stored unchanged.
     */
    private void updateScoreBalance() {
        AppSession.setScore(AppSession.getLogin().score - matchScore);
    }

    /**
     * Entry point of the gift queue. If a chain is already running, the call does nothing, and
     * that chain's end calls back here to take the next envelope.
     */
    @Override
    public void playNextGift() {
        if (!isRedEnvelopeAnimating) {
            isRedEnvelopeAnimating = true;
            checkPendingGift();
        }
    }

    /**
     * Removing message 3 and setting chatEnded together end the pay-dialog loop, because
     * onDismissed and onActivityResult both check chatEnded before rescheduling.
     */
    @Override
    public void onPaySuccess() {
        mTvTextMin.setVisibility(View.VISIBLE);
        mIvMiniSize.setVisibility(View.VISIBLE);
        timerHandler.removeMessages(3);
        chatEnded = true;
        if (chatAction == 2) {
            DialogHelper.createTitledConfirmDialog(getActivity(), "对方已成功支付！",
                    "支付详情可在【闪聊单】中查看",
                    "知道了",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            ToastUtils.show("充值成功");
        }
    }

    @Override
    public void dismissHangUpDialog() {
        if (hangUpDialog != null && hangUpDialog.isShowing()) {
            hangUpDialog.dismiss();
        }
    }

    @Override
    public void hidePayViews() {
        if (payTipHelper != null) {
            payTipHelper.dismiss();
        }
        if (payDialog != null) {
            payDialog.dismiss();
        }
    }

    @Override
    public void dismissPayDialog() {
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }

    @Override
    public void updateProgress(float progress) {
        mQChatProgress.setProgress(progress);
    }

    /**
     * leftMillis is divided by 1000 with truncation, so 75900 ms becomes 75 s. The minute field is
     * hidden when the first split value is 0. totalLeft is not read.
     */
    @Override
    public void updateChatTime(int leftMillis, int totalLeft) {
        int[] times = ImageUrlUtils.splitSeconds(leftMillis / 1000);
        int minutes = times[0];
        int seconds = times[1];
        if (minutes > 0) {
            mTvChatTimerMin.setVisibility(View.VISIBLE);
            mTvChatTimerMin.setText(minutes + "");
        } else {
            mTvChatTimerMin.setVisibility(View.GONE);
        }
        mTvChatTimer.setText(seconds + "");
    }

    /**
     * If nothing is pending, the flag is cleared here so that the next playNextGift can start a
     * chain.
     */
    private void checkPendingGift() {
        boolean hasPending = presenter.hasPendingEnvelope();
        if (hasPending) {
            showRedEnvelopeGift();
        } else {
            isRedEnvelopeAnimating = false;
        }
    }

    /**
     * Takes one envelope from the presenter, finds its gift definition by id in the package
     * config, and plays the animation.
     */
    private void showRedEnvelopeGift() {
        if (!this.isAdded()) {
            return;
        }

        RespSendRedEnvelope redEvelope = presenter.pollEnvelope();
        if (redEvelope == null) {
            isRedEnvelopeAnimating = false;
            return;
        }
        String redPackageId = redEvelope.redPackageId;

        List<RespSystemConfig.SysConfigEntity.PackageConfigEntity> packageConfig = AppSession.getPackageConfigs();
        RespSystemConfig.SysConfigEntity.GiftInfoEntity redEnvelope = null;
        // Searches every package's gift list and stops at the first id match. The second break
        // leaves the outer loop once a match is found.
        for (RespSystemConfig.SysConfigEntity.PackageConfigEntity packageConfigEntity : packageConfig) {
            for (RespSystemConfig.SysConfigEntity.GiftInfoEntity enVelopeGift : packageConfigEntity.giftInfo) {
                if (TextUtils.equals(redPackageId, enVelopeGift.id)) {
                    redEnvelope = enVelopeGift;
                    break;
                }
            }
            if (redEnvelope != null) {
                break;
            }
        }

        // An envelope whose id matches no configured gift is dropped, and the queue is unblocked
        // without animating.
        if (redEnvelope == null) {
            isRedEnvelopeAnimating = false;
            return;
        }

        String icon = redEvelope.sendGiftHeadImg;
        String reciverId = redEvelope.toUserId;
        String actionType = "2";

        // "1" means the current user received the envelope and "2" means they sent it.
        // showGiftAnimation maps these codes to its label text.
        if (TextUtils.equals(reciverId, AppSession.getUserId())) {
            actionType = "1";
        } else {
            actionType = "2";
        }

        showGiftAnimation(icon, redEnvelope.image, actionType, redEnvelope.name);

    }

    /**
     * Keeps only the setup messages for this side: showType "to" for action 2 and "from" for
     * action 1. Both scrollers then start moving.
     */
    private void initScrollMessages() {
        RespQChatSetup chatSetup = presenter.getChatSetup();
        List<RespQChatSetup.MsgListBean> msgList = chatSetup.msgList;
        List<String> data = new ArrayList<>();
        for (RespQChatSetup.MsgListBean msgListBean : msgList) {
            if (TextUtils.equals(msgListBean.showType, "to") && chatAction == 2) {
                data.add(msgListBean.content);
            } else if (TextUtils.equals(msgListBean.showType, "from") && chatAction == 1) {
                data.add(msgListBean.content);
            }
        }

        mTvSrollDesc.setTextData(data);
        mTvSrollDesc.setDelayTime(2000);
        mTvSrollDesc.scrollToNext();
        mTvConnectState.scrollToNext();
    }

    /**
     * Creates one inflated page per head image. With a null or empty list, the adapter gets no
     * views. Rotation through message 2 starts only with two or more images, after 2 s.
     */
    private void showMatchHeads(RespQChatMatch match) {
        if (match != null) {
            headImgList = match.headImgList;
            List<View> views = new ArrayList<>();
            if (headImgList != null && headImgList.size() > 0) {
                for (RespQChatMatch.HeadImgListBean item : headImgList) {
                    View child = View.inflate(getQuicklyChatActivity(), R.layout.item_qchat_matching_headimg, null);
                    views.add(child);
                }
            }
            headAdapter = new HeadImgPagerAdapter(headImgList, views, getQuicklyChatActivity());
            mVpUser.setAdapter(headAdapter);
            mVpUser.setNoScroll(true);
            if (headImgList != null && headImgList.size() > 1) {
                timerHandler.sendEmptyMessageDelayed(2, 2000);
            }
        }
    }

    /**
     * Stores the peer's notice for later gift, report and pay code. It then stops the match timer
     * (message 1) and shows the peer.
     */
    @Override
    public void onMatchSuccess(SystemNoticeMsgEntity noticeMsg) {
        this.noticeMsg = noticeMsg;
        timerHandler.removeMessages(1);
        timerHandler.sendEmptyMessage(2);
        mLlMatching.setVisibility(View.INVISIBLE);
        mLlMatchOk.setVisibility(View.VISIBLE);
        mTvConnectState.setVisibility(View.VISIBLE);
        // The scroll restarts after 280 ms on the view's own queue, so it runs after the
        // visibility changes above.
        restartConnectScroll();
        showPeerInfo(noticeMsg);
    }

    public void restartConnectScroll() {
        mTvConnectState.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvConnectState.scrollToNext();
            }
        }, 280);
    }

    /**
     * Message 3 is removed first so it cannot open a second dialog while this one is up. After
     * dismissal, the dialog is offered again 5 s later until payment succeeds.
     */
    @Override
    public void showPayDialog() {
        if (payDialogShowing) {
            return;
        }
        timerHandler.removeMessages(3);
        payDialog = new QChatPayDialog(getQuicklyChatActivity(), getQuicklyChatActivity(), noticeMsg);
        payDialog.setListener(new QChatPayDialog.PayTypeListener() {
            @Override
            public void onPayTypeSelected(int type) {
                // mQChatProgress is null after unbind, so this check skips the presenter calls if
                // the fragment's views are gone.
                if (mQChatProgress != null) {
                    presenter.stopCountdown();
                    presenter.sendSupplementNotice(0, noticeMsg.toUser);
                }
            }

            @Override
            public void onDismissed() {
                if (!chatEnded)
                    timerHandler.sendEmptyMessageDelayed(3, 5000);

                payDialogShowing = false;
            }
        });

        payDialog.show();
        payDialogShowing = true;
    }

    /**
     * Creates a new helper on each call. Only the latest one is kept, and that is the one
     * hidePayViews can dismiss.
     */
    @Override
    public void showPayTip() {

        payTipHelper = new PayTipHelper(mRlPayTip);
        payTipHelper.show();
    }

    /**
     * The first tick arrives after 1 s. Each tick then schedules the next one itself.
     */
    private void startMatchTimer() {
        if (presenter.getChatSetup() != null) {
            maxTime = presenter.getChatSetup().otoTime;
        }
        timerHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Stops head rotation (message 2) and hides the pager, then shows the peer's avatar, nickname,
     * sex and age.
     */
    private void showPeerInfo(SystemNoticeMsgEntity noticeMsg) {
        mCivHeadImg.setVisibility(View.VISIBLE);
        this.mTvNick.setVisibility(View.VISIBLE);
        this.timerHandler.removeMessages(2);
        mVpUser.setVisibility(View.INVISIBLE);
        this.mSexAndAgeView.setVisibility(View.VISIBLE);

        String headImg;
        if (chatAction == 2) {
            this.mTvNick.setText(noticeMsg.fromNickName);
            // The age is a string parsed with Integer.parseInt. A non-numeric value throws
            // NumberFormatException here.
            this.mSexAndAgeView.setSexAndAge(noticeMsg.fromSex, Integer.parseInt(noticeMsg.fromAge));
            headImg = noticeMsg.fromHeadImg;
        } else {
            this.mTvNick.setText(noticeMsg.toNickName);
            this.mSexAndAgeView.setSexAndAge(noticeMsg.toSex, Integer.parseInt(noticeMsg.toAge));
            headImg = noticeMsg.toHeadImg;
        }
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(headImg, ImageSize.SIZE_300), mCivHeadImg, ImageOptions.getDefault());
    }

    /**
     * Reveals the chat controls and hides the matching views. Each call replaces the mute, speaker
     * and hang-up listeners, so calling it again does not stack them.
     */
    @Override
    public void showChatPanel(boolean withTimer) {
        this.mLlMatchOk.setVisibility(View.VISIBLE);
        this.mIvReport.setVisibility(View.VISIBLE);
        this.mLlChatContorll.setVisibility(View.VISIBLE);
        this.mLlChatTimer.setVisibility(View.VISIBLE);
        this.mQChatProgress.setVisibility(View.VISIBLE);
        this.mTvChatTimer.setVisibility(View.VISIBLE);
        this.mLlMatching.setVisibility(View.INVISIBLE);
        this.mTvConnectState.setVisibility(View.INVISIBLE);
        mRbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setMuted(isChecked);
                if (chatAction == 2) {
                    EventTracker.onEvent(getQuicklyChatActivity(), "BabyConversationMuteClick");
                } else {
                    EventTracker.onEvent(getQuicklyChatActivity(), "UserConversationMuteClick");
                }
            }
        });
        mRbMianti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setSpeakerOn(isChecked);
                if (chatAction == 2) {
                    EventTracker.onEvent(getQuicklyChatActivity(), "BabyConversationHandsFreeClick");
                } else {
                    EventTracker.onEvent(getQuicklyChatActivity(), "UserConversationHandsFreeClick");
                }
            }
        });
        mRbGua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHangUpDialog();
                if (chatAction == 2) {
                    EventTracker.onEvent(getQuicklyChatActivity(), "BabyConversationHangClick");
                } else {
                    EventTracker.onEvent(getQuicklyChatActivity(), "UserConversationHangClick");
                }
            }
        });

        mGiftLayout.setSendOptions(true, false, false);
        mGiftLayout.setCustomMoneyEnabled(false);
        mGiftLayout.setGiftVisibleListener(new SendGiftLayout.GiftVisibleListener() {
            @Override
            public void onVisibilityChanged(int visibility) {
            }

            @Override
            public void onGiftSent(RespSystemConfig.SysConfigEntity.GiftInfoEntity gift, String remark, String channelId) {
                sendSelectedGift(gift);
            }
        });

        // With the timer, the presenter runs the countdown. Without it, as on restore, the minute
        // label and minimize icon are shown straight away.
        if (withTimer) {
            presenter.startCountdown();
        } else {
            mTvTextMin.setVisibility(View.VISIBLE);
            mIvMiniSize.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null gift, or a gift whose type the presenter reports as "-1", is ignored. Type "1" is
     * sent as a red envelope and any other type as a plain gift. The recipient is the notice's
     * toUser for action 1 and its fromUser otherwise.
     */
    public void sendSelectedGift(RespSystemConfig.SysConfigEntity.GiftInfoEntity gift) {
        String giftType = presenter.getGiftType(gift);
        if (gift != null && !TextUtils.equals(giftType, "-1")) {
            if (TextUtils.equals(giftType, "1")) {
                if (chatAction == 1) {
                    presenter.sendRedEnvelope(noticeMsg.toUser, gift.price, gift.id);
                } else {
                    presenter.sendRedEnvelope(noticeMsg.fromUser, gift.price, gift.id);
                }

            } else {
                if (chatAction == 1) {
                    presenter.sendGift(gift.price, noticeMsg.toUser, gift.name, gift.id);
                } else {
                    presenter.sendGift(gift.price, noticeMsg.fromUser, gift.name, gift.id);
                }
            }
        }
    }

    /**
     * Offline, confirming leaves the RTC channel and closes the page locally. Online, confirming
     * asks the presenter to stop the order with reason "-1".
     */
    private void showHangUpDialog() {
        if (!NetworkUtils.isNetworkConnected(getQuicklyChatActivity())) {

            final String tipTitle = "您的网络不可用，是否退出本次闪聊？";
            final String strConfirm = "退出闪聊";
            final String strCancle = "取消";
            final DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.leaveRtcChannel(otoOrderId);
                    closePage();
                }
            };

            final DialogInterface.OnClickListener cancleClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            };

            hangUpDialog = DialogHelper.createTwoButtonDialog(getQuicklyChatActivity(),
                    tipTitle,
                    strConfirm, strCancle, okClickListener, cancleClickListener);

            hangUpDialog.show();
        } else {
            final String tipTitle = "真的要放弃这次聊天吗？";
            final String strConfirm = "确认";
            final String strCancle = "取消";
            final DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Without an order id, confirming only logs the event and sends no stop
                    // request.
                    if (!TextUtils.isEmpty(otoOrderId)) {
                        presenter.stopChat(otoOrderId, "-1", true, 2);
                    }
                    if (chatAction == 2) {
                        EventTracker.onEvent(getQuicklyChatActivity(), "BabyConversationConfirmClick");
                    } else {
                        EventTracker.onEvent(getQuicklyChatActivity(), "UserConversationConfirmClick");
                    }
                }
            };

            final DialogInterface.OnClickListener cancleClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (chatAction == 2) {
                        EventTracker.onEvent(getQuicklyChatActivity(), "BabyConversationCancleClick");
                    } else {
                        EventTracker.onEvent(getQuicklyChatActivity(), "UserConversationCancleClick");
                    }
                }
            };

            hangUpDialog = DialogHelper.createTwoButtonDialog(getQuicklyChatActivity(),
                    tipTitle,
                    strConfirm, strCancle, okClickListener, cancleClickListener);

            hangUpDialog.show();
        }


    }

    /**
     * Fills in the avatar, gift image and label, then starts the slide-in. Showing nothing at all
     * is skipped and the queue is unblocked.
     */
    private void showGiftAnimation(String userIcon, String imgUrl, String actionType, String giftName) {
        if (!this.isAdded()) {
            return;
        }

        if (TextUtils.isEmpty(imgUrl) && TextUtils.isEmpty(giftName)) {
            isRedEnvelopeAnimating = false;
            return;
        }

        ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(userIcon, ImageSize.SIZE_200), mCivIcon, ImageOptions.getDefault());
        ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(imgUrl, ImageSize.SIZE_200), mIvGiftImg, ImageOptions.getDefault());
        String actionTypeStr;
        // Codes other than "1" and "2" are shown as the raw string.
        if (TextUtils.equals(actionType, "1")) {
            actionTypeStr = "收到";
        } else if (TextUtils.equals(actionType, "2")) {
            actionTypeStr = "送出";
        } else {
            actionTypeStr = actionType;
        }

        mTvActionType.setText(actionTypeStr);
        mTvGiftName.setText("[" + giftName + "]");

        // The 200 ms delay lets layout finish, so mLlGiftContent has a real width. For a width of
        // 300, the panel slides from x -300 to 0 over 1200 ms.
        mTvActionType.postDelayed(new Runnable() {
            @Override
            public void run() {
                int animateWidth = mLlGiftContent.getWidth();
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mRlRootAnim, "translationX", new float[]{-animateWidth, 0});
                objectAnimator.addListener(new EmptyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        fadeInGiftImage();
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIvGiftImg.setVisibility(View.INVISIBLE);
                        mRlRootAnim.setVisibility(View.VISIBLE);
                        mIvStar.setVisibility(View.INVISIBLE);
                        mRlRootAnim.setAlpha(1);
                        isRedEnvelopeAnimating = true;
                    }
                });
                objectAnimator.setDuration(1200).start();
            }
        }, 200);
    }

    /**
     * Second step of the chain: the gift image fades from 0 to 1 over 1000 ms, then the stars
     * start.
     */
    private void fadeInGiftImage() {
        if (!this.isAdded()) {
            return;
        }

        this.mIvGiftImg.setVisibility(View.VISIBLE);

        ObjectAnimator objectAnimator = ObjectAnimator
                .ofFloat(mIvGiftImg, "alpha", new float[]{0, 1});

        objectAnimator.addListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animateStars();
            }
        });
        objectAnimator.setDuration(1000).start();
    }

    private void animateStars() {
        if (!this.isAdded()) {
            return;
        }

        final float duration = 1200f;
        // With 8 frames the step is 1200 / 7, about 171 ms. Frames are therefore posted at 0, 171,
        // 342 and so on up to 1200 ms.
        float starPosInterval = duration / (starFrames.length - 1);

        mIvStar.setVisibility(View.VISIBLE);
        for (int i = 0; i < starFrames.length; i++) {
            final int startFrame = starFrames[i];

            Runnable run = new Runnable() {
                @Override
                public void run() {
                    if (mIvStar != null)
                        mIvStar.setImageResource(startFrame);
                }
            };

            mLlGiftContent.postDelayed(run, (long) (i * starPosInterval));
        }

        // The fade-out starts at 100 ms and lasts 1200 ms, so it overlaps the star frames and ends
        // around 1300 ms, after the last frame.
        mLlGiftContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mRlRootAnim, "alpha", new float[]{1, 0});
                objectAnimator.addListener(new EmptyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // mRlRootAnim is null after unbind. In that case the chain stops here
                        // without restarting the queue.
                        if (mRlRootAnim != null) {
                            mRlRootAnim.setVisibility(View.INVISIBLE);
                            isRedEnvelopeAnimating = false;
                            mRlRootAnim.clearAnimation();
                            playNextGift();
                        }
                    }
                });

                objectAnimator.setDuration((long) 1200).start();
            }
        }, 100);

    }


    @Override
    public void closePage() {
        getQuicklyChatActivity().showDefaultPage();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * This method and showResult below are empty; this screen does nothing for them.
     */
    @Override
    public void showEmptyView() {

    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public Context getViewContext() {
        return getQuicklyChatActivity();
    }


    /**
     * Clears every pending handler message, so the match timer, head rotation and pay-dialog
     * reschedule all stop together.
     */
    public void releaseTimers() {
        if (hangUpDialog != null) {
            hangUpDialog.dismiss();
        }

        timerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Timers are cleared before unbinding, because the handler cases write to views that unbind
     * sets to null.
     */
    @Override
    public void onDestroy() {
        releaseTimers();
        ButterKnife.unbind(this);
        presenter.clearView();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from another screen schedules the pay dialog again after 5 s, unless payment
        // has already succeeded.
        if (!chatEnded)
            timerHandler.sendEmptyMessageDelayed(3, 5000);
    }

    public boolean isGiftPanelVisible() {
        return mGiftLayout.getVisibility() == View.VISIBLE;
    }

    public void hideGiftPanel() {
        mGiftLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An exit code of 1 from the presenter tears down the timers and dialogs and returns to
        // the default page on resume.
        if (presenter.getExitCode() == 1) {
            timerHandler.removeCallbacksAndMessages(null);
            dismissPayDialog();
            hideLoading();
            getQuicklyChatActivity().showDefaultPage();
        }
    }

    // 1: matching timer tick, 2: rotate matching head images, 3: show the pay dialog again
    private Handler timerHandler = new Handler() {
        // Runs on the looper of the thread that created the fragment. Cases 1 and 2 reschedule
        // themselves, so only removeMessages or removeCallbacksAndMessages stops them.
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    elapsedSeconds++;
                    // For example, with maxTime 80 the 80th tick, about 80 s after the timer
                    // starts, stops the order with reason "5" and clears all timers.
                    if (elapsedSeconds >= maxTime) {
                        presenter.stopChat(otoOrderId, "5", false, -1);
                        releaseTimers();
                    } else {
                        String timeStr = ImageUrlUtils.formatSeconds(elapsedSeconds);
                        mTvMatchingTime.setText(timeStr);
                        sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    mVpUser.setCurrentItem(mVpUser.getCurrentItem() + 1, true);
                    sendEmptyMessageDelayed(2, 2000);
                    break;
                case 3:
                    showPayDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Counts match-timer ticks. It starts at 0 when the fragment is created.
     */
    private int elapsedSeconds = 0;

}
