/*
 * Runs one voice or video call from start to end. initData marks the app as in a call, registers
 * the engine observers and turns the engine on. It then either shows a ringing call from the
 * intent's call data or places a call to the intent's account. Every state change goes through
 * setCallState, which pushes it to both the voice panel and the video screen. Engine events and
 * command results move the state, and endCall tears everything down exactly once. The panels reach
 * back through the AvChatDataProvider and CallActionListener methods this screen implements.
 */
package com.elnedex.yuebaobao.nim.avchat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatControlCommand;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.nim.avchat.AVChatManager2;
import com.elnedex.yuebaobao.nim.avchat.AudioChatPanel;
import com.elnedex.yuebaobao.nim.avchat.AvChatDataProvider;
import com.elnedex.yuebaobao.nim.avchat.AvChatVideoPresenter;
import com.elnedex.yuebaobao.nim.avchat.CallActionListener;
import com.elnedex.yuebaobao.nim.avchat.state.CallState;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音视频通话: places a call to an account or answers one that rang in, and hosts the voice panel
 * and the video screen, which show the call state and hand their buttons back here.
 */
public class AVChatActivity extends BaseActivity implements AvChatDataProvider, CallActionListener {
    /**
     * Intent extra keys: KEY_CALL_DATA carries a call that rang in, KEY_ACCOUNT and KEY_CALL_TYPE
     * carry a call to place, and KEY_SOURCE tells initData which path to take.
     */
    private static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    private static final String KEY_CALL_TYPE = "KEY_CALL_TYPE";
    private static final String KEY_CALL_DATA = "KEY_CALL_DATA";
    private static final String KEY_SOURCE = "KEY_SOURCE";
    /** Source of a call that rang in (AppApplication); the chat screens place calls with source 1. */
    private static final int FROM_INCOMING = 0;

    private AudioChatPanel audioPanel;
    private AvChatVideoPresenter videoPresenter;
    /**
     * The last state passed to setCallState. acceptCall and refuseCall branch on it, and
     * isCameraEnabled checks whether it is a video state.
     */
    private CallState callState;
    private AVChatData callData; // set once the call is placed or has rung in
    private String peerAccount;
    /**
     * The elapsedRealtime value at answer time; it stays 0 until onAnswered runs.
     */
    private long startTime;
    /**
     * muted and cameraOff mirror what was last sent to the engine and start false, so each toggle
     * flips the local value and sends the new one.
     */
    private boolean muted;
    private boolean cameraOff;
    /**
     * True only while startAVRecording has reported success and no stop has followed.
     */
    private boolean recording;
    /**
     * Set by the first endCall, so later calls from callbacks, observers or onDestroy return at
     * once.
     */
    private boolean ended;

