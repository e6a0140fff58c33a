/*
 * Panel action that starts an audio or video call with the current session. The constructor picks
 * icon and title by chat type. onClick checks the network first. startCall then refuses with a
 * toast while either of two static application fields is non-null, and otherwise launches
 * AVChatActivity.
 */
package com.elnedex.yuebaobao.nim.session.action;

import android.widget.Toast;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.nim.avchat.activity.AVChatActivity;
import com.elnedex.yuebaobao.net.security.NetworkUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * 音视频通话
 */
public class AVChatAction extends BaseAction {

    /**
     * 拨打音视频的类型，视频或语音
     */
    private AVChatType chatType;

    public AVChatAction(AVChatType chatType) {
        // Any type other than AUDIO gets the video icon and title.
        super(chatType == AVChatType.AUDIO ? R.drawable.message_plus_audio_chat_selector : R.drawable.message_plus_video_chat_selector, chatType == AVChatType.AUDIO ? R.string.input_panel_audio_call : R.string.input_panel_video_call);
        this.chatType = chatType;
    }

    @Override
    public void onClick() {
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            // The tracking event is recorded after startCall returns, so it is logged even when
            // startCall refuses the call.
            startCall(chatType);
            if (chatType == AVChatType.AUDIO) {
                EventTracker.trackEvent(getActivity(), "Information_Dialog_Voice");
            } else {
                EventTracker.trackEvent(getActivity(), "Information_Dialog_VedioTalk");
            }
        } else {
            Toast.makeText(getActivity(), R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    public void startCall(AVChatType chatType) {

        if (AppApplication.friendsHelper != null || AppApplication.chatPresenter != null) {
            ToastUtils.show("您当前不可以拨打语音或视频通话");
            return;
        }

        // Passes the session id, the numeric value of the chat type, and a fixed 1.
        AVChatActivity.launch(getActivity(), getSessionId(), chatType.getValue(), 1);
    }
}
