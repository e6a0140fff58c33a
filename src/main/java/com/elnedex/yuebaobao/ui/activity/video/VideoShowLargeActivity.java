/*
 * Hosts a single VideoDetailsFragment in fl_content for the intent's "videoId", at position 0.
 * initView reuses the fragment the manager already holds, as after recreation, and only builds and
 * adds a new one when there is none. The activity pauses playback when it leaves the foreground,
 * releases all players on destroy, and forwards activity results to the fragment.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.fragment.video.VideoDetailsFragment;
import com.elnedex.yuebaobao.video.VideoInfo;
import com.elnedex.yuebaobao.video.VideoPlayerManager;

/**
 * One video full screen, by its id ("videoId"), in the page the video pager uses.
 */
public class VideoShowLargeActivity extends BaseActivity {

    private VideoDetailsFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent);
        setContentView(R.layout.activity_video_show_large);
    }

    @Override
    protected void initView() {
        fragment = (VideoDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // After recreation the manager has already restored the fragment, so adding another would
        // stack a second page in fl_content.
        if (fragment == null) {
            fragment = new VideoDetailsFragment();
            Bundle args = new Bundle();
            args.putString("videoId", getIntent().getStringExtra("videoId"));
            args.putInt("position", 0);
            fragment.setArguments(args);
            // The page starts playing once shown, as a page of the pager does.
            fragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
        }
        currentFragment = fragment;
    }

    @Override
    protected void initData() {
    }

    /**
     * The page's share helpers get their results through the activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // fragment is set in initView, which has run before any result can arrive.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both player calls here are static, so the activity keeps no player reference of its own.
        VideoInfo.pauseVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoPlayerManager.releaseAllVideos();
    }
}