    /**
     * 来电
     */
    public static void launch(Context context, AVChatData data, int source) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra(KEY_CALL_DATA, data);
        intent.putExtra(KEY_SOURCE, source);
        // The new-task flag is always added here, because Android requires it when the context is
        // not an Activity, as when a ringing call is shown from the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 呼叫, callType being an AVChatType value
     */
    public static void launch(Context context, String account, int callType, int source) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_CALL_TYPE, callType);
        intent.putExtra(KEY_SOURCE, source);
        // Android refuses to start an activity from a non-Activity context without
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened to go back to a call (thumb window, notice) when none runs here: nothing to show.
        if (!getIntent().hasExtra(KEY_CALL_DATA) && !getIntent().hasExtra(KEY_ACCOUNT)) {
            finish();
            return;
        }
        // Keeps the display from sleeping while the call runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_avchat);
    }

    @Override
    protected void initView() {
        // Both views get this screen twice, once as data provider and once as action listener.
        // setCallState dereferences both, so they must exist before any state is set.
        audioPanel = new AudioChatPanel(this, findViewById(R.id.avchat_audio_layout), this, this);
        videoPresenter = new AvChatVideoPresenter(this, findViewById(R.id.avchat_video_layout), this, this);
        // The video screen handles the record button's click but does not listen to it itself.
        findViewById(R.id.avchat_video_record).setOnClickListener(videoPresenter);
    }

    @Override
    protected void initData() {
        // Observers are registered before the call is placed or shown, so an answer or hang-up
        // that arrives early is already delivered here.
        AVChatManager2.getInstance().setInCall(true);
        observeCall(true);
        AVChatManager.getInstance().enableRtc();
        // A missing KEY_SOURCE defaults to FROM_INCOMING, so any other value, not the presence of
        // KEY_ACCOUNT, selects the placing path.
        if (getIntent().getIntExtra(KEY_SOURCE, FROM_INCOMING) == FROM_INCOMING) {
            callData = (AVChatData) getIntent().getSerializableExtra(KEY_CALL_DATA);
            peerAccount = callData.getAccount();
            // The ringing state follows the caller's chat type: a VIDEO call gets
            // INCOMING_VIDEO_CALLING, and any other type gets INCOMING_AUDIO_CALLING.
            setCallState(callData.getChatType() == AVChatType.VIDEO ? CallState.INCOMING_VIDEO_CALLING : CallState.INCOMING_AUDIO_CALLING);
        } else {
            peerAccount = getIntent().getStringExtra(KEY_ACCOUNT);
            // A missing call type falls back to AUDIO; typeOfValue turns the stored int back into
            // an AVChatType.
            placeCall(AVChatType.typeOfValue(getIntent().getIntExtra(KEY_CALL_TYPE, AVChatType.AUDIO.getValue())));
        }
    }

    private void placeCall(final AVChatType type) {
        // The calling state is shown before the engine answers, so the user sees the ring at once;
        // callData stays null until call2 succeeds.
        setCallState(type == AVChatType.VIDEO ? CallState.OUTGOING_VIDEO_CALLING : CallState.OUTGOING_AUDIO_CALLING);
        // The callee shows who calls from these two keys (AppApplication's incoming-call observer).
        AVChatNotifyOption option = new AVChatNotifyOption();
        try {
            JSONObject extra = new JSONObject();
            extra.put("nickName", AppSession.getNickName());
            extra.put("headImg", AppSession.getHeadImg());
            option.extendMessage = extra.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AVChatManager.getInstance().call2(peerAccount, type, option, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                // Until this runs, isThisCall rejects every event and hangUp ends the call only
                // locally.
                callData = data;
            }

            @Override
            public void onFailed(int code) {
                endCall("呼叫失败");
            }

            @Override
            public void onException(Throwable exception) {
                endCall("呼叫失败");
            }
        });
    }

    private void setCallState(CallState state) {
        callState = state;
        // Every state goes to both the voice panel and the video screen, in that order.
        audioPanel.onCallStateChanged(state);
        videoPresenter.setCallState(state);
    }

    /** The call is answered: the timer counts from now. */
    private void onAnswered() {
        // SystemClock.elapsedRealtime keeps counting through deep sleep and ignores wall-clock
        // changes, so the timer derived from getStartTime stays steady.
        startTime = SystemClock.elapsedRealtime();
        // The answered state follows the call type recorded in callData, so callData must already
        // be set.
        setCallState(callData.getChatType() == AVChatType.VIDEO ? CallState.VIDEO : CallState.AUDIO);
    }

    private boolean isThisCall(long chatId) {
        // Filters out events for other calls. A null callData, as before call2 returns, rejects
        // everything.
        return callData != null && callData.getChatId() == chatId;
    }

    private final Observer<AVChatCalleeAckEvent> calleeAckObserver = new Observer<AVChatCalleeAckEvent>() {
        @Override
        public void onEvent(AVChatCalleeAckEvent event) {
            if (!isThisCall(event.getChatId())) {
                return;
            }
            // Agree starts the timer and busy ends the call with a busy tip; every other ack type
            // is treated as a refusal.
            if (event.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
                onAnswered();
            } else if (event.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
                endCall("对方正忙");
            } else {
                endCall("对方拒绝了通话");
            }
        }
    };

    private final Observer<AVChatCommonEvent> hangUpObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent event) {
            // Ends the screen only when the hang-up names this call's chat id.
            if (isThisCall(event.getChatId())) {
                endCall("对方已挂断");
            }
        }
    };

    private final Observer<AVChatControlEvent> controlObserver = new Observer<AVChatControlEvent>() {
        @Override
        public void onEvent(AVChatControlEvent event) {
            if (!isThisCall(event.getChatId())) {
                return;
            }
            // Commands from the peer. A request to add video puts the screen into
            // INCOMING_AUDIO_TO_VIDEO, which acceptCall and refuseCall then answer. Agree, reject
            // and switch-back set the state directly, and other commands are ignored.
            switch (event.getControlCommand()) {
                case AVChatControlCommand.SWITCH_AUDIO_TO_VIDEO:
                    setCallState(CallState.INCOMING_AUDIO_TO_VIDEO);
                    break;
                case AVChatControlCommand.SWITCH_AUDIO_TO_VIDEO_AGREE:
                    setCallState(CallState.VIDEO);
                    break;
                case AVChatControlCommand.SWITCH_AUDIO_TO_VIDEO_REJECT:
                    ToastUtils.show("对方拒绝切换到视频");
                    setCallState(CallState.AUDIO);
                    break;
                case AVChatControlCommand.SWITCH_VIDEO_TO_AUDIO:
                    setCallState(CallState.AUDIO);
                    break;
            }
        }
    };

    private void observeCall(boolean register) {
        // The same three observers are added with true and removed with false, so the calls in
        // initData and endCall must pair up.
        AVChatManager.getInstance().observeCalleeAckNotification(calleeAckObserver, register);
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, register);
        AVChatManager.getInstance().observeControlNotification(controlObserver, register);
    }

    /** Sends a switch command and moves to the state on success; the call goes on either way. */
    private void sendCommand(byte command, final CallState next) {
        // callData must be non-null here, because its chat id is read before the command is sent.
        AVChatManager.getInstance().sendControlCommand(callData.getChatId(), command, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                // The new state is shown only after the engine confirms the command was sent; on
                // failure the state stays as it was.
                setCallState(next);
            }

            @Override
            public void onFailed(int code) {
                ToastUtils.show("切换失败");
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.show("切换失败");
            }
        });
    }

    /** Ends the call here once: panels stopped, engine off, screen closed. */
    private void endCall(String tip) {
        // Guards against a second teardown, for example when the peer's hang-up arrives while this
        // side's hangUp2 callback is still pending.
        if (ended) {
            return;
        }
        ended = true;
        if (tip != null) {
            ToastUtils.show(tip);
        }
        // The panels are stopped and the observers removed before the engine is switched off, so
        // no late event reaches a closing screen.
        audioPanel.stopCall(0);
        // stopCall unregisters the voice panel only when its views were shown.
        if (EventBus.getDefault().isRegistered(audioPanel)) {
            audioPanel.onDestroy();
        }
        videoPresenter.release(0);
        observeCall(false);
        AVChatManager.getInstance().disableRtc();
        // The flag is cleared last, so the app is marked free for another call only after the
        // engine has been released.
        AVChatManager2.getInstance().setInCall(false);
        finish();
    }

    // ---------------- CallActionListener ----------------

    @Override
    public void hangUp() {
        // Without callData there is no chat id to hang up, so the screen just tears down locally.
        if (callData == null) {
            endCall(null);
            return;
        }
        AVChatManager.getInstance().hangUp2(callData.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                endCall(null);
            }

            @Override
            public void onFailed(int code) {
                // The call is already over on the other side.
                endCall(null);
            }

            @Override
            public void onException(Throwable exception) {
                endCall(null);
            }
        });
    }

    @Override
    public void refuseCall() {
        // During a peer's video request, refusing only rejects the switch and keeps the audio
        // call; at any other time it hangs up the whole call.
        if (callState == CallState.INCOMING_AUDIO_TO_VIDEO) {
            sendCommand(AVChatControlCommand.SWITCH_AUDIO_TO_VIDEO_REJECT, CallState.AUDIO);
        } else {
            hangUp();
        }
    }

    @Override
    public void acceptCall() {
        // Accepting during a video request answers the switch rather than the call.
        if (callState == CallState.INCOMING_AUDIO_TO_VIDEO) {
            sendCommand(AVChatControlCommand.SWITCH_AUDIO_TO_VIDEO_AGREE, CallState.VIDEO);
            return;
        }
        // The connecting state shows while accept2 is in flight; onAnswered replaces it once the
        // engine confirms.
        setCallState(callData.getChatType() == AVChatType.VIDEO ? CallState.VIDEO_CONNECTING : CallState.AUDIO_CONNECTING);
        AVChatManager.getInstance().accept2(callData.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                onAnswered();
            }

            @Override
            public void onFailed(int code) {
                endCall("通话已结束");
            }

            @Override
            public void onException(Throwable exception) {
                endCall("接听失败");
            }
        });
    }

    @Override
    public void toggleMute() {
        // The flag starts false, so the first tap mutes.
        muted = !muted;
        AVChatManager.getInstance().muteLocalAudio(muted);
    }

    @Override
    public void toggleSpeaker() {
        // Reads the engine's current speaker state rather than a local flag, so each tap inverts
        // whatever the engine reports.
        AVChatManager.getInstance().setSpeaker(!AVChatManager.getInstance().speakerEnabled());
    }

    @Override
    public void switchToVideo() {
        // The screen moves to OUTGOING_AUDIO_TO_VIDEO once the request is sent; the peer's agree
        // or reject, handled in controlObserver, settles it.
        sendCommand(AVChatControlCommand.SWITCH_AUDIO_TO_VIDEO, CallState.OUTGOING_AUDIO_TO_VIDEO);
    }

    @Override
    public void switchToAudio() {
        sendCommand(AVChatControlCommand.SWITCH_VIDEO_TO_AUDIO, CallState.AUDIO);
    }

    @Override
    public void switchCamera() {
        AVChatManager.getInstance().switchCamera();
    }

    @Override
    public void toggleCamera() {
        // Only the local video is muted; isCameraEnabled passes the result on to the video screen.
        cameraOff = !cameraOff;
        AVChatManager.getInstance().muteLocalVideo(cameraOff);
    }

    @Override
    public void toggleRecord() {
        // Stopping always clears the flag. Starting keeps whatever the engine returned, so a
        // failed start leaves recording false and the indicator hidden.
        if (recording) {
            AVChatManager.getInstance().stopAVRecording(peerAccount);
            recording = false;
        } else {
            recording = AVChatManager.getInstance().startAVRecording(peerAccount);
        }
        findViewById(R.id.avchat_record_layout).setVisibility(recording ? View.VISIBLE : View.GONE);
    }

    // ---------------- AvChatDataProvider ----------------

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getPeerAccount() {
        return peerAccount;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public void onCallTimeChanged(String time) {
        // The running time names the screen in the recent-apps list.
        setTitle(time);
    }

    @Override
    public boolean isCameraEnabled() {
        // True only in a video state with the camera not muted. During AUDIO, for example, it is
        // false even when cameraOff is false.
        return CallState.isVideoState(callState) && !cameraOff;
    }

    @Override
    public void onResume() {
        super.onResume();
        // audioPanel and videoPresenter are assigned together only in initView, so a screen that
        // never built its views has nothing to resume.
        if (audioPanel != null) {
            audioPanel.resumeRender();
            videoPresenter.refreshKeyboardLayout();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving would drop the call without hanging up; the hang-up button ends it.
        ToastUtils.show("请先挂断通话");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the screen is destroyed before endCall has run, it still hangs up so the peer is not
        // left connected; the ended flag skips this after a normal end.
        if (audioPanel != null && !ended) {
            hangUp();
        }
    }
}
