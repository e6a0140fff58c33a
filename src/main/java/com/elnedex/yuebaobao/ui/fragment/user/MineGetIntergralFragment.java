/*
 * Shows a paged list of earned points, with pull-to-refresh and load-more. initView creates the
 * presenter and wires the pull-to-refresh layout to the list, with this fragment as the refresh
 * listener. initData builds the adapter over records and starts an automatic refresh. Refresh and
 * load-more requests go to the presenter, which answers through showPagedData or onLoadMoreEnd.
 * Both answers use showState to decide whether the empty or error layout covers the list.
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
import com.elnedex.yuebaobao.net.bean.resp.RespScoreIncomeList;
import com.elnedex.yuebaobao.presenter.ScoreIncomePresenter;
import com.elnedex.yuebaobao.presenter.order.ScoreIncomeListView;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.GetIntergralAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获得积分: the points I earned, newest first. IntegralListActivity scrolls its header along this fragment's list.
 */
public class MineGetIntergralFragment extends BaseFragment implements ScoreIncomeListView, PtrHelper.OnRefreshListener,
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

    private ScoreIncomePresenter presenter;
    /**
     * This is the same list handed to the adapter's constructor; showPagedData and onLoadMoreEnd
     * check whether it is empty to choose the state to display.
     */
    private List<RespScoreIncomeList.ScoreIncomeListBean> records = new ArrayList<>();
    private GetIntergralAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.common_recycler_view, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        presenter = new ScoreIncomePresenter();
        presenter.setView(this);
        // This fragment is passed as the refresh listener, so pulls and autoRefresh calls reach
        // onRefresh.
        PtrHelper.setup(mPtr, new PtrHeaderView(getActivity()), mRv, new LinearLayoutManager(getActivity()), this);
    }

    @Override
    protected void initData() {
        adapter = new GetIntergralAdapter(getActivity(), records);
        adapter.setLoadMoreView(new LoadMoreFooterView(getActivity()));
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);
        // Runs after the adapter is set, so the first page arriving in showPagedData has an
        // adapter to fill.
        mPtr.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_network_refresh)
    public void onClick(View v) {
        // The error layout is hidden before retrying so it does not cover the list during the
        // refresh; it returns only if the next answer again leaves records empty.
        mLayoutNetworkError.setVisibility(View.GONE);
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
    public void showPagedData(RespScoreIncomeList data, boolean isFirstPage) {
        // Ends the pull-to-refresh animation for first and later pages alike.
        mPtr.refreshComplete();
        if (isFirstPage) {
            adapter.setData(data.scoreIncomeList);
        } else {
            adapter.addData(data.scoreIncomeList);
        }
        // A page shorter than rows is the last one.
        if (data.scoreIncomeList.size() < data.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChangedWithHeaderFooter();
        // An empty result shows the empty message with no retry button; once there are rows, the
        // layout is hidden.
        showState(CollectionUtils.isEmpty(records), "还没有获得积分，去做任务吧", false);
    }

    @Override
    public void onLoadMoreEnd() {
        mPtr.refreshComplete();
        adapter.resetLoadMoreState();
        // The error text and retry button appear only while no records are shown. A failed
        // load-more beneath existing rows hides the layout and leaves the rows visible.
        showState(CollectionUtils.isEmpty(records), getString(R.string.mine_net_error), true);
    }

    /**
     * One layout serves both states: show toggles it, text fills its message, and retry toggles
     * the refresh button inside it.
     */
    private void showState(boolean show, String text, boolean retry) {
        mLayoutNetworkError.setVisibility(show ? View.VISIBLE : View.GONE);
        mTvEmptyText.setText(text);
        mBtnNetworkRefresh.setVisibility(retry ? View.VISIBLE : View.GONE);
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
