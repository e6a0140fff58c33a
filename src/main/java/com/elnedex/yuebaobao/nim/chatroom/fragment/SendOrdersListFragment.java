/*
 * Lists a chat room's dispatched orders with pull-to-refresh, paged load-more and two actions per
 * order. initView sets up the presenter, the list spacing and the refresh header. initData builds
 * the adapter and starts an automatic refresh, and another refresh runs each time the fragment
 * becomes visible to the user. SendOrderPresenter answers through showPagedData for pages and
 * through showOrderStatus for state changes, which are matched back to a row by index and order
 * id.
 */
package com.elnedex.yuebaobao.nim.chatroom.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ViewUtils;
import com.elnedex.yuebaobao.net.bean.resp.RespSendOrdersList;
import com.elnedex.yuebaobao.presenter.order.SendOrdersListView;
import com.elnedex.yuebaobao.presenter.SendOrderPresenter;
import com.elnedex.yuebaobao.ui.adapter.SendOrdersAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;

import java.util.ArrayList;
import java.util.List;

public class SendOrdersListFragment extends BaseFragment implements SendOrdersListView, SendOrdersAdapter.OnOrderActionListener, BaseLoadMoreAdapter.OnLoadMoreListener, PtrHelper.OnRefreshListener {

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
    private SendOrderPresenter presenter;

    private List<RespSendOrdersList.ChatRoomOrderListEntity> dataList = new ArrayList<>();
    private SendOrdersAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_send_orders_list, null, false);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        presenter = new SendOrderPresenter();
        presenter.setView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 9dp below every item, converted to pixels for the screen density.
                outRect.bottom = ViewUtils.dipToPx(AppApplication.appContext,9);
            }
        });

        PtrHeaderView headerView = new PtrHeaderView(AppApplication.appContext);
        PtrHelper.setup(mPtr,headerView,mRv,layoutManager,this);


        // Logged each time the list view is set up.
        EventTracker.onEvent(getActivity(), "SendOrder_OrderList_Display");
    }

    @Override
    protected void initData() {
        String roomId = getArguments().getString("roomId");
        presenter.setRoomId(roomId);

        adapter = new SendOrdersAdapter(getActivity(), dataList);
        adapter.setOnOrderActionListener((SendOrdersAdapter.OnOrderActionListener) this);
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(AppApplication.appContext);
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);
        // The first page is loaded by starting a refresh rather than by calling the presenter
        // directly.
        mPtr.autoRefresh();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive while the views are not bound and mPtr is null, so only a
        // bound list is refreshed.
        if (isVisibleToUser && mPtr != null) {
            mPtr.autoRefresh();
        }
    }


    @Override
    public void onRefresh() {
        presenter.refresh();
    }


    @Override
    public void showLoading() {
        // Ends the refresh animation and re-enables load-more. showPagedData then sets the final
        // load-more state after this call.
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void hideLoading() {
        // Resets the load-more footer after an appended page.
        adapter.resetLoadMoreState();
    }

    @Override
    public void showListLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideListLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onLoadMoreEnd() {
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mIvEmptyImage.setImageResource(R.mipmap.icon_empty_chat_room_send_orders);
        mTvEmptyText.setText("作为聊天室的主人，怎么能没有派过单呢～");
        mTvEmptyText.setTextColor(getActivity().getResources().getColor(R.color.white));
        mPtr.setVisibility(View.GONE);
    }

    public void hideEmptyView() {
        mLayoutNetworkError.setVisibility(View.GONE);
        mPtr.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }


    @Override
    public void showPagedData(RespSendOrdersList resp, boolean isRefresh) {
        if (isRefresh) {
            // A refresh hands the page's list straight to the adapter as its new data.
            adapter.setData(resp.chatRoomOrderList);
            showLoading();
            if (CollectionUtils.isEmpty(resp.chatRoomOrderList)) {
                onLoadMoreEnd();
            } else {
                hideEmptyView();
            }
        } else {
            adapter.addData(resp.chatRoomOrderList);
            hideLoading();
        }
        // This runs for both branches. A page shorter than rows ends paging: 7 orders with rows 10
        // turns load-more off, while 10 of 10 keeps it on. It has to come after showLoading, which
        // always enables load-more.
        if (resp.chatRoomOrderList.size() < resp.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }

        adapter.notifyDataChangedWithHeaderFooter();
    }


    @Override
    public void showOrderStatus(int index, String orderId, String orderState) {
        RespSendOrdersList.ChatRoomOrderListEntity entity;
        // The index was taken when the action was tapped, and the list may have been refreshed
        // since then. So an out-of-range index is ignored, and the order id must still match
        // before the state is changed.
        try {
            entity = adapter.getItem(index);
        } catch (IndexOutOfBoundsException e) {
            return;
        }
        if (entity != null && TextUtils.equals(entity.orderId, orderId)) {
            entity.orderState = orderState;
            adapter.notifyItemChangedAt(index);
        }
    }


    @Override
    public void onPrimaryAction(int index, RespSendOrdersList.ChatRoomOrderListEntity entity) {
        // Sends the row index along with the order id, so the presenter's reply can find the row
        // again through showOrderStatus.
        presenter.sendOrderState(index, entity.orderId, "3");
    }

    @Override
    public void onSecondaryAction(int index, RespSendOrdersList.ChatRoomOrderListEntity entity) {
        presenter.sendOrderState(index, entity.orderId, "2");
    }


    @Override
    public void onLoadMore(RecyclerView view) {
        // Asks the presenter for the next page, which arrives in showPagedData with isRefresh
        // false.
        presenter.loadMore();
    }
}
