/*
 * Lists recharge history page by page, with pull-to-refresh and load-more. initView reads the from
 * extra to choose diamond or balance records, sets the title, configures the presenter and hooks
 * up pull-to-refresh. initData builds a MineRecordAdapter whose row binder fills each row, gives
 * it the empty, error and load-more views, and starts the first refresh. Pulling down calls
 * presenter.refresh and reaching the end calls presenter.loadMore. The presenter answers through
 * showPagedData or onLoadMoreEnd, and both stop the refresh indicator.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespRechargeHistory;
import com.elnedex.yuebaobao.presenter.RechargeHistoryPresenter;
import com.elnedex.yuebaobao.presenter.order.RechargeHistoryView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.MineRecordAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.DateUtils;

import java.util.ArrayList;

/**
 * 充值记录. The int extra "from" 1 (set through ActivityRouter.setFromExtra by the diamond page)
 * lists diamond recharges; otherwise the balance recharges.
 */
public class MeRechargeListActivity extends BaseActivity implements RechargeHistoryView, PtrHelper.OnRefreshListener,
        BaseLoadMoreAdapter.OnLoadMoreListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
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

    private RechargeHistoryPresenter presenter;
    private MineRecordAdapter<RespRechargeHistory.RechargeListBean> adapter;
    private boolean isDiamond;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_mine_record_list);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Any value other than 1, including a missing extra (default 0), means balance records.
        // For example, from=1 gives the title 钻石充值记录 and list type 1, while from=2 gives 充值记录 and
        // type 0.
        isDiamond = getIntent().getIntExtra("from", 0) == 1;
        mLayoutTitle.setTitleText(isDiamond ? "钻石充值记录" : "充值记录");
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View v) {
                finishPage();
            }

            @Override
            public void onExtraClick(View v) {
            }
        });
        presenter = new RechargeHistoryPresenter();
        presenter.setView(this);
        // The list type is set here, before initData starts the first refresh.
        presenter.setListType(isDiamond ? 1 : 0);
        // this is the refresh listener, so a pull-down ends in onRefresh.
        PtrHelper.setup(mPtr, new PtrHeaderView(activity), mRv, new LinearLayoutManager(activity), this);
    }

    @Override
    protected void initData() {
        // The adapter starts empty; rows arrive through showPage.
        adapter = new MineRecordAdapter<>(activity, new ArrayList<RespRechargeHistory.RechargeListBean>(),
                new MineRecordAdapter.RowBinder<RespRechargeHistory.RechargeListBean>() {
                    @Override
                    public void bind(MineRecordAdapter.ViewHolder holder, RespRechargeHistory.RechargeListBean item, int position) {
                        // Amounts are in fen.
                        holder.mTvType.setText(isDiamond ? "钻石充值" : "余额充值");
                        // Times are shown to the minute in yyyy-MM-dd HH:mm form.
                        holder.mTvTime.setText(DateUtils.formatTime(item.insdt, "yyyy-MM-dd HH:mm"));
                        // Each amount gets a leading + and a trailing 元; the number itself comes
                        // from CommonUtils.formatMoney.
                        holder.mTvMoney.setText("+" + CommonUtils.formatMoney(item.rechargeMoney) + "元");
                    }
                });
        // The error layout, empty text, retry button and empty message are handed to the adapter
        // along with the data.
        adapter.setStateViews(mLayoutNetworkError, mTvEmptyText, mBtnNetworkRefresh, "还没有充值记录");
        adapter.setLoadMoreView(new LoadMoreFooterView(activity));
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);
        // The first page is loaded through the same refresh path as a pull-down.
        mPtr.autoRefresh();
    }

    @OnClick(R.id.btn_network_refresh)
    public void onClick(View v) {
        // The error layout is hidden before the new refresh starts.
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
    public void showPagedData(RespRechargeHistory data, boolean isFirstPage) {
        // The indicator is stopped on both result callbacks.
        mPtr.refreshComplete();
        // isFirstPage and data.rows are passed along with the rows so the adapter can place this
        // page in the list.
        adapter.showPage(data.rechargeList, data.rows, isFirstPage);
    }

    @Override
    public void onLoadMoreEnd() {
        mPtr.refreshComplete();
        // The failure message comes from resources and is shown in the adapter's failed state.
        adapter.showLoadFailed(getString(R.string.mine_net_error));
    }

    @Override
    public Context getViewContext() {
        return activity;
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
