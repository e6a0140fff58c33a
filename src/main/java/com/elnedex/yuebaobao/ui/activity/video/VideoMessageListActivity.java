/*
 * Lists comments on the user's videos, driven by VideoMessagePresenter through the
 * VideoMsgListView callbacks. initData shows the new messages left in ObjectCache without paging,
 * and only loadHistory, from the button or an empty cache, starts paged loading. historyLoaded
 * gates load-more requests until that point. The title's extra action clears everything after
 * confirmation, and showCleanResult empties the list. hideLoading ends every request and also
 * resets the adapter's load-more state.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.cache.ObjectCache;
import com.elnedex.yuebaobao.net.bean.resp.RespCleanVedioMsg;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoMsgList;
import com.elnedex.yuebaobao.presenter.VideoMessagePresenter;
import com.elnedex.yuebaobao.presenter.order.VideoMsgListView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.VideoMessageAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments on my videos. The new ones the opener hands over (ObjectCache "DYNAMIC_MESSAGE") come
 * first, with a button that loads the earlier ones; without new ones the whole history loads at
 * once. A message opens its video, ready to reply to the sender.
 */
public class VideoMessageListActivity extends BaseActivity implements VideoMsgListView,
        BaseLoadMoreAdapter.OnLoadMoreListener, BaseLoadMoreAdapter.OnItemClickListener<RespVideoList.LatestCommentListBean> {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.tv_more_earlier)
    TextView mTvMoreEarlier;

    private VideoMessagePresenter presenter;
    private VideoMessageAdapter adapter;
    private List<RespVideoList.LatestCommentListBean> messages = new ArrayList<>();
    /**
     * False while only the handed-over new messages show; onLoadMore asks for pages only after
     * loadHistory has set it.
     */
    private boolean historyLoaded;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_disc_message_list);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText(R.string.disc_video_message_title);
        mLayoutTitle.setExtraText(getString(R.string.disc_clear), null);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                DialogHelper.createConfirmDialog(activity, getString(R.string.disc_clear_confirm), getString(R.string.disc_clear),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showListLoading();
                                presenter.cleanMessages();
                            }
                        }).show();
            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new VideoMessageAdapter(activity, messages);
        adapter.setLoadMoreView(new LoadMoreFooterView(activity));
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter = new VideoMessagePresenter();
        presenter.setView(this);
        // The "dynamic_message_time" extra, 0 when absent, is handed to the presenter as its
        // target id.
        presenter.setTargetId(getIntent().getLongExtra("dynamic_message_time", 0L));
        // The cast expects an ArrayList of these beans; a null or empty result falls back to
        // loading the whole history.
        ArrayList<RespVideoList.LatestCommentListBean> latest = (ArrayList<RespVideoList.LatestCommentListBean>) ObjectCache.remove("DYNAMIC_MESSAGE");
        if (CollectionUtils.isEmpty(latest)) {
            loadHistory();
        } else {
            adapter.setData(latest);
            // The handed-over messages are not a server page, so load more stays off until the
            // history is requested.
            adapter.disableLoadMore();
            adapter.notifyDataChangedWithHeaderFooter();
            mTvMoreEarlier.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_more_earlier)
    public void loadHistory() {
        mTvMoreEarlier.setVisibility(View.GONE);
        // Set before refresh so that once the first history page arrives, scrolling to the end can
        // request the next.
        historyLoaded = true;
        showListLoading();
        presenter.refresh();
    }

    @Override
    public void onItemClick(View view, int realIndex, RespVideoList.LatestCommentListBean item, int itemViewType) {
        ActivityRouter.openVideoDetail(activity, item.vedioId, item.userId);
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        if (historyLoaded) {
            presenter.loadMessages();
        }
    }

    @Override
    public void showPagedData(RespVideoMsgList data, boolean isFirstPage) {
        // A missing list counts as an empty page, so the size check below still works.
        List<RespVideoList.LatestCommentListBean> page = data.msgList == null ? new ArrayList<RespVideoList.LatestCommentListBean>() : data.msgList;
        if (isFirstPage) {
            adapter.setData(page);
        } else {
            adapter.addData(page);
        }
        // A page shorter than data.rows is taken as the last: with rows 20, a page of 5 turns load
        // more off, while 20 leaves it on.
        if (page.size() < data.rows) {
            onLoadMoreEnd();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChangedWithHeaderFooter();
        // Checks messages, the list given to the adapter at construction, to decide on the empty
        // text.
        mTvEmptyText.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCleanResult(RespCleanVedioMsg data) {
        // After clearing, the list is set to a fresh empty one with load more off, the earlier
        // button hidden and the empty text shown.
        adapter.setData(new ArrayList<RespVideoList.LatestCommentListBean>());
        adapter.disableLoadMore();
        adapter.notifyDataChangedWithHeaderFooter();
        mTvMoreEarlier.setVisibility(View.GONE);
        mTvEmptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showListLoading() {
        showLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * VideoMessagePresenter ends every request here, whatever its outcome.
     */
    @Override
    public void hideLoading() {
        hideLoadingDialog();
        // Resetting the load-more state here rather than in showPagedData means it is also reset
        // after a failed request.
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
        ButterKnife.unbind(this);
    }
}
