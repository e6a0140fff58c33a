/*
 * Runs a voice-recording dialog where the user records a take, plays it back, discards it or sends
 * it. CircleView runs the timer and reports record events through TimerListener. VoiceManager
 * records and plays the audio and reports playback through PlayListener. Each callback swaps the
 * control icon, the tip text and whether send and discard are enabled. The state these paths share
 * is audioPath, which is set when recording starts and cleared on discard, and mVCircle.state,
 * which toggleRecording reads to choose the next action.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.activity.attestation.CircleTimerView;
import com.elnedex.yuebaobao.ui.view.RoundAngleTextView;
import com.elnedex.yuebaobao.ui.view.voice.CircleView;
import com.elnedex.yuebaobao.ui.view.voice.VoiceManager;
import com.elnedex.yuebaobao.ui.view.voice.VoiceRecordException;
import com.elnedex.yuebaobao.util.ToastUtils;

public class PromptDialog extends AppCompatDialogFragment implements CircleView.TimerListener, VoiceManager.PlayListener{
    View contentView;

    @Bind(R.id.tv_second)
    TextView mTvSecond;
    @Bind(R.id.v_circle)
    CircleView mVCircle;
    @Bind(R.id.iv_voice_record_control)
    ImageView mIvVoiceRecordControl;
    @Bind(R.id.tv_voice_record_tip)
    TextView mTvVoiceRecordTip;
    @Bind(R.id.tv_voice_record_recovery)
    RoundAngleTextView mTvVoiceRecordRecovery;
    @Bind(R.id.tv_voice_record_send)
    RoundAngleTextView mTvVoiceRecordSend;
    @Bind(R.id.layout_record)
    RelativeLayout mLayoutRecord;
    private VoiceManager recorder;
    private CircleTimerView.TimerChangeListener callback;

    /**
     * Tip text by stage: 0 idle, 1 recording, 2 take ready to play, 3 playing; the callbacks below
     * pick the index.
     */
    private String[] tipTexts = {"最多录制15秒，点击开始录制", "录音中，点击按钮，停止录制", "点击播放，试听录音", "点击暂停"};

    private String audioPath;
    private VoiceManager.RecordListener recordCallback;
    /**
     * Control icons indexed in step with the callbacks: 0 after a discard, 1 during playback, 2
     * when a take is ready, 3 while recording.
     */
    private static final int[] iconResources = new int[]{R.drawable.selector_voice_record_speak,
            R.drawable.selector_voice_record_pause, R.drawable.selector_voice_record_play,
            R.drawable.selector_voice_record_stop};

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog below takes it as its view; it must be
        // bound before any field is used.
        contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_prompt, null, false);
        ButterKnife.bind(this, contentView);

        recorder = VoiceManager.getInstance(this.getActivity());
        // The same contentView is passed to the later stopPlay, play and startRecord calls.
        recorder.addListener(contentView, this);
        recorder.setSpeakerOn(true);

        // 初始化计时圆圈的监听
        mVCircle.setSecondView(mTvSecond);
        mVCircle.setTimerChangeListener(this);

        // 默认不能点击
        mTvVoiceRecordSend.setEnabled(false);
        mTvVoiceRecordRecovery.setEnabled(false);


        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(contentView)
                .create();
        // An outside tap does not close the dialog, so a take in progress is not lost to a stray
        // touch.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * 丢弃录音
     */
    public void discardRecording() {
        // With no stored path there is nothing to discard, so the UI is left as it is; this also
        // covers onProgress when a take is too short.
        if (TextUtils.isEmpty(audioPath)) {
            return;
        }
        this.audioPath = null;
        mVCircle.reset();
        recorder.stopPlay(contentView);
        mIvVoiceRecordControl.setImageResource(iconResources[0]);
        mTvVoiceRecordTip.setText(tipTexts[0]);
        mTvVoiceRecordSend.setEnabled(false);
        mTvVoiceRecordRecovery.setEnabled(false);
    }

    /**
     * 发送录音
     */
    public void sendRecording() {
        // The length comes from the circle's timer, not from the file. Example: 1 shows the
        // too-short toast and keeps the dialog open; 8 calls callback.onComplete(audioPath, 8) and
        // dismisses. With no callback set, nothing happens.
        int length = getAudioLength();
        if (length < 2) {
            ToastUtils.show("录制时间太短，请重新录制");
        } else {
            if (callback != null) {
                callback.onComplete(audioPath, length);
                dismiss();
            }
        }
    }

    @OnClick({R.id.iv_voice_record_control, R.id.tv_voice_record_recovery, R.id.tv_voice_record_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_voice_record_control:
                toggleRecording();
                break;
            case R.id.tv_voice_record_recovery:
                discardRecording();
                break;
            case R.id.tv_voice_record_send:
                sendRecording();
                break;
        }
    }

    private void toggleRecording() {
        // State 0 starts recording, 1 stops it, and 2 or 3 toggles playback of audioPath depending
        // on whether the recorder is already playing.
        if (mVCircle.state == 0) {
            mVCircle.startRecording();
        } else if (mVCircle.state == 1) {
            mVCircle.stopRecording();
        } else if (mVCircle.state == 2 || mVCircle.state == 3) {
            if (recorder.isPlaying()) {
                recorder.stopPlay(contentView);
            } else {
                recorder.play(audioPath, contentView);
            }
        }
    }


    /**
     * Recording mode: the stop icon shows, and both buttons are locked so a partial take can't be
     * sent or discarded.
     */
    public void onRecorderStart() {
        mIvVoiceRecordControl.setImageResource(iconResources[3]);
        mTvVoiceRecordRecovery.setEnabled(false);
        mTvVoiceRecordSend.setEnabled(false);

        mTvVoiceRecordTip.setText(tipTexts[1]);

        if (recordCallback != null) {
            recordCallback.onStart();
        }
    }

    @Override
    public void onProgress(int progress) {
        if (recordCallback != null) {
            recordCallback.onProgress(progress);
        }
        // Example: progress 1 toasts and discards the take; progress 5 shows the play icon and
        // enables send and discard.
        if (progress < 2) {
            ToastUtils.show("录制时间太短，请重新录制");
            discardRecording();
        } else {

            mIvVoiceRecordControl.setImageResource(iconResources[2]);
            mTvVoiceRecordRecovery.setEnabled(true);
            mTvVoiceRecordSend.setEnabled(true);

            mTvVoiceRecordTip.setText(tipTexts[2]);
        }
    }

    @Override
    public void onPlayStart() {
        mIvVoiceRecordControl.setImageResource(iconResources[1]);
        mTvVoiceRecordRecovery.setEnabled(false);
        mTvVoiceRecordSend.setEnabled(false);

        mTvVoiceRecordTip.setText(tipTexts[3]);
    }

    @Override
    public void onPlayStop() {
        // Playback has ended, so the take can be sent or discarded again.
        mIvVoiceRecordControl.setImageResource(iconResources[2]);
        mTvVoiceRecordRecovery.setEnabled(true);
        mTvVoiceRecordSend.setEnabled(true);

        mTvVoiceRecordTip.setText(tipTexts[2]);
    }

    /**
     * Keeps the path returned by startRecord. If it throws, audioPath and the UI stay unchanged
     * and the exception's message is toasted.
     */
    @Override
    public void onRecordStarted() {
        try {
            audioPath = recorder.startRecord(contentView);
            onRecorderStart();
        } catch (VoiceRecordException exception) {
            exception.printStackTrace();
            ToastUtils.show(exception.getErrorMessage());
        }
    }

    @Override
    public void onSecondChanged(int seconds) {
        recorder.stopRecord(null);
    }

    @Override
    public void onRecordFinished() {
        recorder.stopRecord(null);
        ToastUtils.show("录制时间已满");
    }

    public int getAudioLength() {
        return mVCircle.getAudioLength();
    }


    public void setCallback(CircleTimerView.TimerChangeListener callback) {
        this.callback = callback;
    }

}
