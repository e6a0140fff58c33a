/*
 * Shows a paged, pull-to-refresh list of chat orders and lets the user open a row or finish an
 * order. initView connects the pull header, the load-more adapter and an OtoOrderListPresenter to
 * this fragment, then starts a refresh. The presenter answers through the OtoSendOrdersView
 * callbacks, chiefly onOrdersLoaded, which replaces or appends rows and decides whether paging
 * continues. A row click opens a screen chosen by the row's orderState. The order button asks the
 * presenter to finish that order, and the result arrives in showFinishResult.
 */
package com.elnedex.yuebaobao.ui.fragment.order;

import android.content.Context;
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
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.net.bean.resp.RespFinishOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespOtoSendOrders;
import com.elnedex.yuebaobao.presenter.OtoOrderListPresenter;
import com.elnedex.yuebaobao.presenter.order.OtoSendOrdersView;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.WriteQChatOrderListAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class WriterOrderQChatListFragment extends BaseFragment implements OtoSendOrdersView, WriteQChatOrderListAdapter.OnOrderClickListener, BaseLoadMoreAdapter.OnItemClickListener<RespOtoSendOrders.OrderListEntity>, BaseLoadMoreAdapter.OnLoadMoreListener, PtrHelper.OnRefreshListener {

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

    private WriteQChatOrderListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * This list is handed to the adapter when the adapter is built, and showFinishResult searches
     * this same list for the finished order.
     */
    private List<RespOtoSendOrders.OrderListEntity> orderList = new ArrayList<>();
    private OtoOrderListPresenter presenter;

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_all_make_order_list, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        layoutManager = new LinearLayoutManager(getActivity());
        PtrHeaderView header = new PtrHeaderView(getActivity());
        // PtrHelper ties the pull header, the RecyclerView and its layout manager to mPtr, and
        // reports each pull to onRefresh on this fragment.
        PtrHelper.setup(mPtr, header, mRv, layoutManager, this);

        presenter = new OtoOrderListPresenter();
        presenter.setView(this);

        adapter = new WriteQChatOrderListAdapter(getActivity(), orderList);
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(getActivity());
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnOrderClickListener(this);
        mRv.setAdapter(adapter);

        // This call comes last because the refresh it starts reaches presenter.reload and later
        // the adapter, so both must already exist.
        mPtr.autoRefresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {
        presenter.reload();
    }

    @Override
    public void showLoading() {
        // onOrdersLoaded calls this after a refresh. It closes the pull header and turns load-more
        // back on; the page-size check that follows may switch load-more off again.
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void hideLoading() {
        // onOrdersLoaded calls this for every non-refresh result, once the appended page is in the
        // adapter.
        adapter.resetLoadMoreState();
    }

    // Shows the empty-list placeholder with an order button
    @Override
    public void onLoadMoreEnd() {
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("还没有订单呀~ 马上和宝宝约起吧?");
        mIvEmptyImage.setImageResource(R.mipmap.icon_empty_make_order);
        mBtnNetworkRefresh.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setText("立即下单");
    }

    @Override
    public Context getViewContext() {
        return this.getActivity();
    }

    @Override
    public void onOrdersLoaded(RespOtoSendOrders orders, boolean refresh) {
        // A refresh replaces all rows and shows or hides the empty placeholder. A later page is
        // appended and leaves the placeholder as it was.
        if (refresh) {
            adapter.setData(orders.orderList);
            showLoading();
            if (CollectionUtils.isEmpty(orders.orderList)) {
                onLoadMoreEnd();
            } else {
                mLayoutNetworkError.setVisibility(View.GONE);
            }
        } else {
            adapter.addData(orders.orderList);
            hideLoading();
        }

        // Fewer orders than rows ends paging. With rows at 10 and 7 orders returned, load-more is
        // disabled; with exactly 10 returned, it stays enabled. This check runs after showLoading,
        // so its decision is the final one.
        if (orders.orderList.size() < orders.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }

        adapter.notifyDataChangedWithHeaderFooter();
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog();
    }

    @Override
    public void hideLoadingDialog() {
        dismissProgressDialog();
    }

    @Override
    public void showFinishResult(RespFinishOrder resp) {
        // Only the first order whose orderId matches is updated. With no match, nothing changes
        // and no screen opens. Setting orderState to "5" makes a later click on this row take the
        // "5" branch in onItemClick.
        for (RespOtoSendOrders.OrderListEntity order : orderList) {
            if (TextUtils.equals(resp.orderId, order.orderId)) {
                order.orderState = "5";
                adapter.notifyDataChangedWithHeaderFooter();
                ActivityRouter.openQEvaluateAdd(getActivity(), order.orderId, "1");
                break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, RespOtoSendOrders.OrderListEntity orderList, int type) {
        // The screen depends on orderState. "5" opens the evaluate-add screen, "6" opens the
        // evaluate detail, and any other state opens the order detail with both ids.
        switch (orderList.orderState) {
            case "5":
                ActivityRouter.openQEvaluateAdd(getActivity(), orderList.orderId, "1");
                break;
            case "6":
                ActivityRouter.openQEvaluateDetail(getActivity(), orderList.orderId, "1");
                break;
            default:
                ActivityRouter.openQMakeOrderDetail(getActivity(), orderList.orderId, orderList.otoOrderId);
                break;
        }
    }

    @Override
    public void onOrderClick(RespOtoSendOrders.OrderListEntity orderList) {
        // Sends this row's orderId. showFinishResult matches the response's orderId against the
        // same field of each row.
        presenter.finishOrder(orderList.orderId);
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }
}
