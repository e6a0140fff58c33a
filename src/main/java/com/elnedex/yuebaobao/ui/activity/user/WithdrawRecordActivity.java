/*
 * Shows the user's withdrawal records in a paged pull-to-refresh list and opens a record's detail
 * page when it is tapped. A pull or autoRefresh calls onRefresh, which asks
 * WithdrawHistoryPresenter to refresh, and reaching the list end calls onLoadMore for the next
 * page. Pages come back through showPagedData and failures through onLoadMoreEnd, and both end the
 * pull indicator before the adapter updates. initView must run before initData, since the refresh
 * started in initData goes through the presenter made in initView.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdrawHistory;
import com.elnedex.yuebaobao.presenter.WithdrawHistoryPresenter;
import com.elnedex.yuebaobao.presenter.order.WithdrawHistoryView;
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
 * 提现记录: withdrawals and the moves of income into the balance (type 2) or into diamonds
 * (type 12); a row opens its detail page.
 */
public class WithdrawRecordActivity extends BaseActivity implements WithdrawHistoryView, PtrHelper.OnRefreshListener,
        BaseLoadMoreAdapter.OnLoadMoreListener, BaseLoadMoreAdapter.OnItemClickListener<RespWithdrawHistory.DrawcashListBean> {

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

    /**
     * Made in initView; every refresh and load-more request goes through it.
     */
    private WithdrawHistoryPresenter presenter;
    private MineRecordAdapter<RespWithdrawHistory.DrawcashListBean> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_mine_record_list);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText("提现记录");
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View v) {
                finishPage();
            }

            @Override
            public void onExtraClick(View v) {
            }
        });
        presenter = new WithdrawHistoryPresenter();
        presenter.setView(this);
        PtrHelper.setup(mPtr, new PtrHeaderView(activity), mRv, new LinearLayoutManager(activity), this);
    }

    @Override
    protected void initData() {
        adapter = new MineRecordAdapter<>(activity, new ArrayList<RespWithdrawHistory.DrawcashListBean>(),
                new MineRecordAdapter.RowBinder<RespWithdrawHistory.DrawcashListBean>() {
                    @Override
                    public void bind(MineRecordAdapter.ViewHolder holder, RespWithdrawHistory.DrawcashListBean item, int position) {
                        // The amount takes cash and falls back to drawCash only when cash is 0.
                        // For example, cash 0 with drawCash 5000 gives 5000, and cash 3000 gives
                        // 3000 whatever drawCash holds.
                        int amount = item.cash == 0 ? item.drawCash : item.cash;
                        // Type wins over status. A type 2 or 12 record is labelled by its type
                        // alone, and only other records are read by drawCashStatus. There, 1 and 2
                        // have their own labels, and any other value, null included, is shown as
                        // failed.
                        if (item.type == 2) {
                            holder.mTvType.setText("转入余额");
                        } else if (item.type == 12) {
                            holder.mTvType.setText("兑换钻石");
                        } else if (TextUtils.equals(item.drawCashStatus, "1")) {
                            holder.mTvType.setText("提现（审核中）");
                        } else if (TextUtils.equals(item.drawCashStatus, "2")) {
                            holder.mTvType.setText("提现（成功）");
                        } else {
                            holder.mTvType.setText("提现（失败）");
                        }
                        // insdt goes through DateUtils.formatTime with a pattern precise to the
                        // minute.
                        holder.mTvTime.setText(DateUtils.formatTime(item.insdt, "yyyy-MM-dd HH:mm"));
                        // Baby coins moved into diamonds are a count; every other amount is in fen.
                        holder.mTvMoney.setText(item.type == 12 ? "-" + amount + "个" : "-" + CommonUtils.formatMoney(amount) + "元");
                    }
                });
        adapter.setStateViews(mLayoutNetworkError, mTvEmptyText, mBtnNetworkRefresh, "还没有提现记录");
        // With a footer view and a load-more listener, the adapter can ask for further pages
        // through onLoadMore.
        adapter.setLoadMoreView(new LoadMoreFooterView(activity));
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        mRv.setAdapter(adapter);
        // The first load starts only after the adapter is set, so showPagedData always finds it.
        mPtr.autoRefresh();
    }

    @OnClick(R.id.btn_network_refresh)
    public void onClick(View v) {
        // Hides the error layout before refreshing, so the list area is visible for the new data.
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
    public void onItemClick(View view, int realIndex, RespWithdrawHistory.DrawcashListBean item, int itemViewType) {
        // The whole record is handed to the detail page, and no further request is made here.
        ActivityRouter.openWithDrawDetail(activity, item);
    }

    @Override
    public void showPagedData(RespWithdrawHistory data, boolean isFirstPage) {
        mPtr.refreshComplete();
        // data.rows takes the place of the Integer.MAX_VALUE that the voucher screen passes, so
        // here the answer itself decides whether more pages follow.
        adapter.showPage(data.drawcashList, data.rows, isFirstPage);
    }

    @Override
    public void onLoadMoreEnd() {
        mPtr.refreshComplete();
        // A failed page stops the pull indicator and shows the network error text in the adapter.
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
