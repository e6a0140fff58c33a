/*
 * Shows a room's ranking list of cost entries, one page at a time, in a pull-to-refresh
 * RecyclerView with an empty-state panel. initView must run before initData because it creates the
 * presenter and wires mPtr, and initData then starts the first load with mPtr.autoRefresh. Pulling
 * down calls onRefresh and scrolling to the footer calls onLoadMore, which ask the presenter for
 * the first or the next page. The presenter answers through showPagedData. On a refresh that
 * method rebuilds the whole list with a header bean in the first row; on later pages it appends
 * rows and decides whether load-more stays enabled.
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
import com.elnedex.yuebaobao.presenter.order.ChatRoomIncomeView;
import com.elnedex.yuebaobao.presenter.RoomInfoPresenter;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.ChatRoomInComeNewAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.LazyBaseFragment;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 土豪榜
 */
public class ChatRoomAllHotFragment extends LazyBaseFragment implements ChatRoomIncomeView, ChatRoomInComeNewAdapter.OnUserClickListener,
        BaseLoadMoreAdapter.OnLoadMoreListener, PtrHelper.OnRefreshListener{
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
    /**
     * Passed to the adapter once in initData. Later pages reach the adapter through setData and
     * addData rather than by editing this list here.
     */
    private List<BaseResponseEntity> dataList = new ArrayList<>();
    private ChatRoomInComeNewAdapter adapter;
    private RoomInfoPresenter presenter;
    private LinearLayoutManager layoutManager;
    private String roomId;

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_chat_room_hot_new, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(rootView, rootView);
        presenter = new RoomInfoPresenter();
        presenter.setView(this);
        layoutManager = new LinearLayoutManager(getActivity());
        PtrHeaderView headerView = new PtrHeaderView(getActivity());
        // Registers this fragment as the refresh listener, so a pull or autoRefresh ends in
        // onRefresh and presenter.refresh.
        PtrHelper.setup(mPtr, headerView, mRv, layoutManager, this);
    }

    @Override
    protected void initData() {
        adapter = new ChatRoomInComeNewAdapter(AppApplication.appContext, dataList);
        adapter.setUserClickListener(this);
        // The fragment must be created with arguments holding "roomId"; without them
        // getArguments() returns null and this line throws.
        roomId = getArguments().getString("roomId");
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(getActivity());
        adapter.setLoadMoreView(loadMoreFooterView);
        adapter.setOnLoadMoreListener(this);

        mRv.setAdapter(adapter);
        // The presenter gets the room id before autoRefresh below, so the first refresh request
        // already knows which room to load.
        presenter.setRoomId(roomId);
        mPtr.autoRefresh();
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
     * Undoes onLoadMoreEnd after a refresh that returned entries: it hides the error panel if it
     * is showing and makes the list visible again.
     */
    public void showList() {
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
    public void showPagedData(RespChatRoomInComeList data, boolean isRefresh) {
        if (isRefresh) {
            if (CollectionUtils.isEmpty(data.costList)) {
                onLoadMoreEnd();
            } else {
                showList();
            }
            // Ends the pull-to-refresh animation now that the first page has arrived. See
            // showLoading.
            showLoading();
            List<BaseResponseEntity> finalList = new ArrayList<>();
            RespChatRoomInComeList.CostTopBean costTopBean = new RespChatRoomInComeList.CostTopBean();
            costTopBean.topList = new ArrayList<>();
            // This is the same list object as data.costList, so each remove(0) below also shrinks
            // originTopList.
            List<RespChatRoomInComeList.CostListBean> originTopList = data.costList;
            // the first three entries move into the top bean, the first one carries the total
            if (originTopList.size() > 0) {
                RespChatRoomInComeList.CostListBean costListBean = data.costList.remove(0);
                costListBean.totalCostMoney = data.totalCostMoney;
                costTopBean.topList.add(costListBean);
            }
            if (originTopList.size() > 0) {
                RespChatRoomInComeList.CostListBean costListBean = data.costList.remove(0);
                costTopBean.topList.add(costListBean);
            }
            if (originTopList.size() > 0) {
                RespChatRoomInComeList.CostListBean costListBean = data.costList.remove(0);
                costTopBean.topList.add(costListBean);
            }
            // The header bean is always the first row, even when it holds fewer than three entries
            // or none. For example, 5 entries give [header(3), entry4, entry5], and 2 entries give
            // [header(2)] only.
            finalList.add(costTopBean);
            finalList.addAll(originTopList);
            adapter.setData(finalList);
            // Adds the three moved entries back to get the page's original size. Example: rows =
            // 20 and 15 entries gives 12 + 3 = 15 < 20, so this was the last page and load-more is
            // turned off. With 20 entries, 17 + 3 = 20 and load-more stays on.
            if (data.costList.size() + costTopBean.topList.size() < data.rows) {
                adapter.disableLoadMore();
            } else {
                adapter.enableLoadMore();
            }
        } else {
            // Resets the adapter's load-more footer so the next scroll to the end can fire
            // onLoadMore again.
            hideLoading();
            adapter.addData(data.costList);
            // A next page shorter than rows means the server has no more pages.
            if (data.costList.size() < data.rows) {
                adapter.disableLoadMore();
            } else {
                adapter.enableLoadMore();
            }
        }
        // Runs after both branches so the rows and the header and footer are redrawn in one pass.
        adapter.notifyDataChangedWithHeaderFooter();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadNextPage();
    }

    /**
     * Here the method only stops the refresh indicator. It does not start one.
     */
    @Override
    public void showLoading() {
        mPtr.refreshComplete();
    }

    @Override
    public void hideLoading() {
        adapter.resetLoadMoreState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. Any callback that reaches a view after this point would hit
        // null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onUserClick(String userId) {
        // Clicking a user in the list asks the presenter to load room information for that user
        // id.
        presenter.loadRoomInfo(userId);
    }
}
