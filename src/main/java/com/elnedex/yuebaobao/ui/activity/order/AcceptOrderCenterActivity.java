/*
 * Shows a pull-to-refresh, paged list of orders and opens an order's detail page when a row is
 * tapped. OrderCenterPresenter does the loading: the automatic refresh in initData and any pull
 * call refresh, and a scroll to the footer calls loadMore. Both answers come back through
 * showPagedData with a first-page flag. The adapter decides whether more pages are asked for, and
 * showLoading, hideLoading and onLoadMoreEnd switch that on, reset it and switch it off. initData
 * uses the presenter and mRv, which exist only after initView has run.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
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
import com.elnedex.yuebaobao.eventbus.EventRobbyOrderCount;
import com.elnedex.yuebaobao.net.bean.resp.RespAcceptOrderCenter;
import com.elnedex.yuebaobao.presenter.OrderCenterPresenter;
import com.elnedex.yuebaobao.presenter.order.AcceptOrderCenterView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.AcceptOrderCenterAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 接单中心: broadcast orders sent to me as a provider; a row opens the order to grab it.
 */
public class AcceptOrderCenterActivity extends BaseActivity implements AcceptOrderCenterView,
        BaseLoadMoreAdapter.OnItemClickListener<RespAcceptOrderCenter.OrderListEntity>, BaseLoadMoreAdapter.OnLoadMoreListener,
        PtrHelper.OnRefreshListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;

    private OrderCenterPresenter presenter;
    private AcceptOrderCenterAdapter adapter;
    /**
     * Starts empty and is passed to the adapter as its initial rows.
     */
    private List<RespAcceptOrderCenter.OrderListEntity> orders = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_accept_order_center);
    }

    @Override
    protected void initView() {
        // Fills the @Bind fields; every later use of mLayoutTitle, mPtr or mRv depends on this
        // running first.
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText(R.string.order_title_accept_center);
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
        // Connects the refresh header, the list and a vertical LinearLayoutManager, with this
        // activity as the listener, so a pull reaches onRefresh.
        PtrHelper.setup(mPtr, new PtrHeaderView(activity), mRv, new LinearLayoutManager(activity), this);
        // The presenter is created here and given this activity as its view before initData asks
        // it for anything.
        presenter = new OrderCenterPresenter();
        presenter.setView(this);
    }

    @Override
    protected void initData() {
        adapter = new AcceptOrderCenterAdapter(activity, orders);
        adapter.setLoadMoreView(new LoadMoreFooterView(activity));
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);
        // Starts a refresh without a pull gesture, so the list loads as soon as the page opens.
        mPtr.autoRefresh();
        // The order notices of 88888888 are read now; the discover tab drops its badge.
        presenter.markMessagesRead();
        // A count of 0 is posted so that screens listening for this event reset their number.
        EventRobbyOrderCount event = new EventRobbyOrderCount();
        event.count = 0;
        postEvent(event);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }

    /**
     * Page one replaces the rows and shows the empty text only when it has no orders; later pages
     * are appended. A page shorter than data.rows ends paging: with rows 20, a page of 20 keeps
     * load-more on and a page of 7 calls onLoadMoreEnd.
     */
    @Override
    public void showPagedData(RespAcceptOrderCenter data, boolean isFirstPage) {
        if (isFirstPage) {
            adapter.setData(data.orderList);
            // On page one this finishes the refresh and turns load-more back on, so a new refresh
            // reopens paging after an earlier last page.
            showLoading();
            mTvEmptyText.setVisibility(CollectionUtils.isEmpty(data.orderList) ? View.VISIBLE : View.GONE);
        } else {
            adapter.addData(data.orderList);
            // Resets the adapter's load-more state once this page has been appended.
            hideLoading();
        }
        if (data.orderList.size() < data.rows) {
            onLoadMoreEnd();
        }
        // Redraws the whole list, header and footer included, after both the rows and the
        // load-more state are settled.
        adapter.notifyDataChangedWithHeaderFooter();
    }

    @Override
    public void onItemClick(View view, int realIndex, RespAcceptOrderCenter.OrderListEntity item, int itemViewType) {
        // Only the order id is passed to the detail page.
        ActivityRouter.openWriteOrderDetail(activity, item.orderId);
    }

    /**
     * Ends the pull-to-refresh and lets the list ask for the next page.
     */
    @Override
    public void showLoading() {
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    /**
     * Passes the reset on to the adapter; showPagedData calls this after each appended page.
     */
    @Override
    public void hideLoading() {
        adapter.resetLoadMoreState();
    }

    /**
     * After this, scrolling to the end no longer calls onLoadMore until showLoading enables it
     * again on the next first page.
     */
    @Override
    public void onLoadMoreEnd() {
        adapter.disableLoadMore();
    }

    /**
     * Returns the BaseActivity's activity reference for the presenter to use.
     */
    @Override
    public Context getViewContext() {
        return activity;
    }
}
