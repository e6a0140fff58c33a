/*
 * Shows the user's own videos and a bar that counts new comments, both driven by one
 * VideoListPresenter. Every page answer fills the grid and also passes through showVideoList,
 * which updates the bar. onResume runs the comment check again. Tapping the bar opens the message
 * list with the comments and the old sync time, then moves the sync time to the newest message and
 * saves it for this user. Deletions made elsewhere arrive as EventDeleteVideo and remove the
 * matching item.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.eventbus.EventDeleteVideo;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.presenter.VideoListPresenter;
import com.elnedex.yuebaobao.presenter.order.VideoListView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.VideoRecommendAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * My short videos in a two-column grid, a publish button, and a bar with the comments on my videos
 * since my last visit that opens the video message list.
 */
public class MineVideoListActivity extends BaseActivity implements VideoListView, PtrHelper.OnRefreshListener,
        BaseLoadMoreAdapter.OnLoadMoreListener, BaseLoadMoreAdapter.OnItemClickListener<VideoListEntity> {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_video_message)
    TextView mTvVideoMessage;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;

    private VideoListPresenter presenter;
    private VideoRecommendAdapter adapter;
    private ArrayList<VideoListEntity> videoList = new ArrayList<>();
    /**
     * Replaced by every answer that reaches showVideoList, and passed unchanged to the message
     * list.
     */
    private ArrayList<RespVideoList.LatestCommentListBean> latestComments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_mine_video_list);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Registers the event bus so onEventMainThread receives video deletions.
        registerEventBus();
        mLayoutTitle.setTitleText(R.string.disc_mine_video_title);
        // The title's extra action opens the publish page, just like the empty view's button.
        mLayoutTitle.setExtraText(getString(R.string.disc_publish), null);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                ActivityRouter.openPublishVideoDynamic(activity);
            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });
        PtrHelper.setup(mPtr, new PtrHeaderView(activity), mRv, new GridLayoutManager(activity, 2), this);
    }

    @Override
    protected void initData() {
        presenter = new VideoListPresenter();
        presenter.setView(this);
        adapter = new VideoRecommendAdapter(activity, videoList, mRv);
        adapter.setLoadMoreView(new LoadMoreFooterView(activity));
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        mRv.setAdapter(adapter);
        // The first load is started by autoRefresh, which calls onRefresh.
        mPtr.autoRefresh();
    }

    /**
     * Runs on every return to this page, including the first start, so the bar is current after
     * visiting the message list or publishing.
     */
    @Override
    public void onResume() {
        super.onResume();
        // New comments on my videos since the last visit of the message list.
        presenter.loadLatestVideos();
    }

    @OnClick({R.id.tv_video_message, R.id.btn_network_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_video_message:
                // The message list receives syncTimestamp before it is moved forward, so it gets
                // the point the new comments were counted from.
                ActivityRouter.openVideoMessageList(activity, latestComments, presenter.syncTimestamp);
                // What was shown counts as read: the next check asks from the newest message on.
                presenter.syncTimestamp = presenter.latestTimestamp;
                // Saved under the user's id, so another account on the same device keeps its own
                // read point.
                PreferenceHelper.init(activity, AppSession.getUserId()).putLong("VIDEO_MS_LIST_TIME", presenter.latestTimestamp);
                mTvVideoMessage.setVisibility(View.GONE);
                break;
            case R.id.btn_network_refresh:
                // On this page the network button is the publish button, because showPagedData
                // relabels it.
                ActivityRouter.openPublishVideoDynamic(activity);
                break;
        }
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }

    @Override
    public void onItemClick(View view, int realIndex, VideoListEntity item, int itemViewType) {
        // Unlike the all-videos list, this opens the pager in mode 1 and passes the current user's
        // nickname.
        ActivityRouter.openVideoShowLargeList(activity, videoList, realIndex, 1, AppSession.getNickName());
    }

    @Override
    public void showPagedData(RespVideoList data, boolean isFirstPage) {
        List<VideoListEntity> page = data.vedioList == null ? new ArrayList<VideoListEntity>() : data.vedioList;
        if (isFirstPage) {
            mPtr.refreshComplete();
            adapter.setData(page);
            // An empty list invites to publish.
            mLayoutNetworkError.setVisibility(CollectionUtils.isEmpty(page) ? View.VISIBLE : View.GONE);
            // The empty text and the relabelled button only show when the whole layout is visible,
            // which happens only for an empty first page.
            mTvEmptyText.setText(R.string.disc_mine_video_empty);
            mBtnNetworkRefresh.setText(R.string.disc_go_publish);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
        } else {
            adapter.addData(page);
            adapter.resetLoadMoreState();
        }
        if (page.size() < data.rows) {
            onLoadMoreEnd();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChangedWithHeaderFooter();
        // Each page's own latestCommentList also drives the bar, so a page answer without comments
        // hides it.
        showVideoList(data);
    }

    /**
     * The answer of the message check: the bar shows how many comments are new.
     */
    @Override
    public void showVideoList(RespVideoList data) {
        // An empty comment list hides the bar. Three comments, for example, show the count string
        // formatted with 3.
        latestComments = data.latestCommentList;
        if (CollectionUtils.isEmpty(latestComments)) {
            mTvVideoMessage.setVisibility(View.GONE);
        } else {
            mTvVideoMessage.setVisibility(View.VISIBLE);
            mTvVideoMessage.setText(getString(R.string.disc_new_message_count, latestComments.size()));
        }
    }

    /**
     * My videos are shared from the video pages; this list does not share.
     */
    @Override
    public void showShareResult(RespShare data) {
    }

    /**
     * Removes only the first item whose vedioId matches, using TextUtils.equals. Its index in
     * videoList is passed as the adapter position, which assumes the two line up.
     */
    @Subscribe
    public void onEventMainThread(EventDeleteVideo event) {
        for (int i = 0; i < videoList.size(); i++) {
            if (TextUtils.equals(videoList.get(i).vedioId, event.videoId)) {
                adapter.removeItemByPosition(i);
                break;
            }
        }
    }

    // VideoListPresenter reports failures by toast only and never calls these.
    @Override
    public void showLoading() {
        // Stops a pull spinner.
        mPtr.refreshComplete();
    }

    @Override
    public void hideLoading() {
        // Lets the footer try the next page again.
        adapter.resetLoadMoreState();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.disableLoadMore();
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views after the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
