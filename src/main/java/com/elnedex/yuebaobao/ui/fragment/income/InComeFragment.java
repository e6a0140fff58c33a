/*
 * Lists the user's income history in a pull-to-refresh RecyclerView with load-more paging, driven
 * by IncomeHistoryPresenter through the IncomeHistoryView callbacks. initView creates the
 * presenter and wires the refresh layout to this fragment's onRefresh; initData builds the adapter
 * with a load-more footer and starts an automatic refresh. The presenter answers with
 * showPagedData, whose refresh flag decides between replacing and appending rows, and which also
 * switches load-more on or off. One shared error layout doubles as the empty view: it shows a
 * retry button for network errors and a fixed message when there is no income.
 */
package com.elnedex.yuebaobao.ui.fragment.income;

import android.content.Context;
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
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeHistory;
import com.elnedex.yuebaobao.presenter.IncomeHistoryPresenter;
import com.elnedex.yuebaobao.presenter.order.IncomeHistoryView;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.InComeHistoryAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InComeFragment extends LazyBaseFragment implements IncomeHistoryView, BaseLoadMoreAdapter.OnLoadMoreListener, PtrHelper.OnRefreshListener {

    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;

    private InComeHistoryAdapter adapter;
    private IncomeHistoryPresenter historyPresenter;


    private int pageIndex = 0;
    private List<RespIncomeHistory.IncomeListBean> incomeList = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.common_recycler_view, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        PtrHeaderView headerView = new PtrHeaderView(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        historyPresenter = new IncomeHistoryPresenter();
        historyPresenter.setView(this);
        // Registers this fragment as the refresh listener, so pulls on the layout reach onRefresh.
        PtrHelper.setup(mPtr, headerView, mRv, layoutManager, this);

    }

    @Override
    protected void initData() {
        // The adapter has to exist before the refresh started at the end of this method, because
        // the presenter's callbacks work on it.
        adapter = new InComeHistoryAdapter(getActivity(), incomeList);
        LoadMoreFooterView footerView = new LoadMoreFooterView(getContext());
        adapter.setLoadMoreView(footerView);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);

        //加载数据
        mPtr.autoRefresh();
    }

    @OnClick({R.id.btn_network_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_network_refresh:
                // Retry reruns the same automatic refresh that initData starts.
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
        historyPresenter.setUserId(pageIndex+"");
        historyPresenter.reload();
    }

    @Override
    public void showLoading() {
        // Used after a refresh page arrives: it stops the pull animation and allows further
        // loading.
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void hideLoading() {
        // Used after an appended page: it returns the footer to its idle state so the next scroll
        // can load again.
        adapter.resetLoadMoreState();
    }

    @Override
    public void onLoadMoreEnd() {
        // The error view appears only when nothing is listed; if rows are already shown, a failed
        // load leaves them in place.
        if (CollectionUtils.isEmpty(incomeList)) {
            showLoading();

            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
            mTvEmptyText.setText(R.string.network_error_text);
        }
    }

    public void hideNetworkError() {
        if (mLayoutNetworkError.getVisibility() == View.VISIBLE) {
            mLayoutNetworkError.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    private void showEmptyView() {
        mIvEmptyImage.setImageResource(R.mipmap.ic_recharge_empty);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.GONE);
        mTvEmptyText.setText("还木有收入明细喔~");
        mPtr.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showPagedData(RespIncomeHistory bean, boolean refresh) {
        if (refresh) {

            // A successful refresh first hides any earlier error or empty view.
            hideNetworkError();
            adapter.setData(bean.incomeList);
            showLoading();
            // An empty first page brings up the empty view and hides the list itself.
            if (CollectionUtils.isEmpty(bean.incomeList)) {
                showEmptyView();
            }
        } else {
            adapter.addData(bean.incomeList);
            hideLoading();
        }
        // A page shorter than rows switches load-more off: with rows 20, a page of 15 disables it
        // while a page of 20 keeps it on. An empty page is short whenever rows is positive.
        if (bean.incomeList.size() < bean.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChangedWithHeaderFooter();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        // Reaching the footer asks the presenter for the next page.
        historyPresenter.loadMore();
    }
}
