/*
 * Shows a list of orders in a pull-to-refresh RecyclerView with paged load-more, driven by
 * OtoOrderListPresenter, which calls back into the OtoSendOrdersView methods here. initView wires
 * up the refresh, the adapter and the presenter, then starts an automatic refresh. onRefresh and
 * onLoadMore ask the presenter for a first or a next page, and showPagedData puts each page into
 * the adapter and sets the empty panel and the load-more state. Tapping an order opens a screen
 * chosen by its state, the finish button asks the presenter to finish the order, and
 * EventOrderState events patch or remove matching rows.
 */
package com.elnedex.yuebaobao.ui.fragment.qorder;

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
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.net.bean.resp.RespFinishOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespOtoSendOrders;
import com.elnedex.yuebaobao.net.bean.resp.RespOtoSendOrders.OrderListEntity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 所有制作订单界面
 */
public class WriterOrderQChatListFragment extends BaseFragment implements
        OtoSendOrdersView, WriteQChatOrderListAdapter.OnOrderClickListener, BaseLoadMoreAdapter.OnItemClickListener<OrderListEntity>, BaseLoadMoreAdapter.OnLoadMoreListener, PtrHelper.OnRefreshListener {


    /**
     * Bound in createView and nulled in onDestroy; here layout_network_error serves as the
     * empty-list panel.
     */
    @Bind(R.id.rv) RecyclerView mRv;
    @Bind(R.id.ptr) PtrLayout mPtr;
    @Bind(R.id.iv_empty_image) ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text) TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh) Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error) RelativeLayout mLayoutNetworkError;
    private LinearLayoutManager layoutManager;

    private WriteQChatOrderListAdapter adapter;
    private OtoOrderListPresenter presenter;
    /**
     * Backing list handed to the adapter when it is built; showFinishResult and the
     * EventOrderState handler search it by orderId.
     */
    private List<OrderListEntity> orders = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater) {
        // Views are bound and EventBus registered before initView runs; onDestroy undoes both, so
        // the subscription lasts for the fragment's whole life, not only its view's.
        View contentView = inflater.inflate(R.layout.fragment_all_make_order_list, null, false);
        ButterKnife.bind(this, contentView);
        EventBus.getDefault().register(this);
        return contentView;
    }

    @Override
    protected void initView(View contentView) {
        layoutManager = new LinearLayoutManager(getActivity());

        PtrHeaderView ptrHeaderView = new PtrHeaderView(getActivity());
        // This fragment is passed as the refresh listener, so both a pull and autoRefresh end in
        // onRefresh.
        PtrHelper.setup(mPtr, ptrHeaderView, mRv, layoutManager, this);

        presenter = new OtoOrderListPresenter();
        // setView must run before the autoRefresh below, because the refresh calls the presenter,
        // which reports back through this view.
        presenter.setView(this);

        adapter = new WriteQChatOrderListAdapter(getActivity(), orders);
        LoadMoreFooterView footerView = new LoadMoreFooterView(getActivity());
        adapter.setLoadMoreView(footerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnOrderClickListener(this);
        mRv.setAdapter(adapter);

        // Starts the first load without a user pull; the list fills when the presenter answers
        // through showPagedData.
        mPtr.autoRefresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {
        presenter.reloadOrders();
    }

    @Override
    public void showLoading() {
        // Ends the pull indicator and turns load more back on after a fresh page. showPagedData
        // then decides whether load more stays on.
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void hideLoading() {
        // Called from showPagedData after a next page is appended, to reset the adapter's
        // load-more footer state.
        adapter.resetLoadMoreState();
    }

    @Override
    public void onLoadMoreEnd() {
        // showPagedData calls this when a refreshed page has no orders. It shows the panel with
        // the empty-orders image and text.
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("还没有订单呀~ 马上和宝宝约起吧?");
        mIvEmptyImage.setImageResource(R.mipmap.icon_empty_make_order);
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showPagedData(RespOtoSendOrders response, boolean refresh) {
        // A refresh replaces the list and ends the pull indicator; any other page is appended.
        if (refresh) {
            adapter.setData(response.orderList);
            showLoading();

            if (CollectionUtils.isEmpty(response.orderList)) {
                onLoadMoreEnd();
            } else {
                mLayoutNetworkError.setVisibility(View.GONE);
            }
        } else {
            adapter.addData(response.orderList);
            hideLoading();
        }
        // A page shorter than rows means there are no more pages. With rows 10, a page of 7
        // disables load more and a page of 10 keeps it on. This decides over the enable that
        // showLoading just did.
        if (response.orderList.size() < response.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }

        // A single redraw once the data and the footer state are both set.
        adapter.notifyDataChangedWithHeaderFooter();
    }


    @Override
    public void onItemClick(View view, int position, OrderListEntity orderListEntity, int pos) {
        // Routes on the order's state string: "5" opens the add-evaluation screen, "6" opens the
        // evaluation detail, and any other state opens the order detail with both ids.
        switch (orderListEntity.orderState) {
            case "5":
                ActivityRouter.openQEvaluateAdd(getActivity(), orderListEntity.orderId, "1");
                break;
            case "6":
                ActivityRouter.openQEvaluateDetail(getActivity(), orderListEntity.orderId, "1");
                break;
            default:
                ActivityRouter.openQMakeOrderDetail(getActivity(), orderListEntity.orderId, orderListEntity.otoOrderId);
                break;
        }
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
    public void showFinishResult(RespFinishOrder result) {
        // Finds the first order whose orderId matches the result and marks it state "5" locally,
        // without a reload. It then redraws and opens the add-evaluation screen. With no match
        // nothing happens.
        for (OrderListEntity orderListEntity : orders) {
            if (TextUtils.equals(result.orderId, orderListEntity.orderId)) {
                orderListEntity.orderState = "5";
                adapter.notifyDataChangedWithHeaderFooter();
                ActivityRouter.openQEvaluateAdd(getActivity(), orderListEntity.orderId, "1");
                break;
            }
        }
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMoreOrders();
    }

    @Subscribe
    public void onEventMainThread(EventOrderState orderState) {
        // Only the first order with the event's orderId is patched. An empty isCollect or
        // orderState keeps the old value, and isDelete removes the row instead of redrawing it.
        for (OrderListEntity orderListEntity : orders) {
            if (TextUtils.equals(orderState.orderId, orderListEntity.orderId)) {
                if (!TextUtils.isEmpty(orderState.isCollect)) {
                    orderListEntity.isAttention = orderState.isCollect;
                }
                if (!TextUtils.isEmpty(orderState.orderState)) {
                    orderListEntity.orderState = orderState.orderState;
                }
                if (orderState.isDelete) {
                    adapter.removeItem(orderListEntity);
                } else {
                    adapter.notifyDataChangedWithHeaderFooter();
                }
                break;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in createView, so the handler does not outlive the fragment.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onOrderClick(OrderListEntity orderListEntity) {
        // The finish request is sent with otoOrderId, while showFinishResult matches the result
        // back by orderId.
        presenter.finishOrder(orderListEntity.otoOrderId);
    }

}
