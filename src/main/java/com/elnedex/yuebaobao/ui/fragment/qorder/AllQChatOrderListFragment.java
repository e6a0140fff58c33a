/*
 * Shows a paged, pull-to-refresh list of chat orders and keeps it in step with events posted on
 * the default EventBus. initView registers with the bus, connects the pull header, the load-more
 * adapter and an OtoOrderListPresenter, then starts a refresh. Results return through
 * showPagedData, which replaces or appends rows and decides whether paging continues. Order-state
 * events change or remove the matching row, a system notice of type "12" shows a VIP level dialog,
 * and the appraise button asks the presenter to finish an order. onDestroyView undoes both the
 * view binding and the bus registration.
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
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.net.bean.resp.RespFinishOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespOtoSendOrders;
import com.elnedex.yuebaobao.presenter.OtoOrderListPresenter;
import com.elnedex.yuebaobao.presenter.order.OtoSendOrdersView;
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

public class AllQChatOrderListFragment extends BaseFragment implements OtoSendOrdersView, AllShortChatOrderListAdapter.OnAppraiseClickListener, BaseLoadMoreAdapter.OnItemClickListener<RespOtoSendOrders.OrderListEntity>, BaseLoadMoreAdapter.OnLoadMoreListener, PtrHelper.OnRefreshListener {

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

    private AllShortChatOrderListAdapter adapter;
    private LinearLayoutManager layoutManager;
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
        // Events are received from this registration until onDestroyView unregisters.
        EventBus.getDefault().register(this);
        layoutManager = new LinearLayoutManager(getActivity());
        PtrHeaderView header = new PtrHeaderView(getActivity());
        PtrHelper.setup(mPtr, header, mRv, layoutManager, this);

        presenter = new OtoOrderListPresenter();
        presenter.setView(this);

        // The adapter wraps orderList, the same list that the order-state handler and
        // showFinishResult search for a matching order.
        adapter = new AllShortChatOrderListAdapter(getActivity(), orderList);
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(getActivity());
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        adapter.setAppraiseClickListener(this);
        mRv.setAdapter(adapter);

        // The presenter and adapter are created above because the refresh started here leads to
        // onRefresh and showPagedData, which use both.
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
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMoreOrders();
    }

    @Override
    public void showLoading() {
        // showPagedData calls this on refresh. It closes the pull header and enables load-more
        // before the page-size check decides the final state.
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void hideLoading() {
        adapter.resetLoadMoreState();
    }

    @Override
    public void showListLoading() {
        // Maps the presenter's list-loading callbacks onto the progress dialog helpers.
        showLoadingDialog();
    }

    @Override
    public void hideListLoading() {
        hideLoadingDialog();
    }

    // Shows the empty-list placeholder
    @Override
    public void onLoadMoreEnd() {
        // mBtnNetworkRefresh is not touched here, so the button keeps whatever visibility it
        // already has.
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("还没有订单呀~ 马上和宝宝约起吧?");
        mIvEmptyImage.setImageResource(R.mipmap.icon_empty_make_order);
    }

    @Override
    public Context getViewContext() {
        return this.getActivity();
    }

    @Override
    public void showPagedData(RespOtoSendOrders respOtoSendOrders, boolean refresh) {
        // A refresh replaces every row, then shows the placeholder for an empty result or hides it
        // otherwise. A later page is appended and the placeholder is left alone.
        if (refresh) {
            adapter.setData(respOtoSendOrders.orderList);
            showLoading();

            if (CollectionUtils.isEmpty(respOtoSendOrders.orderList)) {
                onLoadMoreEnd();
            } else {
                mLayoutNetworkError.setVisibility(View.GONE);
            }
        } else {
            adapter.addData(respOtoSendOrders.orderList);
            hideLoading();
        }

        // With rows at 20 and 12 orders returned, load-more is disabled as the last page. With 20
        // returned, load-more stays on for another onLoadMore.
        if (respOtoSendOrders.orderList.size() < respOtoSendOrders.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }

        adapter.notifyDataChangedWithHeaderFooter();
    }

    @Override
    public void onItemClick(View view, int position, RespOtoSendOrders.OrderListEntity orderList, int type) {
        // Rows open by orderState. "5" opens the evaluate-add screen, "6" the evaluate detail, "9"
        // the profile of userId, and any other state the order detail with both ids.
        switch (orderList.orderState) {
            case "5":
                ActivityRouter.openQEvaluateAdd(getActivity(), orderList.orderId, "1");
                break;
            case "6":
                ActivityRouter.openQEvaluateDetail(getActivity(), orderList.orderId, "1");
                break;
            case "9":
                ActivityRouter.openOtherProfile(getActivity(), orderList.userId);
                break;
            default:
                ActivityRouter.openQMakeOrderDetail(getActivity(), orderList.orderId, orderList.otoOrderId);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventOrderState event) {
        // Stops at the first order with the event's orderId. An empty isCollect or orderState
        // leaves that field as it is, so one event may change only one of them. A delete removes
        // the row through the adapter; otherwise the list is redrawn in place.
        for (RespOtoSendOrders.OrderListEntity order : orderList) {
            if (TextUtils.equals(event.orderId, order.orderId)) {
                if (!TextUtils.isEmpty(event.isCollect)) {
                    order.isAttention = event.isCollect;
                }
                if (!TextUtils.isEmpty(event.orderState)) {
                    order.orderState = event.orderState;
                }
                if (event.isDelete) {
                    this.adapter.removeItem(order);
                } else {
                    adapter.notifyDataChangedWithHeaderFooter();
                }
                break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg eventSystemNotifyMsg) {
        // Only msgType "12" is handled, and only while the fragment is attached, because the
        // dialog is built from getActivity().
        if (eventSystemNotifyMsg.msgType.equals("12") && this.isAdded()) {

            VipLevelUpdateDialog dialog = new VipLevelUpdateDialog(getActivity());
            dialog.setCostLevel(eventSystemNotifyMsg.msgEntity.curCostLevel);
            dialog.show();
        }
    }

    @Override
    public void onAppraiseClick(RespOtoSendOrders.OrderListEntity orderList) {
        // Passes the row's otoOrderId to the presenter's finishOrder.
        presenter.finishOrder(orderList.otoOrderId);
    }

    @Override
    public void showFinishResult(RespFinishOrder resp) {
        // The first row whose orderId equals the response's is set to state "5", redrawn and taken
        // to the evaluate-add screen. With no match, nothing happens.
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
    public void onDestroyView() {
        // super runs first, then the view fields are nulled and the bus registration is dropped.
        // Unregistering here pairs with the register call in initView.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
