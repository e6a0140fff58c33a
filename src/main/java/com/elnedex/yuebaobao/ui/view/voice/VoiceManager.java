/*
 * Records voice clips to AMR files and plays audio files through one MediaRecorder and one
 * MediaPlayer held by a single process-wide instance. Callers register a PlayListener under any
 * key object; start callbacks reach only that key's listener, while a finished recording reports
 * its length to every listener and a playback stop with a null key reaches all of them. Starting a
 * recording or playback posts an EventMuteChatRoom with muteChatRoom true on the default EventBus,
 * and stops and failures post false. play and stopPlay share `playing` and `playingKey`, so
 * starting a new clip first stops and reports the old one.
 */
package com.elnedex.yuebaobao.ui.view.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.elnedex.yuebaobao.util.FileUtils;
import com.elnedex.yuebaobao.util.LogUtils;
import com.elnedex.yuebaobao.eventbus.EventMuteChatRoom;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 声音录制和播放管理类
 */
public class VoiceManager {
    /** 录制监听 */
    public interface RecordListener {
        void onStart();
        void onProgress(int second);
    }

    /**
     * Listeners are stored as this type even when only the recording callbacks are wanted.
     */
    public interface PlayListener extends RecordListener {
        void onPlayStart();
        void onPlayStop();
    }

    private static final String TAG = VoiceManager.class.getSimpleName();

    /** 录制封装 */
    private MediaRecorder recorder;
    /**
     * Replaced by each startRecord; stopRecord reads it to time the clip and, if it is empty,
     * delete it.
     */
    private File recordFile;
    /** 开始录制时间 用来计算录制时长 */
    private long recordStartTime;
    /** 是否正在录制 */
    private boolean recording = false;
    /** 是否正在播放 */
    private boolean playing = false;
    /** 录制生成语音文件的路径 */
    private String recordPath = null;
    /** 播放封装 */
    private MediaPlayer player;
    /** 是否扬声器播放 */
    private boolean speakerOn = true;
    /** 音频管理 */
    private AudioManager audioManager;

    private Context context;
    /**
     * One listener per key, cleared only by release, which drops every key's entry.
     */
    private Map<Object, PlayListener> listeners = new HashMap<>();
    private static VoiceManager instance = null;

    /** 当前正在播放的语音对应的key */
    private Object playingKey = null;

    private VoiceManager(Context context) {
        // The application context is kept, so holding the instance keeps no Activity alive.
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        listeners.clear();
    }

    public static VoiceManager getInstance(Context context) {
        // Created on the first call; later calls return the same object and ignore their context.
        if (instance == null) {
            instance = new VoiceManager(context);
        }

        return instance;
    }

    /**
     * 开始录音.
     *
     * @param key 监听录音的key
     * @return 返回录制文件路径, 开始录制时会创建一个文件, 每次开始录制都是一个新的文件.
     */
    public String startRecord(Object key) throws VoiceRecordException {
        // Cleared first so a failed start leaves no earlier file behind for this call to report.
        recordFile = null;

        try {
            // 初始化
            if (recorder != null) {
                // Any earlier recorder is released before a new one takes the microphone.
                recorder.release();
                recorder = null;
            }

            recorder = new MediaRecorder();

            // 录音时通知聊天室静音
            EventMuteChatRoom eventMuteChatRoom = new EventMuteChatRoom();
            eventMuteChatRoom.muteChatRoom = true;
            EventBus.getDefault().post(eventMuteChatRoom);

            // 音频输入源需要在setOutputFormat之前设置
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);//设置音频输入源
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);        //设置录制的音频通道数
            recorder.setAudioSamplingRate(8000); //设置录制的音频采样率
            recorder.setAudioEncodingBitRate(64); //设置音频编码的比特率

