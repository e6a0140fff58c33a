/*
 * Shows a paged list of spent points, with pull-to-refresh and load-more. Setup matches the
 * earned-points screen, but paging and the empty or error display live in a MineRecordAdapter. The
 * fragment supplies a row binder and the state views, then forwards each page to showPage and each
 * failure to showLoadFailed. The automatic refresh started in initData reaches the presenter
 * created in initView.
 */
package com.elnedex.yuebaobao.ui.fragment.user;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreCostList;
import com.elnedex.yuebaobao.presenter.ScoreCostPresenter;
import com.elnedex.yuebaobao.presenter.order.ScoreCostListView;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.MineRecordAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用积分: the points I spent, newest first. IntegralListActivity scrolls its header along this fragment's list.
 */
public class MineUseIntergralFragment extends BaseFragment implements ScoreCostListView, PtrHelper.OnRefreshListener,
        BaseLoadMoreAdapter.OnLoadMoreListener, ScrollHelper.ScrollHelperCallback {

    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;

    private ScoreCostPresenter presenter;
    /**
     * Given to the adapter at construction; this fragment never reads it afterwards.
     */
    private List<RespScoreCostList.ScoreCostListBean> records = new ArrayList<>();
    private MineRecordAdapter<RespScoreCostList.ScoreCostListBean> adapter;

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.common_recycler_view, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        presenter = new ScoreCostPresenter();
        presenter.setView(this);
        PtrHelper.setup(mPtr, new PtrHeaderView(getActivity()), mRv, new LinearLayoutManager(getActivity()), this);
    }

    @Override
    protected void initData() {
        adapter = new MineRecordAdapter<>(getActivity(), records, new MineRecordAdapter.RowBinder<RespScoreCostList.ScoreCostListBean>() {
            @Override
            public void bind(MineRecordAdapter.ViewHolder holder, RespScoreCostList.ScoreCostListBean item, int position) {
                // Every row shares the fixed label 积分消费. The time is shown in month-day
                // hour:minute form, and an item with score 30 reads -30积分.
                holder.mTvType.setText("积分消费");
                holder.mTvTime.setText(DateUtils.formatTime(item.timestamp, "MM-dd HH:mm"));
                holder.mTvMoney.setText("-" + item.score + "积分");
            }
        });
        // The state views and the empty text go to the adapter, so showPagedData and onLoadMoreEnd
        // need not touch them.
        adapter.setStateViews(mLayoutNetworkError, mTvEmptyText, mBtnNetworkRefresh, "还没有使用过积分");
        adapter.setLoadMoreView(new LoadMoreFooterView(getActivity()));
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);
        mPtr.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_network_refresh)
    public void onClick(View v) {
        mLayoutNetworkError.setVisibility(View.GONE);
        // The layout is hidden first so it does not cover the list while the refresh runs.
        mPtr.autoRefresh();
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
    public void showPagedData(RespScoreCostList data, boolean isFirstPage) {
        mPtr.refreshComplete();
        // The adapter receives the items, the page size rows and whether this page replaces or
        // extends the list.
        adapter.showPage(data.scoreCostList, data.rows, isFirstPage);
    }

    @Override
    public void onLoadMoreEnd() {
        // The refresh animation is stopped on failure too, so a failed pull does not leave the
        // header spinning.
        mPtr.refreshComplete();
        adapter.showLoadFailed(getString(R.string.mine_net_error));
    }

    @Override
    public View getRecyclerView() {
        return mRv;
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
