/*
 * Runs the video screen of a one-to-one call and sends and shows gifts during it. setCallState
 * maps each CallState to which of the top, middle and bottom control areas are visible, and it
 * binds the views the first time a video state arrives. Button clicks and ToggleButton callbacks
 * all pass through onClick to CallActionListener. Red-envelope messages come in from the peer over
 * EventBus, and gifts paid through WalletApi or UserApi2 are sent as custom IM messages; both
 * kinds land in the same RecyclerView list. The constructor registers with EventBus and release
 * unregisters, so the two calls bracket the presenter's life.
 */
package com.elnedex.yuebaobao.nim.avchat;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.nim.MessageInfoProvider;
import com.elnedex.yuebaobao.nim.NimUIKit;
import com.elnedex.yuebaobao.nim.avchat.state.CallState;
import com.elnedex.yuebaobao.nim.avchat.toggle.ToggleButton;
import com.elnedex.yuebaobao.nim.avchat.toggle.ToggleListener;
import com.elnedex.yuebaobao.nim.avchat.toggle.ToggleState;
import com.elnedex.yuebaobao.nim.session.attachment.BaseAttachment;
import com.elnedex.yuebaobao.nim.session.attachment.MoneyAttachment;
import com.elnedex.yuebaobao.nim.session.attachment.ScoreAttachment;
import com.elnedex.yuebaobao.nim.team.UserInfoCache;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.SoftKeyboardHelper;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.eventbus.EventReceiveRedEnvelope;
import com.elnedex.yuebaobao.eventbus.EventSendMessage;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespSendRedEnvelope;
import com.elnedex.yuebaobao.net.bean.resp.RespSendScoreGift;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.nim.avchat.adapter.VideoChatAdapter;
import com.elnedex.yuebaobao.nim.common.ui.imageview.HeadImageView;
import com.elnedex.yuebaobao.ui.view.ResizeLayout;
import com.elnedex.yuebaobao.ui.widget.layout.SendGiftLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Three roles meet here: plain button clicks, the ToggleListener of the three ToggleButtons (which
 * forward back into onClick), and ResizeLayout resize events, which are passed on to the gift
 * layout.
 */
public class AvChatVideoPresenter implements View.OnClickListener, ToggleListener, ResizeLayout.OnResizeListener {

    private View rootView;
    private CallState callState;
    private Context context;

    // 用于隐藏或者显示控制全
    private int topControlBottom = 0;
    /**
     * Both cached sizes use zero to mean "not measured yet". They are filled on the first
     * setTopControlVisible or setBottomControlVisible call that gets a non-zero value, and a zero
     * result is retried on the next call.
     */
    private int bottomControlHeight = 0;

    // view visible states
    private boolean viewsInitialized = false;
    /**
     * Set in OUTGOING_VIDEO_CALLING and VIDEO_CONNECTING, and cleared by resetCameraAndMic, so the
     * call controls are enabled once per wait rather than on every VIDEO state.
     */
    private boolean waitingForPeer = false;

    // control part
    private View topControl;
    private View middleControl;
    private View bottomControl;
    private TextView nicknameText;
    private TextView notifyText;
    private TextView netUnstableText;
    private HeadImageView headImage;
    private Chronometer timer;
    private View switchAudioButton;
    View logoutButton;

    // 设置accept refuse 按钮
    private View refuseReceiveLayout;
    private TextView receiveText;
    private TextView refuseText;

    // control
    ToggleButton switchCameraControl;

    ToggleButton muteControl;
    ToggleButton closeCameraControl;
    private View recordLayout;
    private View recordTip;
    private View recordWarning;

    // message
    // 消息
    private List<IMMessage> messages = new ArrayList<>();
    private CallActionListener callActionListener;
    /**
     * Created in initViews over the messages list above, and null until then; addMessages uses
     * that null to decide whether to buffer into the list or append through the adapter.
     */
    private VideoChatAdapter adapter;

    // 聊天对方信息
    private AvChatDataProvider sessionProvider;
    /**
     * True only between OUTGOING_AUDIO_TO_VIDEO and the next VIDEO state; while it is set, the
     * switch-to-audio button shows a toast instead of calling the listener.
     */
    private boolean audioToVideoSwitching = false; // 音频切视频过程

