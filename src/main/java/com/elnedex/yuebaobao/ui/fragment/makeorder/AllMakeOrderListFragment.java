/*
 * Shows the user's own orders as a paged, pull-to-refresh list and keeps rows in step with order
 * changes posted on EventBus. Refresh and load-more both go to OrderRecordPresenter, which answers
 * through showPagedData. Its other callbacks drive the pull-to-refresh, the adapter's load-more
 * state, the empty view and a progress dialog. Finishing an order takes a long press, a confirm
 * dialog and presenter.completeOrder, whose answer becomes a state event and an evaluation screen.
 */
package com.elnedex.yuebaobao.ui.fragment.makeorder;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.net.bean.resp.RespCompleteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespMakeOrderRecordList;
import com.elnedex.yuebaobao.presenter.OrderRecordPresenter;
import com.elnedex.yuebaobao.presenter.order.MakeOrderRecordView;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.ReceiveOrderAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我下的订单 (订单中心 first tab). The rows show the other party as the received-order list does,
 * so the same adapter draws them. A long press on an order in service finishes it.
 */
public class AllMakeOrderListFragment extends BaseFragment implements MakeOrderRecordView,
        BaseLoadMoreAdapter.OnItemClickListener<RespMakeOrderRecordList.OrderListEntity>,
        BaseLoadMoreAdapter.OnItemLongClickListener<RespMakeOrderRecordList.OrderListEntity>,
        BaseLoadMoreAdapter.OnLoadMoreListener, PtrHelper.OnRefreshListener {

    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;

    private OrderRecordPresenter presenter;
    private ReceiveOrderAdapter adapter;
    /**
     * The list handed to the adapter in initView; the event handler searches it for the row an
     * event is about.
     */
    private List<RespMakeOrderRecordList.OrderListEntity> orders = new ArrayList<>();
    /** The order being finished; the finish answer does not name it. */
    private String finishingOrderId;

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_all_make_order_list, null, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so events are received only while the view
        // exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initView(View rootView) {
        // Attaches the header and layout manager to the list and makes this fragment the refresh
        // listener, so a pull lands in onRefresh.
        PtrHelper.setup(mPtr, new PtrHeaderView(getActivity()), mRv, new LinearLayoutManager(getActivity()), this);
        presenter = new OrderRecordPresenter();
        presenter.setView(this);
        adapter = new ReceiveOrderAdapter(getActivity(), orders);
        adapter.setLoadMoreView(new LoadMoreFooterView(getActivity()));
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Starts a refresh on first display, which loads the first page through onRefresh.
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
    public void showPagedData(RespMakeOrderRecordList data, boolean isFirstPage) {
        // A first page replaces the rows, ends the pull-to-refresh and hides the empty view; an
        // empty first page then shows the empty view again via onLoadMoreEnd.
        if (isFirstPage) {
            adapter.setData(data.orderList);
            showLoading();
            mLayoutNetworkError.setVisibility(View.GONE);
            if (CollectionUtils.isEmpty(data.orderList)) {
                onLoadMoreEnd();
            }
        } else {
            adapter.addData(data.orderList);
            hideLoading();
        }
        // A page shorter than the requested row count is taken as the last: with rows 10, a page
        // of 7 turns load-more off, while a page of 10 leaves it on.
        if (data.orderList.size() < data.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChangedWithHeaderFooter();
    }

    @Override
    public void onItemClick(View view, int realIndex, RespMakeOrderRecordList.OrderListEntity order, int itemViewType) {
        // States "5" and "6" open the evaluation screens: the add screen while serviceAppraise is
        // empty, the detail screen once it is set. Any other state opens the order detail.
        if (TextUtils.equals(order.orderState, "5") || TextUtils.equals(order.orderState, "6")) {
            if (TextUtils.isEmpty(order.serviceAppraise)) {
                ActivityRouter.openEvaluateAdd(getActivity(), order.orderId, "1");
            } else {
                ActivityRouter.openEvaluateDetail(getActivity(), order.orderId, "1");
            }
        } else {
            ActivityRouter.openMakeOrderDetail(getActivity(), order.orderId);
        }
    }

    @Override
    public void onItemLongClick(View view, int realIndex, final RespMakeOrderRecordList.OrderListEntity order, int itemViewType) {
        // Only states "3" and "4" can be finished; a long press on any other row does nothing.
        if (!TextUtils.equals(order.orderState, "3") && !TextUtils.equals(order.orderState, "4")) {
            return;
        }
        DialogHelper.createTwoButtonDialog(getActivity(), getString(R.string.order_finish_confirm), getString(R.string.order_finish),
                getString(R.string.order_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored before the request, since showCompleteResult gets no order id and
                        // reads this field.
                        finishingOrderId = order.orderId;
                        presenter.completeOrder(order.orderId);
                    }
                }, null).show();
    }

    @Override
    public void showCompleteResult(RespCompleteOrder data) {
        // This fragment is itself subscribed, and the default thread mode delivers on the posting
        // thread, so the matching row is set to state "5" before the evaluation screen opens for
        // the same order.
        EventOrderState event = new EventOrderState();
        event.orderId = finishingOrderId;
        event.orderState = "5";
        EventBus.getDefault().post(event);
        ActivityRouter.openEvaluateAdd(getActivity(), finishingOrderId, "1");
    }

    // OrderRecordPresenter.completeOrder calls clearRecords first and showEmpty once the request
    // completes: they put the progress dialog up and take it down.
    @Override
    public void clearRecords() {
        showLoadingDialog();
    }

    @Override
    public void showEmpty() {
        hideLoadingDialog();
    }

    /**
     * Ends the pull-to-refresh and lets the list ask for the next page.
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
    public void onLoadMoreEnd() {
        // The network-error layout doubles as the empty view here, filled with the empty-list
        // message.
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText(R.string.order_make_list_empty);
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Subscribe
    public void onEventMainThread(EventOrderState event) {
        // Updates only the first order whose id matches. Empty fields in the event leave the row's
        // values as they are: an event with only serviceAppraise set keeps the state and replaces
        // the appraisal and score.
        for (RespMakeOrderRecordList.OrderListEntity order : orders) {
            if (TextUtils.equals(event.orderId, order.orderId)) {
                if (!TextUtils.isEmpty(event.orderState)) {
                    order.orderState = event.orderState;
                }
                if (!TextUtils.isEmpty(event.serviceAppraise)) {
                    order.serviceAppraise = event.serviceAppraise;
                    order.orderScore = event.appraiseScore;
                }
                // A delete removes the row through the adapter; other changes just redraw the
                // list.
                if (event.isDelete) {
                    adapter.removeItem(order);
                } else {
                    adapter.notifyDataChangedWithHeaderFooter();
                }
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
