/*
 * Runs one quick-chat session as a process-wide singleton. requestMatch records the order id, and
 * startCall joins the RTC channel through AppConfigHelper under a 10 s connect timeout. A
 * CountdownTimer tracks chat time, and stopChat asks the server to end the call; when the reply
 * flag is 2 it retries after 5 s before tearing down. Gifts and red envelopes go through the
 * wallet and user APIs, wait in pendingEnvelopes for the view to play them, and are announced to
 * the peer as NIM custom notifications, while incoming notices reach onEventMainThread through
 * EventBus. The view is optional and null-checked before use, and release unregisters and clears
 * the singleton so the next getInstance builds a fresh presenter.
 */
package com.elnedex.yuebaobao.presenter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.common.AppConfigHelper;
import com.elnedex.yuebaobao.common.RtcEventListener;
import com.elnedex.yuebaobao.eventbus.EventChatRoomThumb;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.model.SystemNoticeMsgEntity;
import com.elnedex.yuebaobao.net.api.ChatApi;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespQChatMatch;
import com.elnedex.yuebaobao.net.bean.resp.RespQChatSetup;
import com.elnedex.yuebaobao.net.bean.resp.RespQChatStop;
import com.elnedex.yuebaobao.net.bean.resp.RespReport;
import com.elnedex.yuebaobao.net.bean.resp.RespSendRedEnvelope;
import com.elnedex.yuebaobao.net.bean.resp.RespSendScoreGift;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.net.http.GsonUtil;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.ChatRoomView;
import com.elnedex.yuebaobao.nim.common.util.sys.ChatRoomStateChecker;
import com.elnedex.yuebaobao.util.CountdownTimer;
import com.elnedex.yuebaobao.util.LogUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatPresenter implements BasePresenter<ChatRoomView> {

    /**
     * Created lazily by getInstance and set back to null by release, so every session after a
     * release starts from fresh field values.
     */
    private static ChatPresenter instance;

    private ChatRoomView view;

    /**
     * Progress marker, read through getState: starts at 1, becomes 2 when a match request
     * succeeds, 4 on a type "26" notice and 5 when a timed chat starts.
     */
    private int state = 1;

    private RespQChatSetup chatSetup;

    /**
     * Stays null until startCountdown runs, which is why the "1001" event, setCountdownTime and
     * the teardown paths check it first.
     */
    private CountdownTimer countdown;

    private Context context;

    /**
     * Built with no Looper argument, so it posts to the thread that constructed the presenter; it
     * carries the connect-timeout and stop-retry runnables, which endChatSession cancels.
     */
    private Handler handler = new Handler();

    private Runnable retryTask;

    private Runnable connectTimeoutTask;//连接超时任务

    private ChannelEventListener eventListener;

    private ResultObserver<RespQChatStop> stopCallback;

    private String orderId;

    /**
     * FIFO of gifts waiting to be animated. Producers offer an entry and then call
     * view.playNextGift, and the view drains the queue with pollEnvelope and hasPendingEnvelope;
     * entries are only queued while a view is attached.
     */
    protected ConcurrentLinkedQueue<RespSendRedEnvelope> pendingEnvelopes = new ConcurrentLinkedQueue<>();

    public int role;//角色:主叫被叫

    /**
     * Counts the retries that a flag-2 stop reply triggers; once it exceeds 1, the next stop reply
     * tears down whatever its flag. It is not reset here, and only a fresh instance after release
     * starts again at 0.
     */
    private int retryCount = 0;

    /**
     * -1 while the session runs. It becomes 1 when the countdown finishes or when endChatSession
     * finds the chat room not ready, and startTimedChat sets it back to -1; pages read it through
     * getExitCode.
     */
    private int exitCode = -1;

    /**
     * Makes the pay dialog appear only once per presenter, on the first tick with at most 40 000
     * ms left; it is never cleared.
     */
    private boolean warnShown = false;

    /**
     * Public and not written in this class; handleRemoteLeft reads it only to pick which toast to
     * show in timed mode.
     */
    public boolean isOtherSideLeaving = false;

    private SystemNoticeMsgEntity lastNoticeMsg;

    /**
     * Set by startTimedChat. It changes the stop type sent at countdown end from "1" to "2" and
     * picks the toasts shown when the peer leaves.
     */
    private boolean timedMode;

    private ChatPresenter() {
        // Registering here lets onEventMainThread receive system notices for the whole life of the
        // instance; release is the matching unregister.
        EventBus.getDefault().register(this);
    }

    public static ChatPresenter getInstance() {
        if (instance == null) instance = new ChatPresenter();
        return instance;
    }

    public int getState() {
        return state;
    }

    public void setChatSetup(RespQChatSetup chatSetup) {
        this.chatSetup = chatSetup;
    }

    public RespQChatSetup getChatSetup() {
        return chatSetup;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onResume() {

    }

    public void setView(ChatRoomView view) {
        this.view = view;
    }

    public void clearView() {
        this.view = null;
    }

    /**
     * On success the state becomes 2 and orderId is taken from otoOrderId. That id is later passed
     * as the channel id to stopChat by the countdown's onFinish and by retryConnect. Server
     * failures only toast, and network errors are ignored.
     */
    public void requestMatch(int talkType, String sex, String isShare) {
        ResultObserver<RespQChatMatch> observer = new ResultObserver<RespQChatMatch>() {

            @Override
            public void onFailure(int code, String desc, Object data) {
                ToastUtils.showToast(desc);
            }

            @Override
            public void onResult(RespQChatMatch data) {
                ChatPresenter.this.state = 2;
                //其实返回的是otoOrderId
                ChatPresenter.this.orderId = data.otoOrderId;
                if (view != null) {
                    view.onMatchStart(data);
                }
            }

            @Override
            public void showError(String error) {

            }
        };
        ChatApi.matchQChat(talkType, sex, isShare)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The timeout is posted before the uid check, so the error branch's endChatSession can cancel
     * it. If onUserJoined does not remove it within 10 000 ms, stopChat runs with type "-1".
     */
    public void startCall(final String channelId) {

        //开始连接超时，10s超时
        connectTimeoutTask = new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast("连接超时");
                ChatPresenter.this.stopChat(channelId, "-1", false, 1);
            }
        };

        handler.postDelayed(connectTimeoutTask, 10 * 1000L);

        //进入agoraSdk API
        AppConfigHelper configHelper = AppConfigHelper.getInstance(context);

        String userId = AppSession.getLogin().identityId;
        // The login identityId must parse to a non-zero int to serve as the RTC uid. For example
        // "abc" fails to parse and leaves 0, which leads to the error toast and endChatSession.
        int channelMemIdInt = 0;
        try {
            channelMemIdInt = Integer.parseInt(userId);
        } catch (Exception e) {
        }

        if (channelMemIdInt == 0) {//出错
            ToastUtils.showToast("发生了一些问题");
            endChatSession();
        } else {
            // The client role is set before joining and local audio is unmuted right after. The
            // listener is kept in eventListener so that leaveRtcChannel can detach the same
            // instance.
            configHelper.setClientRole(1, 0);
            configHelper.joinChannel(channelId, channelMemIdInt);
            configHelper.muteLocalAudio(false);

            eventListener = new ChannelEventListener(channelId);
            configHelper.addListener(eventListener);
        }
    }

    /**
     * Dismisses the pay and hang-up dialogs first, then posts the stop request. The reply updates
     * the score for role 1 and tears down on flag 0 or 1. On flag 2 it schedules another stop
     * after 5 s; after more than one retry, any reply tears down.
     */
    public void stopChat(final String channelId, final String stopType, final boolean timed, final int code) {

        //停止计时器
        if (view != null) {
            view.dismissPayDialog();//停止计时器之后隐藏
            view.dismissHangUpDialog();
        }

        // Replaced on every call, so the field only ever holds the observer of the latest stop
        // request.
        stopCallback = new ResultObserver<RespQChatStop>() {
            @Override
            public void onResult(RespQChatStop data) {
                if (role == 1) {
                    AppSession.setScore(data.score);
                }

                // Worked trace: the first flag-2 reply raises retryCount to 1 and retries, and the
                // second raises it to 2 and retries again. The third reply, whatever its flag,
                // goes straight to cleanupAfterError, and the countdown reset below is skipped.
                if (retryCount > 1) {
                    //重新尝试不在管stopType了，强行结束
                    cleanupAfterError(timed, code, channelId, stopType);
                } else {
                    // Flags other than 0, 1 and 2 match no case, so those replies only reset the
                    // countdown and leave the session up.
                    switch (data.flag) {
                        case 0:
                        case 1:
                            cleanupAfterError(timed, code, channelId, stopType);
                            break;
                        case 2:
                            //5s后重试
                            retryCount++;
                            retryTask = new Runnable() {
                                @Override
                                public void run() {
                                    ChatPresenter.this.stopChat(channelId, "-1", false, 1);
                                }
                            };
                            handler.postDelayed(retryTask, 5 * 1000);
                            break;
                    }

                    // Runs on every reply that is not forced, including the flag-2 retry path, so
                    // the timer is reset before the retry fires.
                    if (countdown != null)
                        countdown.reset();
                }
            }

            @Override
            public void onFailure(int code, String desc, Object data) {
                ToastUtils.showToast(desc);
            }

            // A network error only dismisses the hang-up dialog and toasts; the session stays up
            // and no retry is scheduled.
            @Override
            public void showError(String error) {
                if (view != null) {
                    view.dismissHangUpDialog();
                }
                ToastUtils.showToast(R.string.net_error);
            }
        };
        // stopType 为 "5" 时按 "-1" 发送
        String stopTypeOld = stopType;
        // Only the value "5" is rewritten to "-1" before sending; every other stop type goes to
        // the server unchanged.
        String stopTypeNew = "-1";

        if (TextUtils.equals(stopTypeOld, "5")) {
            ChatApi.stopQChat(channelId, stopTypeNew)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(stopCallback);
        } else {
            ChatApi.stopQChat(channelId, stopType)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(stopCallback);
        }
    }

    /**
     * Tears down in order: leave the RTC channel and detach the listener, cancel pending runnables
     * and close or hide the UI, then release the singleton. An exception in any step skips the
     * remaining steps and is only printed.
     */
    public void cleanupAfterError(boolean timed, int code, String channelId, String stopType) {
        //销毁房间
        try {
            leaveRtcChannel(channelId);
            endChatSession();
            release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void leaveRtcChannel(String channelId) {
        // Uses the stored context, so it must run before release clears it.
        AppConfigHelper configHelper = AppConfigHelper.getInstance(context);
        configHelper.leaveChannel(channelId);
        if (eventListener != null) {
            configHelper.removeListener(eventListener);
        }
    }

    public void setMuted(boolean muted) {
        AppConfigHelper.getInstance(context).muteLocalAudio(muted);
    }

    public void setSpeakerOn(boolean on) {
        AppConfigHelper.getInstance(context).setSpeakerphoneEnabled(on);
    }

    public void reportUser(String toUserId, String remark) {
        // Only the target user and the remark are filled; the second and fourth API arguments are
        // sent as empty strings.
        UserApi.reportUser(toUserId, "", remark, "")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespReport>() {
                    @Override
                    public void onResult(RespReport data) {
                        ToastUtils.showToast("举报成功");
                    }

                    @Override
                    public void onFailure(int code, String desc, Object data) {
                        ToastUtils.showToast(desc);
                    }

                    @Override
                    public void showError(String error) {
                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }

    /**
     * 发送红包
     */
    public void sendRedEnvelope(final String toUserId, final int money, final String redPackageId) {
        // The amount is sent as a decimal string, for example 50 becomes "50", with the fixed
        // argument "12". On success the diamond balance comes from the reply, and the entry is
        // tagged giftType "1" and given the package id and the sender's head image before it is
        // queued and announced. The notice is sent even when no view is attached.
        WalletApi.sendRedEnvelope(toUserId, money + "", "12", redPackageId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSendRedEnvelope>() {
                    @Override
                    public void onResult(final RespSendRedEnvelope data) {
                        AppSession.setDiamond(data.diamond);
                        data.giftType = "1";
                        data.redPackageId = redPackageId;
                        data.sendGiftHeadImg = AppSession.getHeadImg();

                        if (view != null) {
                            pendingEnvelopes.offer(data);
                            view.playNextGift();
                        }

                        sendEnvelopeNotice(data);
                    }

                    @Override
                    public void onFailure(int code, String desc, Object data) {
                        ToastUtils.showToast(desc);
                    }

                    @Override
                    public void showError(String error) {
                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }

    public void sendGift(final int diamond, final String toUserId, final String name, final String redPackageId) {
        // Score-based counterpart of sendRedEnvelope. The reply type differs, so a
        // RespSendRedEnvelope is built by hand with giftType "2" and the gift name as its
        // description. Its money fields are left unset, so the notice carries their defaults.
        UserApi2.sendScoreGift(diamond, "12", toUserId, name, redPackageId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSendScoreGift>() {
                    @Override
                    public void onResult(RespSendScoreGift data) {

                        AppSession.setScore(data.remainScore);

                        final RespSendRedEnvelope res = new RespSendRedEnvelope();
                        res.giftType = "2";
                        res.description = name;
                        res.redPackageId = redPackageId;
                        res.sendGiftHeadImg = AppSession.getHeadImg();
                        res.toUserId = toUserId;

                        if (view != null) {
                            pendingEnvelopes.offer(res);
                            view.playNextGift();
                        }

                        sendEnvelopeNotice(res);
                    }

                    @Override
                    public void onFailure(int code, String desc, Object data) {
                        ToastUtils.showToast(desc);
                    }

                    @Override
                    public void showError(String error) {
                        ToastUtils.showToast(R.string.net_error);
                    }
                });

    }

    private void sendEnvelopeNotice(RespSendRedEnvelope data) {
        // Sends a P2P custom notification to the recipient with push and unread counting both
        // disabled. Its JSON content uses msgType "1002", the type onEventMainThread routes to
        // onRedEnvelopeReceived.
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(data.toUserId);
        notification.setSessionType(SessionTypeEnum.P2P);

        CustomNotificationConfig config = new CustomNotificationConfig();
        config.enablePush = false;
        config.enableUnreadCount = false;
        notification.setConfig(config);

        SystemNoticeMsgEntity entity = new SystemNoticeMsgEntity();
        entity.msgType = "1002";
        entity.giftMoney = data.money;
        entity.userGetMoney = data.userGetMoney;
        entity.toUserId = data.toUserId;
        entity.redPackageId = data.redPackageId;
        entity.description = data.description;
        entity.diamond = data.diamond;
        entity.sendGiftHeadImg = data.sendGiftHeadImg;
        entity.giftType = data.giftType;

        notification.setContent(GsonUtil.toJson(entity));

        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }

    public String getGiftType(RespSystemConfig.SysConfigEntity.GiftInfoEntity giftInfo) {
        //确定礼物属于哪个类别
        for (RespSystemConfig.SysConfigEntity.PackageConfigEntity cfg : AppSession.getPackageConfigs()) {
            // Each package config maps to category "2" if its typeName contains 积分 and "1"
            // otherwise. The first config that lists the gift id decides the result, and "-1" is
            // returned when no config lists it.
            String giftType = cfg.typeName.contains("积分") ? "2" : "1";
            for (RespSystemConfig.SysConfigEntity.GiftInfoEntity gf : cfg.giftInfo) {
                if (TextUtils.equals(giftInfo.id, gf.id)) {
                    return giftType;
                }
            }
        }
        return "-1";
    }


    public void sendSupplementNotice(int supplementTime, String channelId) {
        // Uses the channel id as the P2P session id and sends msgType "1001" with the extra time.
        // A receiver that handles "1001" in onEventMainThread stops its countdown.
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(channelId);
        notification.setSessionType(SessionTypeEnum.P2P);

        CustomNotificationConfig config = new CustomNotificationConfig();
        config.enablePush = false;
        config.enableUnreadCount = false;
        notification.setConfig(config);

        SystemNoticeMsgEntity entity = new SystemNoticeMsgEntity();
        entity.msgType = "1001";
        entity.supplementTime = supplementTime;

        notification.setContent(GsonUtil.toJson(entity));

        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }

    /**
     * Routes by msgType string; unknown types are ignored. The "1001" case does nothing while
     * countdown is null, that is before startCountdown has run.
     */
    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg event) {
        switch (event.msgType) {
            case "1002":
                onRedEnvelopeReceived(event.msgEntity);
                break;
            case "26":
                handleNoticeMsg(event);
                break;
            case "27":
                startTimedChat(event.msgEntity);
                break;
            case "1001":
                //停止倒计时
                if (countdown != null) {
                    countdown.stop();
                }
                break;

        }
    }

    public void handleNoticeMsg(EventSystemNoticeMsg event) {
        // Keeps the entity so that getLastNoticeMsg can return it after the view has been
        // recreated.
        lastNoticeMsg = event.msgEntity;
        state = 4;
        if (view != null) {
            view.onMatchSuccess(lastNoticeMsg);
        }
    }

    public SystemNoticeMsgEntity getLastNoticeMsg() {
        return lastNoticeMsg;
    }

    private void startTimedChat(SystemNoticeMsgEntity msgEntity) {
        // Cancels a pending stop retry and, if a view is attached, closes the pay UI. productId is
        // read as minutes, for example "3" becomes 3 × 60 × 1000 = 180 000 ms. An empty value
        // leaves the duration unchanged, an unparseable one sets 0, and nothing happens before
        // startCountdown.
        timedMode = true;
        exitCode = -1;
        state = 5;
        if (retryTask != null) {
            handler.removeCallbacks(retryTask);
        }

        if (view != null) {
            view.onPaySuccess();
            view.dismissPayDialog();
            view.hidePayViews();
        }

        String countdownString = msgEntity.productId;
        // 补充倒计时时间
        if (!TextUtils.isEmpty(countdownString)) {
            long time = 0;
            try {
                time = Long.parseLong(countdownString);
            } catch (Exception e) {
            }
            // 重新计算倒计时时间（分钟转毫秒）
            setCountdownTime(time * 60L * 1000L);
        }

    }

    private void onRedEnvelopeReceived(SystemNoticeMsgEntity data) {
        // Notices addressed to other accounts are ignored. The balance is recomputed as the
        // login's diamond plus userGetMoney, for example 100 + 20 = 120, even when no view is
        // attached to animate the entry.
        final String currentAccount = AppSession.getUserId();
        if (TextUtils.equals(data.toUserId, currentAccount)) {
            if (view != null) {
                RespSendRedEnvelope res = toEnvelope(data);
                pendingEnvelopes.offer(res);
                view.playNextGift();
            }

            AppSession.setDiamond(AppSession.getLogin().diamond + data.userGetMoney);
        }
    }


    private RespSendRedEnvelope toEnvelope(SystemNoticeMsgEntity data) {
        // Copies the amount, recipient, package, description, diamond and head-image fields;
        // giftType is not copied and keeps its default.
        RespSendRedEnvelope res = new RespSendRedEnvelope();

        res.money = data.giftMoney;
        res.userGetMoney = data.userGetMoney;
        res.toUserId = data.toUserId;
        res.redPackageId = data.redPackageId;
        res.description = data.description;
        res.diamond = data.diamond;
        res.sendGiftHeadImg = data.sendGiftHeadImg;

        return res;
    }


    public RespSendRedEnvelope pollEnvelope() {
        // Returns the head of the queue, or null when the queue is empty.
        if (!pendingEnvelopes.isEmpty()) {
            RespSendRedEnvelope data = pendingEnvelopes.poll();
            if (data != null) {
                return data;
            }
            pollEnvelope();
        }
        return null;
    }


    public boolean hasPendingEnvelope() {
        return !pendingEnvelopes.isEmpty();
    }


    public void startCountdown() {
        // Idempotent: once a timer exists, later calls return without restarting it.
        if (countdown != null) return;
        countdown = new CountdownTimer();
        countdown.setType(1);
        countdown.setListener(new CountdownTimer.CountdownListener() {

            @Override
            public void onFinish() {
                //关闭聊天室
                if (role == 1) {
                    //到时间了直接关闭
                    stopChat(orderId, timedMode ? "2" : "1", true, 1);
                }
                exitCode = 1;
            }

            @Override
            public void onTick(int leftProgress, float progress, int totalLeft) {
                if (view != null) {
                    view.updateProgress(progress);
                    //倒计时
                    view.updateChatTime(leftProgress, totalLeft);

                    // Role 1 gets the pay dialog on the first tick at or below 40 000 ms left;
                    // warnShown blocks any repeat.
                    if (role == 1
                            && leftProgress <= 40000
                            && !warnShown) {
                        //剩余40s内只提示一次
                        view.showPayDialog();
                        warnShown = true;
                    }

                    // Requires totalLeft to equal 15000 exactly, so the tip for role 2 only shows
                    // if a tick lands on that value.
                    if (totalLeft == 15000
                            && role == 2) {
                        //15s提示
                        view.showPayTip();
                    }
                }
            }
        });
        countdown.start();
    }

    public void stopCountdown() {
        // Requires a prior startCountdown, because countdown is dereferenced without a check.
        countdown.stop();
    }

    public void setCountdownTime(long time) {
        if (countdown != null) {
            // Has no effect before startCountdown has created the timer.
            countdown.setDuration(time);
        }
    }

    @Override
    public void onPause() {

    }

    public void release() {
        // Unregisters from EventBus and drops the singleton, context, view and the
        // application-level reference. Pending handler runnables are not removed here;
        // endChatSession does that.
        EventBus.getDefault().unregister(this);
        instance = null;
        this.context = null;
        this.view = null;
        AppApplication.chatPresenter = null;
    }

    private void endChatSession() {
        // Cancels the connect timeout and any stop retry first, so neither fires after the session
        // ends.
        if (connectTimeoutTask != null) {
            handler.removeCallbacks(connectTimeoutTask);
        }
        if (retryTask != null) {
            handler.removeCallbacks(retryTask);
        }
        // With a view attached, the page is closed only if ChatRoomStateChecker reports ready;
        // otherwise exitCode 1 is left for the page to read later. Without a view, the timer is
        // reset and an event is posted to hide the floating chat thumbnail.
        if (view != null) {
            if (ChatRoomStateChecker.isReady(context)) {
                view.hidePayViews();//结束视频通话
                view.dismissHangUpDialog();//设置重置状态
                view.closePage();//跳转到闪聊单列表
            } else {
                exitCode = 1;
            }
        } else {
            if (countdown != null) {
                countdown.reset();
            }
            hideChatThumb();
        }
    }

    public void retryConnect() {
        // Re-sends the stop request for the matched order with type "-1" through the same reply
        // handling as stopChat.
        stopChat(orderId, "-1", false, 1);
    }

    public void showChatThumb() {
        // Posts a showType 1 thumbnail event; hideChatThumb posts the same event with show set to
        // false.
        EventChatRoomThumb thumb = new EventChatRoomThumb();
        thumb.showType = 1;
        thumb.show = true;
        thumb.name = "闪聊";
        EventBus.getDefault().post(thumb);
    }

    public void hideChatThumb() {
        EventChatRoomThumb thumb = new EventChatRoomThumb();
        thumb.showType = 1;
        thumb.show = false;
        thumb.name = "闪聊";
        EventBus.getDefault().post(thumb);
    }

    public int getExitCode() {
        return exitCode;
    }

    /**
     * Receives RTC channel callbacks for one channel id and routes the UI work through
     * ViewUtils.getMainHandler().
     */
    private class ChannelEventListener implements RtcEventListener {

        private String channelId;

        public ChannelEventListener(String channelId) {
            this.channelId = channelId;
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            //移除链接超时任务
            if (connectTimeoutTask != null) {
                handler.removeCallbacks(connectTimeoutTask);
            }
            LogUtils.logInfo("onUserJoined");
            ViewUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {

                    if (view != null) {
                        view.showChatPanel(true);
                    }
                }
            });

        }

        @Override
        public void onStreamMessage(int uid, int elapsed, byte[] data) {

        }

        @Override
        public void onUserOffline(int uid, final int reason) {
            LogUtils.logInfo("onUserOffline");

            // Reason 1 goes to handleRemoteLeft, which asks the server to stop the chat. Any other
            // reason tears down locally without a server call: leave the channel, toast, reset the
            // timer, end the session and release.
            ViewUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (reason == 1) {
                        handleRemoteLeft(channelId, reason);
                    } else {
                        leaveRtcChannel(channelId);
                        if (timedMode) {
                            ToastUtils.showToast("闪聊已关闭，可在【闪聊-闪聊单】中找到TA!");
                        } else {
                            ToastUtils.showToast("闪聊结束");
                        }
                        if (countdown != null) {
                            countdown.reset();
                        }
                        endChatSession();
                        ChatPresenter.this.release();


                    }
                }
            });

        }

        @Override
        public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
            LogUtils.logInfo("onLeaveChannel");
        }


        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfo, int totalVolume) {
            LogUtils.logInfo("onAudioVolumeIndication");
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            LogUtils.logInfo("onClientRoleChanged");
        }

        public void handleRemoteLeft(String channel, int reason) {
            // Picks the toast from timedMode and isOtherSideLeaving, then stops with type "3" for
            // role 1 and "4" for any other role, always passing code -1.
            if (timedMode) {//定时闪聊
                if (isOtherSideLeaving) {
                    ToastUtils.showToast("闪聊已关闭，可在【闪聊-闪聊单】中找到TA");
                } else {
                    ToastUtils.showToast("由于网络异常，若时长不够，可在闪聊单中找到对方");
                }
            } else {
                ToastUtils.showToast("由于网络异常 闪聊结束");
            }

            if (role == 1) {
                stopChat(channel, "3", false, -1);
            } else {
                stopChat(channel, "4", false, -1);
            }
        }
    }


}