    private SoftKeyboardHelper keyboardHelper;
    // 礼物
    private SendGiftLayout giftLayout;

    /**
     * Views are not looked up here; they are bound lazily by initViews on the first video state,
     * so the presenter can live through audio-only states without touching the video layout.
     */
    public AvChatVideoPresenter(Context context, View view, CallActionListener callActionListener,
            AvChatDataProvider aController) {
        this.context = context;
        this.rootView = view;
        this.callActionListener = callActionListener;
        this.sessionProvider = aController;

        // Subscribing before the views exist means red envelopes can arrive early; addMessages
        // buffers them until the adapter is built. The matching unregister is in release.
        EventBus.getDefault().register(this);
    }

    // 初始化界面
    private void initViews() {
        // Makes initViews idempotent, since setCallState calls it for every video state and not
        // just the first.
        if (viewsInitialized || rootView == null) {
            return;
        }

        topControl = rootView.findViewById(R.id.avchat_video_top_control);
        switchAudioButton = topControl.findViewById(R.id.avchat_video_switch_audio);
        switchAudioButton.setOnClickListener(this);
        timer = (Chronometer) topControl.findViewById(R.id.avchat_video_time);
        netUnstableText = (TextView) topControl.findViewById(R.id.avchat_video_netunstable);

        // 中間控制區域
        middleControl = rootView.findViewById(R.id.avchat_video_middle_control);
        headImage = (HeadImageView) middleControl.findViewById(R.id.avchat_video_head);
        nicknameText = (TextView) middleControl.findViewById(R.id.avchat_video_nickname);
        notifyText = (TextView) middleControl.findViewById(R.id.avchat_video_notify);


        refuseReceiveLayout = middleControl.findViewById(R.id.avchat_video_refuse_receive);
        refuseText = (TextView) refuseReceiveLayout.findViewById(R.id.refuse);
        receiveText = (TextView) refuseReceiveLayout.findViewById(R.id.receive);
        refuseText.setOnClickListener(this);
        receiveText.setOnClickListener(this);

        recordLayout = rootView.findViewById(R.id.avchat_record_layout);
        recordTip = recordLayout.findViewById(R.id.avchat_record_tip);
        recordWarning = recordLayout.findViewById(R.id.avchat_record_warning);
        // 下方視頻聊天控制開關
        bottomControl = rootView.findViewById(R.id.avchat_video_bottom_control);
        // All three toggles start disabled; enableCameraSwitch and resetCameraAndMic enable them
        // once a call is waiting or connected.
        switchCameraControl = new ToggleButton(bottomControl.findViewById(R.id.avchat_switch_camera), ToggleState.DISABLE, this);
        closeCameraControl = new ToggleButton(bottomControl.findViewById(R.id.avchat_close_camera), ToggleState.DISABLE, this);
        muteControl = new ToggleButton(bottomControl.findViewById(R.id.avchat_video_mute), ToggleState.DISABLE, this);
        logoutButton = bottomControl.findViewById(R.id.avchat_video_logout);
        logoutButton.setOnClickListener(this);


        RecyclerView lv_message = (RecyclerView) rootView.findViewById(R.id.lv_message);
        ImageView btn_send_gift = (ImageView) rootView.findViewById(R.id.btn_send_gift);
        // 发送礼物按钮
        btn_send_gift.setOnClickListener(this);

        ResizeLayout rl_layout = (ResizeLayout) rootView.findViewById(R.id.layout_keyboard);		// 键盘控制布局
        // The helper needs the activity from the data provider; after register, its resize
        // callbacks reach onResize, which hands input-mode switching to giftLayout.
        keyboardHelper = new SoftKeyboardHelper(sessionProvider.getActivity(), rl_layout);	// 键盘帮助
        keyboardHelper.setResizeListener(this);
        keyboardHelper.register();//添加监听器
        giftLayout = (SendGiftLayout) rootView.findViewById(R.id.layout_gift_top);// 礼物布局
        giftLayout.setSendOptions(true,false,false);			// 设置底部礼物按钮是否要显示：
        // The adapter wraps the same list that addMessages fills before binding, so red envelopes
        // received earlier show up as soon as the list is attached.
        adapter = new VideoChatAdapter(context, messages);
        lv_message.setLayoutManager(new LinearLayoutManager(context));
        lv_message.setAdapter(adapter);		// 设置消息Adapter（屏幕上会在这里显示）

        viewsInitialized = true;
    }

