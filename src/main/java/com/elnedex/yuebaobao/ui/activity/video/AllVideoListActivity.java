/*
 * Serves three video tabs from one pull-to-refresh grid and one adapter. selectTab records
 * currentTab, and onRefresh and onLoadMore read it to send each request either to
 * VideoListPresenter4 (tabs 1 and 2) or to VideoListPresenter3 (tab 3). Answers return through
 * showPagedData or showRecommendVideo, which fill the adapter and turn its load-more footer on or
 * off. showLoading and hideLoading undo the spinner or the footer after a failure. initData builds
 * the adapter on the views that initView has bound, then opens tab 1.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendUserVedio;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.presenter.VideoListPresenter3;
import com.elnedex.yuebaobao.presenter.VideoListPresenter4;
import com.elnedex.yuebaobao.presenter.order.RecommendVideoListView;
import com.elnedex.yuebaobao.presenter.order.VideoListView2;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.VideoRecommendAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Short videos in three tabs, in a two-column grid: the newest and the top ones
 * (VideoListPresenter4 list types 1 and 2) and those of the users I follow (VideoListPresenter3),
 * which falls back to videos of recommended users while they have none. A video opens the
 * full-screen pager at it.
 */
public class AllVideoListActivity extends BaseActivity implements VideoListView2, RecommendVideoListView, PtrHelper.OnRefreshListener,
        BaseLoadMoreAdapter.OnLoadMoreListener, BaseLoadMoreAdapter.OnItemClickListener<VideoListEntity> {

    /**
     * Filled by the binder during ButterKnife.bind in initView and nulled by ButterKnife.unbind in
     * onDestroy.
     */
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_tab_new)
    TextView mTvTabNew;
    @Bind(R.id.tv_tab_top)
    TextView mTvTabTop;
    @Bind(R.id.tv_tab_attention)
    TextView mTvTabAttention;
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

    /**
     * Answers for both presenters come back to this activity, which means only currentTab tells
     * the callbacks which tab a page belongs to.
     */
    private VideoListPresenter4 presenter;
    private VideoListPresenter3 attentionPresenter;
    /**
     * 1 newest, 2 top, 3 followed.
     */
    private int currentTab;
    private VideoRecommendAdapter adapter;
    /**
     * Given to the adapter when it is built and handed to the video pager on a click, where
     * realIndex is used as a position in it.
     */
    private ArrayList<VideoListEntity> videoList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        // The layout must be set here, before initView binds views from it.
        setContentView(R.layout.activity_all_video_list);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText(R.string.disc_all_video_title);
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
        // Two grid columns and a pull header, with this activity as the refresh listener, so every
        // pull or autoRefresh ends in onRefresh.
        PtrHelper.setup(mPtr, new PtrHeaderView(activity), mRv, new GridLayoutManager(activity, 2), this);
    }

    @Override
    protected void initData() {
        presenter = new VideoListPresenter4();
        presenter.setView(this);
        attentionPresenter = new VideoListPresenter3();
        // Both presenters get this activity as their view, although they are attached by different
        // methods.
        attentionPresenter.attach(this);
        // The adapter and its listeners must be in place before selectTab(1), because the refresh
        // it starts delivers into the adapter.
        adapter = new VideoRecommendAdapter(activity, videoList, mRv);
        adapter.setLoadMoreView(new LoadMoreFooterView(activity));
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        mRv.setAdapter(adapter);
        selectTab(1);
    }

    /**
     * currentTab is set before autoRefresh, because onRefresh reads it to pick the presenter. The
     * error layout is hidden so a previous tab's empty or retry view does not cover the new load.
     */
    private void selectTab(int tab) {
        currentTab = tab;
        mTvTabNew.setSelected(tab == 1);
        mTvTabTop.setSelected(tab == 2);
        mTvTabAttention.setSelected(tab == 3);
        presenter.setListType(tab);
        mLayoutNetworkError.setVisibility(View.GONE);
        mPtr.autoRefresh();
    }

    @OnClick({R.id.tv_tab_new, R.id.tv_tab_top, R.id.tv_tab_attention, R.id.btn_network_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_new:
                selectTab(1);
                break;
            case R.id.tv_tab_top:
                selectTab(2);
                break;
            case R.id.tv_tab_attention:
                selectTab(3);
                break;
            // The retry button reloads the tab already selected, keeping currentTab and the
            // presenter's list type.
            case R.id.btn_network_refresh:
                mLayoutNetworkError.setVisibility(View.GONE);
                mPtr.autoRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (currentTab == 3) {
            attentionPresenter.reload();
        } else {
            presenter.refresh();
        }
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        if (currentTab == 3) {
            attentionPresenter.loadMore();
        } else {
            presenter.loadMore();
        }
    }

    @Override
    public void onItemClick(View view, int realIndex, VideoListEntity item, int itemViewType) {
        // Opens the pager over the whole list at the tapped position.
        ActivityRouter.openVideoShowLargeList(activity, videoList, realIndex, 0, "");
    }

    @Override
    public void showPagedData(RespVideoList data, boolean isFirstPage) {
        // A missing list is read as an empty page, so the size checks below still work.
        List<VideoListEntity> page = data.vedioList == null ? new ArrayList<VideoListEntity>() : data.vedioList;
        // An empty first page on the followed tab asks for recommended videos instead. The early
        // return leaves the pull spinner running until showRecommendVideo completes it.
        if (isFirstPage && currentTab == 3 && page.isEmpty()) {
            attentionPresenter.loadRecommended();
            return;
        }
        if (isFirstPage) {
            mPtr.refreshComplete();
            adapter.setData(page);
            // An empty first page reuses the error layout as an empty view, with the retry button
            // hidden and the empty text in place of the network error text.
            mLayoutNetworkError.setVisibility(CollectionUtils.isEmpty(page) ? View.VISIBLE : View.GONE);
            mBtnNetworkRefresh.setVisibility(View.GONE);
            mTvEmptyText.setText(R.string.disc_video_empty);
        } else {
            // Later pages are appended, and resetLoadMoreState lets the footer fire again on the
            // next scroll.
            adapter.addData(page);
            adapter.resetLoadMoreState();
        }
        // A page shorter than rows is the last one. With rows 20, a page of 12 disables load more,
        // while a full page of 20 keeps it on.
        if (page.size() < data.rows) {
            onLoadMoreEnd();
        } else {
            adapter.enableLoadMore();
        }
        // One notify after the data and footer state are both changed.
        adapter.notifyDataChangedWithHeaderFooter();
    }

    /**
     * Nobody I follow has videos: the recommended users' videos show instead, in one page.
     */
    @Override
    public void showRecommendVideo(RespRecommendUserVedio respData) {
        // The recommended videos come as a single page, so load more is switched off right after
        // they are set.
        mPtr.refreshComplete();
        adapter.setData(respData.vedioList == null ? new ArrayList<VideoListEntity>() : respData.vedioList);
        onLoadMoreEnd();
        adapter.notifyDataChangedWithHeaderFooter();
        mLayoutNetworkError.setVisibility(View.GONE);
        ToastUtils.show(R.string.disc_attention_video_empty);
    }

    /**
     * VideoListPresenter4 calls this when the first page failed: the retry view shows.
     */
    @Override
    public void showLoading() {
        mPtr.refreshComplete();
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.VISIBLE);
        mTvEmptyText.setText(R.string.net_error);
    }

    /**
     * VideoListPresenter4 calls this when a further page failed: the next scroll asks again.
     */
    @Override
    public void hideLoading() {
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
        // Releases the bound views once the activity is gone.
        ButterKnife.unbind(this);
    }
}
