/*
 * Full-screen player for one video message. initView wires the VideoView's controls and its end
 * and error listeners, both of which close the screen. initData starts the attachment's local
 * file, and onPause pauses playback.
 */
package com.elnedex.yuebaobao.nim.session.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * Plays the video of a video message with the standard controls; the screen closes at the end.
 */
public class WatchVideoActivity extends BaseActivity {

    private VideoView videoView;

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, WatchVideoActivity.class);
        intent.putExtra("message", message);
        ActivityRouter.startIntent(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_video);
    }

    @Override
    protected void initView() {
        videoView = (VideoView) findViewById(R.id.vv_watch_video);
        // MediaController adds the standard play, pause and seek overlay to the VideoView.
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finishPage();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtils.show("视频无法播放");
                finishPage();
                // Returning true marks the error as handled, so the completion listener is not
                // called as well and the page is not finished twice.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        IMMessage message = (IMMessage) getIntent().getSerializableExtra("message");
        // The cast assumes a VideoAttachment, whose path is a local file.
        videoView.setVideoPath(((VideoAttachment) message.getAttachment()).getPath());
        // Calling start right after setVideoPath works because VideoView starts once the player is
        // prepared.
        videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here stops the sound while the screen is covered.
        videoView.pause();
    }
}
