/*
 * Drives the audio-call screen. On the first active call state, onCallStateChanged binds the views
 * inside rootView. After that, each CallState shows or hides the tip, the controls, the
 * refuse/accept pair and the timer. Clicks and toggle changes go through onClick to the
 * CallActionListener, except the gift button, which opens the SendGiftLayout. A chosen gift is
 * charged through WalletApi or UserApi2 depending on gift.isMoney. It is then wrapped as a custom
 * P2P IM message, sent through the NIM MsgService, posted on EventBus and appended to the in-call
 * message list. Incoming red-envelope messages from the peer reach the same list through an
 * EventBus subscription that is registered in the constructor and removed in onDestroy.
 */
package com.elnedex.yuebaobao.nim.avchat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.eventbus.EventReceiveRedEnvelope;
import com.elnedex.yuebaobao.eventbus.EventSendMessage;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.nim.MessageInfoProvider;
import com.elnedex.yuebaobao.nim.NimUIKit;
import com.elnedex.yuebaobao.nim.avchat.state.CallState;
import com.elnedex.yuebaobao.nim.avchat.adapter.VideoChatAdapter;
import com.elnedex.yuebaobao.nim.avchat.toggle.ToggleButton;
import com.elnedex.yuebaobao.nim.avchat.toggle.ToggleListener;
import com.elnedex.yuebaobao.nim.avchat.toggle.ToggleState;
import com.elnedex.yuebaobao.net.security.NetworkUtils;
import com.elnedex.yuebaobao.nim.common.ui.imageview.HeadImageView;
import com.elnedex.yuebaobao.nim.session.attachment.BaseAttachment;
import com.elnedex.yuebaobao.nim.session.attachment.MoneyAttachment;
import com.elnedex.yuebaobao.nim.session.attachment.ScoreAttachment;
import com.elnedex.yuebaobao.nim.team.NimConfigHolder;
import com.elnedex.yuebaobao.nim.team.UserInfoCache;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespSendRedEnvelope;
import com.elnedex.yuebaobao.net.bean.resp.RespSendScoreGift;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.ui.view.ResizeLayout;
import com.elnedex.yuebaobao.ui.view.VideoChatThumbView;
import com.elnedex.yuebaobao.ui.widget.layout.SendGiftLayout;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.SoftKeyboardHelper;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 语音界面
 */
public class AudioChatPanel implements View.OnClickListener, ToggleListener, ResizeLayout.OnResizeListener {
    /**
     * Indexed by the grade passed to showNetworkGrade. Only this array's length is checked, so
     * NETWORK_GRADE_TEXTS must have at least as many entries.
     */
    private static final int[] NETWORK_GRADE_ICONS = new int[]{
            R.drawable.network_grade_0,
            R.drawable.network_grade_1,
            R.drawable.network_grade_2,
            R.drawable.network_grade_3};
    /**
     * Parallel to NETWORK_GRADE_ICONS: entry i is the label shown next to icon i.
     */
    private static final int[] NETWORK_GRADE_TEXTS = new int[]{
            R.string.avchat_network_grade_0,
            R.string.avchat_network_grade_1,
            R.string.avchat_network_grade_2,
            R.string.avchat_network_grade_3
    };
    private final Context context;
    private View controlsLayout;
    private HeadImageView headImage;
    private TextView nicknameView;
    private Chronometer timeView;
    private TextView notifyView;
    private TextView wifiUnavailableView;
    private TextView netUnstableView;
    private View audioSwitchVideoView;
    private ToggleButton muteToggle;
    private ToggleButton speakerToggle;
    private View hangupView;
    private View refuseReceiveLayout;
    private TextView refuseView;
    private TextView receiveView;
    private View rootView;
    private CallActionListener callback;
    private AvChatDataProvider dataProvider;
    /**
     * Set at the end of inflateViews so the view lookups happen only once. While it is false,
     * stopCall skips its whole teardown.
     */
    private boolean viewsInitialized = false;
    private VideoChatThumbView thumbView;
    private RecyclerView messageList;
    private VideoChatAdapter messageAdapter;
    private ImageView sendGiftButton;
    /**
     * Backing list handed to the VideoChatAdapter in inflateViews. Messages that arrive before
     * inflation are added here directly.
     */
    private List<IMMessage> messages = new ArrayList<>();
    private SendGiftLayout giftLayout;
    /**
     * Set by markStarted when the call enters the AUDIO state.
     */
    private boolean started = false;
    private SoftKeyboardHelper keyboardHelper;

