// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.local.Done;
import com.netease.nimlib.sdk.local.Nim;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Multi-person audio channels without media: channels are names that exist once created, joining
 * one needs the engine enabled, and the state observers hear of the join and the leave.
 * One-to-one calls (local.Calls) also need the engine enabled; the callee's state observers hear
 * the call established when it answers.
 */
public class AVChatManager {
    private static final AVChatManager INSTANCE = new AVChatManager();

    private final Set<String> channels = new HashSet<>();
    private final List<AVChatStateObserver> stateObservers = new ArrayList<>();
    private boolean rtcEnabled;
    private int channelProfile;
    private AVChatParameters parameters = new AVChatParameters();
    private String joinedChannel;
    private boolean audience;
    private boolean localAudioMuted;
    private final Set<String> mutedRemotes = new HashSet<>();
    private boolean speaker;
    private boolean localVideoMuted;
    private boolean backCamera;
    private final Set<String> recording = new HashSet<>();

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    public void enableRtc() {
        rtcEnabled = true;
    }

    /** Also drops the channel this device was in. */
    public void disableRtc() {
        rtcEnabled = false;
        joinedChannel = null;
        mutedRemotes.clear();
    }

    public void setChannelProfile(int profile) {
        channelProfile = profile;
    }

    /** A KEY_SESSION_MULTI_MODE_USER_ROLE of 1 starts this device as audience. */
    public void setParameters(AVChatParameters parameters) {
        this.parameters = parameters;
        Object role = parameters.get(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE);
        if (role != null) {
            audience = (Integer) role == 1;
        }
    }

    /** Fails with 417 when the channel already exists. */
    public void createRoom(String name, String extra, AVChatCallback<AVChatChannelInfo> callback) {
        // Callbacks here run before the method returns, unlike the real SDK, which answers after a
        // server round trip.
        if (!channels.add(name)) {
            callback.onFailed(417);
            return;
        }
        callback.onSuccess(new AVChatChannelInfo());
    }

    /** Fails with 404 for a channel nobody created and with 400 while the engine is off. */
    public void joinRoom2(String name, AVChatType type, AVChatCallback<AVChatData> callback) {
        if (!channels.contains(name)) {
            callback.onFailed(404);
            return;
        }
        if (!rtcEnabled) {
            callback.onFailed(400);
            return;
        }
        joinedChannel = name;
        callback.onSuccess(new AVChatData(Nim.account(), null));
        for (AVChatStateObserver o : new ArrayList<>(stateObservers)) {
            o.onJoinedChannel(200, null, null);
            o.onCallEstablished();
        }
    }

    /** Fails with 404 unless this device is in that channel. */
    public void leaveRoom2(String name, AVChatCallback<Void> callback) {
        if (joinedChannel == null || !joinedChannel.equals(name)) {
            callback.onFailed(404);
            return;
        }
        joinedChannel = null;
        mutedRemotes.clear();
        callback.onSuccess(null);
        for (AVChatStateObserver o : new ArrayList<>(stateObservers)) {
            o.onLeaveChannel();
        }
    }

    public void enableAudienceRole(boolean audience) {
        this.audience = audience;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public void muteRemoteAudio(String account, boolean mute) {
        if (mute) {
            mutedRemotes.add(account);
        } else {
            mutedRemotes.remove(account);
        }
    }

    public void setSpeaker(boolean on) {
        // Only records the choice; the real SDK switches playback between loudspeaker and
        // earpiece.
        speaker = on;
    }

    public boolean speakerEnabled() {
        return speaker;
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        stateObservers.remove(observer);
        if (register) {
            stateObservers.add(observer);
        }
    }

    /** Fails with 400 while the engine is off, 1000 when nobody is logged in, 414 for no callee or oneself. */
    public void call2(String account, AVChatType callType, AVChatNotifyOption notifyOption,
                      AVChatCallback<AVChatData> callback) {
        if (!rtcEnabled) {
            callback.onFailed(400);
            return;
        }
        AVChatData data = Nim.CALLS.call(account, callType, notifyOption == null ? null : notifyOption.extendMessage);
        if (data == null) {
            callback.onFailed(Nim.account() == null ? Done.NOT_LOGGED_IN : 414);
            return;
        }
        callback.onSuccess(data);
    }

    /** Fails with 400 while the engine is off and 404 unless this account is called in that ringing call. */
    public void accept2(long chatId, AVChatCallback<Void> callback) {
        if (!rtcEnabled) {
            callback.onFailed(400);
            return;
        }
        int code = Nim.CALLS.accept(chatId);
        if (code != 200) {
            callback.onFailed(code);
            return;
        }
        callback.onSuccess(null);
        for (AVChatStateObserver o : new ArrayList<>(stateObservers)) {
            o.onCallEstablished();
        }
    }

    /** Ends (or refuses) a call of this account; 404 for any other. */
    public void hangUp2(long chatId, AVChatCallback<Void> callback) {
        int code = Nim.CALLS.hangUp(chatId);
        if (code != 200) {
            callback.onFailed(code);
            return;
        }
        recording.clear();
        callback.onSuccess(null);
    }

    /** A command (AVChatControlCommand) to the other side of an answered call; 404 for any other call. */
    public void sendControlCommand(long chatId, byte command, AVChatCallback<Void> callback) {
        int code = Nim.CALLS.control(chatId, command);
        if (code != 200) {
            callback.onFailed(code);
            return;
        }
        callback.onSuccess(null);
    }

    public void muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
    }

    public boolean isLocalVideoMuted() {
        return localVideoMuted;
    }

    /** Turns to the other camera; a device with one camera keeps it. */
    public void switchCamera() {
        if (AVChatCameraCapturer.hasMultipleCameras()) {
            // Only flips a flag; the real SDK switches the camera that captures.
            backCamera = !backCamera;
        }
    }

    /** False when that account is being recorded already. */
    public boolean startAVRecording(String account) {
        return recording.add(account);
    }

    /** The state observers hear the recording completed; there are no media, so no file. */
    public void stopAVRecording(String account) {
        if (recording.remove(account)) {
            for (AVChatStateObserver o : new ArrayList<>(stateObservers)) {
                o.onAVRecordingCompletion(account, null);
            }
        }
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        Nim.CALLS.observeIncoming(observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        Nim.CALLS.observeCalleeAck(observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        Nim.CALLS.observeHangUp(observer, register);
    }

    public void observeControlNotification(Observer<AVChatControlEvent> observer, boolean register) {
        Nim.CALLS.observeControl(observer, register);
    }
}
