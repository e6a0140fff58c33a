/*
 * Shows a chat room's contribution ranking as a pull-to-refresh list whose first row groups the
 * top three entries. initView creates the presenter and attaches pull-to-refresh to the list.
 * initData builds the adapter around dataList, passes the room id from the arguments to the
 * presenter and starts the first load. The presenter answers through showPagedData, which replaces
 * the rows on a refresh and appends them on load-more, and switches between the list and an empty
 * placeholder. Refresh and load-more gestures come back to this fragment and are forwarded to the
 * presenter.
 */
package com.elnedex.yuebaobao.nim.chatroom.fragment;

import android.content.Context;
import android.graphics.Color;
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
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.net.bean.resp.BaseResponseEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomInComeList;
import com.elnedex.yuebaobao.presenter.order.ChatRoomIncomeListView;
import com.elnedex.yuebaobao.presenter.ChatRoomIncomePresenter;
import com.elnedex.yuebaobao.ui.adapter.ChatRoomInComeNewAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomWeekHotFragment extends LazyBaseFragment implements ChatRoomIncomeListView, ChatRoomInComeNewAdapter.OnUserClickListener, BaseLoadMoreAdapter.OnLoadMoreListener, PtrHelper.OnRefreshListener {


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
    private ChatRoomIncomePresenter presenter;
    private String roomId;

    /**
     * The adapter receives this list when it is created. A refresh builds a new local list and
     * hands it over with setData instead of filling this one.
     */
    private List<BaseResponseEntity> dataList = new ArrayList<>();
    private ChatRoomInComeNewAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_chat_room_hot_new, null, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initView(View view) {

        ButterKnife.bind(rootView2, rootView2);
        presenter = new ChatRoomIncomePresenter();
        presenter.setView(this);

        layoutManager = new LinearLayoutManager(getActivity());
        PtrHeaderView headerView = new PtrHeaderView(getActivity());
        PtrHelper.setup(mPtr,headerView,mRv,layoutManager,this);
    }

    @Override
    protected void initData() {
        adapter = new ChatRoomInComeNewAdapter(AppApplication.appContext, dataList);
        adapter.setUserClickListener(this);
        roomId = getArguments().getString("roomId");
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(getActivity());
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);
        // The room id is set on the presenter before loadIncomeList, so the first request already
        // carries it.
        presenter.setChatRoomId(roomId);
        presenter.loadIncomeList();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }


    @Override
    public void showLoading() {
        mPtr.refreshComplete();
    }

    @Override
    public void hideLoading() {
        adapter.resetLoadMoreState();
    }

    @Override
    public void onLoadMoreEnd() {
        mIvEmptyImage.setImageResource(R.mipmap.icon_empty_contribute);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText(R.string.controbute_empty);
        mTvEmptyText.setTextColor(Color.WHITE);
        mBtnNetworkRefresh.setVisibility(View.GONE);
        mRv.setVisibility(View.GONE);
    }

    /**
     * Reverses onLoadMoreEnd when a refresh returns entries.
     */
    public void hideEmptyView() {
        if (mLayoutNetworkError.getVisibility() == View.VISIBLE) {
            mLayoutNetworkError.setVisibility(View.GONE);
        }
        mRv.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getViewContext() {
        return AppApplication.appContext;
    }

    @Override
    public void showPagedData(RespChatRoomInComeList resp, boolean isRefresh) {
        // On a refresh, emptiness first decides whether the placeholder shows. Then up to three
        // leading entries move from resp.costList into one CostTopBean row, and only the first of
        // them gets resp.totalCostMoney.
        if (isRefresh) {
            if (CollectionUtils.isEmpty(resp.costList)) {
                onLoadMoreEnd();
            } else {
                hideEmptyView();
            }
            showLoading();
            List<BaseResponseEntity> dataList = new ArrayList<>();
            RespChatRoomInComeList.CostTopBean topBean = new RespChatRoomInComeList.CostTopBean();
            topBean.topList = new ArrayList<>();
            // costList and resp.costList are the same list, so each remove(0) below shrinks both.
            List<RespChatRoomInComeList.CostListBean> costList = resp.costList;

            // 前三名移入顶部条目，第一名带总消费
            if (costList.size() > 0) {
                RespChatRoomInComeList.CostListBean bean0 = resp.costList.remove(0);
                bean0.totalCostMoney = resp.totalCostMoney;
                topBean.topList.add(bean0);
            }

            if (costList.size() > 0) {
                RespChatRoomInComeList.CostListBean bean1 = resp.costList.remove(0);
                topBean.topList.add(bean1);
            }

            if (costList.size() > 0) {
                RespChatRoomInComeList.CostListBean bean2 = resp.costList.remove(0);
                topBean.topList.add(bean2);
            }
            // The top row is added even when topList is empty, so a refreshed adapter always holds
            // at least one item.
            dataList.add(topBean);
            dataList.addAll(costList);
            adapter.setData(dataList);

            // The sum restores the page's original size. With 10 entries and rows 10, three move
            // to the top and seven remain; 7 + 3 = 10 is not below 10, so load-more stays on. A
            // page of 6 gives 3 + 3 = 6 < 10 and turns it off.
            if (resp.costList.size() + topBean.topList.size() < resp.rows) {
                adapter.disableLoadMore();
            } else {
                adapter.enableLoadMore();
            }
        } else {
            // Appended pages have no top row, so their size is compared with rows directly.
            if (resp.costList.size() < resp.rows) {
                adapter.disableLoadMore();
            } else {
                adapter.enableLoadMore();
            }
            adapter.addData(resp.costList);
            hideLoading();
        }
        // One notify call covers both branches once the data and load-more state are set.
        adapter.notifyDataChangedWithHeaderFooter();
    }

    @Override
    public View getView() {
        return rootView2;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onUserClick(String userId) {
        // A click on a user in the ranking asks the presenter for that user's seat info.
        presenter.loadSeatInfo(userId);
    }


    @Override
    public void onLoadMore(RecyclerView view) {
        presenter.loadMore();
    }

}
