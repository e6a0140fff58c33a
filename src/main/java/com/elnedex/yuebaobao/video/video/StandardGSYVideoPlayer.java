/*
 * Plays one video URL by driving an android.media.MediaPlayer that draws onto a VideoTextureView,
 * with a cover image, a loading spinner and a play button stacked above it. One int state is
 * changed only through setState, which picks the overlays to show and, on entering playing, may
 * pin the Activity's orientation. Control comes in from taps, the start button and the public
 * start, pause, resume and release calls, and the MediaPlayer callbacks then move the state on.
 * The Surface comes and goes with the texture view, so it is attached to whichever player exists
 * when either one appears. Each start registers with the VideoInfo singleton, and release reports
 * back to it.
 */
package com.elnedex.yuebaobao.video.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.video.VideoInfo;
import com.elnedex.yuebaobao.video.VideoPlayerManager;
import com.elnedex.yuebaobao.video.VideoTextureView;

import java.io.File;
import java.io.IOException;

/**
 * The app's video view: a VideoTextureView fed by an android.media.MediaPlayer, with the cover
 * image and a play button over it. A tap plays or pauses, a double tap and a left swipe go to the
 * listener. Only one player plays at a time (VideoInfo).
 */
public class StandardGSYVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener {

    /**
     * State codes kept in state; the overlays and every playback branch key off them, and
     * togglePlay treats only PREPARING and PLAYING as running.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_COMPLETE = 4;
    private static final int STATE_ERROR = 5;

    private VideoTextureView textureView;
    private ImageView thumbView;
    private ImageView startButton;
    private ProgressBar loadingView;
    private GestureDetector gestureDetector;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    /**
     * Set by onPrepared and cleared by releaseMedia, so onVideoResume can tell a loaded player,
     * which may start now, from one still loading, which must wait.
     */
    private boolean prepared;
    private int state = STATE_IDLE;
    private String url;
    /**
     * Both go to VideoInfo on every start; playPosition also goes to onUserClick and stays -1
     * until setPlayPosition is called.
     */
    private String playTag = "";
    private int playPosition = -1;
    /**
     * Kept so that a player created later gets the same setting, and so that onCompletion leaves
     * the state alone.
     */
    private boolean looping;
    private VideoPlayerManager.OnPlayerClickListener clickListener;
    // Full-screen settings under GSYVideoPlayer's names. The plain player has no window of its own
    // for full screen: it is full screen while its page is turned to landscape, and these decide
    // how the page may turn while it plays. Animation and lock button need that window: kept only.
    private boolean rotateViewAuto = true;
    private boolean lockLand;
    private boolean showFullAnimation = true;
    private boolean needLockFull;
    /**
     * True only while this view has asked the Activity for an orientation, so release resets it to
     * unspecified only when this view changed it.
     */
    private boolean holdsOrientation;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(0xFF000000);
        // Children are added bottom to top (video, cover, spinner, button), so the button stays
        // tappable above the cover.
        textureView = new VideoTextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        thumbView = new ImageView(context);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton = new ImageView(context);
        startButton.setImageResource(R.mipmap.adapter_ic_video_play);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the first event is what lets GestureDetector see the taps and flings
                // that follow it.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap fires only after the double-tap timeout, so a double tap
                // likes the video without also toggling playback.
                togglePlay();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onLikeClick();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a leftward fling that is more sideways than vertical counts: velocityX -800
                // with velocityY 200 calls onUserClick, while -300 against 500 falls through to
                // false.
                if (clickListener != null && velocityX < 0 && Math.abs(velocityX) > Math.abs(velocityY)) {
                    clickListener.onUserClick(playPosition);
                    return true;
                }
                return false;
            }
        });
        initUIState();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the detector does not consume an event, FrameLayout's own handling gets it.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Shows the idle look: cover and play button, no progress.
     */
    public void initUIState() {
        setState(STATE_IDLE);
    }

    /**
     * Sets the video to play. The plain player streams from url: cache and cachePath are taken in
     * the form the callers use and not acted on; title becomes the view's description.
     */
    public void setUp(String url, boolean cache, File cachePath, String title) {
        // A different url, null included, frees the old player and resets the look; setting the
        // same url again leaves a playing or paused video as it is.
        if (!TextUtils.equals(this.url, url)) {
            release();
        }
        this.url = url;
        setContentDescription(title);
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    /**
     * Whether the page keeps turning with the device while the video plays; false holds the
     * orientation it has when playback starts.
     */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    /**
     * Whether a video playing full screen (page in landscape) stays in landscape, either way up.
     */
    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public void setDoubleClickListener(VideoPlayerManager.OnPlayerClickListener listener) {
        this.clickListener = listener;
    }

    public ImageView getVideoThumbView() {
        return thumbView;
    }

    /**
     * Starts the video from the beginning, or carries on a paused or finished one.
     */
    public void startPlay() {
        // With no url this does nothing, and a video that is loading or playing is left alone, so
        // repeated calls never restart it.
        if (TextUtils.isEmpty(url) || state == STATE_PREPARING || state == STATE_PLAYING) {
            return;
        }
        // Registering before the branch marks this view as the playing one on both paths, resume
        // and fresh start.
        VideoInfo.getInstance().setPlaying(this, playTag, playPosition);
        if ((state == STATE_PAUSED || state == STATE_COMPLETE) && mediaPlayer != null) {
            onVideoResume();
            return;
        }
        // Any player still held is freed first, so a view never owns two MediaPlayers.
        releaseMedia();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setLooping(looping);
        // The texture may not be ready yet; onSurfaceTextureAvailable attaches the surface later.
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url));
            // The state must be PREPARING before prepareAsync, because onPrepared starts playback
            // only in that state.
            setState(STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // A bad URL or data-source failure takes the same route as a playback error: the
            // player is freed, the error look shows and a toast appears.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void onVideoPause() {
        // A player still loading has nothing to pause, but its state becomes PAUSED anyway, so the
        // pending onPrepared will not start it.
        if (state == STATE_PLAYING && mediaPlayer != null) {
            mediaPlayer.pause();
        }
        if (state == STATE_PLAYING || state == STATE_PREPARING) {
            setState(STATE_PAUSED);
        }
    }

    /**
     * Carries on a paused video; one that is not loaded yet is started.
     */
    public void onVideoResume() {
        if ((state == STATE_PAUSED || state == STATE_COMPLETE) && mediaPlayer != null) {
            VideoInfo.getInstance().setPlaying(this, playTag, playPosition);
            // On a completed video, MediaPlayer.start plays it again from the beginning.
            if (prepared) {
                mediaPlayer.start();
                setState(STATE_PLAYING);
            } else {
                // Going back to PREPARING lets the pending onPrepared start playback once loading
                // ends.
                setState(STATE_PREPARING);
            }
        } else {
            // With no player (idle or after an error), a full startPlay follows.
            startPlay();
        }
    }

    /**
     * Stops the video and frees the media player; the view goes back to its idle look.
     */
    public void release() {
        // The player is freed before the state goes idle, then the orientation is given back and
        // VideoInfo is told last.
        releaseMedia();
        setState(STATE_IDLE);
        holdOrientation(false);
        VideoInfo.getInstance().onReleased(this);
    }

    private void releaseMedia() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Cleared so the next player waits for its own onPrepared.
        prepared = false;
    }

    private void togglePlay() {
        // Loading counts as running, so a tap during loading pauses it.
        if (state == STATE_PLAYING || state == STATE_PREPARING) {
            onVideoPause();
        } else {
            onVideoResume();
        }
    }

    /**
     * While playing, holds the page's orientation as the full-screen settings say; gives it back
     * to the page when the video is released.
     */
    private void holdOrientation(boolean playing) {
        // An orientation can be requested only through an Activity; with any other context the
        // page is never pinned.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        if (!playing) {
            if (holdsOrientation) {
                holdsOrientation = false;
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            return;
        }
        // A landscape page at the moment playback starts counts as full screen.
        boolean fullScreen = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // lockLand in landscape wins with sensor landscape, which may flip either way up but not
        // to portrait. Otherwise rotateViewAuto false locks the current orientation, and with
        // neither setting nothing is requested.
        if (fullScreen && lockLand) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            holdsOrientation = true;
        } else if (!rotateViewAuto) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            holdsOrientation = true;
        }
    }

    private void setState(int newState) {
        // Cover hidden once frames exist (playing, paused, complete), spinner only while
        // preparing, button hidden while running. For example, ERROR shows cover and button, so a
        // tap reaches onVideoResume and then startPlay again.
        state = newState;
        if (state == STATE_PLAYING) {
            // Runs on every entry to PLAYING, including resume, so the hold follows the current
            // settings and orientation.
            holdOrientation(true);
        }
        thumbView.setVisibility(state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_COMPLETE ? GONE : VISIBLE);
        loadingView.setVisibility(state == STATE_PREPARING ? VISIBLE : GONE);
        startButton.setVisibility(state == STATE_PLAYING || state == STATE_PREPARING ? GONE : VISIBLE);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set even when a pause came during loading, so a later resume starts the player directly.
        prepared = true;
        // A pause that came while loading keeps the video stopped.
        if (state == STATE_PREPARING) {
            mp.start();
            setState(STATE_PLAYING);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // With looping on, the state stays PLAYING and the overlays do not change.
        if (!looping) {
            setState(STATE_COMPLETE);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        releaseMedia();
        setState(STATE_ERROR);
        ToastUtils.show(R.string.disc_video_play_error);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        VideoInfo.getInstance().setVideoSize(this, width, height);
        // The size goes to VideoInfo first, then the texture view is measured again against it.
        textureView.requestLayout();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // The new Surface wraps the texture and goes to the current player, if there is one;
        // startPlay hands it to players created later.
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            // Detached from the player before the Surface is released, so the player never draws
            // into a freed Surface.
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // True lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window, for example when a list recycles the view, stops the video and frees
        // its media.
        release();
        super.onDetachedFromWindow();
    }
}
