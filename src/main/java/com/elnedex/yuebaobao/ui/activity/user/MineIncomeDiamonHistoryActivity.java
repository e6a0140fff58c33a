/*
 * Shows two lists in one RecyclerView, switched by a tab strip: the baby-coin income records and
 * the users who gave them. Each list has its own presenter and adapter. showUsers picks which
 * presenter serves a refresh or a further page and which adapter the view shows. The history
 * presenter answers into this activity's own view methods, while the user list answers into
 * userListView, and every answer ends the refresh indicator. Both adapters share the error layout,
 * empty text and retry button, each with its own empty message.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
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
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespInComeList;
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeDiamondHistory;
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeDiamondList;
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeHistory;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.IncomeDiamondHistoryPresenter;
import com.elnedex.yuebaobao.presenter.IncomeDiamondListPresenter;
import com.elnedex.yuebaobao.presenter.order.IncomeDiamondHistoryView;
import com.elnedex.yuebaobao.presenter.order.IncomeDiamondListView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.MineRecordAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.ArrayList;

/**
 * 宝宝币明细: tab 0 lists the baby coins received, tab 1 the users who gave them.
 */
public class MineIncomeDiamonHistoryActivity extends BaseActivity implements IncomeDiamondHistoryView,
        PtrHelper.OnRefreshListener, BaseLoadMoreAdapter.OnLoadMoreListener, TabLayout.OnTabSelectedListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tabs)
    TabLayout mTabs;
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

    private IncomeDiamondHistoryPresenter historyPresenter;
    private IncomeDiamondListPresenter listPresenter;
    /**
     * Both adapters keep their rows while hidden, so switching back shows the old rows until the
     * new refresh answers.
     */
    private MineRecordAdapter<RespIncomeHistory.IncomeListBean> historyAdapter;
    private MineRecordAdapter<RespInComeList.IncomeListBean> userAdapter;
    /**
     * False at start, matching tab 0 and the history adapter set in initData; it changes only in
     * onTabSelected.
     */
    private boolean showUsers;

    /**
     * The contributor list has its own view: both view interfaces are PagedView with other types.
     */
    private final IncomeDiamondListView userListView = new IncomeDiamondListView() {
        @Override
        public void showPagedData(RespIncomeDiamondList data, boolean isFirstPage) {
            // Ends the indicator even if the history tab is now in view; the rows still go to
            // userAdapter, which may be off screen.
            mPtr.refreshComplete();
            // data.rows is passed as the page size, so the adapter can tell a short last page from
            // a full one.
            userAdapter.showPage(data.incomeList, data.rows, isFirstPage);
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

        @Override
        public void onLoadMoreEnd() {
            mPtr.refreshComplete();
            userAdapter.showLoadFailed(getString(R.string.mine_net_error));
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_mine_income_diamon_history);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText("宝宝币明细");
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View v) {
                finishPage();
            }

            @Override
            public void onExtraClick(View v) {
            }
        });
        historyPresenter = new IncomeDiamondHistoryPresenter();
        historyPresenter.setView(this);
        listPresenter = new IncomeDiamondListPresenter();
        listPresenter.setView(userListView);
        // PtrHelper gets the layout manager here, so only the adapter is set later, in initData
        // and on a tab change.
        PtrHelper.setup(mPtr, new PtrHeaderView(activity), mRv, new LinearLayoutManager(activity), this);
        mTabs.addTab(mTabs.newTab().setText("收入明细"));
        mTabs.addTab(mTabs.newTab().setText("贡献榜"));
        // Added after both tabs: adding the first tab selects it, and a listener that was already
        // set would run onTabSelected before initData has created the adapters.
        mTabs.addOnTabSelectedListener(this);
    }

    @Override
    protected void initData() {
        historyAdapter = new MineRecordAdapter<>(activity, new ArrayList<RespIncomeHistory.IncomeListBean>(),
                new MineRecordAdapter.RowBinder<RespIncomeHistory.IncomeListBean>() {
                    @Override
                    public void bind(MineRecordAdapter.ViewHolder holder, RespIncomeHistory.IncomeListBean item, int position) {
                        // Type "1" shows as 订单 and "2" as 红包; anything else, null included, shows
                        // as 其他收入.
                        holder.mTvType.setText(TextUtils.equals(item.type, "1") ? "订单" : TextUtils.equals(item.type, "2") ? "红包" : "其他收入");
                        // insdt is formatted with the pattern MM-dd HH:mm, giving month, day, hour
                        // and minute without the year.
                        holder.mTvTime.setText(DateUtils.formatTime(item.insdt, "MM-dd HH:mm"));
                        // Every amount gets a leading +, since all rows in this list are income.
                        holder.mTvMoney.setText("+" + item.income + "个");
                    }
                });
        userAdapter = new MineRecordAdapter<>(activity, new ArrayList<RespInComeList.IncomeListBean>(),
                new MineRecordAdapter.RowBinder<RespInComeList.IncomeListBean>() {
                    @Override
                    public void bind(MineRecordAdapter.ViewHolder holder, RespInComeList.IncomeListBean item, int position) {
                        holder.mIvHead.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(ImageUrlUtils.getImageUrl(item.headImg, ImageSize.SIZE_100), holder.mIvHead,
                                ImageOptions.getHeadOptions());
                        // The rank is the position plus one: the third row, position 2, reads "3.
                        // " followed by the nickname.
                        holder.mTvType.setText((position + 1) + ". " + item.nickName);
                        holder.mTvTime.setText("");
                        holder.mTvMoney.setText(item.income + "个");
                    }
                });
        // Only the user list is clickable; history rows get no item listener.
        userAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener<RespInComeList.IncomeListBean>() {
            @Override
            public void onItemClick(View view, int realIndex, RespInComeList.IncomeListBean item, int itemViewType) {
                ActivityRouter.openOtherProfile(activity, item.userId);
            }
        });
        historyAdapter.setStateViews(mLayoutNetworkError, mTvEmptyText, mBtnNetworkRefresh, "还没有宝宝币收入");
        userAdapter.setStateViews(mLayoutNetworkError, mTvEmptyText, mBtnNetworkRefresh, "还没有人为你贡献宝宝币");
        // Each adapter gets its own footer view, and both get this activity as load-more listener,
        // which then checks showUsers.
        for (MineRecordAdapter adapter : new MineRecordAdapter[]{historyAdapter, userAdapter}) {
            adapter.setLoadMoreView(new LoadMoreFooterView(activity));
            adapter.setOnLoadMoreListener(this);
        }
        // History is shown first, matching tab 0 being selected and showUsers being false.
        mRv.setAdapter(historyAdapter);
        mPtr.autoRefresh();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 1 is the user list; any other position, here only 0, means history.
        showUsers = tab.getPosition() == 1;
        // An error left over from the other tab is hidden before this tab's list is shown.
        mLayoutNetworkError.setVisibility(View.GONE);
        mRv.setAdapter(showUsers ? userAdapter : historyAdapter);
        // A refresh of the other tab may still run; its answer goes to its own adapter.
        mPtr.refreshComplete();
        mPtr.autoRefresh();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting a tab only scrolls to the top; it does not reload.
        mRv.scrollToPosition(0);
    }

    @OnClick(R.id.btn_network_refresh)
    public void onClick(View v) {
        mLayoutNetworkError.setVisibility(View.GONE);
        mPtr.autoRefresh();
    }

    @Override
    public void onRefresh() {
        // showUsers decides which list reloads, so a pull refreshes only the tab in view.
        if (showUsers) {
            listPresenter.reload();
        } else {
            historyPresenter.reload();
        }
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        // IncomeDiamondListPresenter has no loadMore: a second load continues after the last page.
        if (showUsers) {
            listPresenter.loadDiamondList();
        } else {
            historyPresenter.loadMore();
        }
    }

    @Override
    public void showPagedData(RespIncomeDiamondHistory data, boolean isFirstPage) {
        // Ends the indicator and pages the history answer into historyAdapter, even when the user
        // tab is in view.
        mPtr.refreshComplete();
        historyAdapter.showPage(data.incomeList, data.rows, isFirstPage);
    }

    @Override
    public void onLoadMoreEnd() {
        mPtr.refreshComplete();
        // A failed history request puts the network-error text into historyAdapter, not into the
        // adapter currently shown.
        historyAdapter.showLoadFailed(getString(R.string.mine_net_error));
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showLoading() {
        // The history presenter and userListView use the same page-wide dialog for their loading
        // calls.
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
