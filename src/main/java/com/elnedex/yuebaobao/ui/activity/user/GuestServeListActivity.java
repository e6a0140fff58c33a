/*
 * Shows the online customer-service list. initView binds the views, wires the back button and
 * gives the RecyclerView a layout manager. initData then attaches an empty adapter, creates a
 * CustomServicePresenter and starts the load. The presenter reports back through the
 * CustomServiceView callbacks: showPagedData replaces the whole list, and onLoadMoreEnd only
 * toggles the empty text. The empty text doubles as a retry button through onClick and
 * presenter.reload, so onClick, showPagedData and onLoadMoreEnd all depend on the adapter and
 * presenter that initData creates.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespCustomServiceList;
import com.elnedex.yuebaobao.presenter.CustomServicePresenter;
import com.elnedex.yuebaobao.presenter.order.CustomServiceView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.GuestServeListAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;

/**
 * 在线客服列表
 */
public class GuestServeListActivity extends BaseActivity implements CustomServiceView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv_guest_serve)
    RecyclerView mRvGuestServe;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;

    private CustomServicePresenter presenter;
    private GuestServeListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_guest_serve_list);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
        // A RecyclerView lays out no rows without a layout manager, so this is set before initData
        // attaches the adapter.
        mRvGuestServe.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    protected void initData() {
        // The adapter starts with an empty list so the RecyclerView has one before the first
        // response; showPagedData later swaps in the data.
        adapter = new GuestServeListAdapter(activity, new ArrayList<RespCustomServiceList.CustomServiceListBean>());
        mRvGuestServe.setAdapter(adapter);
        presenter = new CustomServicePresenter();
        // The view is attached before loadCustomServiceList is called, so callbacks from that load
        // have a target.
        presenter.setView(this);
        presenter.loadCustomServiceList();
    }

    @OnClick(R.id.tv_empty)
    public void onClick(View v) {
        // 加载失败时点空白提示重新加载
        mTvEmpty.setVisibility(View.GONE);
        presenter.reload();
    }

    @Override
    public void showPagedData(RespCustomServiceList data, boolean isFirstPage) {
        // A null response and an empty list are treated alike. For example, a list of 0 items
        // shows the empty text and clears the adapter, while 3 items hide it and show all three.
        // isFirstPage is not used, so every response replaces the list rather than appending to
        // it.
        boolean empty = data == null || CollectionUtils.isEmpty(data.customServiceList);
        mTvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        // On empty, a fresh list is passed so no rows from an earlier load remain.
        adapter.setData(empty ? new ArrayList<RespCustomServiceList.CustomServiceListBean>() : data.customServiceList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreEnd() {
        // The empty text shows here only when the adapter holds no rows, so rows from an earlier
        // successful load stay on screen without the retry prompt.
        mTvEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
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
