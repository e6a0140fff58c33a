/*
 * Shows a paged list of users with pull-to-refresh and a load-more footer. A pull or autoRefresh
 * calls presenter.refresh, and reaching the footer calls presenter.loadMore. The presenter answers
 * with showPagedData, or on failure with showLoading for a first page and hideLoading for a later
 * one. initData relies on the views bound and the presenter created in initView, because its
 * autoRefresh immediately leads to presenter.refresh.
 */
package com.elnedex.yuebaobao.ui.activity;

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
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.net.bean.resp.RespActiveUserList;
import com.elnedex.yuebaobao.presenter.ActiveUserPresenter;
import com.elnedex.yuebaobao.presenter.order.ActiveUserView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.ActiveUserAdapter;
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
 * 活跃用户: a provider sees the users online lately, anyone else the users recommended to them
 * (ActiveUserPresenter picks the list by the login's isService). A row opens the user's profile.
 */
public class ActivePresonActivity extends BaseActivity implements ActiveUserView, PtrHelper.OnRefreshListener,
        BaseLoadMoreAdapter.OnLoadMoreListener, BaseLoadMoreAdapter.OnItemClickListener<RespActiveUserList.ActiveUserListBean> {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;

    private ActiveUserPresenter presenter;
    private ActiveUserAdapter adapter;
    private List<RespActiveUserList.ActiveUserListBean> userList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_active_person);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // A missing login counts as not a provider, so the recommend title shows. The list itself
        // is chosen by the presenter, not here.
        boolean isService = AppSession.getLogin() != null && TextUtils.equals(AppSession.getLogin().isService, "1");
        mLayoutTitle.setTitleText(isService ? R.string.disc_active_title : R.string.disc_recommend_title);
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
        presenter = new ActiveUserPresenter();
        presenter.setView(this);
        // The pull header, layout manager and refresh callback are attached before initData sets
        // the adapter, so the first autoRefresh finds a ready list.
        PtrHelper.setup(mPtr, new PtrHeaderView(activity), mRv, new LinearLayoutManager(activity), this);
    }

    @Override
    protected void initData() {
        adapter = new ActiveUserAdapter(activity, userList);
        adapter.setLoadMoreView(new LoadMoreFooterView(activity));
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        mRv.setAdapter(adapter);
        // Shows the pull header and triggers onRefresh, which asks the presenter for the first
        // page.
        mPtr.autoRefresh();
    }

    @OnClick(R.id.btn_network_refresh)
    public void onRetryClick() {
        // The error layout is hidden before refreshing; a failed first page brings it back through
        // showLoading.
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
    public void showPagedData(RespActiveUserList data, boolean isFirstPage) {
        // The answer fills the list of the kind asked for; the other stays null.
        List<RespActiveUserList.ActiveUserListBean> page = data.activeUserList != null ? data.activeUserList : data.recommendUserList;
        // With neither list present the page is empty. The empty view then shows, and load more
        // turns off whenever data.rows is above zero.
        if (page == null) {
            page = new ArrayList<>();
        }
        // A first page replaces the data and ends the pull animation; a later page is appended and
        // the footer leaves its loading state.
        if (isFirstPage) {
            mPtr.refreshComplete();
            adapter.setData(page);
            // The error layout also serves as the empty view: it shows with the empty text and no
            // retry button when the first page has no users.
            mLayoutNetworkError.setVisibility(CollectionUtils.isEmpty(page) ? View.VISIBLE : View.GONE);
            mBtnNetworkRefresh.setVisibility(View.GONE);
            mTvEmptyText.setText(R.string.disc_active_empty);
        } else {
            adapter.addData(page);
            adapter.resetLoadMoreState();
        }
        // data.rows is compared as a full page size. Example: with rows 20, a page of 20 users
        // keeps load more on, and a page of 13 turns it off until a full page after a refresh
        // enables it again.
        if (page.size() < data.rows) {
            onLoadMoreEnd();
        } else {
            adapter.enableLoadMore();
        }
        // One notify after both branches covers the new rows and the footer state.
        adapter.notifyDataChangedWithHeaderFooter();
    }

    /**
     * ActiveUserPresenter calls this when the first page failed: the retry view shows.
     */
    @Override
    public void showLoading() {
        // Without this the header keeps spinning after a failed refresh; the retry button then
        // starts a fresh one.
        mPtr.refreshComplete();
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.VISIBLE);
        mTvEmptyText.setText(R.string.net_error);
    }

    /**
     * ActiveUserPresenter calls this when a further page failed: the next scroll asks again.
     */
    @Override
    public void hideLoading() {
        adapter.resetLoadMoreState();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.disableLoadMore();
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void onItemClick(View view, int realIndex, RespActiveUserList.ActiveUserListBean item, int itemViewType) {
        ActivityRouter.openOtherProfile(activity, item.userId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields the binder set, so the destroyed activity holds no view
        // references.
        ButterKnife.unbind(this);
    }
}
