/*
 * Shows another user's diamond entries in a pull-to-refresh list that loads page by page, using
 * query type 1. createView binds the views, initView wires the refresh layout, the presenter and a
 * retry button that reloads, and initData builds the adapter and requests the first page.
 * showPagedData, called by the presenter, replaces or appends rows and decides whether more may be
 * loaded. onLoadMoreEnd and showEmptyView share one panel for the error and empty states.
 */
package com.elnedex.yuebaobao.ui.fragment.user;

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

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.net.bean.resp.RespInComeList;
import com.elnedex.yuebaobao.presenter.IncomePresenter2;
import com.elnedex.yuebaobao.presenter.order.IncomeListView;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.OtherHotAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 钻石(贡献)页面
 */
public class OtherDiamondFragment extends BaseFragment implements IncomeListView, BaseLoadMoreAdapter.OnItemClickListener<RespInComeList.IncomeListBean>, BaseLoadMoreAdapter.OnLoadMoreListener,
        PtrHelper.OnRefreshListener {
    /**
     * These fields are filled in createView and reset to null in onDestroyView, so they are valid
     * only while the view exists.
     */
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
    private IncomePresenter2 presenter;
    private LinearLayoutManager layoutManager;
    private OtherHotAdapter adapter;
    /**
     * This list is given to the adapter and checked for emptiness in onLoadMoreEnd.
     */
    private List<RespInComeList.IncomeListBean> incomeList = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater) {
        // Inflated without a parent; the bound fields remain null until the bind below.
        View view = inflater.inflate(R.layout.common_recycler_view, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        layoutManager = new LinearLayoutManager(getActivity());
        final PtrHeaderView header = new PtrHeaderView(getActivity());
        // This fragment is registered as the refresh listener, so a pull-down reaches onRefresh.
        PtrHelper.setup(mPtr, header, mRv, layoutManager, this);
        presenter = new IncomePresenter2();
        presenter.setView(this);
        // Retry hides the error panel and loads again through the presenter, not through the
        // refresh layout.
        mBtnNetworkRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideNetworkError();
                presenter.loadIncomeList();
            }
        });
    }

    @Override
    protected void initData() {
        // The caller must pass a "userId" argument; a fragment with no arguments fails here.
        String userId = getArguments().getString("userId");
        adapter = new OtherHotAdapter(getActivity(), incomeList);
        LoadMoreFooterView footerView = new LoadMoreFooterView(getActivity());
        adapter.setLoadMoreView(footerView);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);
        // The click listener can follow setAdapter because it is read only when a row is tapped.
        // The adapter must be ready before loadIncomeList, which fills it.
        adapter.setOnItemClickListener(this);
        presenter.setQuery(1, userId);

        presenter.loadIncomeList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void showLoading() {
        // Despite its name, this ends the pull-to-refresh and turns load-more back on.
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void hideLoading() {
        adapter.resetLoadMoreState();
    }

    @Override
    public void onLoadMoreEnd() {
        // With no rows held, the panel switches to the network-error image, text and a visible
        // retry button. Otherwise nothing changes.
        if (CollectionUtils.isEmpty(incomeList)) {
            showLoading();
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
            mTvEmptyText.setText(R.string.network_error_text);
        }
    }

    /**
     * 隐藏网络错误视图
     */
    public void hideNetworkError() {
        if (mLayoutNetworkError.getVisibility() == View.VISIBLE) {
            mLayoutNetworkError.setVisibility(View.GONE);
        }

    }


    /**
     * 显示空视图
     */
    private void showEmptyView() {
        // Reuses the error panel with the empty image and text, and leaves the retry button's
        // visibility unchanged.
        mIvEmptyImage.setImageResource(R.mipmap.icon_empty_contribute);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText(R.string.controbute_empty);
    }


    @Override
    public Context getViewContext() {
        return getActivity();
    }


    @Override
    public void showPagedData(RespInComeList respIncomeList, boolean isRefresh) {
        // A refresh hides the panel, replaces the rows, ends the pull and then shows the empty
        // panel for an empty batch. Other pages are appended instead.
        if (isRefresh) {
            hideNetworkError();
            adapter.setData(respIncomeList.incomeList);
            showLoading();
            if (CollectionUtils.isEmpty(respIncomeList.incomeList)) {
                showEmptyView();
            }
        } else {
            adapter.addData(respIncomeList.incomeList);
            hideLoading();
        }
        // A short batch ends paging. With rows = 20, getting 15 disables load-more, while getting
        // 20 keeps it enabled.
        if (respIncomeList.incomeList.size() < respIncomeList.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChangedWithHeaderFooter();
    }

    @Override
    public void onItemClick(View view, int position, RespInComeList.IncomeListBean data, int type) {
        // Logs the tap, then opens the profile of the entry's userId.
        EventTracker.onEvent(getActivity(), "ImageClick");
        ActivityRouter.openOtherProfile(getActivity(), data.userId);
    }


    @Override
    public void onLoadMore(RecyclerView view) {
        // Load-more repeats the same presenter call as the first load and the retry button.
        presenter.loadIncomeList();
    }

}
