/*
 * Shows the orders the user has received as a paged, pull-to-refresh list backed by
 * OtoReceiveOrdersPresenter, which delivers pages to showPagedData. A tap opens a screen chosen by
 * the order's state. Order-state events from the bus update or remove the matching entry in place.
 * The layout is the same one the reply list uses, and its error overlay doubles as the empty-list
 * notice.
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
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.net.bean.resp.RespOtoReceiveOrders;
import com.elnedex.yuebaobao.presenter.OtoReceiveOrdersPresenter;
import com.elnedex.yuebaobao.presenter.order.OtoReceiveOrdersView;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.ReceivingQChatOrderListAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 接单列表
 */
public class ReceivingQChatOrderListFragment extends BaseFragment implements OtoReceiveOrdersView, BaseLoadMoreAdapter.OnItemClickListener<RespOtoReceiveOrders.OrderListEntity>, BaseLoadMoreAdapter.OnLoadMoreListener, PtrHelper.OnRefreshListener {
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;

    //空状态提示
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;


    private LinearLayoutManager layoutManager;
    private ReceivingQChatOrderListAdapter adapter;
    /**
     * List given to the adapter's constructor; the event handler searches this list for the
     * changed order.
     */
    private List<RespOtoReceiveOrders.OrderListEntity> orders = new ArrayList<>();
    private OtoReceiveOrdersPresenter presenter;


    @Override
    protected View createView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_all_make_order_list, null, false);
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroy, together with the view unbinding.
        EventBus.getDefault().register(this);
        return rootView;
    }


    @Override
    protected void initView(View rootView) {
        layoutManager = new LinearLayoutManager(getActivity());
        PtrHeaderView headerView = new PtrHeaderView(getActivity());
        // A pull on the list calls onRefresh here, which asks the presenter to refresh.
        PtrHelper.setup(mPtr, headerView, mRv, layoutManager, this);
        presenter = new OtoReceiveOrdersPresenter();
        presenter.setView(this);

    }

    @Override
    protected void initData() {
        adapter = new ReceivingQChatOrderListAdapter(getActivity(), orders);
        LoadMoreFooterView footerView = new LoadMoreFooterView(getActivity());
        adapter.setLoadMoreView(footerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);
        // Starts the first load through the pull-to-refresh layout once the adapter is on the
        // list.
        mPtr.autoRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void showLoading() {
        // Ends the refresh animation and re-enables paging after a refresh page arrives.
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void hideLoading() {
        // Marks the pending load-more as finished after a page is appended.
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        // Despite its name, this shows the empty-list notice: it reuses the network-error overlay
        // with its own text and image, and showPagedData calls it when a refresh returns no
        // orders.
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("(。•︿•\u0300。)你还没有接单哦");
        mIvEmptyImage.setImageResource(R.mipmap.icon_empty_make_order);
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showPagedData(RespOtoReceiveOrders data, boolean isRefresh) {
        // A refresh replaces the list and shows the empty notice if no orders came back; any other
        // result appends a page.
        if (isRefresh) {
            adapter.setData(data.orderList);
            showLoading();
            if (CollectionUtils.isEmpty(data.orderList)) {
                onLoadMoreEnd();
            } else {
                mLayoutNetworkError.setVisibility(View.GONE);
            }
        } else {
            adapter.addData(data.orderList);
            hideLoading();
        }
        // A page shorter than rows ends paging. With rows 20, a page of 12 orders disables
        // load-more, while a page of 20 keeps it on.
        if (data.orderList.size() < data.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChangedWithHeaderFooter();
    }


    @Override
    public void onItemClick(View view, int position, RespOtoReceiveOrders.OrderListEntity orderListEntity, int subPosition) {
        // States 5 and 6 lead to the appraisal screens: the detail screen if the order already has
        // a service appraisal, the add screen if not. Every other state opens the service-order
        // screen, and all three calls pass 2 as the last argument.
        switch (orderListEntity.orderState) {
            case "5":
            case "6":
                if (!TextUtils.isEmpty(orderListEntity.serviceAppraise)) {
                    ActivityRouter.openQEvaluateDetail(getActivity(), orderListEntity.orderId, "2");
                } else {
                    ActivityRouter.openQEvaluateAdd(getActivity(), orderListEntity.orderId, "2");
                }


                break;
            default:
                ActivityRouter.openQServiceOrder(getActivity(), orderListEntity.orderId, "2");
                break;
        }
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }

    /**
     * 订单状态改变通知
     */
    @Subscribe
    public void onEventMainThread(EventOrderState event) {
        // Only the first order with a matching id is changed before the loop stops; an event whose
        // id matches nothing does nothing.
        for (RespOtoReceiveOrders.OrderListEntity bean : orders) {
            if (TextUtils.equals(event.orderId, bean.orderId)) {
                // Empty fields in the event leave the order's values as they are, and the score is
                // copied only together with a non-empty appraisal.
                if (!TextUtils.isEmpty(event.orderState)) {
                    bean.orderState = event.orderState;
                }
                if (!TextUtils.isEmpty(event.serviceAppraise)) {
                    bean.serviceAppraise = event.serviceAppraise;
                    bean.orderScore = event.appraiseScore;
                }
                // A deleted order is removed from the adapter; otherwise the list is redrawn to
                // show the new values.
                if (event.isDelete) {
                    adapter.removeItem(bean);
                } else {
                    adapter.notifyDataChangedWithHeaderFooter();
                }
                break;
            }
        }
    }


}