            // 创建录音文件.
            recordPath = FileUtils.getAudioDir(context) + System.currentTimeMillis() + ".amr";
            recordFile = new File(recordPath);
            FileUtils.createFileIfMissing(recordFile);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            // 准备, 开始
            recorder.prepare();
            // 开始录制
            this.recording = true;
            // The flag is set before start(); if start() throws, the catch calls stopRecord, which
            // clears it again.
            recorder.start();
        } catch (IOException e) {
            // Nothing records: the chat room is unmuted and the caller hears of it, as below.
            LogUtils.logComparison(TAG, "prepare() failed");
            stopRecord(key);
            throw new VoiceRecordException("录音出现问题，请检查录音权限", e);
        } catch (Throwable e) {
            stopRecord(key);
            // 提示暂时无法使用录音
            throw new VoiceRecordException("录音出现问题，请检查录音权限", e);
        }

        // Taken only after start() has returned, so setup time is not counted in the length.
        recordStartTime = new Date().getTime();

        LogUtils.logComparisonRaw(TAG, "start voice recording to file:" + recordFile.getAbsolutePath());

        // 回调监听
        PlayListener listener = listeners.get(key);
        // Only this key's listener hears onStart.
        if (listener != null) {
            listener.onStart();
        }

        return recordFile == null ? null : recordFile.getAbsolutePath();
    }

    /**
     * 结束语音录制.
     *
     * @return 返回录音的时长, 单位:秒
     */
    public int stopRecord(Object key) {
        // 录音结束，取消聊天室静音
        EventMuteChatRoom eventMuteChatRoom = new EventMuteChatRoom();
        eventMuteChatRoom.muteChatRoom = false;
        EventBus.getDefault().post(eventMuteChatRoom);
        // Return values: -1 when the file is missing or empty (an empty file is deleted), 0 when
        // there is no recorder or stopping throws, otherwise whole seconds.
        int recordTime = -1;
        try {
            if (recorder != null) {
                this.recording = false;
                // stop() can throw when almost nothing was recorded; that case lands in the catch,
                // which releases the recorder, and returns 0.
                recorder.stop();
                recorder.release();
                recorder = null;

                if (recordFile != null && recordFile.exists() && recordFile.isFile()) {
                    if (recordFile.length() == 0) {
                        recordFile.delete();
                        return recordTime;
                    }

                    // The millisecond difference is cast to int and then divided by 1000 as
                    // integers, so 4,750 ms gives 4 seconds and anything under one second gives 0.
                    recordTime = (int) (new Date().getTime() - recordStartTime) / 1000;

                    // 回调监听
                    for (Map.Entry<Object, PlayListener> entry : listeners.entrySet()) {
                        PlayListener listener = entry.getValue();
                        if (listener != null) {
                            listener.onProgress(recordTime);
                        }
                    }
                }
                return recordTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        }

        return 0;
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases the native recorder and player if they are still held when the instance is
        // finalized.
        super.finalize();

        if (recorder != null) {
            recorder.release();
        }

        if (player != null) {
            player.release();
        }
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        return playing;
    }

    /**
     * 设置是否扬声器播放
     */
    public void setSpeakerOn(boolean on) {
        this.speakerOn = on;
    }

    /**
     * 播放语音
     */
    public void play(String path, final Object key) {
        // An empty path or a missing file returns with no callback and no mute event.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        try {
            // isPlaying() reads this manager's flag, while player.isPlaying() asks the
            // MediaPlayer, which may already have finished the clip.
            if (player != null && isPlaying()) {
                if (player.isPlaying()) {
                    player.stop();
                    // The previous clip's listener, under playingKey, is told before the new clip
                    // starts.
                    notifyPlayStopped(playingKey);
                }

                // reset() returns the existing player to idle so setDataSource can be called on it
                // again.
                player.reset();
            } else {
                player = new MediaPlayer();
            }

            playingKey = key;

            // 根据设置决定使用扬声器还是听筒播放
            if (speakerOn) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            } else {
                // In-call mode routes the voice-call stream to the earpiece; stopPlay puts the
                // mode back to normal.
                audioManager.setMode(AudioManager.MODE_IN_CALL);

                // 听筒播放
                player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            }

            // 播放时通知聊天室静音
            EventMuteChatRoom eventMuteChatRoom = new EventMuteChatRoom();
            eventMuteChatRoom.muteChatRoom = true;
            EventBus.getDefault().post(eventMuteChatRoom);

            player.setDataSource(path);
            // prepare() runs synchronously and throws for a file it cannot read, which lands in
            // the catch.
            player.prepare();

            LogUtils.logDebug("audio length " + player.getDuration());

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // At the natural end of a clip the player is released and the listener told
                    // through the same path as a manual stop.
                    stopPlay(key);
                }
            });
            PlayListener listener = listeners.get(key);
            if (listener != null) {
                // onPlayStart fires before start(); if start() throws, the catch sends onPlayStop
                // to the same key.
                listener.onPlayStart();
            }
            player.start();

            // Set only after start() returns, so a failure leaves playing false.
            playing = true;
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the player reference is dropped, this key's listener hears onPlayStop and
            // the chat room is unmuted.
            player = null;
            notifyPlayStopped(key);
            EventMuteChatRoom eventMuteChatRoom = new EventMuteChatRoom();
            eventMuteChatRoom.muteChatRoom = false;
            EventBus.getDefault().post(eventMuteChatRoom);
        }
    }

    /**
     * 停止播放.
     */
    public void stopPlay(Object key) {
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }

                // reset then release frees the native player; if either throws, release is tried
                // again in the catch, and the reference is cleared in finally either way.
                player.reset();
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
                player.release();
            } finally {
                player = null;
            }
            // play() may have switched to the earpiece's in-call mode.
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }

        // Runs even without a player, so listeners and the chat room hear a stop on every call.
        notifyPlayStopped(key);

        // 停止播放后取消聊天室静音
        EventMuteChatRoom eventMuteChatRoom = new EventMuteChatRoom();
        eventMuteChatRoom.muteChatRoom = false;
        EventBus.getDefault().post(eventMuteChatRoom);
    }

    private void notifyPlayStopped(Object key) {
        playing = false;


        // A null key reaches every listener, e.g. play stopping a clip that was started with a
        // null key tells all of them.
        if (key == null) {
            for (Map.Entry<Object, PlayListener> entry : listeners.entrySet()) {
                PlayListener listener = entry.getValue();
                if (listener != null) {
                    listener.onPlayStop();
                }
            }
        } else {
            PlayListener listener = listeners.get(key);
            if (listener != null) {
                listener.onPlayStop();
            }
        }
    }

    /**
     * 添加录制监听
     *
     * @param key      Object
     * @param listener PlayListener
     */
    public void addListener(Object key, VoiceManager.PlayListener listener) {
        // The first listener for a key stays; adding another under the same key is ignored until
        // release clears the map.
        if (listeners.get(key) == null) {
            listeners.put(key, listener);
        }
    }

    /** 释放掉 */
    public void release(Object key) {
        // 如果在录音. 停止录音
        stopRecord(key);
        // Both calls post an unmute event, and stopPlay tells this key's listener before the
        // listeners are dropped.
        stopPlay(key);

        // 停止播放
        if (this.player != null) {
            player.release();
            player = null;
        }

        if (recorder != null) {
            recorder.release();
            recorder = null;
        }

        // Drops the listeners of every key, not only this one, so callers must call addListener
        // again after release.
        listeners.clear();
    }
}
