/*
 * Shows another user's profile header and paged video list, autoplays the top visible video, and
 * lets the viewer share a link to that user's videos. initView wires the title bar, presenter,
 * RecyclerView and pull-to-refresh, and initData gives the presenter the user id and list type
 * before starting the first refresh. The presenter delivers pages through showPagedData, which
 * fills the adapter and decides whether load-more stays enabled. Scroll-idle events and a delayed
 * check after each refresh run checkVisibleItems, whose firstVisiblePosition/lastVisiblePosition
 * fields also let onScrolled release a video that has left the screen. EventBus events keep
 * per-video counters in sync and call presenter.loadShare after a share completes.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.SharedPrefs;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.eventbus.EventVideoHeartState;
import com.elnedex.yuebaobao.eventbus.EventWBShare;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.net.security.NetworkUtils;
import com.elnedex.yuebaobao.presenter.VideoListPresenter2;
import com.elnedex.yuebaobao.presenter.order.VideoListView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.ProfileVideoListAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.video.VideoInfo;
import com.elnedex.yuebaobao.video.VideoPlayerManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 其他人的视频列表
 *
 */
public class OtherVideoListActivity extends BaseActivity implements VideoListView, BaseLoadMoreAdapter.OnItemClickListener<VideoListEntity>, BaseLoadMoreAdapter.OnLoadMoreListener, PtrHelper.OnRefreshListener {
    /**
     * Passed to the adapter in initData, and read by index in the heart-state handler and in
     * onItemClick.
     */
    private ArrayList<VideoListEntity> videoList = new ArrayList<>();
    private ProfileVideoListAdapter adapter;
    private VideoListPresenter2 presenter;
    private LinearLayoutManager layoutManager;
    /**
     * Set only when a refresh page arrives, so it stays null until the first refresh succeeds;
     * share() and onItemClick check for that.
     */
    private RespVideoList.UserInfoEntity userInfo;

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;

    private SharedPrefs preferences;
    private ShareToWechat shareToWechat;
    private ShareToTencent shareToTencent;
    private ShareToWeibo shareToWeibo;
    private ShareDialog shareDialog;