    public AudioChatPanel(Context context, View rootView, CallActionListener callback, AvChatDataProvider dataProvider) {
        this.context = context;
        this.rootView = rootView;
        this.callback = callback;
        this.dataProvider = dataProvider;
        // Registers the @Subscribe handler for red-envelope events. onDestroy unregisters it, and
        // stopCall reaches onDestroy only when the views were inflated.
        EventBus.getDefault().register(this);
    }

    /**
     * Inflation comes first because the cases below dereference views bound in inflateViews.
     * States outside isActiveState skip inflation, and the root is hidden at the end.
     */
    public void onCallStateChanged(CallState callState) {
        if (CallState.isActiveState(callState)) {
            inflateViews();
        }

        switch (callState) {
            // Caller waiting for pickup: the connectivity warning and hangup controls are shown.
            // The gift button is hidden after setControlsVisible(true) has shown it, so the order
            // of these two calls matters.
            case OUTGOING_AUDIO_CALLING:
                setPreviewState(false);
                refreshPeerInfo();
                showTip(R.string.avchat_wait_recieve);
                setWifiWarningVisible(true);
                setControlsVisible(true);
                setRefuseReceiveVisible(false);
                setSendGiftVisible(false);
                break;
            // Callee side: the hangup controls are hidden and the refuse/accept pair is shown,
            // with the receive view labelled for pickup.
            case INCOMING_AUDIO_CALLING:
                setPreviewState(false);
                refreshPeerInfo();
                showTip(R.string.avchat_audio_call_request);
                setControlsVisible(false); // 对方请求音频通话时显示提示文言
                setRefuseReceiveVisible(true);
                receiveView.setText(R.string.avchat_pickup);
                break;
            // Call established: the gift button and message list become visible, the network grade
            // is reset to 1, and the timer starts from dataProvider.getStartTime().
            case AUDIO:
                setSendGiftVisible(true);
                setWifiWarningVisible(false);
                showNetworkGrade(1);
                refreshPeerInfo();
                setPreviewState(true);
                setTimerVisible(true);
                hideTip();
                setControlsVisible(true);
                setRefuseReceiveVisible(false);
                markStarted();
                break;
            case AUDIO_CONNECTING:
                showTip(R.string.avchat_connecting);
                break;
            case INCOMING_AUDIO_TO_VIDEO:
                // 对方从音频邀请切换到视频时，显示接收视频接口按钮，隐藏挂断按钮
                showTip(R.string.avchat_audio_to_video_invitation);
                setControlsVisible(false);
                setRefuseReceiveVisible(true);
                // The same receive view as the incoming-call case is reused with a different
                // label. Its click still dispatches to acceptCall in onClick.
                receiveView.setText(R.string.avchat_receive);
                break;
            default:
                break;
        }

        // 控制是否显示音频对话布局
        setRootVisible(CallState.isActiveState(callState));
    }

    private void markStarted() {
        if (!started) {
        }
        started = true;
    }

