/*
 * Plays one video with ExoPlayer. initData reads the videoUri extra, turns it into a playable URL
 * through ImageUrlUtils.getVideoUrl, builds and prepares a player for it, attaches the player to
 * the view and starts playback. The player lives from initData until onDestroy releases it; the
 * resume, pause and stop overrides only call through and do not touch the player.
 */
package com.elnedex.yuebaobao.ui.activity.image;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

public class VideoDisplayActivity extends BaseActivity {
    private String videoUri;
    /**
     * Created in initData; onDestroy calls release on it, so initData has to have run before the
     * activity is destroyed.
     */
    private SimpleExoPlayer player;

    @Bind(R.id.player_view)
    SimpleExoPlayerView mSimpleExoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarTintEnabled = false;
        applyDefaultStatusBar();
        setContentView(R.layout.activity_video_display);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        videoUri = getIntent().getStringExtra("videoUri");
        Uri uri = Uri.parse(ImageUrlUtils.getVideoUrl(videoUri));
        player = createPlayer(activity, uri);
        mSimpleExoView.setPlayer(player);
        // Playback starts as soon as enough of the media is buffered.
        this.player.setPlayWhenReady(true);
    }


    /**
     * The same bandwidth meter drives adaptive track selection and is given to the data source
     * factory, so the data it downloads feeds the meter's estimates.
     */
    private SimpleExoPlayer createPlayer(Context context, Uri uri) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        SimpleExoPlayer newPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        DataSource.Factory mediaDataSourceFactory
                = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "com.example.mediaplayer"), bandwidthMeter);
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // Default extractors handle a progressive media file; the null handler and listener mean
        // no load events are reported.
        MediaSource mediaSource = new ExtractorMediaSource(uri,
                mediaDataSourceFactory, extractorsFactory, null, null);
        // The player is prepared before it is returned, so the caller only has to attach it and
        // set play-when-ready.
        newPlayer.prepare(mediaSource);
        return newPlayer;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's resources; the player cannot be used after this.
        player.release();
    }
}
