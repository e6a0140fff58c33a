/*
 * Shows a vertically swiped pager of video detail pages, built from a list read from ObjectCache
 * under "videoEntity" and the intent extras position, from, userNickName and isMyVideo. initView
 * binds the views and registers with EventBus, and initData then builds the adapter on the bound
 * pager. Page selection keeps the inherited currentFragment pointing at the visible page, and
 * activity results are passed on to that page. An EventDeleteVideo drops the matching page and
 * closes the screen once none remain; pause clears VideoInfo and destroy releases all players and
 * unregisters.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ObjectCache;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.eventbus.EventDeleteVideo;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.VideoDetailsPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.viewpager.VerticalViewPager;
import com.elnedex.yuebaobao.ui.widget.pop.newhelp.VideoPlayHelpPopWindow;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.video.VideoInfo;
import com.elnedex.yuebaobao.video.VideoPlayerManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoShowLargeListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Per-user preferences, opened in initData with the current user id, read for the one-time
     * help flag.
     */
    private PreferenceHelper mAppPreferences;
    @Bind(R.id.vp)
    VerticalViewPager mVp;
    private VideoDetailsPagerAdapter mPagerAdapter;

    /**
     * Rows behind the pager; the delete handler removes from here and calls removeFragment with
     * the same index so list and adapter stay aligned.
     */
    private ArrayList<VideoListEntity> mVideoList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarColor(R.color.transparent);
        setContentView(R.layout.activity_video_show_large_list);

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; delete events reach onEventMainThread
        // while the activity lives.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        mAppPreferences = PreferenceHelper.init(activity, AppSession.getUserId());
        boolean isFirst = mAppPreferences.getBoolean("video_large_help", false);
        int isMyVideo = getIntent().getIntExtra("isMyVideo", 0);
        // The help popup is only scheduled when the extra isMyVideo is exactly 1 and the flag
        // still reads its default of false.
        if (isMyVideo == 1 && !isFirst) {
            // show the help popup once the window is ready
            ViewUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The popup runs a second later, so the activity may already be closing;
                    // showing it on a finishing or destroyed window is skipped.
                    if (isFinishing() || isDestroyed()) return;
                    VideoPlayHelpPopWindow window = new VideoPlayHelpPopWindow(activity);
                    window.getBackground().setAlpha(0);
                    window.showAtLocation(contentView, Gravity.CENTER, 0, 0);
                }
            }, 1000);
        }

        int from = getIntent().getIntExtra("from", 0);
        // A null or empty cache entry leaves mVideoList empty, so the pager starts with no pages.
        ArrayList<VideoListEntity> videoList = (ArrayList<VideoListEntity>) ObjectCache.get("videoEntity");
        if (!CollectionUtils.isEmpty(videoList)) {
            mVideoList.addAll(videoList);
        }
        int position = getIntent().getIntExtra("position", 0);

        mPagerAdapter = new VideoDetailsPagerAdapter(getSupportFragmentManager(), mVideoList);
        String userNickName = getIntent().getStringExtra("userNickName");
        mPagerAdapter.setFrom(from);
        mPagerAdapter.setDefaultNickName(userNickName);

        mVp.setAdapter(mPagerAdapter);
        // The listener is added after the initial jump, so onPageSelected does not fire for it;
        // the explicit updateCurrentFragment call below covers the start page.
        mVp.setCurrentItem(position);
        mVp.addOnPageChangeListener(this);

        updateCurrentFragment(position);

        EventTracker.trackEvent(this, "Video_VideoDetails");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int currentItem = mVp.getCurrentItem();
        // Results go to the fragment the adapter returns for the visible index; a null item drops
        // the result.
        Fragment item = mPagerAdapter.getItem(currentItem);
        if (item != null) {
            item.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPageSelected(int position) {
        updateCurrentFragment(position);
    }

    /**
     * Before initData the adapter is null and nothing changes; a non-BaseFragment item also leaves
     * the previous currentFragment in place.
     */
    private void updateCurrentFragment(int position) {
        if (mPagerAdapter != null) {
            Fragment item = mPagerAdapter.getItem(position);
            if (item instanceof BaseFragment) {
                currentFragment = (BaseFragment) item;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPause() {
        super.onPause();
        VideoInfo.clear();
    }

    @Subscribe
    public void onEventMainThread(EventDeleteVideo event) {
        if (mVideoList != null) {
            // Matches on vedioId and handles only the first hit; the break stops the loop from
            // reading indexes shifted by the removal. With three videos and a match at index 1,
            // both list and adapter lose index 1 and two pages remain.
            for (int i = 0; i < mVideoList.size(); i++) {
                VideoListEntity videoListEntity = mVideoList.get(i);
                if (TextUtils.equals(videoListEntity.vedioId, event.videoId)) {
                    mVideoList.remove(videoListEntity);
                    mPagerAdapter.removeFragment(i);
                    if (mVideoList.isEmpty()) {
                        finishPage();
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        VideoPlayerManager.releaseAllVideos();

        EventBus.getDefault().unregister(this);
    }
}
