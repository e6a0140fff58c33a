/*
 * Shows my messages in one of two modes, driven by DynamicMsgPresenter. In the first mode,
 * initData shows the handed-over messages plus a marker row. In the second, it asks the presenter
 * for the history straight away. Once history is requested, pages come back through showPagedData,
 * and the adapter's footer asks for more through onLoadMore. The adapter, the presenter and
 * historyLoaded are the shared state. initData calls adapter methods, so the adapter built in
 * initView must already exist. Clearing goes from a confirm dialog to presenter.clearMsgs and
 * comes back through showCleanResult.
 */
package com.elnedex.yuebaobao.ui.activity.dynamic;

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

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.cache.ObjectCache;
import com.elnedex.yuebaobao.net.bean.resp.RespCleanDynamicMsg;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicMsgList;
import com.elnedex.yuebaobao.presenter.DynamicMsgPresenter;
import com.elnedex.yuebaobao.presenter.order.DynamicMsgView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.DynamicMessageAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments and payments on my dynamics. The new ones the opener hands over (ObjectCache
 * "DYNAMIC_MESSAGE") come first, with a row that loads the earlier ones; without new ones the
 * whole history loads at once. A message opens its dynamic, ready to reply to the sender.
 */
public class DynamicMessageActivity extends BaseActivity implements DynamicMsgView,
        BaseLoadMoreAdapter.OnLoadMoreListener, BaseLoadMoreAdapter.OnItemClickListener<RespDynamicList.LatestCommentListBean> {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;

    private DynamicMsgPresenter presenter;
    private DynamicMessageAdapter adapter;
    /**
     * This is the list given to the adapter when it is built; showPagedData checks whether it is
     * empty to toggle the empty text.
     */
    private List<RespDynamicList.LatestCommentListBean> messages = new ArrayList<>();
    /**
     * True once the history is asked for; until then only the handed-over messages show.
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
        mLayoutTitle.setTitleText(R.string.disc_message_title);
        mLayoutTitle.setExtraText(getString(R.string.disc_clear), null);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                // The loading dialog is shown and the clear request sent only after the user
                // confirms. Cancelling leaves the list as it is.
                DialogHelper.createConfirmDialog(activity, getString(R.string.disc_clear_confirm), getString(R.string.disc_clear),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showLoadingDialog();
                                presenter.clearMsgs();
                            }
                        }).show();
            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DynamicMessageAdapter(activity, messages);
        // The footer is the load-more row; its requests reach onLoadMore, which ignores them until
        // history has been asked for.
        adapter.setLoadMoreView(new LoadMoreFooterView(activity));
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter = new DynamicMsgPresenter();
        presenter.attachView(this);
        // The time extra defaults to 0 when the intent does not carry it.
        presenter.setLastId(getIntent().getLongExtra("dynamic_message_time", 0L));
        // The cast requires the cached value to be an ArrayList or null; any other type throws
        // ClassCastException here.
        ArrayList<RespDynamicList.LatestCommentListBean> latest = (ArrayList<RespDynamicList.LatestCommentListBean>) ObjectCache.remove("DYNAMIC_MESSAGE");
        if (CollectionUtils.isEmpty(latest)) {
            loadHistory();
        } else {
            // Copying keeps the marker row out of the handed-over list itself.
            List<RespDynamicList.LatestCommentListBean> rows = new ArrayList<>(latest);
            // A blank bean with tag 1 is the marker row. onItemClick treats it as a request for
            // history instead of opening a dynamic. Example: 3 new messages give 4 rows, and the
            // 4th is the marker.
            RespDynamicList.LatestCommentListBean earlier = new RespDynamicList.LatestCommentListBean();
            earlier.tag = 1;
            rows.add(earlier);
            adapter.setData(rows);
            // Load-more stays off in this mode, so the marker row is the only way to reach the
            // earlier messages.
            adapter.disableLoadMore();
            adapter.notifyDataChangedWithHeaderFooter();
        }
    }

    private void loadHistory() {
        // The flag is set before refresh, so every later footer request goes through loadMsgs.
        historyLoaded = true;
        presenter.refresh();
    }

    @Override
    public void onItemClick(View view, int realIndex, RespDynamicList.LatestCommentListBean item, int itemViewType) {
        // Only the marker row has tag 1; any other row opens its dynamic for its dynamicId and
        // userId.
        if (item.tag == 1) {
            loadHistory();
        } else {
            ActivityRouter.openDynamicDetail(activity, item.dynamicId, item.userId);
        }
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        if (historyLoaded) {
            presenter.loadMsgs();
        }
    }

    @Override
    public void showPagedData(RespDynamicMsgList data, boolean isFirstPage) {
        // A null msgList counts as an empty page, so the size check below still works.
        List<RespDynamicList.LatestCommentListBean> page = data.msgList == null ? new ArrayList<RespDynamicList.LatestCommentListBean>() : data.msgList;
        // The first page replaces everything, including any marker row; later pages are appended.
        if (isFirstPage) {
            adapter.setData(page);
        } else {
            adapter.addData(page);
        }
        // The footer state is reset before deciding whether paging continues.
        adapter.resetLoadMoreState();
        // A page shorter than data.rows ends paging. Example: rows 20 with 12 items disables
        // load-more, while 20 items keeps it on. An empty page also ends paging whenever rows is
        // above 0.
        if (page.size() < data.rows) {
            onLoadMoreEnd();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChangedWithHeaderFooter();
        mTvEmptyText.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCleanResult(RespCleanDynamicMsg data) {
        // Clearing leaves an empty list with load-more off, so no further pages are requested.
        adapter.setData(new ArrayList<RespDynamicList.LatestCommentListBean>());
        adapter.disableLoadMore();
        adapter.notifyDataChangedWithHeaderFooter();
        mTvEmptyText.setVisibility(View.VISIBLE);
    }

    /**
     * Ends a clean or a page request that failed or finished.
     */
    @Override
    public void hideRefreshing() {
        hideLoadingDialog();
        adapter.resetLoadMoreState();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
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