    /**
     * Returns early when the views are already bound or there is no root view.
     * dataProvider.getActivity() must be usable here, because the keyboard helper is built from
     * it.
     */
    private void inflateViews() {
        if (viewsInitialized || rootView == null) {
            return;
        }

        audioSwitchVideoView = rootView.findViewById(R.id.avchat_audio_switch_video);
        audioSwitchVideoView.setOnClickListener(this);
        headImage = (HeadImageView) rootView.findViewById(R.id.avchat_audio_head);
        nicknameView = (TextView) rootView.findViewById(R.id.avchat_audio_nickname);
        timeView = (Chronometer) rootView.findViewById(R.id.avchat_audio_time);
        wifiUnavailableView = (TextView) rootView.findViewById(R.id.avchat_audio_wifi_unavailable);
        notifyView = (TextView) rootView.findViewById(R.id.avchat_audio_notify);
        netUnstableView = (TextView) rootView.findViewById(R.id.avchat_audio_netunstable);
        controlsLayout = rootView.findViewById(R.id.avchat_audio_mute_speaker_huangup);
        View muteView = controlsLayout.findViewById(R.id.avchat_audio_mute);
        // Both toggles start OFF and report to this panel. toggleOn and toggleOff pass the view
        // back into onClick, where the mute and speaker ids are dispatched.
        muteToggle = new ToggleButton(muteView, ToggleState.OFF, this);
        View speakerView = controlsLayout.findViewById(R.id.avchat_audio_speaker);
        speakerToggle = new ToggleButton(speakerView, ToggleState.OFF,
                this);
        hangupView = controlsLayout.findViewById(R.id.avchat_audio_hangup);
        hangupView.setOnClickListener(this);

        refuseReceiveLayout = rootView.findViewById(R.id.avchat_audio_refuse_receive);
        refuseView = (TextView) refuseReceiveLayout.findViewById(R.id.refuse);
        receiveView = (TextView) refuseReceiveLayout.findViewById(R.id.receive);
        refuseView.setOnClickListener(this);
        receiveView.setOnClickListener(this);


        messageList = (RecyclerView) rootView.findViewById(R.id.lv_message);
        ResizeLayout resizeLayout = (ResizeLayout) rootView.findViewById(R.id.layout_keyboard);
        // Size changes of the keyboard layout reach onResize, which passes the keyboard state on
        // to the gift layout.
        keyboardHelper = new SoftKeyboardHelper(dataProvider.getActivity(), resizeLayout);
        keyboardHelper.setResizeListener(this);
        keyboardHelper.register();


        sendGiftButton = (ImageView) rootView.findViewById(R.id.btn_send_gift);
        sendGiftButton.setOnClickListener(this);

        giftLayout = (SendGiftLayout) rootView.findViewById(R.id.layout_gift_top);
        giftLayout.setSendOptions(true, false, false);

        // The adapter is given the messages list, which may already hold entries queued by
        // appendMessages before inflation.
        messageAdapter = new VideoChatAdapter(context, messages);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        messageList.setLayoutManager(linearLayoutManager);
        messageList.setAdapter(messageAdapter);

        viewsInitialized = true;
    }

    /**
     * The head image loads by account. The nickname is resolved through UserInfoCache for the same
     * account.
     */
    private void refreshPeerInfo() {
        String account = dataProvider.getPeerAccount();
        headImage.setAccount(account);
        nicknameView.setText(UserInfoCache.getInstance().getDisplayName(account));
    }

    private void showTip(int id) {
        notifyView.setText(id);
        notifyView.setVisibility(View.VISIBLE);
    }

    private void hideTip() {
        notifyView.setVisibility(View.GONE);
    }

    // 监听音视频开关变化
    public void onMediaChanged(boolean audioEnable, boolean videoEnable) {
    }

    // 显示网络质量状态
    public void showNetworkGrade(int grade) {
        // Out-of-range grades are ignored and the previous text and icon stay. For example, grade
        // 4 or -1 returns with no change.
        if (grade < 0 || grade >= NETWORK_GRADE_ICONS.length) {
            return;
        }
        netUnstableView.setText(NETWORK_GRADE_TEXTS[grade]);

        // Bounds are set from the intrinsic size because setCompoundDrawables uses the drawable's
        // own bounds when placing it.
        Drawable img = NimConfigHolder.getAppContext().getResources().getDrawable(NETWORK_GRADE_ICONS[grade]);
        if (img != null) {
            img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
            netUnstableView.setCompoundDrawables(null, null, img, null);
        }
        netUnstableView.setVisibility(View.VISIBLE);
    }

