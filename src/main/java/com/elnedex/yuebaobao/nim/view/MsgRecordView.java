/*
 * Records voice while the button is held and sends the result as an audio message through the
 * session proxy. onTouch drives startRecord and finishRecord from the finger's movement. The
 * recording flag makes finishRecord run once per recording, so a release after onPause, or a
 * second finish, does nothing. Before a recording can start, the microphone permission must be
 * granted.
 */
package com.elnedex.yuebaobao.nim.view;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.session.module.SessionContainer;
import com.elnedex.yuebaobao.ui.view.voice.VoiceManager;
import com.elnedex.yuebaobao.ui.view.voice.VoiceRecordException;
import com.elnedex.yuebaobao.util.AudioPermissionHelper;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.io.File;

/**
 * Voice panel of the input bar: hold the button to record, release to send the recording as a
 * voice message; sliding up before releasing throws it away.
 */
public class MsgRecordView extends FrameLayout implements View.OnTouchListener {

    private final TextView recordButton;
    private SessionContainer container;
    private String recordPath;
    private boolean recording;

    public MsgRecordView(Context context) {
        this(context, null);
    }

    public MsgRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_msg_record, this);
        recordButton = (TextView) findViewById(R.id.tv_msg_record);
        recordButton.setOnTouchListener(this);
    }

    public void setContainer(SessionContainer container) {
        this.container = container;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * The screen goes away: a recording in progress is dropped.
     */
    public void onPause() {
        finishRecord(false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // y is relative to the button's top, so the cancel zone begins one button height above it.
        // For a 100 px button, y = -150 cancels and y = -50 still sends.
        boolean cancelZone = event.getY() < -v.getHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    recordButton.setText(cancelZone ? "松开手指，取消发送" : "松开 发送");
                }
                break;
            case MotionEvent.ACTION_UP:
                finishRecord(!cancelZone);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A gesture taken away by a parent drops the recording instead of sending it.
                finishRecord(false);
                break;
            default:
                break;
        }
        // The event is always consumed, so this view also gets the MOVE, UP and CANCEL events that
        // follow the DOWN.
        return true;
    }

    private void startRecord() {
        // Without the microphone the first press asks for it; the next press records.
        if (!new com.tbruyelle.rxpermissions.RxPermissions(container.activity).isGranted(Manifest.permission.RECORD_AUDIO)) {
            new AudioPermissionHelper(container.activity, Manifest.permission.RECORD_AUDIO).requestAudioPermission();
            return;
        }
        try {
            // If this throws, recording stays false, so the following release does nothing.
            recordPath = VoiceManager.getInstance(getContext()).startRecord(this);
            recording = true;
            recordButton.setSelected(true);
            recordButton.setText("松开 发送");
        } catch (VoiceRecordException e) {
            ToastUtils.show(e.getMessage());
        }
    }

    /**
     * Stops recording; send: the recording goes out when it lasted a second or more.
     */
    private void finishRecord(boolean send) {
        if (!recording) {
            return;
        }
        // The flag is cleared first, so a repeated call, such as onPause after a release, returns
        // at the guard.
        recording = false;
        recordButton.setSelected(false);
        recordButton.setText("按住 说话");
        // stopRecord gives the length in whole seconds. A press shorter than one second gives 0,
        // which counts as too short below.
        int seconds = VoiceManager.getInstance(getContext()).stopRecord(this);
        File file = recordPath == null ? null : new File(recordPath);
        if (file == null || !file.isFile()) {
            return;
        }
        if (send && seconds >= 1) {
            // The duration goes to the SDK in milliseconds, so 3 seconds becomes 3000.
            container.proxy.sendMessage(MessageBuilder.createAudioMessage(container.account, container.sessionType,
                    file, seconds * 1000L));
        } else {
            if (send) {
                ToastUtils.show("说话时间太短");
            }
            // Too-short and cancelled recordings are deleted from disk. Only a too-short one that
            // was meant to be sent shows a toast.
            file.delete();
        }
    }
}
