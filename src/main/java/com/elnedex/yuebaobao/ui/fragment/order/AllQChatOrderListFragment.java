/*
 * Shows a pull-to-refresh, paged list of orders from OtoSendOrdersPresenter, with an empty-state
 * panel when a refreshed first page has no orders. A pull or the list footer calls the presenter,
 * and results come back through the view callbacks. Chiefly onOrdersLoaded replaces or appends
 * adapter data and decides whether another page may be requested. The adapter, the EventBus
 * handlers and showFinishResult share orderList, so state changes are patched into items in place
 * and redrawn. Views are bound in createView, listeners and the first refresh are set up in
 * initView, and both are released in onDestroyView.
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
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.net.bean.resp.RespFinishOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespOtoSendOrders;
import com.elnedex.yuebaobao.presenter.OtoSendOrdersPresenter;
import com.elnedex.yuebaobao.presenter.order.OtoOrdersView;
import com.elnedex.yuebaobao.ui.adapter.AllShortChatOrderListAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.ui.widget.dialog.VipLevelUpdateDialog;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllQChatOrderListFragment extends BaseFragment implements OtoOrdersView,
        AllShortChatOrderListAdapter.OnAppraiseClickListener,
        BaseLoadMoreAdapter.OnItemClickListener<RespOtoSendOrders.OrderListEntity>, BaseLoadMoreAdapter.OnLoadMoreListener, PtrHelper.OnRefreshListener {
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
    private LinearLayoutManager layoutManager;
    /**
     * The same list is handed to the adapter in initView; the event handler and showFinishResult
     * search it by orderId to patch items in place.
     */
    private List<RespOtoSendOrders.OrderListEntity> orderList = new ArrayList<>();
    private AllShortChatOrderListAdapter adapter;
    private OtoSendOrdersPresenter presenter;

    @Override
    protected View createView(LayoutInflater inflater) {
        // Inflated with no parent and bound at once, so the @Bind fields are set before any later
        // setup touches them.
        View view = inflater.inflate(R.layout.fragment_all_make_order_list, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDestroyView, so events are received only while
        // this view exists.
        EventBus.getDefault().register(this);

        layoutManager = new LinearLayoutManager(getActivity());
        PtrHeaderView headerView = new PtrHeaderView(getActivity());
        // Hooks the header and layout manager into the refresh layout and makes this fragment the
        // refresh listener, so a pull calls onRefresh.
        PtrHelper.setup(mPtr, headerView, mRv, layoutManager, this);

        presenter = new OtoSendOrdersPresenter();
        presenter.attach(this);

        adapter = new AllShortChatOrderListAdapter(getActivity(), orderList);
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(getActivity());
        adapter.setLoadMoreView(loadMoreFooterView);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        adapter.setAppraiseClickListener(this);
        mRv.setAdapter(adapter);

        // The first load is started last, after the presenter and adapter exist, because onRefresh
        // and the results it leads to use both.
        mPtr.autoRefresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {
        presenter.reload();
    }

    /**
     * Despite the name, this shows the empty-state panel: it sets the no-orders text and image,
     * and makes the retry button visible with an order label. onOrdersLoaded calls it when a
     * refreshed first page is empty.
     */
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
        return getActivity();
    }

    /**
     * A refresh replaces the adapter data and ends the pull animation through showLoading. It then
     * shows or hides the empty panel by whether the page is empty. A load-more appends the page
     * and resets the footer through hideLoading. Either way, the page-size check that follows
     * overrides the footer state that showLoading set.
     */
    @Override
    public void onOrdersLoaded(RespOtoSendOrders orders, boolean refresh) {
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
        // Fewer items than a full page means there is nothing more to load
        if (orders.orderList.size() < orders.rows) {
            // For example, with rows 20 a page of 12 turns the footer off. A page of exactly 20
            // keeps it on, so one more request may come back empty.
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        // Redraws only after both the data and the footer state are settled.
        adapter.notifyDataChangedWithHeaderFooter();
    }

    /**
     * Ends the pull animation and turns the load-more footer back on; within this class only the
     * refresh path of onOrdersLoaded calls it.
     */
    @Override
    public void showLoading() {
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void hideLoading() {
        adapter.resetLoadMoreState();
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    /**
     * Routes by the order's state string. "5" opens the evaluation-entry screen and "6" opens the
     * evaluation detail, both with "1". Any other state opens the order detail using both orderId
     * and otoOrderId.
     */
    @Override
    public void onItemClick(View view, int position, RespOtoSendOrders.OrderListEntity responseObject, int viewType) {
        switch (responseObject.orderState) {
            //订单待评价
            case "5":
                ActivityRouter.openQEvaluateAdd(getActivity(), responseObject.orderId, "1");
                break;
            case "6":
                ActivityRouter.openQEvaluateDetail(getActivity(), responseObject.orderId, "1");
                break;
            default:
                ActivityRouter.openQMakeOrderDetail(getActivity(), responseObject.orderId, responseObject.otoOrderId);
                break;
        }
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }

    /**
     * Updates only the first item whose orderId matches, then redraws; later items with the same
     * id are left alone. Only non-empty event fields are copied, so a partial event keeps the
     * item's other values.
     */
    @Subscribe
    public void onEventMainThread(EventOrderState orderState) {
        for (RespOtoSendOrders.OrderListEntity item : orderList) {
            if (TextUtils.equals(orderState.orderId, item.orderId)) {
                if (!TextUtils.isEmpty(orderState.isCollect)) {
                    item.isAttention = orderState.isCollect;
                }
                if (!TextUtils.isEmpty(orderState.orderState)) {
                    item.orderState = orderState.orderState;
                }
                adapter.notifyDataChangedWithHeaderFooter();
                break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg eventSystemNoticeMsg) {
        // Only message type "12" is handled. isAdded is checked before building the dialog,
        // because getActivity returns null once the fragment is detached.
        if (eventSystemNoticeMsg.msgType.equals("12")) {
            if (isAdded()) {
                VipLevelUpdateDialog dialog = new VipLevelUpdateDialog(getActivity());
                dialog.setLevel(eventSystemNoticeMsg.msgEntity.curCostLevel);
                dialog.show();
            }
        }
    }

    /**
     * Sends the order's otoOrderId to the presenter; showFinishResult matches a finish reply by
     * orderId instead.
     */
    @Override
    public void onAppraiseClick(RespOtoSendOrders.OrderListEntity responseObject) {
        presenter.finishOrder(responseObject.otoOrderId);
    }

    /**
     * Marks the matching item as state "5", the state that onItemClick sends to the
     * evaluation-entry screen, then redraws and opens that screen directly. A reply whose orderId
     * matches no item changes nothing.
     */
    @Override
    public void showFinishResult(RespFinishOrder responseObject) {
        for (RespOtoSendOrders.OrderListEntity item : orderList) {
            if (TextUtils.equals(responseObject.orderId, item.orderId)) {
                item.orderState = "5";
                adapter.notifyDataChangedWithHeaderFooter();
                ActivityRouter.openQEvaluateAdd(getActivity(), item.orderId, "1");
                break;
            }
        }
    }

    /**
     * Unbinds views after the superclass teardown and stops event delivery, pairing with the bind
     * in createView and the registration in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