    // functions
    public void setCallState(CallState state) {
        // The state is stored before any UI work. A non-video state still runs the switch, which
        // falls through to default, and then hides the root view.
        this.callState = state;

        // update UI
        if (CallState.isVideoState(state)) {
            initViews();
        }

        // Example trace: INCOMING_VIDEO_CALLING shows the peer and the pickup button;
        // VIDEO_CONNECTING then sets waitingForPeer; VIDEO runs resetCameraAndMic, which enables
        // the toggles. If VIDEO arrives with no waiting state before it, the toggles stay
        // disabled.
        switch (state) {
            case OUTGOING_VIDEO_CALLING: // 视频呼叫
                showPeerInfo();
                showNotifyText(R.string.avchat_wait_recieve);
                setRefuseReceiveVisible(false);// 隐藏拒绝/接听按钮
                waitingForPeer = true;
                // Must come after waitingForPeer is set, because enableCameraSwitch does nothing
                // unless that flag is true. This lets the camera be switched while the call is
                // still ringing.
                enableCameraSwitch();
                setTopControlVisible(false);
                setMiddleControlVisible(true);
                setBottomControlVisible(true);
                break;
            case INCOMING_VIDEO_CALLING: // 视频呼入
                showPeerInfo();
                showNotifyText(R.string.avchat_video_call_request);
                setRefuseReceiveVisible(true);
                this.receiveText.setText(R.string.avchat_pickup);
                setTopControlVisible(false);
                setMiddleControlVisible(true);
                setBottomControlVisible(false);
                break;
            case VIDEO: // 双人视频通话
                // Clearing the flag here re-enables the switch-to-audio button once the
                // audio-to-video switch has finished.
                audioToVideoSwitching = false;
                resetCameraAndMic();
                setTimerVisibleAndStart(true);//显示计时
                setTopControlVisible(true);
                setMiddleControlVisible(false);
                setBottomControlVisible(true);//设置底部控制是展示
                break;
            case VIDEO_CONNECTING:
                showNotifyText(R.string.avchat_connecting);
                waitingForPeer = true;
                break;
            case OUTGOING_AUDIO_TO_VIDEO:
                audioToVideoSwitching = true;
                setTimerVisibleAndStart(true);
                setTopControlVisible(true);
                setMiddleControlVisible(false);
                setBottomControlVisible(true);
                break;
            default:
                break;
        }
        // Root visibility uses the same isVideoState test as the initViews call above, so the
        // video layout is visible only in states whose views have been bound.
        setRootVisible(CallState.isVideoState(state));
    }

    /**
     * 显示对方的头像和昵称。
     */
    private void showPeerInfo() {
        // 呼叫对象
        String peerAccount = sessionProvider.getPeerAccount();
        // 设置头像
        this.headImage.loadAvatar(peerAccount);
        // The display name comes from UserInfoCache, while the avatar is loaded by account
        // directly.
        this.nicknameText.setText(UserInfoCache.getInstance().getDisplayName(peerAccount));
    }

    private void showNotifyText(int resId) {
        notifyText.setText(resId);
        notifyText.setVisibility(View.VISIBLE);
    }

    private void setRootVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setRefuseReceiveVisible(boolean receive) {
        refuseReceiveLayout.setVisibility(receive ? View.VISIBLE : View.GONE);
    }

    private void setTopControlVisible(boolean visible) {
        topControl.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Measured only while the cache is zero. A view that is GONE or not yet laid out can
        // report a zero bottom, in which case the next call measures again.
        if (topControlBottom == 0) {
            Rect rect = new Rect();
            topControl.getGlobalVisibleRect(rect);
            topControlBottom = rect.bottom;
        }
    }

