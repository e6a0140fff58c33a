/*
 * Shows a paged, pull-to-refresh list of consumption records, filtered by a cost type. As a lazy
 * fragment it sets up the presenter and the refresh wiring in initView, but creates the adapter
 * and starts loading only in initData. initData reads the "from" argument to choose the presenter
 * type and the starting filter. ConsumeHistoryPresenter answers through showPagedData and
 * onLoadMoreEnd, and an EventConsume event changes the filter and reloads. The same panel shows
 * either an empty-history message or a network error with a retry button.
 */
package com.elnedex.yuebaobao.ui.fragment.recharge;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.eventbus.EventConsume;
import com.elnedex.yuebaobao.net.bean.resp.RespConsumeHistory;
import com.elnedex.yuebaobao.net.bean.resp.RespConsumeHistory.CostListBean;
import com.elnedex.yuebaobao.presenter.ConsumeHistoryPresenter;
import com.elnedex.yuebaobao.presenter.order.ConsumeHistoryView;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.ConsumeHistoryAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消费记录
 */
public class ConsumeHistoryFragment extends LazyBaseFragment implements ConsumeHistoryView, BaseLoadMoreAdapter.OnLoadMoreListener, PtrHelper.OnRefreshListener {

    @Bind(R.id.rv) RecyclerView mRv;
    @Bind(R.id.ptr) PtrLayout mPtr;
    @Bind(R.id.tv_empty_text) TextView mTvEmptyText;
    @Bind(R.id.iv_empty_image) ImageView mIvEmptyImage;
    @Bind(R.id.layout_network_error) RelativeLayout mLayoutNetworkError;
    @Bind(R.id.btn_network_refresh) Button mBtnNetworkRefresh;
    private LinearLayoutManager layoutManager;
    private ConsumeHistoryAdapter adapter;
    private ConsumeHistoryPresenter presenter;
    /**
     * Cost type sent on every refresh. It starts at 0, becomes 10 when from is 1, and is replaced
     * by the type of any EventConsume.
     */
    private int filterType = 0;
    private List<CostListBean> costList = new ArrayList<>();


    @Override
    protected View createView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.common_recycler_view, null, false);
        ButterKnife.bind(this, contentView);
        // Registered together with the view and unregistered in onDestroyView, so events arrive
        // only while the view exists.
        EventBus.getDefault().register(this);
        return contentView;
    }


    @Override
    protected void initView(View contentView) {
        PtrHeaderView ptrHeaderView = new PtrHeaderView(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());

        presenter = new ConsumeHistoryPresenter();
        presenter.setView(this);

        // The fragment becomes the refresh listener, so a pull or autoRefresh calls onRefresh.
        PtrHelper.setup(mPtr, ptrHeaderView, mRv, layoutManager, this);

    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 for a missing "from" key, which leaves filterType at 0.
        int from = bundle.getInt("from");
        if (from == 1) {
            filterType = 10;
        }
        presenter.setType(from);

        adapter = new ConsumeHistoryAdapter(getActivity(), costList);
        adapter.setType(from);
        LoadMoreFooterView loadView = new LoadMoreFooterView(getContext());
        adapter.setLoadMoreView(loadView);
        adapter.setOnLoadMoreListener(this);
        // The adapter is attached before autoRefresh, so showPagedData has an adapter to fill.
        mRv.setAdapter(adapter);

        mPtr.autoRefresh();
    }

    @OnClick({R.id.btn_network_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_network_refresh:
                // Retry takes the same refresh path as a pull.
                mPtr.autoRefresh();
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // filterType is passed as a string on every refresh, so 10 is sent as
        // "10". A type from EventConsume takes effect on the next refresh.
        presenter.setCostType(filterType + "");
        presenter.refresh();

    }


    @Override
    public void showLoading() {
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }


    @Override
    public void hideLoading() {
        adapter.resetLoadMoreState();
    }

    @Override
    public void onLoadMoreEnd() {
        // Acts only when costList holds nothing. It then ends the refresh indicator through
        // showLoading and shows the network-error panel with the retry button visible. Rows
        // already on screen are left as they are.
        if (CollectionUtils.isEmpty(costList)) {
            showLoading();
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
            mTvEmptyText.setText(R.string.network_error_text);
        }
    }


    /**
     * Changes the visibility only when the panel is showing.
     */
    public void hideNetworkError() {
        if (mLayoutNetworkError.getVisibility() == View.VISIBLE) {
            mLayoutNetworkError.setVisibility(View.GONE);
        }
    }

    private void showEmptyState() {
        mIvEmptyImage.setImageResource(R.mipmap.ic_recharge_empty);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.GONE);
        mTvEmptyText.setText("还木有消费明细喔~");
        // The list is hidden as well, and the retry button is hidden, so only the EventConsume
        // handler makes the list visible again before reloading.
        mPtr.setVisibility(View.INVISIBLE);
    }


    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showPagedData(RespConsumeHistory bean, boolean refresh) {
        if (refresh) {
            // A refresh first clears any error panel and then replaces the data.
            hideNetworkError();
            adapter.setData(bean.costList);
            showLoading();
            if (CollectionUtils.isEmpty(bean.costList)) {
                showEmptyState();
            } else {
                mLayoutNetworkError.setVisibility(View.GONE);
            }
        } else {
            adapter.addData(bean.costList);
            hideLoading();
        }
        // Fewer records than rows ends paging: with rows 20, 12 records disable load more and 20
        // records keep it on.
        if (bean.costList.size() < bean.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChangedWithHeaderFooter();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();

    }


    @Subscribe
    public void onEventMainThread(EventConsume type) {
        // The new type is read only in onRefresh, which the autoRefresh below triggers.
        filterType = type.type;
        mPtr.setVisibility(View.VISIBLE);
        mPtr.autoRefresh();
    }

}
