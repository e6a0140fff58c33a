/*
 * Shows the order message list and keeps it in step with EventBus events and the database.
 * initData gives the adapter msgList and asks OrderMessagePresenter to load messages, which arrive
 * through showData and are appended. EventOrderMsg for the matching account puts new entries at
 * the top. EventOrderState changes or removes the entry the user last tapped and writes that
 * change to the database on a new thread. onItemClick picks the next screen from the sender flag
 * and order state, then stores the item as selectedEntity so the later state event can find it.
 */
package com.elnedex.yuebaobao.ui.activity.msg;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.ActivityRouter;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.db.entity.OrderMsgEntity;
import com.elnedex.yuebaobao.db.helper.DaoManager;
import com.elnedex.yuebaobao.eventbus.EventOrderMsg;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.presenter.order.ContextListView;
import com.elnedex.yuebaobao.presenter.OrderMessagePresenter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.OrderMsgCenterAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;

import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OrderMsgCenterActivity extends BaseActivity
        implements ContextListView, BaseRecyclerAdapter.OnItemClickListener, PtrHelper.OnRefreshListener {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;

    private OrderMessagePresenter presenter;

    private OrderMsgCenterAdapter adapter;
    /**
     * Handed to the adapter in initData and afterwards only changed in place, with each change
     * followed by the matching adapter notify call so rows and positions stay aligned.
     */
    private List<OrderMsgEntity> msgList = new ArrayList<>();
    /**
     * Null until the first item click; while null, every EventOrderState event is ignored.
     */
    private OrderMsgEntity selectedEntity;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        setContentView(R.layout.activity_order_msg_center);
        ButterKnife.bind(this);
    }

    @Override protected void initView() {
        ButterKnife.bind(this);
        // Registration lets the two @Subscribe handlers below receive EventOrderMsg and
        // EventOrderState.
        registerEventBus();
        presenter = new OrderMessagePresenter();
        presenter.setView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRv.setLayoutManager(linearLayoutManager);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override public void onBackClick(View v) {
                finishPage();
            }

            @Override public void onExtraClick(View v) {

            }
        });
    }

    @Override protected void initData() {
        adapter = new OrderMsgCenterAdapter(activity, msgList);
        adapter.setOnItemClickListener(this);
        mRv.setAdapter(adapter);

        // Results arrive in showData.
        presenter.loadOrderMessages();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.onPause();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showData(Object o) {
        // The presenter's result is cast to a list of entities; a null result is skipped, and each
        // non-null batch is appended after the entries already shown.
        List<OrderMsgEntity> list = (List<OrderMsgEntity>) o;
        if (list != null) {
            msgList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventMainThread(EventOrderMsg eventOrderMsg) {
        // Only events whose msgAccount equals this fixed string are applied. Entries go in at
        // index 0 as a range insert, so 3 new entries over 10 existing become positions 0–2 and
        // the old ones shift to 3–12.
        if (TextUtils.equals(eventOrderMsg.msgAccount, "55555555")) {
            List<OrderMsgEntity> list = eventOrderMsg.needInsert;
            msgList.addAll(0, list);
            adapter.notifyItemRangeInserted(0, list.size());
        }
    }

    @Subscribe
    public void onEventMainThread(EventOrderState eventOrderState) {
        if (null != selectedEntity) {
            // An entry matches only when its orderId equals the event's and its msgId equals the
            // tapped entry's. Other messages for the same order stay unchanged, and the loop stops
            // at the first match.
            for (int i = 0; i < msgList.size(); i++) {
                OrderMsgEntity entity = msgList.get(i);
                if (!TextUtils.equals(eventOrderState.orderId, entity.getOrderId())) {
                    continue;
                }
                if (!TextUtils.equals(entity.getMsgId(), selectedEntity.getMsgId())) {
                    continue;
                }

                // An empty value leaves its field alone, so one event can update only the state or
                // only the appraisal.
                if (!TextUtils.isEmpty(eventOrderState.orderState)) {
                    entity.setOrderState(eventOrderState.orderState);
                }
                if (!TextUtils.isEmpty(eventOrderState.serviceAppraise)) {
                    entity.setAppraise(eventOrderState.serviceAppraise);
                }

                // The database delete is scheduled first, then the row is removed at the loop
                // index i. The break that follows matters because the removal shifts every later
                // index down by one.
                if (eventOrderState.isDelete) {
                    deleteOrderEntity(entity);
                    msgList.remove(i);
                    adapter.notifyItemRemoved(i);
                } else {
                    // The row is redrawn at once from the changed entity, and the database update
                    // runs on its own thread without being awaited.
                    adapter.notifyItemChanged(i);
                    updateOrderEntity(entity);
                }

                break;
            }
        }
    }

    // Database writes run on a background scheduler
    private void updateOrderEntity(final OrderMsgEntity orderEntity) {
        // The DAO call runs when subscribe() starts the OnSubscribe on a new thread from
        // Schedulers.newThread(), so this method returns before the write finishes.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override public void call(Subscriber<? super Void> subscriber) {
                DaoManager.getOrderMsgEntityDao().update(orderEntity);
            }
        }).subscribeOn(rx.schedulers.Schedulers.newThread()).subscribe();
    }

    /**
     * Works like updateOrderEntity but deletes the row; the caller removes the entry from msgList
     * without waiting for the delete.
     */
    private void deleteOrderEntity(final OrderMsgEntity orderEntity) {
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override public void call(Subscriber<? super Void> subscriber) {
                DaoManager.getOrderMsgEntityDao().delete(orderEntity);
            }
        }).subscribeOn(rx.schedulers.Schedulers.newThread()).subscribe();
    }

    @Override
    public void onItemClick(View view, int viewType, int position) {
        OrderMsgEntity item = msgList.get(position);
        // When the item's sender flag is "1", state "5" opens evaluate-add, "6" logs an event and
        // opens evaluate-detail, and "18" opens baby selection, all with role "1". Any other state
        // opens the order detail.
        if (TextUtils.equals(item.getIsSender(), "1")) {
            int itemType = -1;
            String orderState = item.getOrderState();
            switch (orderState) {
                case "5":
                    itemType = 0;
                    break;
                case "6":
                    itemType = 1;
                    break;
                case "18":
                    itemType = 2;
                    break;
            }

            switch (itemType) {
                case 0:
                    ActivityRouter.openEvaluateAdd(activity, item.getOrderId(), "1");
                    break;
                case 1:
                    EventTracker.onEvent(activity, "Msg_OrderCentre_Information");
                    ActivityRouter.openEvaluateDetail(activity, item.getOrderId(), "1");
                    break;
                case 2:
                    EventTracker.onEvent(activity, "TailoredOrder_SelectionBaby");
                    ActivityRouter.openSelectBaobao(activity);
                    break;
                default:
                    EventTracker.onEvent(activity, "Msg_OrderCentre_Information");
                    ActivityRouter.openMakeOrderDetail(activity, item.getOrderId());
                    break;
            }
        } else {
            // In this branch states "5" and "6" both lead to evaluation with role "2". For
            // example, state "6" with an empty appraise opens evaluate-add, and state "6" with an
            // appraise opens evaluate-detail. Every other state opens the service order.
            int itemType = -1;
            String orderState = item.getOrderState();
            switch (orderState) {
                case "5":
                    itemType = 0;
                    break;
                case "6":
                    itemType = 1;
                    break;
            }

            switch (itemType) {
                case 0:
                case 1:
                    if (TextUtils.isEmpty(item.getAppraise())) {
                        ActivityRouter.openEvaluateAdd(activity, item.getOrderId(), "2");
                    } else {
                        ActivityRouter.openEvaluateDetail(activity, item.getOrderId(), "2");
                    }
                    break;
                default:
                    ActivityRouter.openServiceOrder(activity, item.getOrderId(), "1");
                    break;
            }
        }
        // Stored after navigation so the EventOrderState posted for this order can be matched
        // against its msgId.
        selectedEntity = item;
    }
}