    private void setRootVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setPreviewState(boolean isViewPreview) {
    }

    private void setWifiWarningVisible(boolean isVisible) {
        // The warning appears only when the caller asks to show it and the device reports no
        // network connection. Every other combination hides it.
        if (isVisible && !NetworkUtils.isNetworkConnected(NimConfigHolder.getAppContext())) {
            wifiUnavailableView.setVisibility(View.VISIBLE);
        } else {
            wifiUnavailableView.setVisibility(View.GONE);
        }
    }

    /**
     * Also toggles the gift button. A state that wants the gift button to differ from the controls
     * must call setSendGiftVisible after this, as the outgoing case does.
     */
    private void setControlsVisible(boolean isVisible) {
        if (isVisible) {
            controlsLayout.setVisibility(View.VISIBLE);
            sendGiftButton.setVisibility(View.VISIBLE);
            messageList.setVisibility(View.VISIBLE);
        } else {
            controlsLayout.setVisibility(View.GONE);
            sendGiftButton.setVisibility(View.GONE);
            messageList.setVisibility(View.GONE);
        }
    }

    private void setSendGiftVisible(boolean visible) {
        sendGiftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setRefuseReceiveVisible(boolean isVisible) {
        refuseReceiveLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setTimerVisible(boolean isVisible) {
        timeView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            // Chronometer.setBase takes a SystemClock.elapsedRealtime value, so getStartTime is
            // read on that clock for the elapsed time to count from the call start.
            timeView.setBase(dataProvider.getStartTime());
            timeView.start();
        }
    }

    /**
     * A true flag sets the matching toggle ON and false sets it OFF. The two media flags are
     * forwarded to onMediaChanged.
     */
    public void setToggleStates(boolean muteOff, boolean speakerOff, boolean audioEnable, boolean videoEnable) {
        muteToggle.setState(muteOff ? ToggleState.ON : ToggleState.OFF);
        speakerToggle.setState(speakerOff ? ToggleState.ON : ToggleState.OFF);
        onMediaChanged(audioEnable, videoEnable);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by the clicked view's id. Toggle views arrive here through toggleOn and
        // toggleOff, and an unknown id does nothing.
        switch (v.getId()) {
            case R.id.avchat_audio_mute:
                callback.toggleMute();
                break;
            case R.id.avchat_audio_hangup:
                callback.hangUp();
                break;
            case R.id.avchat_audio_speaker:
                callback.toggleSpeaker();
                break;
            case R.id.avchat_audio_switch_video:
                callback.switchToVideo();
                break;
            case R.id.refuse:
                callback.refuseCall();
                break;
            case R.id.receive:
                callback.acceptCall();
                break;
            // Opens the gift picker and records a tracking event for the audio-call gift button.
            case R.id.btn_send_gift:
                showGiftPanel();
                EventTracker.track(context, "Msg_UserMessage_Audio_RedPacket");
                break;
        }
    }

    /**
     * 停止
     */
    public void stopCall(int ms) {
        // Runs only after inflation. It stops the timer, disables every call button so no further
        // callback fires, then unregisters and releases through onDestroy.
        if (viewsInitialized) {
            timeView.stop();
            muteToggle.setEnabled(false);
            speakerToggle.setEnabled(false);
            refuseView.setEnabled(false);
            receiveView.setEnabled(false);
            hangupView.setEnabled(false);
            onDestroy();
        }
    }

    @Override
    public void toggleOn(View v) {
        // Both directions share onClick, which acts on the view id; the new toggle state itself is
        // not read.
        onClick(v);
    }

    @Override
    public void toggleOff(View v) {
        onClick(v);
    }

    @Override
    public void toggleDisable(View v) {
    }

    @Subscribe
    public void onEventMainThread(EventReceiveRedEnvelope event) {
        // Null or empty batches are dropped. Only the first message's sender is compared with the
        // peer, so the whole batch is accepted or rejected on that one sender.
        if (event.messages == null || event.messages.isEmpty()) {
            return;
        }
        if (!TextUtils.equals(event.messages.get(0).getFromAccount(), dataProvider.getPeerAccount())) {
            return;
        }

        appendMessages(event.messages);
    }

    /**
     * Sends new messages to the adapter once it exists and otherwise queues them in the backing
     * list.
     */
    private void appendMessages(List<IMMessage> messages) {
        if (messageAdapter == null) {
            // Views not inflated yet; kept for the adapter created in inflateViews.
            this.messages.addAll(messages);
            return;
        }
        messageAdapter.appendMessages(messages);
    }

    private void showGiftPanel() {
        // The gift list and listener are set again each time the panel opens. A send from the
        // layout comes back through sendGift.
        giftLayout.setGiftListData(dataProvider.getActivity());
        giftLayout.setGiftVisibleListener(new SendGiftLayout.GiftVisibleListener() {
            @Override
            public void onVisibilityChanged(int visible) {
            }

            @Override
            public void onGiftSent(RespSystemConfig.SysConfigEntity.GiftInfoEntity gift, String targetUid, String avatar) {
                AudioChatPanel.this.sendGift(gift, targetUid, avatar);
            }
        });
        giftLayout.setVisibility(View.VISIBLE);
        giftLayout.show();
    }

    protected void sendGift(RespSystemConfig.SysConfigEntity.GiftInfoEntity gift, String targetUid, String avatar) {
        // Only an isMoney of exactly "1" takes the red-envelope path, with the price passed as a
        // string. Any other value, including null, takes the score path.
        if (TextUtils.equals(gift.isMoney, "1")) {
            sendRedEnvelopeGift(gift, String.valueOf(gift.price), gift.id);
        } else {
            sendScoreGift(targetUid, avatar, gift);
        }
    }

    private void sendRedEnvelopeGift(final RespSystemConfig.SysConfigEntity.GiftInfoEntity gift, String money, String giftId) {
        // The request runs on an io thread and its result is delivered on the main thread, so
        // onGiftSent can touch views. On failure, the server message is shown as a toast.
        WalletApi.sendRedEnvelope(dataProvider.getPeerAccount(), money, "3", giftId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSendRedEnvelope>() {
                    @Override
                    public void onResult(RespSendRedEnvelope data) {
                        onGiftSent(1, data, null, gift);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void showError(String msg) {
                    }
                });
    }

    private void sendScoreGift(String targetUid, String avatar, final RespSystemConfig.SysConfigEntity.GiftInfoEntity gift) {
        // Same threading as the red-envelope request. A successful reply is handled by onGiftSent
        // with type 2.
        UserApi2.sendScoreGift(gift.price, "3", dataProvider.getPeerAccount(), avatar, gift.id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSendScoreGift>() {
                    @Override
                    public void onResult(RespSendScoreGift data) {
                        onGiftSent(2, null, data, gift);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                    }

                    @Override
                    public void showError(String msg) {
                    }
                });
    }

    /**
     * Type 1 reads only data and ignores data2. Any other type reads only data2, so the response
     * matching the type must be non-null.
     */
    private boolean onGiftSent(int type, RespSendRedEnvelope data, RespSendScoreGift data2, RespSystemConfig.SysConfigEntity.GiftInfoEntity gift) {
        BaseAttachment baseAttachment;
        JSONObject jsonObject = new JSONObject();
        if (type == 1) {
            // Stores the returned diamond balance and notifies voucher listeners before the
            // attachment is built.
            AppSession.setDiamond(data.diamond);
            EventBus.getDefault().post(new EventVoucher());

            jsonObject.put("description", data.description);
            jsonObject.put("sendMoney", String.valueOf(data.money));
            jsonObject.put("receivedMoney", String.valueOf(data.userGetMoney));
            jsonObject.put("isDiamond", "1");
            jsonObject.put("presentName", gift.name);
            jsonObject.put("imagePath", gift.image);
            jsonObject.put("presentId", gift.id);
            baseAttachment = new MoneyAttachment();
            baseAttachment.loadData(jsonObject);
        } else {
            jsonObject.put("scoreName", gift.name + "");
            jsonObject.put("scoreImgPath", gift.image);
            jsonObject.put("presentId", gift.id);
            jsonObject.put("scoreAnimation", gift.animationName);

            jsonObject.put("scoreScore", String.valueOf(data2.score));
            // Replaces the score in the login session with the remaining score from the response.
            AppSession.getLogin().score = data2.remainScore;
            baseAttachment = new ScoreAttachment();
            baseAttachment.loadData(jsonObject);
        }

        // 自定义消息格式
        String text = "给你发了一个礼物";
        // Addressed to the peer as a P2P session, with fixed text carried alongside the
        // attachment.
        IMMessage message = MessageBuilder.createCustomMessage(dataProvider.getPeerAccount(),
                SessionTypeEnum.P2P, text, baseAttachment);

        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = true; // 允许推送
        config.enableUnreadCount = true; // 允许消息计数
        message.setConfig(config);
        UserInfoCache.getInstance().attachUserInfo(message);

        // prepareMessage reuses the config set just above, so push and unread counting stay
        // enabled while history, self-sync and roaming are turned off.
        prepareMessage(message);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        EventSendMessage messageEvent = new EventSendMessage();
        messageEvent.imMessage = message;
        // Other screens learn of the sent message through EventSendMessage. The panel's own list
        // receives it through appendMessages below.
        EventBus.getDefault().post(messageEvent);

        List<IMMessage> in = new ArrayList<>(1);
        in.add(message);
        appendMessages(in);

        // Posted for both gift types. On the red-envelope path this is the second EventVoucher,
        // after the one posted when the balance was stored.
        EventBus.getDefault().post(new EventVoucher());
        return true;
    }


    private void prepareMessage(IMMessage message) {
        // 存储消息的扩展字段，例如推送属性、第三方扩展字段、以及某些规则下需要携带的数据
        MessageInfoProvider provider = NimUIKit.getMessageFormatter();
        // Push content and payload are set only when a formatter is registered; otherwise the
        // message keeps its defaults.
        if (provider != null) {
            String content = provider.getMessageContent(message);
            Map<String, Object> data = provider.getMessageExtension(message);

            message.setPushContent(content);
            message.setPushPayload(data);
        }

        // Keeps any existing config so its flags survive. A new one is created only when none was
        // set.
        CustomMessageConfig config = message.getConfig();
        if (config == null) {
            config = new CustomMessageConfig();
        }
        config.enableHistory = false;
        config.enableSelfSync = false;
        config.enableRoaming = false;

        message.setConfig(config);
    }

    /**
     * Also reached from stopCall. After this, red-envelope events no longer reach this panel.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        releaseTimer();
    }

    public void releaseTimer() {
        if (thumbView != null) {
            thumbView.removeThumb();
        }
    }

    public void resumeRender() {
        // Resets the keyboard padding only once inflateViews has created both the gift layout and
        // the keyboard helper.
        if (giftLayout != null && keyboardHelper != null) {
            keyboardHelper.resetPadding();
        }
    }

    @Override
    public boolean onResize(boolean isKeyboard) {
        // Returns the gift layout's answer. This listener is registered only in inflateViews, so
        // giftLayout is bound by the time this runs.
        return giftLayout.switchInputMode(isKeyboard);
    }
}
