/*
 * Shows a pull-to-refresh, paged list of orders from OtoReceiveOrdersPresenter, using the same
 * layout as AllQChatOrderListFragment. Taps go to the service-order or evaluation screens. Results
 * arrive through onOrdersLoaded, which replaces or appends adapter data and sets the load-more
 * footer. Order-state events patch items of the shared orderList in place. EventBus registration
 * and view binding both happen in createView and are both released in onDestroy, so the
 * subscription lasts for the fragment's whole life rather than only its view's.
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
import com.elnedex.yuebaobao.ui.widget.dialog.VipLevelUpdateDialog;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReceivingQChatOrderListFragment extends BaseFragment implements OtoReceiveOrdersView,
        BaseLoadMoreAdapter.OnItemClickListener<RespOtoReceiveOrders.OrderListEntity>,
        BaseLoadMoreAdapter.OnLoadMoreListener, PtrHelper.OnRefreshListener {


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
     * Handed to the adapter in initView and searched by orderId in the order-state handler, which
     * patches items in place.
     */
    private List<RespOtoReceiveOrders.OrderListEntity> orderList = new ArrayList<>();
    private ReceivingQChatOrderListAdapter adapter;
    private OtoReceiveOrdersPresenter presenter;

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_all_make_order_list, null, false);
        ButterKnife.bind(this, view);

        // Registered as soon as the view is created and unregistered only in onDestroy.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initView(View view) {
        layoutManager = new LinearLayoutManager(getActivity());
        PtrHeaderView headerView = new PtrHeaderView(getActivity());
        PtrHelper.setup(mPtr, headerView, mRv, layoutManager, this);

        presenter = new OtoReceiveOrdersPresenter();
        // The presenter is connected to this view before the first refresh is started below.
        presenter.setView(this);

        adapter = new ReceivingQChatOrderListAdapter(getActivity(), orderList);
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(getActivity());
        adapter.setLoadMoreView(loadMoreFooterView);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);

        // The first load is started last, after the presenter and adapter exist, because onRefresh
        // and the results it leads to use both.
        mPtr.autoRefresh();
    }

    @Override
    protected void initData() {

    }

    /**
     * Releases the event subscription and the view bindings together when the fragment is
     * destroyed; nothing here is released in onDestroyView.
     */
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

    /**
     * Ends the pull animation and turns the footer back on; onOrdersLoaded then overrides the
     * footer state by page size.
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

    /**
     * Despite the name, this shows the empty-state panel with the no-orders text and image, and a
     * visible button with an order label.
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
     * The refresh path hides the empty panel first and shows it again only if the new first page
     * is empty, so a panel left from an earlier empty load is cleared. A load-more appends the
     * page and resets the footer through hideLoading.
     */
    @Override
    public void onOrdersLoaded(RespOtoReceiveOrders responseObject, boolean refresh) {
        if (refresh) {
            adapter.setData(responseObject.orderList);
            showLoading();
            mLayoutNetworkError.setVisibility(View.GONE);
            if (CollectionUtils.isEmpty(responseObject.orderList)) {
                onLoadMoreEnd();
            }
        } else {
            adapter.addData(responseObject.orderList);
            hideLoading();
        }

        // Fewer items than a full page means there is nothing more to load
        if (responseObject.orderList.size() < responseObject.rows) {
            // For example, with rows 10 a page of 7 disables the footer, while a page of 10 leaves
            // it on.
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }

        adapter.notifyDataChangedWithHeaderFooter();
    }

    /**
     * States "5" and "6" share one route: a non-empty serviceAppraise opens the evaluation detail,
     * otherwise the evaluation-entry screen opens. All other states open the service-order screen.
     * Every route passes "2".
     */
    @Override
    public void onItemClick(View view, int position, RespOtoReceiveOrders.OrderListEntity responseObject, int viewType) {
        switch (responseObject.orderState) {
            //评价订单
            case "5":
            case "6":
                if (!TextUtils.isEmpty(responseObject.serviceAppraise)) { //已评价
                    ActivityRouter.openQEvaluateDetail(getActivity(), responseObject.orderId, "2");
                }else {
                    //待评价
                    ActivityRouter.openQEvaluateAdd(getActivity(), responseObject.orderId, "2");
                }
                break;
            default:
                ActivityRouter.openQServiceOrder(getActivity(), responseObject.orderId, "2");
                break;
        }

    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }

    /**
     * Patches only the first item with a matching orderId, then redraws. When the event carries an
     * order state, appraiseScore is copied along with it, even if empty. isCollect and
     * serviceAppraise are copied only when non-empty.
     */
    @Subscribe
    public void onEventMainThread(EventOrderState orderState) {
        for (RespOtoReceiveOrders.OrderListEntity item : orderList) {
            if (TextUtils.equals(orderState.orderId, item.orderId)) {
                if (!TextUtils.isEmpty(orderState.isCollect)) {
                    item.isAttention = orderState.isCollect;
                }

                if (!TextUtils.isEmpty(orderState.orderState)) {
                    item.orderState = orderState.orderState;
                    item.orderScore = orderState.appraiseScore;
                }

                if (!TextUtils.isEmpty(orderState.serviceAppraise)) {
                    item.serviceAppraise = orderState.serviceAppraise;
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
}