    private void setMiddleControlVisible(boolean visible) {
        middleControl.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setBottomControlVisible(boolean visible) {
        bottomControl.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (bottomControlHeight == 0) {
            // getHeight is 0 until the view has been laid out, so the cache keeps retrying on
            // later calls until a real height is seen.
            bottomControlHeight = bottomControl.getHeight();
        }
    }

    private void setTimerVisibleAndStart(boolean visible) {
        timer.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            // Chronometer counts from this base, which is in the elapsedRealtime timebase, rather
            // than from now. So calling this again for OUTGOING_AUDIO_TO_VIDEO and then VIDEO
            // shows the same running total instead of restarting at zero.
            timer.setBase(this.sessionProvider.getStartTime());
            // Each call replaces the previous tick listener. On each tick, the formatted time text
            // is pushed to the data provider.
            timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                public void onChronometerTick(Chronometer chronometer) {
                    String text = chronometer.getText().toString();
                    sessionProvider.onCallTimeChanged(text);
                }
            });
            timer.start();
        }
    }

    private void resetCameraAndMic() {
        // Runs only after a waiting state, then clears the flag so later VIDEO states leave the
        // toggles as they are. Switch camera is enabled only if the camera is on and the device
        // has more than one.
        if (waitingForPeer) {
            if (sessionProvider.isCameraEnabled() && AVChatCameraCapturer.hasMultipleCameras()) {
                switchCameraControl.enable();
            }
            closeCameraControl.enable();
            muteControl.enable();
            waitingForPeer = false;
        }
    }

    private void enableCameraSwitch() {
        if (waitingForPeer) {
            if (sessionProvider.isCameraEnabled() && AVChatCameraCapturer.hasMultipleCameras()) {
                // 等待对方接听时即可切换摄像头
                switchCameraControl.enable();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // ToggleButton views route here too, through toggleOn and toggleOff, so one switch covers
        // both plain buttons and toggles, keyed by view id.
        switch (view.getId()) {
            case R.id.btn_send_gift: // 发送礼物
                showGiftPanel();
                EventTracker.onEvent(context, "Msg_UserMessage_Voice_RedPacket");		//统计：点击“送礼物”按钮
                break;
            case R.id.refuse:
                callActionListener.refuseCall();			// 拒绝接听
                break;
            case R.id.receive:
                callActionListener.acceptCall();			// 接听
                break;
            case R.id.avchat_video_logout:
                callActionListener.hangUp();			// 挂断
                break;
            case R.id.avchat_switch_camera:
                callActionListener.switchCamera();			// 切换摄像头
                break;
            case R.id.avchat_close_camera:
                callActionListener.toggleCamera();			// 关闭/打开摄像
                break;
            case R.id.avchat_video_mute:
                callActionListener.toggleMute();			// 静音
                break;
            case R.id.avchat_video_record:
                callActionListener.toggleRecord();			// 录制
                break;
            case R.id.avchat_video_switch_audio: // 切换音频
                // While the audio-to-video switch is in progress, switching back is refused with a
                // toast, because audioToVideoSwitching is cleared only when the VIDEO state
                // arrives.
                if (audioToVideoSwitching) {
                    Toast.makeText(context, R.string.avchat_in_switch, Toast.LENGTH_SHORT).show();
                } else {
                    callActionListener.switchToAudio();
                }
                break;
        }
    }

    /**
     * Has no body, so the speaker flag that updateCameraControls passes here changes nothing.
     */
    public void onKeyboardStateChanged(boolean show, boolean animated) {

    }

    /**
     * The mute toggle follows the mute argument; the close-camera toggle is always reset to OFF;
     * the switch-camera toggle is turned off only while the camera is enabled.
     */
    public void updateCameraControls(boolean mute, boolean speaker, boolean animate) {
        muteControl.setState(mute ? ToggleState.ON : ToggleState.OFF);
        closeCameraControl.setState(ToggleState.OFF);
        if (sessionProvider.isCameraEnabled()) {
            switchCameraControl.off(false);
        }

        onKeyboardStateChanged(speaker, animate);
    }

    /**
     * **************************** ToggleListener ********************************
     */
    @Override
    public void toggleOn(View v) {
        // Both toggle directions trigger the same click action, so the listener flips state itself
        // (for example toggleMute) and does not read the toggle's new state.
        onClick(v);
    }

    @Override
    public void toggleOff(View v) {
        onClick(v);
    }

    @Override
    public void toggleDisable(View v) {
    }

    /**
     * Disables every control so that no late click reaches CallActionListener after the call ends.
     * These fields are touched only if initViews ran, but EventBus is unregistered in every case.
     */
    public void release(int type) {
        if (viewsInitialized) {
            timer.stop();
            switchCameraControl.disable(false);
            muteControl.disable(false);
            closeCameraControl.disable(false);
            receiveText.setEnabled(false);
            refuseText.setEnabled(false);
            logoutButton.setEnabled(false);
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * With no threadMode given, greenrobot EventBus delivers this on the posting thread by
     * default.
     */
    @Subscribe
    public void onEventMainThread(EventReceiveRedEnvelope event ) {
        if (event.messages != null && !event.messages.isEmpty()) {

            // Only the first message's sender is checked, so a whole batch is accepted or dropped
            // together. A batch whose first message is from the peer is shown in full.
            if( !TextUtils.equals(event.messages .get( 0).getFromAccount(), sessionProvider.getPeerAccount())) {
                return;
            }

            addMessages( event.messages);
        }
    }

    // 设置消息列表
    private void addMessages(List<IMMessage> data) {
        // Before initViews there is no adapter; messages are added to the list that the adapter
        // will wrap once it is created.
        if (this.adapter == null) {
            // Views not bound yet; kept for the adapter created in initViews.
            this.messages.addAll(data);
            return;
        }
        this.adapter.appendMessages( data);
    }

    /**
     * 显示礼物面板
     */
    private void showGiftPanel() {
        // The gift list is reloaded and the listener replaced on every open, so only the latest
        // listener receives onGiftSent.
        giftLayout.setGiftListData(sessionProvider.getActivity());
        giftLayout.setGiftVisibleListener(new SendGiftLayout.GiftVisibleListener() {
            @Override
            public void onVisibilityChanged(int visibility) {

            }

            @Override
            public void onGiftSent(RespSystemConfig.SysConfigEntity.GiftInfoEntity gift, String send_gift_number, String member_id) {
                sendGift( gift,  send_gift_number , member_id);
            }
        });
        giftLayout.setVisibility(View.VISIBLE);//显示礼物布局
        giftLayout.show();//礼物货币转变
    }

    // 送礼物
    protected void sendGift(RespSystemConfig.SysConfigEntity.GiftInfoEntity gift, String send_gift_number, String member_id) {
        // For example, a gift with isMoney "1" and price 10 goes to the red-envelope path with
        // "10" as the amount and the gift id; send_gift_number and member_id are used only on the
        // score path.
        if (TextUtils.equals(gift.isMoney , "1")) {
            sendRedEnvelopeGift(gift, String.valueOf(gift.price), gift.id );
        } else {
            sendScoreGift(send_gift_number, member_id, gift);
        }}

    // 发送红包礼物
    private void sendRedEnvelopeGift(final RespSystemConfig.SysConfigEntity.GiftInfoEntity gift, String send_gift_number, String present_id) {
        // The request runs on the io scheduler and its result is observed on the Android main
        // thread, so handleGiftSent can touch views and the adapter directly.
        WalletApi.sendRedEnvelope( sessionProvider.getPeerAccount(), send_gift_number , "3", present_id )
                .subscribeOn( rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSendRedEnvelope>() {
                    @Override
                    public void onResult(RespSendRedEnvelope result) {
                        handleGiftSent(Wallet_Money, result, null, gift);
                    }

                    @Override
                    public void showError(String message) {

                    }

                    @Override
                    public void onFailure(int errCode, String message, Object result) {
                        // A failed red envelope shows the server message; the score path's
                        // onFailure is empty, so a failed score gift gives no feedback.
                        ToastUtils.show(message);
                    }
                });
    }

    private void sendScoreGift(String send_gift_number, String member_id, final RespSystemConfig.SysConfigEntity.GiftInfoEntity gift) {
        UserApi2.sendScoreGift( gift.price, "3", sessionProvider.getPeerAccount(), member_id, gift.id )
                .subscribeOn( rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSendScoreGift>() {
                    @Override
                    public void onResult(RespSendScoreGift result) {
                        handleGiftSent(Wallet_Score, null, result, gift);
                    }

                    @Override
                    public void showError(String message) {
                    }

                    @Override
                    public void onFailure(int errCode, String message, Object result) {

                    }
                });
    }
    // 礼物发送成功后创建并发送礼物消息
    private static final int Wallet_Money = 1; 	// 如果礼物类型==人民币礼物
    private static final int Wallet_Score = 2; 	// 如果礼物类型==积分礼物
    /**
     * Only the response that matches wallet is non-null: the red-envelope one for Wallet_Money,
     * the score one otherwise. The method updates the local balance, builds the attachment JSON,
     * sends a custom P2P message, posts events and appends the message locally. It always returns
     * true.
     */
    private boolean handleGiftSent(int wallet, RespSendRedEnvelope respSendRedEnvelope, RespSendScoreGift respSendScoreGift, RespSystemConfig.SysConfigEntity.GiftInfoEntity user) {
        JSONObject jsonObject = new JSONObject();
        BaseAttachment attachment;
        if (wallet == Wallet_Money) { // 礼物类型为人民币
            // 发送红包成功, 更新我的钻石数量
            AppSession.setDiamond(respSendRedEnvelope.diamond);
            EventBus.getDefault().post(new EventVoucher());

            // 礼物类型为人民币
            jsonObject.put("description", respSendRedEnvelope.description);
            jsonObject.put("sendMoney", String.valueOf(respSendRedEnvelope.money));
            jsonObject.put("receivedMoney", String.valueOf(respSendRedEnvelope.userGetMoney));
            jsonObject.put("isDiamond", "1");
            jsonObject.put("presentName", user.name);
            jsonObject.put("imagePath", user.image);
            jsonObject.put("presentId", user.id);

            // 创建礼物消息对象
            attachment = new MoneyAttachment();
            attachment.loadData( jsonObject);
        } else { // 积分礼物
            jsonObject.put("scoreName", user.name + "");
            jsonObject.put("scoreImgPath", user.image);
            jsonObject.put("presentId", user.id);
            jsonObject.put("scoreAnimation", user.animationName);
            jsonObject.put("scoreScore", String.valueOf(respSendScoreGift.score));

            // 更新用户积分
            AppSession.getLogin().score= respSendScoreGift.remainScore ;

            // 创建礼物消息对象
            attachment = new ScoreAttachment();
            attachment.loadData(jsonObject);
        }

        // 创建礼物消息
        IMMessage message = MessageBuilder.createCustomMessage(sessionProvider.getPeerAccount(), SessionTypeEnum.P2P, "给你发了一个礼物", attachment);

        // 该消息需要推送与未读
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = true;
        config.enableUnreadCount = true;
        message.setConfig(config);

        // 附加用户信息
        UserInfoCache.getInstance().attachUserInfo(message);

        applyPushAndConfig(message);

        // The message goes out through the NIM message service, and EventSendMessage lets other
        // screens see it as well.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        EventSendMessage eventMessage = new EventSendMessage();
        eventMessage.imMessage = message;
        EventBus.getDefault().post(eventMessage);//发送消息
        List<IMMessage> messages = new ArrayList<>(1);
        messages.add( message);
        // The sender's own gift never passes the red-envelope filter, which needs the peer as
        // sender, so it is appended to the local list here.
        addMessages(messages);
        EventBus.getDefault().post(new EventVoucher());
        return true;
    }
    // 设置推送内容, 并关闭历史记录、多端同步和漫游
    private void applyPushAndConfig(IMMessage message) {
        // 设置描述
        MessageInfoProvider f = NimUIKit.getMessageFormatter();
        // The formatter is optional; without it, no push content or payload is set and only the
        // config flags below apply.
        if (f != null) {
            String content = f.getMessageContent(message);
            Map<String, Object> payload = f.getMessageExtension(message);
            message.setPushContent(content);
            message.setPushPayload(payload);
        }

        // 1.设置不存储历史
        // 2.不同步其他端
        // 3.设置为不漫游
        CustomMessageConfig config = message.getConfig();
        // A missing config is created here, so the three flags are applied even when the caller
        // set none.
        if (config == null) {
            config = new CustomMessageConfig();
        }
        config.enableHistory = false;
        config.enableSelfSync = false;
        config.enableRoaming = false;
        message.setConfig(config);
    }

    public void refreshKeyboardLayout() {
        // Both fields are set only in initViews, so before the views are bound this does nothing.
        if (giftLayout != null && keyboardHelper != null) {
            keyboardHelper.resetPadding();
        }
    }

    @Override
    public boolean onResize(boolean b) {
        // The keyboard show or hide flag is passed to the gift layout, and its return value goes
        // back to ResizeLayout as the result.
        return giftLayout.switchInputMode( b);
    }
}
