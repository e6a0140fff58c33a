/*
 * Lists the orders the user has taken, with pull-to-refresh and paging driven by
 * MakeOrderRecordPresenter. Pulling down calls onRefresh and the adapter's load-more callback
 * calls onLoadMore, which forward to presenter.refresh and presenter.loadMore. The presenter
 * answers through showPagedData, which replaces or appends rows, shows an empty view when a
 * refresh returns nothing, and decides whether another page may be requested. Item taps are routed
 * by order state to evaluation or order-detail screens, and EventOrderState events patch or remove
 * matching rows in place.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.elnedex.yuebaobao.net.bean.resp.RespMakeOrderRecordList;
import com.elnedex.yuebaobao.presenter.MakeOrderRecordPresenter;
import com.elnedex.yuebaobao.presenter.order.MakeOrderRecordsPagedView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseLoadMoreAdapter;
import com.elnedex.yuebaobao.ui.adapter.ReceiveOrderAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.widget.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.widget.PtrHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我接单的页面
 */
public class MeReceiveOrderActivity extends BaseActivity implements MakeOrderRecordsPagedView, BaseLoadMoreAdapter.OnItemClickListener<RespMakeOrderRecordList.OrderListEntity>,
        BaseLoadMoreAdapter.OnLoadMoreListener, PtrHelper.OnRefreshListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;
    private LinearLayoutManager layoutManager;
    private ReceiveOrderAdapter adapter;
    private MakeOrderRecordPresenter presenter;
    /**
     * Backing list handed to the adapter in initData; the EventBus handler searches this same list
     * by orderId.
     */
    private List<RespMakeOrderRecordList.OrderListEntity> orders = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyDefaultStatusBar();

        setContentView(R.layout.activity_me_receive_order);

        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        registerEventBus();

        layoutManager = new LinearLayoutManager(activity);
        PtrHeaderView header = new PtrHeaderView(activity);
        // Wires the refresh layout, its header and the RecyclerView together, with this activity
        // as refresh listener so pulling down reaches onRefresh.
        PtrHelper.setup(mPtr, header, mRv, layoutManager, this);

        presenter = new MakeOrderRecordPresenter();
        presenter.setView(this);
        //进来点一次刷新
        presenter.loadRecords();

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new ReceiveOrderAdapter(activity, orders);
        LoadMoreFooterView footerView = new LoadMoreFooterView(activity);
        adapter.setLoadMoreView(footerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);
        // Starts the layout's refresh on entry so the first page is requested as soon as the
        // adapter is attached.
        mPtr.autoRefresh();
    }

    @Override
    public void showLoading() {
        // Ends the pull-to-refresh animation and re-enables paging; showPagedData calls it after
        // each refresh.
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void hideLoading() {
        // Hides the load-more footer once an appended page has arrived.
        adapter.hideLoadMoreView();
    }

    @Override
    public void onLoadMoreEnd() {
        // Reuses the network-error layout as the empty state, with order-specific text and image;
        // showPagedData hides it again when a refresh returns rows.
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("还没有订单呀~ 宝宝要积极抢单哦?");
        mIvEmptyImage.setImageResource(R.mipmap.icon_empty_receive_order);
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void showPagedData(RespMakeOrderRecordList result, boolean isRefresh) {
        // A refresh replaces the adapter's rows, while a load-more appends the new page to them.
        if (isRefresh) {
            adapter.setData(result.orderList);
            showLoading();
            if (CollectionUtils.isEmpty(result.orderList)) {
                onLoadMoreEnd();
            } else {
                mLayoutNetworkError.setVisibility(View.GONE);
            }
        } else {
            adapter.addData(result.orderList);
            hideLoading();
        }

        // A page shorter than rows means the last page was reached: with rows 10, a page of 7
        // disables further loading, while a full page of 10 keeps it enabled.
        if (result.orderList.size() < result.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChangedWithHeaderFooter();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RecyclerView rv) {
        presenter.loadMore();
    }

    @Override
    public void onItemClick(View view, int type, RespMakeOrderRecordList.OrderListEntity portrait, int layoutPosition) {

        // Orders in state "5" or "6" go to evaluation, where an empty serviceAppraise opens the
        // add screen and a filled one the detail screen; every other state opens the order detail,
        // and all three routes receive "2" as the last argument.
        switch (portrait.orderState) {
            case "5":
            case "6":
                if (TextUtils.isEmpty(portrait.serviceAppraise)) {
                    //去评价
                    ActivityRouter.openEvaluateAdd(activity, portrait.orderId, "2");
                } else {
                    //进入评价详情
                    ActivityRouter.openEvaluateDetail(activity, portrait.orderId, "2");
                }
                break;
            default://订单详情
                ActivityRouter.openServiceOrder(activity, portrait.orderId, "2");
                break;
        }

    }

    //订单状态更新
    @Subscribe
    public void onEventMainThread(EventOrderState event) {


        //更新列表
        for (RespMakeOrderRecordList.OrderListEntity order : orders) {
            // Matches by orderId and stops at the first hit; an empty orderState or
            // serviceAppraise in the event leaves the stored value unchanged, and appraiseScore is
            // copied only together with a non-empty appraisal.
            if (TextUtils.equals(event.orderId, order.orderId)) {
                //状态变化更改状态
                if (!TextUtils.isEmpty(event.orderState)) {
                    order.orderState = event.orderState;
                }

                //评论更新评论
                if (!TextUtils.isEmpty(event.serviceAppraise)) {
                    order.serviceAppraise = event.serviceAppraise;
                    order.orderScore = event.appraiseScore;
                }

                // Deleted orders are removed through the adapter; otherwise the list is redrawn to
                // show the patched fields.
                if (event.isDelete) {
                    adapter.removeItem(order);
                } else {
                    adapter.notifyDataChangedWithHeaderFooter();
                }
                break;
            }
        }

    }
}