    /**
     * -2 matches no real position and is not the -1 that LinearLayoutManager returns when nothing
     * is visible, so the first checkVisibleItems call always counts as a change.
     */
    int firstVisiblePosition = -2;
    int lastVisiblePosition = -2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_profile_video_list);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Registration covers the three @Subscribe handlers below and is undone in onDestroy, so
        // initView must run before the activity is destroyed.
        EventBus.getDefault().register(this);
        preferences = SharedPrefs.getInstance(activity);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                EventTracker.onEvent(activity, "Video_More_Share");
                share();
            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });
        presenter = new VideoListPresenter2();
        presenter.setView(this);

        layoutManager = new LinearLayoutManager(activity);
        mRv.setLayoutManager(layoutManager);
        // Adds 9dp below every row, including the header row.
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = ViewUtils.dipToPx(activity, 9);
            }
        });

        PtrHeaderView header = new PtrHeaderView(activity);
        // Passing this as the refresh listener routes each pull, and the autoRefresh in initData,
        // to onRefresh and then to presenter.refresh.
        PtrHelper.setup(mPtr, header, mRv, layoutManager, this);
    }

    @Override
    protected void initData() {
        // 用户id
        String userId = getIntent().getStringExtra("userId");
        // 设置参数
        presenter.setUserId(userId);
        presenter.setListType(2);

        adapter = new ProfileVideoListAdapter(activity, videoList);
        LoadMoreFooterView footerView = new LoadMoreFooterView(activity);
        adapter.setLoadMoreView(footerView);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);
        // Triggers the first load. The list stays empty until showPagedData is called.
        mPtr.autoRefresh();

        // Registered after autoRefresh. Autoplay at scroll-idle goes through checkVisibleItems,
        // and onScrolled stops a video that has scrolled out of range.
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // 滚动停止的状态
                    case RecyclerView.SCROLL_STATE_IDLE:
                        checkVisibleItems(recyclerView);
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The range is the one recorded by the last checkVisibleItems call. For example,
                // if rows 3 to 5 were visible and row 1 of this adapter's tag is playing, playback
                // is released and row 1 is redrawn.
                if (VideoInfo.getInstance().getPlayPosition() >= 0) {
                    int pos = VideoInfo.getInstance().getPlayPosition();
                    if (VideoInfo.getInstance().getPlayTag().equals(ProfileVideoListAdapter.PLAY_TAG)
                            && (pos < firstVisiblePosition || pos > lastVisiblePosition)) {
                        VideoPlayerManager.releaseAllVideos();
                        adapter.notifyItemChangedAt(pos);
                    }
                }
            }
        });

        adapter.setOnItemClickListener(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only. Full release happens in onDestroy.
        VideoInfo.pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the players before unregistering so that no video outlives the activity.
        VideoPlayerManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMoreEnd() {
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }

    @Override
    public void showLoading() {
        // The presenter calls this after a refresh page arrives. It stops the pull indicator and
        // turns load-more back on before showPagedData decides the final load-more state.
        mPtr.refreshComplete();
        adapter.enableLoadMore();
        // The one-second delay gives the new rows time to lay out before positions are read.
        // Resetting both fields to -2 makes checkVisibleItems treat the range as changed even if
        // the same rows are visible, so autoplay restarts after every refresh.
        ViewUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The posted runnable can fire after the activity has closed, and then it must not
                // touch the views.
                if (!isFinishing() && !isDestroyed()) {
                    firstVisiblePosition = -2;
                    lastVisiblePosition = -2;
                    checkVisibleItems(mRv);
                }
            }
        }, 1000);
    }

    @Override
    public void hideLoading() {
        // Reached after a load-more page, so the footer can accept the next load-more.
        adapter.resetLoadMoreState();
    }

    @Subscribe
    public void onEventMainThread(EventVideoHeartState state) {
        // Matches on vedioId and updates only the first matching item.
        for (int i = 0; i < videoList.size(); ++i) {
            VideoListEntity item = videoList.get(i);
            if (TextUtils.equals(item.vedioId, state.vedioId)) {
                // Heart count and heart state change together, and only when the event carries a
                // non-empty isHeart.
                if (!TextUtils.isEmpty(state.isHeart)) {
                    item.heartNum = state.heartNum;
                    item.isHeart = state.isHeart;
                }
                // Zero means the field was not supplied, so a counter can never be set to 0 this
                // way. An event with commentNum 5 and viewCount 0 updates comments only.
                if (state.rewardTotal != 0) {
                    item.rewardTotal = state.rewardTotal;
                }
                if (state.commentNum != 0) {
                    item.commentNum = state.commentNum;
                }
                if (state.viewCount != 0) {
                    item.viewCount = state.viewCount;
                }

                adapter.notifyItemChangedAt(i);
                break;
            }
        }
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showPagedData(RespVideoList respVideoList, boolean isRefresh) {
        if (isRefresh) {
            // A raw list, so the refreshed adapter data begins with the user-info object and the
            // videos follow it.
            List data = new ArrayList();
            userInfo = respVideoList.userInfo;
            data.add(respVideoList.userInfo);
            adapter.setData(data);
            // Copies the owner's name, avatar and follow state onto each video. This happens only
            // on refresh pages, and it requires userInfo to be non-null there.
            for (VideoListEntity item : respVideoList.vedioList) {
                item.nickName = respVideoList.userInfo.nickName;
                item.headImg = respVideoList.userInfo.headImg;
                item.isAttention = respVideoList.userInfo.isAttention;

            }
            adapter.addData(respVideoList.vedioList);
            showLoading();
            if (CollectionUtils.isEmpty(respVideoList.vedioList)) {
                onLoadMoreEnd();
            }
        } else {
            adapter.addData(respVideoList.vedioList);
            hideLoading();
        }
        // A page shorter than the requested row count is treated as the last page. With rows 10, a
        // page of 7 disables load-more and a page of 10 keeps it on. A null vedioList would throw
        // here.
        if (respVideoList.vedioList.size() < respVideoList.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChangedWithHeaderFooter();
    }

    @Override
    public void showVideoList(RespVideoList respVideoList) {

    }

    @Override
    public void onItemClick(View view, int position, VideoListEntity data, int actionType) {
        if (actionType == 0) {
            // 跳转至视频列表
            ActivityRouter.setFromExtra(true, 1);
            // Drops index 0 and subtracts one from position, which matches refresh pages where the
            // user info sits ahead of the videos. Only actionType 0 opens the large list.
            ArrayList<VideoListEntity> videoListSub = new ArrayList<VideoListEntity>(videoList.subList(1, videoList.size()));
            String nickName = userInfo != null ? userInfo.nickName : "";
            ActivityRouter.openVideoShowLargeList(activity, videoListSub, position - 1, 1, nickName);
        }
    }

    private void checkVisibleItems(RecyclerView rv) {
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // Acts only when the visible range has changed since the last call, so repeated idle
        // events over the same rows do not restart playback.
        if (firstVisiblePosition != firstVisible || lastVisiblePosition != lastVisible) {
            firstVisiblePosition = firstVisible;
            lastVisiblePosition = lastVisible;
            // 只播放第一个完全可见的item
            if (NetworkUtils.isWifi(activity)) {
                // On Wi-Fi, autoplay is on unless the user turned it off (default true). On mobile
                // data the default is false, and the device must also be connected.
                boolean isAllowedWIFI = preferences.getBoolean("always_allowed_used_wifi", true);
                if (isAllowedWIFI) {
                    playFirstVisibleVideo(rv);
                }
            } else {
                boolean isAllowedNET = preferences.getBoolean("always_allowed_used_net", false);
                if (NetworkUtils.isNetworkConnected(activity) && isAllowedNET) {
                    playFirstVisibleVideo(rv);
                }
            }
        }
    }

    private void playFirstVisibleVideo(RecyclerView rv) {
        // Uses the first fully visible row, or the first partly visible row when none is fully
        // visible. The instanceof check skips the header row and rows that are not laid out, where
        // the holder is null.
        int firstCompletelyVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
        // 两个值互相转换如果是-1 使用firstVisiblePosition
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(firstCompletelyVisible == -1 ? firstVisiblePosition : firstCompletelyVisible);
        if (holder instanceof ProfileVideoListAdapter.ViewHolder) {
            ProfileVideoListAdapter.ViewHolder viewHolder = (ProfileVideoListAdapter.ViewHolder) holder;
            viewHolder.mVideoItemPlayer.startPlay();
        }
    }

    private void share() {
        // 用户信息未加载时无法分享
        if (userInfo == null) {
            return;
        }

        // Initialised on every share tap, and before the dialog shows, so the listener below and
        // onActivityResult always have instances.
        shareToWechat = ShareToWechat.getInstance();
        shareToWechat.init(activity);

        shareToTencent = ShareToTencent.getInstance();
        shareToTencent.init(activity);

        shareToWeibo = ShareToWeibo.getInstance();
        shareToWeibo.init(activity);

        shareDialog = new ShareDialog();
        shareDialog.setBlockInfo(0, null);
        // An empty option list is passed in, and the dialog decides from it which targets to show.
        ArrayList<String> options = new ArrayList<>();
        shareDialog.setShareOptions(options);
        shareDialog.show(getSupportFragmentManager(), "share");

        final String shareTitle = "快来看" + userInfo.nickName + "的精彩视频吧";
        String shareUrl = "http://web.app.example/video/videoMore/${userId}";
        // Substitutes the owner's id into the ${userId} placeholder of the page URL.
        final String url = shareUrl.replace("${userId}", userInfo.userId);

        shareDialog.setOnShareListener(new ShareDialog.ShareSelectListener() {
            @Override
            public void onShare(String shareType) {
                switch (shareType) {
                    case "SHARE_WX_CIRCLE": {
                        shareToWechat.shareToTimeline(shareTitle, "一起来围观>>", url, ImageUrlUtils.getSizedUrl(userInfo.headImg, ImageSize.SIZE_100), R.mipmap.ic_yuenvsheng);

                        break;
                    }

                    case "SHARE_WX_FIREND": {
                        shareToWechat.shareToSceneSession(shareTitle, "星语,寻找你的专属女神", url, ImageUrlUtils.getSizedUrl(userInfo.headImg, ImageSize.SIZE_100), R.mipmap.ic_yuenvsheng);

                        break;
                    }

                    case "SHARE_QQ": {
                        // Only a completed QQ share reports back to the presenter. Errors and
                        // cancels are ignored.
                        shareToTencent.shareToQQ(shareTitle, "一起来围观>>", url, ImageUrlUtils.getSizedUrl(userInfo.headImg, ImageSize.SIZE_100), new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                presenter.loadShare();
                            }

                            @Override
                            public void onError(UiError uiError) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    }

                    case "SHARE_QQ_ZONE": {
                        shareToTencent.shareToQzone(shareTitle, "一起来围观>>", url, ImageUrlUtils.getSizedUrl(userInfo.headImg, ImageSize.SIZE_100), new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                presenter.loadShare();
                            }

                            @Override
                            public void onError(UiError uiError) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    }

                    case "SHARE_WB": {
                        final String wbText = shareTitle + url + " @星语APP";
                        // The Weibo share waits for the avatar bitmap and runs only in
                        // onLoadingComplete, so if the load fails, nothing is shared.
                        imageLoader.loadImage(ImageUrlUtils.getSizedUrl(ImageUrlUtils.getSizedUrl(userInfo.headImg, ImageSize.SIZE_100), ImageSize.SIZE_ORIGINAL), new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                                shareToWeibo.share(wbText, bitmap);
                            }
                        });
                        break;
                    }

                    case "SHARE_LINK": {
                        // Copying the link does not call loadShare.
                        ViewUtils.copyToClipboard(activity, url);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tencent sharing returns its result here. The call is forwarded only once share() has
        // created the Tencent instance.
        if (shareToTencent != null) {
            shareToTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showShareResult(RespShare respShare) {
    }

    @Subscribe
    public void onEventMainThread(EventLoginWechat event) {
        // Response types 1 and 2 behave the same: a type of 300 reports the share, and every other
        // combination is ignored.
        switch (event.responseType) {
            case 1: {
                switch (event.type) {
                    case 300: {
                        presenter.loadShare();
                        break;
                    }
                }
                break;
            }

            case 2: {
                switch (event.type) {
                    case 300: {
                        presenter.loadShare();
                        break;
                    }
                }
                break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventWBShare event) {
        if (event != null) {
            // Only status 1 reports the share to the presenter. Other statuses are dropped.
            switch (event.status) {
                case 1:
                    presenter.loadShare();
                    break;
            }
        }
    }
}
